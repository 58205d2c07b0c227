/*
 * Shows the signed-in user's avatar, name and phone from the cached LocalUser and lets the user
 * change the avatar and the name. Tapping the avatar asks for camera and storage permission and
 * opens a single-image crop picker under request code 188. onActivityResult then uploads the
 * chosen file as a multipart form, reloads the user info, stores it in LocalUser and redraws.
 * Renaming runs an input dialog and then a password dialog; the password signs a message with the
 * wallet, and the signature is sent with the new name. The pending name lives in newUserName from
 * the input dialog until the server replies, so the rename steps must run in that order.
 */
package io.primas.ui.main.mine.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.request.UpdateUserNameRequest;
import io.primas.api.response.GetUserInfoResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.ui.dialog.InputDialog;
import io.primas.util.DateUtil;
import io.primas.util.DeviceUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * ARouter path that other screens use to open this activity, as ARouterUtil.go does below for the
 * phone screen.
 */
@Route(path = "/app/mine/user")
public class UserActivity extends ImmersionBarActivity {

    @BindView(R.id.user_head)
    RoundedImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;

    /**
     * Name typed in the input dialog, held between the dialogs and the network reply:
     * sendUpdateNameRequest reads it when the request is built, and the success callback shows it
     * and then resets it to "".
     */
    private String newUserName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the views from the cached LocalUser as soon as the layout is bound, so opening the
        // screen needs no network call.
        showUserInfo();
    }

    /**
     * One handler serves all four buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_back, R.id.btn_head, R.id.btn_name, R.id.btn_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_head:
                // Both permissions are requested together; RxPermissions emits a single Boolean
                // that is true only when every requested permission is granted.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(this::onCameraPermissionResult);
                break;
            case R.id.btn_name:
                showRenameDialog();
                break;
            case R.id.btn_phone:
                ARouterUtil.go("/app/mine/phone");
                break;
            default:
                break;
        }
    }

    /**
     * Only a full grant opens the picker; a denial shows a toast and ends the flow.
     */
    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            pickAvatar();
        } else {
            ToastUtil.showShortToast(getString(R.string.permission_agreement));
        }
    }

    /**
     * Request code 188 must match the one passed to forResult in pickAvatar, otherwise the
     * picked image is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any result other than RESULT_OK) returns before the data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A null or empty selection ends the flow without an upload.
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                LocalMedia localMedia = selectList.get(0);
                // Takes the most processed file the picker reports: the compressed path if set,
                // else the cropped path, else the original. For example, if the picker skipped
                // compression, the cropped file is uploaded.
                String path = localMedia.isCompressed() ? localMedia.getCompressPath() :
                        localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                uploadAvatar(new File(path));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the rename flow: first the name input, then the password dialog, which is shown only
     * for a non-empty name.
     */
    public void showRenameDialog() {
        // Both dialogs are created up front so that the input listener can capture the password
        // dialog and show it later.
        InputDialog inputDialog = InputDialog.newInstance();
        ConfirmPasswordDialog confirmPasswordDialog = ConfirmPasswordDialog.newInstance();
        inputDialog.show(getSupportFragmentManager(), "input");
        inputDialog.setInputListener(name -> onNewNameInput(confirmPasswordDialog, name));
        // The password typed in the second dialog goes straight to updateUserName, which signs
        // with it.
        confirmPasswordDialog.setListener(this::updateUserName);
    }

    private void onNewNameInput(ConfirmPasswordDialog confirmPasswordDialog, String name) {
        // Stored before the emptiness check, so an empty entry also replaces any earlier pending
        // name.
        newUserName = name;
        if (TextUtils.isEmpty(newUserName)) {
            ToastUtil.showShortToast(getString(R.string.mine_username_cannot_be_empty));
            return;
        }
        confirmPasswordDialog.show(getSupportFragmentManager(), "password");
    }

    private void updateUserName(String password) {
        // The same address goes into the signed message and into the request, so the two refer to
        // one account.
        String address = EthDroid.getInstance().getAddress();

        // 更新用户名
        String message = "info}{example+SigMsg" + address;
        // Signing runs first, and flatMap sends the rename request only once a signature is
        // emitted; if signing errors, no request is made and onFailure shows the error's message.
        EthDroid
                .getInstance()
                .signMessageAsync(message, password)
                .flatMap((Function<String, ObservableSource<Resp>>) signature -> sendUpdateNameRequest(address, signature)
                )
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp data) {
                        // On success the label is set from newUserName directly, and the field is
                        // cleared so a later rename starts empty.
                        if (data.isSuccess()) {
                            userName.setText(newUserName);
                            newUserName = "";
                            ToastUtil.showShortToast(getString(R.string.mine_edit_username_success));
                        } else {
                            // A rejected rename shows the server's message and leaves both the
                            // label and newUserName unchanged.
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Signing or network errors are shown and logged; the name on screen stays
                        // as it was.
                        ToastUtil.showShortToast(t.getMessage());
                        LogManager.logException(t);
                    }
                });
    }

    /**
     * Reads newUserName when the request is built, so it has to run after onNewNameInput has
     * stored the name; the "{}" literal is passed through as given.
     */
    private ObservableSource sendUpdateNameRequest(String address, String signature) throws Exception {
        return Api.getService(UserService.class).updateUserName(new UpdateUserNameRequest(
                newUserName, "{}", address, LocalUser.get().getSessionkey(), signature));
    }

    //开启图片自动剪切程序
    private void pickAvatar() {
        // Gallery only with the camera tile off, one image, with crop and compress on; the result
        // comes back to onActivityResult under code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(48)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .withAspectRatio(375, 375)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)//是否显示uCrop工具栏，默认不显示
                .circleDimmedLayer(true)
                .showCropFrame(true)        // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)         // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(188);
    }

    //上传头像
    private void uploadAvatar(File file) {
        // A null or missing file ends the upload with no toast.
        if (file == null || !file.exists()) {
            return;
        }

        String address = EthDroid.getInstance().getAccount().getAddress();
        String lang = LocaleUtil.getLanguageType().getCode();
        // The upload name is derived by StringUtil.replacePackageName from the file's own name and
        // a string of the device id followed by a yyyyMMddHHmmss timestamp.
        String fileName = StringUtil.replacePackageName(
                file.getName(),
                DeviceUtil.getDeviceId() + DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss"));
        // Session key, address and language travel as form fields in the same multipart body as
        // the image; only the built parts list is handed to the service.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .addFormDataPart("address", address)
                .addFormDataPart("lang", lang);
        // A generic image type is used, since the picker may return any image format.
        MediaType type = MediaType.parse("image/*");
        builder.addFormDataPart("files", fileName, RequestBody.create(type, file));
        List<MultipartBody.Part> parts = builder.build().parts();

        // Uploads first and then flatMaps into fetchUserInfo, so the info reload starts only after
        // the upload reply passes its success check.
        Api.getService(UserService.class).uploadUserImage(address, parts)
                .flatMap((Function<Resp, ObservableSource<GetUserInfoResponse>>) resp -> fetchUserInfo(address, lang, resp))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetUserInfoResponse>(this) {
                    @Override
                    public void onData(GetUserInfoResponse resp) {
                        // Only a successful reply that carries data updates LocalUser and redraws;
                        // every other reply shows the failure toast.
                        if (resp != null && resp.isSuccess() && resp.getData() != null) {
                            LocalUser.update(resp.getData());
                            showUserInfo();
                            ToastUtil.showShortToast(getString(R.string.common_modify_success));
                        } else {
                            ToastUtil.showShortToast(getString(R.string.common_modify_failed));
                        }
                        // The picker's cache directory is cleared on both the success and failure
                        // paths, so the cropped and compressed copies do not accumulate.
                        PictureFileUtils.deleteCacheDirFile(UserActivity.this);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogManager.logException(t);
                        ToastUtil.showShortToast(getString(R.string.common_modify_failed));
                        PictureFileUtils.deleteCacheDirFile(UserActivity.this);
                    }
                });
    }

    //重新获取用户信息
    private static ObservableSource fetchUserInfo(String address, String lang, Resp data)
            throws Exception {
        // Throwing turns a null or unsuccessful upload reply into an error, which skips the reload
        // and reaches onFailure; the message is null when the reply itself is null.
        if (data == null || !data.isSuccess()) {
            throw new Exception(data == null ? null : data.getMessage());
        }
        return Api.getService(UserService.class)
                .getUserInfo(address, lang, LocalUser.get().getSessionkey());
    }

    private void showUserInfo() {
        // ico_avatar is passed as the default image for when the stored avatar path yields
        // nothing.
        ImageLoader.load(this, mUserAvatar, LocalUser.get().getFilePath(), R.drawable.ico_avatar);
        userPhone.setText(LocalUser.get().getPhoneid());
        userName.setText(LocalUser.get().getName());
    }

}
