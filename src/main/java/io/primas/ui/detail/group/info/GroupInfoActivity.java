/*
 * Shows a group's details from the injected GroupInfo and lets members leave, and the owner edit
 * or dissolve the group. showGroupInfo renders info and derives isOwner and isMember, which
 * onClick then reads to decide which rows act. Leaving, dissolving and changing the category each
 * sign a message with EthDroid and flatMap the signature into a GroupService call. The avatar
 * change instead uploads the image first and then updates the group. Each chain is bound to the
 * lifecycle, runs on IO schedulers and reports through a LoadingSubscriber. A successful edit
 * posts UpdateGroupInfoEvent, whose handler here refetches the detail and re-renders, while
 * group-type and manager-type change events close the screen.
 */
package io.primas.ui.detail.group.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupCategory;
import io.primas.api.module.GroupInfo;
import io.primas.api.module.GroupTypes;
import io.primas.api.module.LocalUser;
import io.primas.api.module.ManageTypes;
import io.primas.api.response.GetGroupDetailResponse;
import io.primas.api.response.GetUploadResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.DissolveGroup;
import io.primas.event.DropOutGroupEvent;
import io.primas.event.ModifyGroupTypeEvent;
import io.primas.event.ModifyManagerTypeEvent;
import io.primas.event.UpdateGroupInfoEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.ui.dialog.DisbandGroupTipDialog;
import io.primas.util.DateUtil;
import io.primas.util.DeviceUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/group/info")
public class GroupInfoActivity extends ImmersionBarActivity {

    @BindView(R.id.content)
    View mContentView;

    @BindView(R.id.group_avatar_info)
    RoundedImageView mGroupAvatar;

    @BindView(R.id.group_name_info)
    TextView        mGroupName;

    @BindView(R.id.group_summary)
    TextView mGroupSummaryView;

    @BindView(R.id.group_category_info)
    TextView mGroupCategoryInfo;

    @BindView(R.id.group_create_time)
    TextView mGroupCreateTimeView;

    @BindView(R.id.group_member_count)
    TextView mGroupMemberCountView;

    @BindView(R.id.group_type_info)
    TextView mGroupTypeInfo;

    @BindView(R.id.manage_type_info)
    TextView mManageTypeInfo;

    @BindView(R.id.drop_out_group)
    TextView mDropOutGroupView;

    @BindViews({ R.id.group_avatar_more, R.id.group_name_more, R.id.group_summary_more, R.id.group_category_more,
            R.id.group_type_more, R.id.manage_type_more })
    List<View> mMoreActionView;

    @BindViews({ R.id.group_type, R.id.group_type_gap, R.id.manage_type, R.id.manage_type_gap })
    List<View> mMoreActionClickView;

    @BindArray(R.array.group_type)
    String[] mGroupTypeArray;

    @BindArray(R.array.manager_type)
    String[] mManagerTypeArray;

    @BindString(R.string.group_member_number)
    String mGroupMemberNumber;

    @BindString(R.string.group_dissolve)
    String mGroupDissolveString;

    /**
     * True only when the current wallet address matches the group's owner address; recomputed on
     * every showGroupInfo and read by onClick to gate owner-only actions.
     */
    private boolean isOwner;
    /**
     * Whether the server reports the current user as joined; a null membership object counts as
     * not joined.
     */
    private boolean isMember;
    /**
     * Filled from the "groups_info" intent extra before onPostCreated runs, and replaced wholesale
     * when a reload returns fresh data; showGroupInfo dereferences it without a null check.
     */
    @Autowired(name = "groups_info")
    public GroupInfo info;

    private String userAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_info;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Captured once here; later signing and upload calls use this cached address, while
        // showGroupInfo rereads it.
        userAddress = EthDroid.getInstance().getAddress();
        showGroupInfo();
    }

    private void showGroupInfo() {
        // Prefers the remote avatar URL and falls back to the file path when it is blank; the
        // drawable is the placeholder.
        String url = StringUtil.isNotBlank(info.getAvatar()) ? info.getAvatar() : info.getFilePath();
        ImageLoader.load(this, mGroupAvatar, url, R.drawable.ico_avatar);
        mGroupName.setText(info.getTitle());
        mGroupSummaryView.setText(info.getDescription());
        mGroupCreateTimeView.setText(DateUtil.formatSeconds(info.getCreatedAt(), "yyyy-MM-dd HH:mm"));
        // Groups without category info show an empty label rather than failing.
        String category = info.getCategoryInfo() != null ? info.getCategoryInfo().getCategory() : "";
        mGroupCategoryInfo.setText(category);
        mGroupMemberCountView.setText(String.format(mGroupMemberNumber, info.getMemberCount()));
        // The enum values index the resource arrays directly, so every value GroupTypes.from or
        // ManageTypes.from can return must have a matching entry in R.array.group_type or
        // R.array.manager_type.
        GroupTypes groupType = GroupTypes.from(info.getGroupType());
        ManageTypes manageType = ManageTypes.from(info.getManageType());
        mGroupTypeInfo.setText(mGroupTypeArray[groupType.getValue()]);
        mManageTypeInfo.setText(mManagerTypeArray[manageType.getValue()]);

        // Read fresh here, so a reload after the wallet changes still computes ownership against
        // the current address.
        String local = EthDroid.getInstance().getAddress();
        // The address comparison ignores case, so "0xAbC1" and "0xabc1" match; a blank local
        // address never makes the user the owner.
        isOwner = StringUtil.isNotBlank(local) && local.equalsIgnoreCase(info.getUserAddress());
        isMember = info.getIsMember() == null ? false : info.getIsMember().hasJoinedTheGroup();
        // Cases: no local address gives GONE; an address with isMember false gives GONE; an
        // address with isMember true gives VISIBLE. Owners therefore see the button only when the
        // server also marks them as members.
        mDropOutGroupView.setVisibility(StringUtil.isBlank(local) || !isMember ? View.GONE : View.VISIBLE);
        // The same button then acts as dissolve for owners, matching the isOwner branch in
        // onClick.
        if (isOwner) mDropOutGroupView.setText(mGroupDissolveString);
        // The "more" indicators are both hidden and disabled for non-owners.
        ButterKnife.apply(mMoreActionView, (view, index) -> {
            view.setVisibility(isOwner ? View.VISIBLE : View.GONE);
            view.setEnabled(isOwner);
        });
        // Only the group-type and manage-type rows (and their gaps) are disabled here; the other
        // owner-only rows rely on the isOwner checks in onClick instead.
        ButterKnife.apply(mMoreActionClickView, (view, index) -> {
            view.setEnabled(isOwner);
        });
    }

    @OnClick({ R.id.drop_out_group, R.id.btn_back, R.id.group_avatar, R.id.group_name, R.id.group_summary_view,
            R.id.group_category,
            R.id.group_member, R.id.group_type, R.id.manage_type })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.drop_out_group:
                // Owner path: a tip dialog showing the title, article count and member count, then
                // a password prompt, then dissolveGroup.
                if (isOwner)
                    DisbandGroupTipDialog
                            .newInstance(info.getTitle(), String.valueOf(info.getArticleCount()), String.valueOf(info.getMemberCount()))
                            .setOnButtonClickListener(new DisbandGroupTipDialog.OnButtonClickListener() {
                                @Override
                                public void onDissolve() {
                                    trackEvent("group_detail_more_disband", "groupTittle",
                                            info.getTitle());
                                    ConfirmPasswordDialog confirmDialog = ConfirmPasswordDialog.newInstance();
                                    // this here is the anonymous listener, so the reference
                                    // resolves to its private dissolveWithPassword, which forwards
                                    // to the activity's dissolveGroup.
                                    confirmDialog.setListener(this::dissolveWithPassword);
                                    confirmDialog.show(getSupportFragmentManager(), "dissolveGroup");
                                }

                                @Override
                                public void onCancel() {
                                }

                                private void dissolveWithPassword(String password) {
                                    dissolveGroup(info.getDNA(), password);
                                }
                            }).show(getSupportFragmentManager(), "disbandTip");
                else {
                    // When the local user's agent value is 1, no password is asked for and the
                    // literal "noPassword" is passed to signing; otherwise the password dialog
                    // feeds leaveGroup.
                    if (LocalUser.get().getAgent() == 1)
                        quitGroup(info.getDNA(), "noPassword");
                    else {
                        ConfirmPasswordDialog confirmDialog = ConfirmPasswordDialog.newInstance();
                        confirmDialog.setListener(this::leaveGroup);
                        confirmDialog.show(getSupportFragmentManager(), "dropOutGroup");
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.group_avatar:
                if (isOwner) {
                    openAvatarPicker();
                }
                break;
            case R.id.group_name:
                if (isOwner) {
                    ARouterUtil.build("/app/group/edit")
                            .withSerializable("group_edit_type", GroupInfoEditActivity.EditInfoType.NAME)
                            .withString("group_dna", info.getDNA())
                            .withString("group_edit_info", info.getTitle())
                            .navigation();
                }
                break;
            case R.id.group_summary_view:
                if (isOwner) {
                    ARouterUtil.build("/app/group/edit")
                            .withSerializable("group_edit_type", GroupInfoEditActivity.EditInfoType.DESCRIPTION)
                            .withString("group_dna", info.getDNA())
                            .withString("group_edit_info", info.getDescription())
                            .navigation();
                }
                break;
            case R.id.group_category:
                // Request code 4000 is the one onActivityResult treats as the category picker
                // result.
                ARouterUtil.go("/app/group/category", this, 4000);
                break;
            case R.id.group_member:
                // Passes the whole GroupInfo on under the same "groups_info" key this screen is
                // launched with.
                ARouterUtil.build("/app/group/member")
                        .withParcelable("groups_info", info)
                        .navigation();
                break;
            case R.id.group_type:
                // These rows are reachable only by owners because showGroupInfo disables them for
                // everyone else.
                ARouterUtil.go("/app/group/type", "group_dna", info.getDNA(),
                        "group_owner_address", info.getUserAddress(),
                        "group_type", String.valueOf(info.getGroupType()));
                break;
            case R.id.manage_type:
                ARouterUtil.go("/app/group/managerType", "group_dna", info.getDNA(),
                        "group_owner_address", info.getUserAddress(),
                        "group_manager_type", String.valueOf(info.getManageType()));
                break;
        }
    }

    private void leaveGroup(String password) {
        quitGroup(info.getDNA(), password);
    }

    private void quitGroup(String dna, String password) {
        // The group DNA itself is the signed message; the signature then feeds the remove-member
        // request. Because of bindToLifecycle, closing the screen mid-request disposes the chain
        // and no callback fires.
        EthDroid.getInstance().signMessageAsync(dna, password, LocalUser.get().getAgent())
                .flatMap((Function<String, ObservableSource<Resp>>) signature -> quitGroupCall(dna, signature))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        // Other screens learn of the departure through this event before this one
                        // closes.
                        EventBus.getDefault().post(new DropOutGroupEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    /**
     * Reads the address from EthDroid at call time rather than the cached userAddress.
     */
    private static ObservableSource quitGroupCall(String dna, String signature) throws Exception {
        return Api.getService(GroupService.class)
                .removeGroupMember(dna, EthDroid.getInstance().getAddress(), LocalUser.get().getSessionkey(), signature);
    }

    private void dissolveGroup(String dna, String password) {
        // Whole seconds since the epoch, truncated; for example 1234567 ms gives 1234, so the
        // signed message becomes the DNA followed by "1234".
        int dissolveTime = (int) (System.currentTimeMillis() / 1000);
        // signed message: group DNA followed by the current time in seconds
        String dissolveSignMsg = dna + dissolveTime;
        // The same dissolveTime goes both into the signed string and into the request, so the
        // request carries exactly the value that was signed.
        EthDroid.getInstance().signMessageAsync(dissolveSignMsg, password)
                .flatMap((Function<String, ObservableSource<Resp>>) signature -> dissolveGroupCall(dna, dissolveTime, signature))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        ToastUtil.showShortToastRes(R.string.dissolve_group_success);
                        EventBus.getDefault().post(new DissolveGroup(info.getTitle()));
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    private static ObservableSource dissolveGroupCall(String dna, int dissolveTime, String signature) throws Exception {
        return Api.getService(GroupService.class)
                .dissolveGroup(dna, dna, dissolveTime, LocalUser.get().getSessionkey(), signature);
    }

    @SuppressLint("CheckResult")
    private void loadGroupDetail() {
        // Uses the address cached in onPostCreated. Errors are only logged, so a failed refresh
        // leaves the previous info on screen.
        Api.getService(GroupService.class)
                .getGroupDetail(info.getDNA(), userAddress, false)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::handleGroupDetail,
                        LogManager::logException);
    }

    /**
     * A null response or null data keeps the current info; otherwise info is replaced and the
     * whole screen, including the isOwner and isMember flags, is recomputed.
     */
    private void handleGroupDetail(GetGroupDetailResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            info = response.getData();
            showGroupInfo();
        }
    }

    /**
     * Worked example: DNA "D1", address "0xab" and category 3 give the string "D1" + "0xab" + "3"
     * = "D10xab3".
     */
    private void updateGroupInfo(String dna, int categoryId, String password) {
        // signed message: group DNA + owner address + category id
        String signString = dna + userAddress + categoryId;
        EthDroid.getInstance().signMessageAsync(signString, password)
                .flatMap((Function<String, ObservableSource<Resp>>) signature -> updateGroupInfoCall(dna, categoryId, signature))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        // Success only posts the event; the UpdateGroupInfoEvent handler below
                        // then reloads the detail, so the screen refreshes only through that path.
                        EventBus.getDefault().post(new UpdateGroupInfoEvent());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    private ObservableSource updateGroupInfoCall(String dna, int categoryId, String signature) throws Exception {
        return Api.getService(GroupService.class)
                .modifyGroupLabel(dna, userAddress, LocalUser.get().getSessionkey(), signature, categoryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the UMShareAPI forwarding in onActivityResult.
        UMShareAPI.get(this).release();
    }

    private void openAvatarPicker() {
        // Single image only, with a square (32:32) crop frame and compression enabled, so the
        // result handling below reads just the first entry.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(48)
                .minimumCompressSize(100)
                .withAspectRatio(32, 32)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the RESULT_OK check so the share API sees cancelled results too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // 4000: result of the category picker
        if (requestCode == 4000) {
            // A missing category extra is ignored; otherwise the password prompt feeds
            // updateCategory.
            GroupCategory category = data.getParcelableExtra("group_category");
            if (category != null) {
                ConfirmPasswordDialog confirmDialog = ConfirmPasswordDialog.newInstance();
                confirmDialog.setListener(p -> updateCategory(category, p));
                confirmDialog.show(getSupportFragmentManager(), "dropOutGroup");
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty or null selection ends handling with no message.
            if (selectList == null || selectList.size() == 0) return;
            LocalMedia image = selectList.get(0);
            final String path;
            // Path priority: the compressed file, else the cropped file, else the original.
            if (image.isCompressed()) path = image.getCompressPath();
            else if (image.isCut()) path = image.getCutPath();
            else path = image.getPath();
            File f = new File(path);
            uploadAvatar(userAddress, info.getDNA(), f);
        }
    }

    private void updateCategory(GroupCategory category, String password) {
        updateGroupInfo(info.getDNA(), category.getID(), password);
    }

    @SuppressLint("CheckResult")
    private void uploadAvatar(String address, String dna, File file) {
        // A path that is missing or not a regular file silently skips the upload.
        if (file.exists() && file.isFile()) {
            String lang = LocaleUtil.getLanguageType().getCode();
            // The upload name is StringUtil.replacePackageName applied to the file name and a
            // string of the device id plus a yyyyMMddHHmmss timestamp.
            String fileName = StringUtil.replacePackageName(file.getName(), DeviceUtil.getDeviceId() +
                    DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss"));
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                    .addFormDataPart("address", address)
                    .addFormDataPart("lang", lang);
            // The multipart form carries Sessionkey, address and lang as text fields, and the
            // image under the "files" field.
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("files", fileName, body);
            // uploadImage takes the list of parts, so the body is built only to extract them.
            List<MultipartBody.Part> parts = builder.build().parts();
            // Two steps: the image upload returns stored URLs, then updateAvatarAfterUpload sets
            // the first one as the group avatar; a failure at either step reaches onFailure.
            Api.getService(ArticleService.class)
                    .uploadImage(parts)
                    .flatMap((Function<GetUploadResponse, ObservableSource<Resp>>) response -> updateAvatarAfterUpload(dna, response))
                    .compose(bindToLifecycle())
                    .compose(RxSchedulersHelper.applyIoSchedulers())
                    .subscribe(new LoadingSubscriber<Resp>(this) {
                        @Override
                        public void onData(Resp resp) {
                            EventBus.getDefault().post(new UpdateGroupInfoEvent());
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ToastUtil.showShortToast(e.getMessage());
                            LogManager.logException(e);
                        }
                    });
        }
    }

    private ObservableSource updateAvatarAfterUpload(String dna, GetUploadResponse response) throws Exception {
        // Only the first returned URL is used.
        if (response.isSuccess() && response.getData().size() != 0) {
            String avatar = response.getData().get(0);
            return Api.getService(GroupService.class).updateGroupAvatar(dna, dna, LocalUser.get().getSessionkey(), "sign", avatar);
        }
        // Turning a bad upload response into an error routes it to the subscriber's onFailure,
        // which shows this localized message.
        return Observable.error(new Throwable(getString(R.string.edit_avatar_failed)));
    }

    /**
     * A group-type change closes this screen instead of refreshing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyGroupTypeEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyManagerTypeEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateGroupInfoEvent event) {
        loadGroupDetail();
    }
}
