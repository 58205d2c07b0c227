/*
 * Hosts publishing of an existing draft, held in graftsInfo, which is injected from the routing
 * extras. The activity opens on a preview fragment and can move to a tag fragment; either one
 * calls submitWithTags. submitWithTags fetches token info and price, checks that the cost is
 * affordable and asks for a password in a cost dialog. The confirmed password runs publishArticle,
 * which signs a message built from the title and a content hash, uploads the article and then
 * sends a follow-up draft request. On success a PostArticleSuccessEvent is posted on the EventBus,
 * and this activity's subscriber method finishes the activity when it receives that event.
 */
package io.primas.ui.publish.post;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.base.Joiner;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GraftsInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.request.PostArticlesSuccessRequest;
import io.primas.api.response.GetPostArticleSuccessResponse;
import io.primas.api.response.GetPostArticlesResponse;
import io.primas.api.response.GetPriceResponse;
import io.primas.api.response.GetTokenInfoResponse;
import io.primas.api.service.ArticleService;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.PostArticleSuccessEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.Consumption;
import io.primas.ui.dialog.ConsumptionType;
import io.primas.ui.dialog.CostPSTDialog;
import io.primas.ui.dialog.NoEnoughPSTDialog;
import io.primas.util.HashUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/publish/post")
public class PostActivity extends ImmersionBarActivity {
    /**
     * The draft to publish. It is public so that routing injection can fill it and the fragments
     * can read it; if it is still null after injection, the activity closes at once.
     */
    public GraftsInfo graftsInfo;

    /**
     * Created lazily by the getters below and then reused, so each fragment is built at most once
     * per activity instance.
     */
    private PostPreviewFragment previewFragment;
    private PostTagFragment tagFragment;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true);
    }

    @Override
    protected void onPostCreated(@Nullable final Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through PostActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);

        if (graftsInfo == null) {
            finish();
            return;
        }

        // The preview is also added to the back stack. onBackPressed therefore handles the preview
        // case itself, instead of popping it and leaving an empty container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_layout, getPreviewFragment())
                .addToBackStack("preview")
                .commitAllowingStateLoss();
    }

    public PostPreviewFragment getPreviewFragment() {
        if (previewFragment == null) {
            previewFragment = PostPreviewFragment.newInstance();
        }
        return previewFragment;
    }

    public PostTagFragment getTagFragment() {
        if (tagFragment == null) {
            tagFragment = PostTagFragment.newInstance();
        }
        return tagFragment;
    }

    /**
     * Slides the tag fragment in from the right and adds it to the back stack, so back returns to
     * the preview with the reverse animation.
     */
    protected void showTagFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out,
                        R.anim.anim_slide_left_in, R.anim.anim_slide_right_out)
                .replace(R.id.fragment_layout, getTagFragment())
                .addToBackStack("tag")
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back from the preview finishes the activity; from the tag fragment it pops the back
        // stack to return to the preview.
        if (previewFragment != null && previewFragment.isVisible()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * tagsJoined is null when posting straight from the preview; in that case uploadArticle uses
     * the draft's own extra as the tags.
     */
    @SuppressLint("CheckResult")
    public void submitWithTags(String tagsJoined) {
        // The same draft reference is passed through the dialog callbacks to the upload and the
        // follow-up request.
        GraftsInfo info = graftsInfo;
        String userAddress = EthDroid.getInstance().getAccount().getAddress();
        // Both requests must succeed before a Consumption is built; a failure in either is only
        // logged, and no dialog appears.
        Observable.zip(
                Api.getService(ValueService.class).getTokenInfo(userAddress, LocalUser.get().getSessionkey()),
                Api.getService(ValueService.class).getPrice(),
                PostActivity::buildConsumption)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Consumption>(this) {
                    @Override
                    public void onData(Consumption consumption) {
                        if (consumption != null) {
                            showCostDialog(consumption, info, tagsJoined);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        LogManager.logException(throwable);
                    }
                });
    }

    private static Consumption buildConsumption(final GetTokenInfoResponse tokenInfoResponse,
                                                final GetPriceResponse priceResponse) throws Exception {
        return Consumption
                .fromTokenInfo(ConsumptionType.PUBLISH, tokenInfoResponse.getData(), priceResponse.getData());
    }

    public void showCostDialog(Consumption consumption, GraftsInfo info, String tagsJoined) {
        // An unaffordable cost shows only the shortfall dialog and stops the flow.
        if (!consumption.isAffordable()) {
            NoEnoughPSTDialog.newInstance(consumption)
                    .show(getSupportFragmentManager(), "enoughPST");
            return;
        }

        CostPSTDialog dialog = CostPSTDialog.newInstance(
                consumption,
                LocalUser.get().getAgent() == 0);
        // No cancel listener is set, so cancelling runs nothing in this activity.
        dialog.setConfirmListener(password -> onPasswordConfirmed(info, tagsJoined, password));
        dialog.show(getSupportFragmentManager(), "costPst");
    }

    private void onPasswordConfirmed(GraftsInfo info, String tagsJoined, String password) {
        publishArticle(info, tagsJoined, password);
    }

    private void publishArticle(GraftsInfo info, String tagsJoined, String password) {
        // The signed message is the title, followed by the SHA3 hash of the content, followed by a
        // literal "{}", matching the "{}" sent as the third upload field.
        String data = info.getTitle() + HashUtil.sha3Hash(info.getContent()) + "{}";
        String sessionkey = LocalUser.get().getSessionkey();
        // Three steps run in order: signing, the upload, then sendPublishSuccessRequest with the
        // upload response. A failure at any step skips the rest and reaches onFailure, which shows
        // a toast with the message.
        EthDroid.getInstance()
                .signMessageAsync(data, password, LocalUser.get().getAgent())
                .flatMap((Function) ((Function<String, ObservableSource>) signature ->
                        uploadArticle(info, tagsJoined, sessionkey, signature)))
                .flatMap((Function) ((Function<GetPostArticlesResponse, ObservableSource>) response ->
                        sendPublishSuccessRequest(info, response)))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetPostArticleSuccessResponse>(this) {
                    @Override
                    public void onData(GetPostArticleSuccessResponse response) {
                        // The toast and the event both fire here; the event is what closes this
                        // activity through onEventMainThread.
                        ToastUtil.showShortToast(getString(R.string.publish_successful));

                        EventBus.getDefault().post(new PostArticleSuccessEvent());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtil.showShortToast(throwable.getMessage());
                        LogManager.logException(throwable);
                    }
                });
    }

    /**
     * A blank signature becomes an error stream, so nothing is uploaded. Tags fall back to the
     * draft's extra when tagsJoined is blank, for example the null sent by the preview's post
     * button. Images are comma-joined, and an empty or null list becomes an empty string.
     */
    private ObservableSource uploadArticle(GraftsInfo info, String tagsJoined, String sessionkey,
                                           String signature) throws Exception {
        if (StringUtil.isNotBlank(signature)) {
            return Api.getService(ArticleService.class)
                    .publishArticle(
                            info.getTitle(),
                            info.getContent(),
                            "{}",
                            StringUtil.isNotBlank(tagsJoined) ? tagsJoined : info.getExtra(),
                            info.getUseraddress(),
                            info.getImages() == null || info.getImages().size() == 0 ? "" : Joiner.on(",").join(info
                                    .getImages()),
                            info.getLang(),
                            "3",
                            sessionkey,
                            signature);
        } else {
            return Observable.error(new Throwable(getString(R.string.signature_failure)));
        }
    }

    /**
     * Ignores the upload response and sends the draft's user address and articledna to
     * setDraftArticle. It runs only after the upload has emitted a response.
     */
    private static ObservableSource sendPublishSuccessRequest(
            GraftsInfo info,
            GetPostArticlesResponse response) throws Exception {
        return Api.getService(ArticleService.class)
                .setDraftArticle(PostArticlesSuccessRequest.create(info.getUseraddress(), info.getArticledna()));
    }

    /**
     * Runs on the main thread for any posted PostArticleSuccessEvent, including the one from
     * publishArticle, and closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostArticleSuccessEvent event) {
        finish();
    }

    /**
     * Uses the activity_edit layout, which must contain fragment_layout as the fragment container.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }
}
