/*
 * Shows a bottom popup sheet that offers share targets and link copying, plus collect and report
 * actions for a logged-in user when an ActionBean is given. The constructor starts server fetches
 * for any status missing from the bean, and initViews binds the clicks and shows the action row.
 * The collectStatus and reported fields are shared by the async responses, the views and the click
 * logic. Share clicks stamp a platform on the ShareBean and hand it to ShareUtils. Collect clicks
 * toggle the status on the server, and report clicks open the report screen.
 */
package io.primas.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zyyoona7.popup.BasePopup;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.OperationStatus;
import io.primas.api.response.GetCollectionResponse;
import io.primas.api.response.GetCollectionStatusResponse;
import io.primas.api.response.GetReportCheckResponse;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.ArticleCollectionEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.util.ClipboardUtils;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SharePopupWindow extends BasePopup<SharePopupWindow> implements View.OnClickListener {

    private Activity activity;
    private ShareBean shareBean;
    private ActionBean actionBean;
    private ShareHandler handler;
    private ImageView collectIcon;
    private TextView collectHint;
    private ImageView reportIcon;
    private TextView reportHint;
    /**
     * Current collect state. It is written by setCollected from the bean, a fetched status or a
     * toggle response, and read to choose the next toggle target.
     */
    private OperationStatus collectStatus = OperationStatus.UNDO;
    private boolean reported;
    /**
     * True when an ActionBean was given; only then are the collect and report views looked up.
     */
    private boolean hasAction;
    /**
     * Read once at construction; both the action row visibility and the status fetches depend on
     * it.
     */
    private boolean loggedIn;

    /**
     * The fetches start here, before initViews runs, so a response can arrive while the icon
     * fields are still null; setCollected then only records the state. Each fetch is skipped when
     * the bean already carries that status or no account exists.
     */
    private SharePopupWindow(Activity activity, ShareBean shareBean, ActionBean actionBean, @NonNull ShareHandler handler) {
        setContext(activity);
        this.activity = activity;
        this.shareBean = shareBean;
        this.actionBean = actionBean;
        this.handler = handler;
        this.hasAction = this.actionBean != null;
        this.loggedIn = EthDroid.getInstance().hasAccount();
        if (actionBean != null && actionBean.getCollectionStatus() == null && loggedIn) {
            loadCollectionStatus(actionBean);
        }
        if (actionBean != null && actionBean.getReportCheck() == null && loggedIn) {
            loadReportCheck(actionBean);
        }
    }

    /**
     * Without an ActionBean the collect and report row stays hidden and no status is fetched.
     */
    public static SharePopupWindow create(Activity activity, ShareBean shareBean, @NonNull ShareHandler handler) {
        return new SharePopupWindow(activity, shareBean, null, handler);
    }

    public static SharePopupWindow create(Activity activity, ShareBean shareBean, ActionBean actionBean, @NonNull ShareHandler handler) {
        return new SharePopupWindow(activity, shareBean, actionBean, handler);
    }

    /**
     * Content layout is wrap-content in both directions with a 0.4 dim amount.
     */
    @Override
    protected void initAttributes() {
        setContentView(R.layout.item_share_popup_windows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimPopupWindows)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f);
    }

    @Override
    protected void initViews(View contentView, SharePopupWindow popup) {
        findViewById(R.id.btn_share_circle).setOnClickListener(this);
        findViewById(R.id.btn_share_wechat).setOnClickListener(this);
        findViewById(R.id.btn_share_favorites).setOnClickListener(this);
        findViewById(R.id.btn_share_weibo).setOnClickListener(this);
        findViewById(R.id.btn_share_qq).setOnClickListener(this);
        findViewById(R.id.btn_share_qzone).setOnClickListener(this);
        findViewById(R.id.btn_share_facebook).setOnClickListener(this);
        findViewById(R.id.btn_share_twitter).setOnClickListener(this);
        findViewById(R.id.btn_share_linkedIn).setOnClickListener(this);
        findViewById(R.id.btn_share_more).setOnClickListener(this);
        findViewById(R.id.btn_share_copy).setOnClickListener(this);
        findViewById(R.id.btn_share_collect).setOnClickListener(this);
        findViewById(R.id.btn_share_report).setOnClickListener(this);
        findViewById(R.id.btn_share_cancel).setOnClickListener(this);

        // The action row needs both an ActionBean and a logged-in account; without an account, no
        // status fetch was started.
        findViewById(R.id.share_action_divide_view).setVisibility(hasAction && loggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.share_action_view).setVisibility(hasAction && loggedIn ? View.VISIBLE : View.GONE);

        if (hasAction) {
            collectIcon = (ImageView) findViewById(R.id.ico_share_collect);
            collectHint = (TextView) findViewById(R.id.hint_share_collect);

            reportIcon = (ImageView) findViewById(R.id.ico_share_report);
            reportHint = (TextView) findViewById(R.id.hint_share_report);

            // Uses status present in the bean, else any fetched status already received; a
            // fetched status arriving later overwrites this.
            setCollected(actionBean != null && actionBean.getCollectionStatus() != null
                    ? actionBean.getCollectionStatus().isCollected() : collectStatus == OperationStatus.DONE);
            setReported(actionBean != null && actionBean.getReportCheck() != null
                    ? actionBean.getReportCheck().cheack() : reported);
        }
    }

    /**
     * Anchors the popup at the bottom centre of the window that contains the given view, with no
     * offset.
     */
    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Every share button writes its platform into the shared ShareBean before passing it on,
        // then dismisses at once without waiting for the share result.
        switch (v.getId()) {
            case R.id.btn_share_cancel:
                dismiss();
                break;
            case R.id.btn_share_circle:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE), handler);
                dismiss();
                break;
            case R.id.btn_share_wechat:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.WEIXIN), handler);
                dismiss();
                break;
            case R.id.btn_share_favorites:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE), handler);
                dismiss();
                break;
            case R.id.btn_share_weibo:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.SINA), handler);
                dismiss();
                break;
            case R.id.btn_share_qq:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.QQ), handler);
                dismiss();
                break;
            case R.id.btn_share_qzone:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.QZONE), handler);
                dismiss();
                break;
            case R.id.btn_share_facebook:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.FACEBOOK), handler);
                dismiss();
                break;
            case R.id.btn_share_twitter:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.TWITTER), handler);
                dismiss();
                break;
            case R.id.btn_share_linkedIn:
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.LINKEDIN), handler);
                dismiss();
                break;
            case R.id.btn_share_more:
                // A null handler is passed here, so no start, result, error or cancel callbacks
                // reach the caller for this button.
                ShareUtils.shareWithPermission(activity, shareBean.setPlatform(SHARE_MEDIA.MORE), null);
                dismiss();
                break;
            // Copies only a non-blank URL; the popup stays open either way.
            case R.id.btn_share_copy:
                String url = shareBean.getUrl();
                if (StringUtil.isNotBlank(url)) {
                    ClipboardUtils.copyText(activity, url);
                    ToastUtil.showShortToast(activity.getString(R.string.copied_to_clipboard));
                }
                break;
            // Toggles against the current state: DONE asks for UNDO and anything else asks for
            // DONE. The icon changes only when the server response arrives, so the popup stays
            // open.
            case R.id.btn_share_collect:
                if (actionBean != null) {
                    updateCollection(actionBean,
                            collectStatus == OperationStatus.DONE
                                    ? OperationStatus.UNDO : OperationStatus.DONE);
                }
                break;
            case R.id.btn_share_report:
                // An already reported article only gets a toast; otherwise the report screen opens
                // with the article DNA as its article_dna argument.
                if (!reported) {
                    ARouterUtil.go("/app/article/report", new String[]{"article_dna", actionBean.getArticleDna()});
                    dismiss();
                } else {
                    ToastUtil.showShortToast(activity.getString(R.string.report_already));
                }
                break;
        }
    }

    /**
     * The icon and hint update only once initViews has looked them up; the state field is set in
     * every case so initViews can apply it later.
     */
    private void setCollected(boolean collected) {
        if (collectIcon != null) {
            collectIcon.setImageResource(collected ? R.drawable.ico_share_collected : R.drawable.ico_share_collect);
        }
        if (collectHint != null) {
            collectHint.setText(collected ? R.string.share_collected : R.string.share_collect);
        }
        collectStatus = collected ? OperationStatus.DONE : OperationStatus.UNDO;
    }

    /**
     * Records the reported flag that the report click checks, after updating the report icon when
     * it exists.
     */
    private void setReported(boolean reported) {
        if (reportIcon != null) {
            reportIcon.setImageResource(reported ? R.drawable.ico_share_reported : R.drawable.ico_share_report);
        }
        if (collectHint != null) {
            reportHint.setText(reported ? R.string.share_reported : R.string.share_report);
        }
        this.reported = reported;
    }

    @SuppressLint("CheckResult")
    private void loadCollectionStatus(ActionBean actionBean) {
        Api.getService(ArticleService.class)
                .updateArticleCollectionStatus(actionBean.getArticleDna(), actionBean.getAuthorDna(), actionBean.getArticleDna(),
                        EthDroid.getInstance().getAddress(), String.valueOf(OperationStatus.DONE.getValue()),
                        LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::handleCollectionStatus, LogManager::logException);
    }

    /**
     * Null, failed or data-less responses are ignored, so whatever state is already shown stays.
     */
    private void handleCollectionStatus(GetCollectionStatusResponse response) throws Exception {
        if (response == null || !response.isSuccess() || response.getData() == null) {
            return;
        }
        setCollected(response.getData().isCollected());
    }

    @SuppressLint("CheckResult")
    private void loadReportCheck(ActionBean actionBean) {
        Api.getService(ArticleService.class)
                .checkReportText(actionBean.getArticleDna(), EthDroid.getInstance().getAddress(), LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::handleReportCheck, LogManager::logException);
    }

    /**
     * Like handleCollectionStatus: unusable responses keep the current reported flag.
     */
    private void handleReportCheck(GetReportCheckResponse response) throws Exception {
        if (response == null || !response.isSuccess() || response.getData() == null) {
            return;
        }
        setReported(response.getData().cheack());
    }

    @SuppressLint("CheckResult")
    private void updateCollection(ActionBean actionBean, OperationStatus status) {
        Api.getService(ArticleService.class)
                .collectArticle(actionBean.getArticleDna(), actionBean.getAuthorDna(), actionBean.getArticleDna(),
                        EthDroid.getInstance().getAddress(), String.valueOf(status.getValue()),
                        LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::handleCollectionUpdate, LogManager::logException);
    }

    /**
     * Only a null response or null data is ignored. The shown state follows the status string
     * returned by the server, parsed as an integer and mapped through OperationStatus.from. The
     * posted ArticleCollectionEvent notifies EventBus subscribers that a collection changed.
     */
    private void handleCollectionUpdate(GetCollectionResponse response) throws Exception {
        if (response == null || response.getData() == null) {
            return;
        }
        setCollected(OperationStatus.from(Integer.parseInt(response.getData().getStatus())) == OperationStatus.DONE);
        EventBus.getDefault().post(new ArticleCollectionEvent());
    }
}
