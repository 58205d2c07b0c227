/*
 * Hosts the article publishing flow in one container whose fragment is swapped between the editor,
 * preview and tag screens, each pushed on the back stack. The preview reads the article held here,
 * which showPreview stores just before it appears. On creation the activity also fetches the
 * user's token info and the current price together, and shows a dialog when the publish cost is
 * not affordable. Back from the editor saves a draft and closes, and a publish-success event
 * clears the saved draft and closes.
 */
package io.primas.ui.publish.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetPriceResponse;
import io.primas.api.response.GetTokenInfoResponse;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.PostArticleSuccessEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.Consumption;
import io.primas.ui.dialog.ConsumptionType;
import io.primas.ui.dialog.NoEnoughPSTDialog;
import io.primas.util.LocalStorage;
import io.primas.util.LogManager;
import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/publish/edit")
public class EditActivity extends ImmersionBarActivity {

    /**
     * The getters create these fragments lazily and keep them here, so repeated navigation reuses
     * the same instances.
     */
    private EditFragment editFragment;
    private EditPreviewFragment previewFragment;
    private EditArticleInfo articleInfo;
    private EditTagFragment tagFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        // The editor is pushed only on a fresh start; after a recreation the restored back stack
        // already holds it, so a second copy is not stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_layout, getEditFragment(), "picture")
                    .addToBackStack("edit")
                    .commitAllowingStateLoss();
        }

        // This runs on every creation, including after a recreation, so the balance check repeats
        // each time the activity is rebuilt.
        checkPublishBalance();
    }

    /**
     * getArticleInfo only returns the article info last stored by setArticleInfo or showPreview,
     * which may be null.
     */
    public EditArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(EditArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }


    public EditFragment getEditFragment() {
        if (editFragment == null) {
            // After a recreation the fragment manager may already hold the editor under the
            // "picture" tag, and reusing it keeps this field pointing at the editor actually
            // shown.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("picture");
            if (fragment == null) {
                editFragment = EditFragment.newInstance();
            } else {
                editFragment = (EditFragment) fragment;
            }
        }
        return editFragment;
    }

    public EditPreviewFragment getPreviewFragment() {
        if (previewFragment == null) {
            // The preview is added without a tag, so unlike the editor it is not looked up again
            // after a recreation.
            previewFragment = EditPreviewFragment.newInstance();
        }
        return previewFragment;
    }

    /**
     * The info is stored before the preview is shown, so the preview fragment can read it through
     * getArticleInfo.
     */
    protected void showPreview(EditArticleInfo articleInfo) {
        setArticleInfo(articleInfo);
        // The four animations are, in order, enter and exit for this push, then enter and exit
        // when back pops it.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out,
                        R.anim.anim_slide_left_in, R.anim.anim_slide_right_out)
                .replace(R.id.fragment_layout, getPreviewFragment())
                .addToBackStack("preview")
                .commitAllowingStateLoss();
    }

    public EditTagFragment getTagFragment() {
        if (tagFragment == null) {
            tagFragment = EditTagFragment.newInstance();
        }
        return tagFragment;
    }

    protected void showTagFragment() {
        // Unlike showPreview, this leaves the stored article info unchanged.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out,
                        R.anim.anim_slide_left_in, R.anim.anim_slide_right_out)
                .replace(R.id.fragment_layout, getTagFragment())
                .addToBackStack("tag")
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // When the editor is visible, back closes the whole activity after saving the draft,
        // instead of popping the "picture" entry and leaving an empty container.
        if (editFragment != null && editFragment.isVisible()) {
            editFragment.saveDraft();
            // saveDraft runs before finish, while the editor still holds its content.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("CheckResult")
    public void checkPublishBalance() {
        String address = EthDroid.getInstance().getAccount().getAddress();
        Observable<GetTokenInfoResponse> pstObservable = Api.getService(ValueService.class)
                .getTokenInfo(address, LocalUser.get().getSessionkey());

        Observable<GetPriceResponse> priceObservable = Api.getService(ValueService.class)
                .getPrice();

        // zip waits for both responses and pairs them once, and if either request fails the
        // combined stream fails and only onFailure runs.
        Observable.zip(
                pstObservable,
                priceObservable,
                EditActivity::buildConsumption)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Consumption>(this) {
                    @Override
                    public void onData(Consumption consumption) {
                        // Nothing is shown when the user can afford publishing or when no
                        // consumption was built.
                        if (consumption != null && !consumption.isAffordable()) {
                            showNoEnoughDialog(consumption);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged, and the editor stays usable without the
                        // balance check.
                        LogManager.logException(e);
                    }
                });

    }

    /**
     * This is declared to throw, so an exception while building the consumption reaches onFailure
     * through the zipped stream.
     */
    private static Consumption buildConsumption(GetTokenInfoResponse tokenInfoResponse,
                                                GetPriceResponse priceResponse) throws Exception {
        return Consumption.fromTokenInfo(ConsumptionType.PUBLISH,
                tokenInfoResponse.getData(),
                priceResponse.getData());
    }

    public void showNoEnoughDialog(Consumption consumption) {
        NoEnoughPSTDialog.newInstance(consumption).show(getSupportFragmentManager(), "enoughPST");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostArticleSuccessEvent event) {
        // This is delivered on the main thread, and the saved draft is deleted before finishing so
        // it no longer holds the published text.
        LocalStorage.forGroup(LocalStorage.StorageGroup.EDIT)
                .setKey(LocalStorage.StorageKey.EDIT_DRAFT)
                .remove();
        finish();
    }
}
