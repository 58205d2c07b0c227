/*
 * Runs the group-creation flow. A confirm page and a type page take turns in one container, and
 * this activity keeps the collected title, description, category, image files and chosen types as
 * shared state. saveGroupInfo stores the first page's input and swaps in the type page, and the
 * type page reports its choices and calls loadConsumption. That call fetches token info and price
 * together, then shows either a not-enough dialog or a cost dialog whose confirmation runs
 * createGroup. createGroup uploads the avatar and signs the text in parallel, posts the creation
 * form, and on success broadcasts CreateGroupEvent and opens the new group's detail page.
 */
package io.primas.ui.main.group.create;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupCategory;
import io.primas.api.module.GroupTypes;
import io.primas.api.module.LocalUser;
import io.primas.api.module.ManageTypes;
import io.primas.api.response.GetCreateGroupResponse;
import io.primas.api.response.GetPriceResponse;
import io.primas.api.response.GetTokenInfoResponse;
import io.primas.api.response.GetUploadResponse;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.CreateGroupEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.HandleResultBaseActivity;
import io.primas.ui.dialog.Consumption;
import io.primas.ui.dialog.ConsumptionType;
import io.primas.ui.dialog.CostPSTDialog;
import io.primas.ui.dialog.NoEnoughPSTDialog;
import io.primas.util.DateUtil;
import io.primas.util.DeviceUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen is registered under this router path. CheckResult lint is suppressed because the
 * Disposables returned by the Rx subscribe calls below are not kept.
 */
@Route(path = "/app/group/create")
@SuppressLint("CheckResult")
public class CreateGroupActivity extends HandleResultBaseActivity {

    /**
     * Each fragment is created on first request by its getter and then reused, so every replace
     * puts the same instance back into the container.
     */
    private CreateTypeFragment typeFragment;
    private CreateConfirmFragment confirmFragment;

    /**
     * Holds the page-one input written by saveGroupInfo and read by createGroup and
     * buildCreateGroupParts; it is null until that call.
     */
    private GroupCategory category;
    private File avatarFile;
    private File coverFile;
    private String title;
    private String description;
    /**
     * These stay null until the type page reports a change; the getters below turn null into
     * defaults.
     */
    private GroupTypes groupType;
    private ManageTypes manageType;

    /**
     * This wallet address is used to fetch token info, as the upload address and as UserAddress in
     * the create form.
     */
    private String userAddress;

    public CreateGroupActivity() {
        // The address is read in the constructor, so the EthDroid account must already exist when
        // the activity is instantiated.
        userAddress = EthDroid.getInstance().getAccount().getAddress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // The first page also goes on the back stack, under "confirm". commitAllowingStateLoss
        // lets the transaction run even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, getConfirmFragment()).addToBackStack("confirm").commitAllowingStateLoss();
    }

    public CreateTypeFragment getTypeFragment() {
        if (typeFragment == null) {
            typeFragment = CreateTypeFragment.lazyLoad();
        }
        return typeFragment;
    }

    public CreateConfirmFragment getConfirmFragment() {
        if (confirmFragment == null) {
            confirmFragment = CreateConfirmFragment.lazyLoad();
        }
        return confirmFragment;
    }

    /**
     * Stores the page-one input and slides in the type page. createGroup uploads the avatar with
     * no null check, while the cover is only sent when it is set.
     */
    protected void saveGroupInfo(String title, String description, GroupCategory category, File cover, File avatar) {
        this.title = title;
        this.description = description;
        this.category = category;
        this.coverFile = cover;
        this.avatarFile = avatar;

        // The four animations are enter, exit, pop-enter and pop-exit, so going back plays the
        // reverse slide.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out, R.anim.anim_slide_left_in,
                R.anim.anim_slide_right_out).replace(R.id.container, getTypeFragment()).addToBackStack("type").commitAllowingStateLoss();
    }

    protected void setGroupType(GroupTypes type) {
        groupType = type;
    }

    /**
     * If the join radio group is never changed, no listener fires, so FREE is what gets sent.
     */
    protected GroupTypes getGroupType() {
        if (groupType == null) {
            return GroupTypes.FREE;
        } else {
            return groupType;
        }
    }

    protected void setManageType(ManageTypes type) {
        manageType = type;
    }

    /**
     * Likewise, an untouched transmit group sends APPLICATION.
     */
    protected ManageTypes getManageType() {
        if (manageType == null) {
            return ManageTypes.APPLICATION;
        } else {
            return manageType;
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page, Back closes the activity instead of popping the first replace, which
        // would empty the container. On the type page, the normal pop returns to the confirm page.
        if (confirmFragment != null && confirmFragment.isVisible()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes this screen when a CreateGroupEvent is delivered on the main thread; createGroup
     * posts one after a successful creation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateGroupEvent event) {
        finish();
    }

    // step 1
    public void loadConsumption() {
        // zip waits for one token-info and one price response and combines them through
        // buildConsumption. If either request fails the whole chain errors and onFailure only
        // logs, so the user sees no dialog.
        Observable.zip(Api.getService(ValueService.class).getTokenInfo(userAddress, LocalUser.get().getSessionkey()), Api.getService(ValueService.class).getPrice(),
                CreateGroupActivity::buildConsumption).compose(bindToLifecycle()).compose(RxSchedulersHelper.applyIoSchedulers()).subscribe(new LoadingSubscriber<Consumption>(this) {
            @Override
            public void onData(Consumption consumption) {
                // A null result shows nothing.
                if (consumption != null) {
                    showCostDialog(consumption);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogManager.logException(e);
            }
        });
    }


    /**
     * Declared to throw so that a failed conversion becomes an error of the zipped stream.
     */
    private static Consumption buildConsumption(GetTokenInfoResponse tokenResponse, GetPriceResponse priceResponse) throws Exception {
        return Consumption.fromTokenInfo(ConsumptionType.CREATE_GROUP, tokenResponse.getData(), priceResponse.getData());
    }

    // step 2
    public void showCostDialog(Consumption consumption) {
        // An unaffordable cost stops here with the not-enough dialog, so no password prompt
        // appears and createGroup never runs.
        if (!consumption.isAffordable()) {
            NoEnoughPSTDialog.newInstance(consumption).show(getSupportFragmentManager(), "enoughPST");
            return;
        }

        // The flag is true only when the user's agent value is 0. The confirm listener passes the
        // entered password string to createGroup.
        CostPSTDialog costDialog = CostPSTDialog.newInstance(consumption, LocalUser.get().getAgent() == 0);
        costDialog.setConfirmListener(this::createGroup);
        costDialog.show(getSupportFragmentManager(), "costPst");
        trackEvent("create_Input_password");
    }

    /**
     * Uploads one image as a multipart form and emits the first URL returned. The file name is
     * rewritten with the device id plus a yyyyMMddHHmmss timestamp.
     */
    private Observable<String> uploadImage(String address, File file) {
        String lang = LocaleUtil.getLanguageType().getCode();
        String filename = StringUtil.replacePackageName(file.getName(), DeviceUtil.getDeviceId() + DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss"));

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("Sessionkey", LocalUser.get().getSessionkey());
        builder.addFormDataPart("address", address);
        builder.addFormDataPart("lang", lang);
        builder.addFormDataPart("files", filename, RequestBody.create(MediaType.parse("image/*"), file));
        List<MultipartBody.Part> parts = builder.build().parts();

        // flatMap turns a response without a usable URL into an error.
        return Api.getService(ArticleService.class).uploadImage(parts).flatMap(this::extractUploadedUrl);
    }

    private ObservableSource extractUploadedUrl(GetUploadResponse response) throws Exception {
        // A failed flag, null data and an empty list all count as an upload failure. The resulting
        // error carries the localized message that createGroup's failure toast shows.
        if (!response.isSuccess() || response.getData() == null || response.getData().size() == 0) {
            return Observable.error(new Throwable(getString(R.string.image_upload_failed)));
        }
        // Only the first returned URL is used.
        return Observable.just(response.getData().get(0));
    }


    // step 3
    private void createGroup(String pass) {
        trackEvent("create_input_password_click_done");

        // The signed text is the title and description concatenated with no separator: a title
        // "Cats" and a description "All about cats" sign "CatsAll about cats".
        String waitSignString = this.title + this.description;
        Observable
                .zip(uploadImage(userAddress, avatarFile), EthDroid.getInstance().signMessageAsync(waitSignString, pass, LocalUser.get().getAgent()), this::buildCreateGroupParts)
                .flatMap(CreateGroupActivity::requestCreateGroup).compose(RxSchedulersHelper.applyIoSchedulers()).subscribe(new LoadingSubscriber<GetCreateGroupResponse>(this) {
            @Override
            public void onData(GetCreateGroupResponse response) {
                // On success the picture cache is cleared, the event closes this activity, and the
                // router opens the detail page with the new DNA and a create flag.
                ToastUtil.showShortToast(getString(R.string.group_create_success));
                PictureFileUtils.deleteCacheDirFile(CreateGroupActivity.this);
                EventBus.getDefault().post(new CreateGroupEvent());
                ARouterUtil.go("/app/group/detail", new String[]{"group_dna", response.getData().getDNA(), "group_is_create", "yes"});
            }

            @Override
            public void onFailure(Throwable e) {
                // The toast appends the throwable's message, which for a failed upload is the
                // image_upload_failed text.
                ToastUtil.showShortToast(getString(R.string.group_create_failed) + ":" + e.getMessage());
                PictureFileUtils.deleteCacheDirFile(CreateGroupActivity.this);
                LogManager.logException(e);
            }
        });
    }

    /**
     * Builds the create form from the shared page-one state, the avatar URL and the signature.
     * category must be set because its ID is read directly, while the group and manage types fall
     * back to their defaults.
     */
    private List<MultipartBody.Part> buildCreateGroupParts(String avatarUrl, String signText) throws Exception {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("Sessionkey", LocalUser.get().getSessionkey());
        builder.addFormDataPart("lang", LocaleUtil.getLanguageType().getCode());
        builder.addFormDataPart("Title", title);
        builder.addFormDataPart("Description", description);
        builder.addFormDataPart("UserAddress", userAddress);
        builder.addFormDataPart("Avatar", avatarUrl);
        builder.addFormDataPart("Category", String.valueOf(category.getID()));
        builder.addFormDataPart("GroupType", String.valueOf(getGroupType().getValue()));
        builder.addFormDataPart("ManageType", String.valueOf(getManageType().getValue()));
        builder.addFormDataPart("Signature", signText);

        // The cover is optional. It is attached as a file part only when it is set and exists on
        // disk, using the same renaming as uploadImage, whereas the avatar is sent as a URL.
        if (coverFile != null && coverFile.exists()) {
            String coverFilename = StringUtil.replacePackageName(coverFile.getName(), DeviceUtil.getDeviceId() + DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss"));
            builder.addFormDataPart("files", coverFilename, RequestBody.create(MediaType.parse("image/*"), coverFile));
        }
        return builder.build().parts();
    }

    /**
     * Static so it can serve as the flatMap function; the create request starts only once the
     * zipped form exists.
     */
    private static ObservableSource requestCreateGroup(List<MultipartBody.Part> parts) throws Exception {
        return Api.getService(GroupService.class).createGroup(parts);
    }
}
