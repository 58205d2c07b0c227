/*
 * Shows an article's action bar (like, comment, share, post to group) and drives each action
 * through the backend services with RxJava, refreshing the like, comment and share counts from a
 * fresh article detail afterwards. Routed fields are injected in onPostCreated before anything
 * reads them. With a non-blank readerId it also loads the reader's collection status and report
 * check, which later feed the share popup. Group actions go through a picker when no groupDna was
 * routed but a group list was, then through a membership check that either runs the action or
 * offers to join the group. onResume and onPause send read-time requests, and EventBus events
 * trigger reloads of status, report check or counts.
 */
package io.primas.ui.detail.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Article;
import io.primas.api.module.CollectionStatus;
import io.primas.api.module.Group;
import io.primas.api.module.LocalUser;
import io.primas.api.module.OperationStatus;
import io.primas.api.module.ReportCheck;
import io.primas.api.response.GetArticleDetailResponse;
import io.primas.api.response.GetCheckIsGroupMemberResponse;
import io.primas.api.response.GetCollectionStatusResponse;
import io.primas.api.response.GetJoinGroupResponse;
import io.primas.api.response.GetReportCheckResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.ArticleCollectionEvent;
import io.primas.event.ArticleStatusRefreshEvent;
import io.primas.event.CreateGroupPostArticleEvent;
import io.primas.event.JoinGroupEvent;
import io.primas.event.ReportSuccessEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.share.ActionBean;
import io.primas.share.ShareBean;
import io.primas.share.SharePopupWindow;
import io.primas.share.ShareUtils;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.detail.group.info.ShareProgress;
import io.primas.ui.dialog.CheckGroupDialog;
import io.primas.ui.dialog.CommentDialog;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/article/detail")
public class ArticleDetailActivity extends ImmersionBarActivity {

    /**
     * Filled by fetchCollectionStatus and read only when building the share popup's ActionBean;
     * null until that request succeeds.
     */
    private CollectionStatus collectionStatus;
    /**
     * Set from the report-check request and also passed into the share popup's ActionBean; null
     * until it succeeds.
     */
    private ReportCheck reportCheck;

    /**
     * like 的文章列表 id 集合
     */
    private static List<String> likedArticleDnas = new ArrayList<>();

    /**
     * Anchor view that the share popup is shown at the bottom of.
     */
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.btn_share_article)
    View mShareArticleBtn;
    @BindView(R.id.text_count_like)
    TextView countLike;
    @BindView(R.id.text_count_comment)
    TextView countComment;
    @BindView(R.id.text_count_share)
    TextView countShare;
    @BindView(R.id.post_group)
    TextView postGroup;

    @BindView(R.id.article_action_view)
    View mArticleActionView;

    @BindView(R.id.image_like)
    ImageView imageLike;

    @BindView(R.id.hint_article_report)
    View mArticleReportHint;

    @BindString(R.string.notice_like_success)
    String mNoticeLikeSuccess;
    @BindString(R.string.notice_reply_success)
    String mNoticeReplySuccess;
    @BindString(R.string.signature_failure)
    String mSignatureFailure;

    @BindView(R.id.article_title_group_layout)
    public View mArticleTitleGroupLayout;
    @BindView(R.id.article_title_group_img)
    public RoundedImageView mArticleTitleGroupImg;
    @BindView(R.id.article_title_group_name)
    public TextView mArticleTitleGroupName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    /**
     * Filled from the article_dna extra by the router injection; every request in this class keys
     * on it.
     */
    public String articleDna;

    public String groupDna;

    /**
     * Not filled by the router injection; a blank value means signed out, so actions route to the
     * account screen and onPostCreated skips the status fetches.
     */
    public String readerId;

    /**
     * A non-empty value switches the screen to posting mode: the share button and action bar hide
     * and the post-to-group button shows.
     */
    public String mineContent;

    /**
     * Parsed from groups_info. When groupDna is empty and this list is non-empty, group actions
     * first open a picker over it.
     */
    public List<Group> groups;

    /**
     * Any non-blank value makes reportReadTime send the extra discover events.
     */
    public String fromDiscover;    // 区分入口路径 从发现进入  statistics

    /**
     * When non-blank, the post button posts straight into this group instead of opening the group
     * chooser screen.
     */
    public String transferGroupDna;


    /**
     * Supplies the title, share card and author address; the membership check and share button
     * refuse or do nothing while it is null.
     */
    public Article article;

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through ArticleDetailActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);

        // Both requests need a session key, so signed-out readers skip them and collectionStatus
        // and reportCheck stay null.
        if (StringUtil.isNotBlank(readerId)) {
            fetchCollectionStatus(articleDna, groupDna);
            fetchReportCheck(articleDna);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing extra means normal reading
        // mode.
        if (TextUtils.isEmpty(mineContent)) {
            mShareArticleBtn.setVisibility(View.VISIBLE);
            postGroup.setVisibility(View.GONE);
            mArticleActionView.setVisibility(View.VISIBLE);
        } else {
            mShareArticleBtn.setVisibility(View.GONE);
            postGroup.setVisibility(View.VISIBLE);
            mArticleActionView.setVisibility(View.GONE);
        }

        // Shows the liked icon at once for articles liked earlier in this process, before any
        // counts arrive.
        updateLikeIcon(likedArticleDnas.contains(articleDna));

        trackEvent("article_info", new String[]{
                "article_reader", readerId,
                "article_dna", articleDna
        });

        checkSession();
    }

    /**
     * Whole seconds captured on each resume; both read-time requests send this same value.
     */
    protected long startTime;                                           // statistics

    @Override
    protected void onResume() {
        super.onResume();

        // Example: 12_345_678 ms becomes 12_345 s after integer division.
        startTime = System.currentTimeMillis() / 1000;
        requestReadStart(startTime);        // statistics
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the value captured in onResume, not a pause time.
        requestReadEnd(startTime);          // statistics
    }

    protected void updateLikeIcon(boolean isLike) {
        imageLike.setImageResource(isLike ? R.drawable.ico_liked : R.drawable.ico_like);
    }

    private void showSharePopup(String groupDna) {
        String mArticeShare = ShareUtils.getArticleShareUrlFormat();
        // The format receives articleDna first and the group dna second; the group dna may be
        // empty when no group applies.
        String shareUrl = String.format(mArticeShare, articleDna, groupDna);
        ShareBean shareBean = ShareBean.fromArticle(article, shareUrl);
        // A null collectionStatus or reportCheck goes in as is when its request has not finished.
        ActionBean actionBean = ActionBean.create(articleDna, groupDna, collectionStatus, reportCheck);
        //显示分享pop
        SharePopupWindow.create(ArticleDetailActivity.this, shareBean, actionBean, new ShareProgress(ArticleDetailActivity.this))
                .showAtBottom(mContentView);
    }


    @OnClick({R.id.btn_back, R.id.btn_like, R.id.btn_comment, R.id.btn_share, R.id.btn_share_article, R.id.hint_article_report, R.id.post_group, R.id.article_title_group_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_title_group_layout:
                // The group header keeps the group dna in its view tag; a null or empty tag makes
                // the click do nothing.
                String groupInfo_groupDna = (String) v.getTag();
                if (!TextUtils.isEmpty(groupInfo_groupDna)) {
                    ARouterUtil.go("/app/group/detail", "group_dna", groupInfo_groupDna);
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_like:
            case R.id.btn_comment:
            case R.id.btn_share:
                // An empty readerId counts as signed out, so all three actions go to the account
                // screen first.
                if (TextUtils.isEmpty(readerId)) {
                    ARouterUtil.go("/app/account");
                } else {
                    // With no routed group but a non-empty group list, the reader picks a group
                    // and the membership check runs for that group's dna. Otherwise the routed
                    // groupDna is checked directly, even if it is empty.
                    if (TextUtils.isEmpty(groupDna) && groups != null && groups.size() > 0) {
                        showGroupSelector(group -> performGroupAction(v, group));
                    } else {
                        checkGroupMembership(v.getId(), groupDna);
                    }
                }
                break;
            case R.id.post_group:
                if (TextUtils.isEmpty(readerId)) {
                    ARouterUtil.go("/app/account");
                } else {
                    // A routed transfer group skips the chooser screen and posts the article there
                    // at once.
                    if (StringUtil.isNotBlank(transferGroupDna)) {
                        postArticleToGroup(transferGroupDna);
                    } else {
                        // Sends an empty title while the article has not loaded.
                        ARouterUtil.go("/app/share/article2groups", new String[]{
                                "article_dna", articleDna,
                                "group_dna", groupDna,
                                "mine_content", mineContent,
                                "article_title", article != null ? article.getTitle() : ""
                        });
                    }
                }
                break;
            case R.id.btn_share_article:
                // Nothing happens until the article is set, since the share card is built from it.
                if (article != null) {
                    // Same group rule as the action buttons: pick from groups when no groupDna was
                    // routed.
                    if (TextUtils.isEmpty(groupDna) && groups != null && groups.size() > 0) {
                        showGroupSelector(group -> shareToGroup(group));
                    } else {
                        showSharePopup(groupDna);
                    }
                }
                break;
            case R.id.hint_article_report:
                //查看举报列表
                ARouterUtil.go("/app/article/report_list", "article_dna", articleDna);
                break;
        }
    }

    private void shareToGroup(Group group) {
        // This local shadows the field, so the popup uses the picked group.
        String groupDna = group.getDNA();
        showSharePopup(groupDna);
    }

    private void performGroupAction(View v, Group group) {
        String groupDna = group.getDNA();
        checkGroupMembership(v.getId(), groupDna);
    }

    @SuppressLint("CheckResult")
    private void loadArticle() {
        // Fetches the detail only to refresh counts and the like icon.
        Api.getService(ArticleService.class)
                .getArticleDetail(articleDna, readerId, groupDna)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::handleArticleDetail, ArticleDetailActivity::onLoadArticleError);
    }

    private void handleArticleDetail(GetArticleDetailResponse response) throws Exception {
        // A failed response, or one without data, shows the server message and leaves the counts
        // as they were.
        if (response.isSuccess() && response.getData() != null) {
            updateArticleCounts(response.getData());
        } else {
            ToastUtil.showShortToast(response.getMessage());
        }
    }

    /**
     * Static because it touches no instance state; the error is logged and its message toasted.
     */
    private static void onLoadArticleError(Throwable throwable) throws Exception {
        LogManager.logException(throwable);
        ToastUtil.showShortToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    private void fetchCollectionStatus(String articleDna, String fromGroup) {
        // Passes articleDna twice and OperationStatus.DONE as a string; the response data becomes
        // collectionStatus.
        Api.getService(ArticleService.class)
                .updateArticleCollectionStatus(
                        articleDna,
                        fromGroup,
                        articleDna,
                        readerId,
                        String.valueOf(OperationStatus.DONE),
                        LocalUser.get().getSessionkey())
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::handleCollectionStatus, LogManager::logException);
    }

    private void handleCollectionStatus(GetCollectionStatusResponse response) throws Exception {
        // Null or unsuccessful responses keep the previous status, so a failed refresh after
        // ArticleCollectionEvent does not clear it.
        if (response != null && response.isSuccess()) {
            collectionStatus = response.getData();
        }
    }

    @SuppressLint("CheckResult")
    private void fetchReportCheck(String articleDna) {
        // Needs a session key from LocalUser; it runs from onPostCreated for signed-in readers and
        // after each ReportSuccessEvent.
        Api.getService(ArticleService.class)
                .checkReportText(articleDna, readerId, LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::handleReportCheck, LogManager::logException);
    }

    private void handleReportCheck(GetReportCheckResponse response) throws Exception {
        if (response != null && response.isSuccess()) {
            reportCheck = response.getData();
        }
    }

    @SuppressLint("CheckResult")
    public void checkGroupMembership(final int actId, final String groupDna) {
        // The article must be set because comment submission later reads its user address;
        // otherwise the action is refused with a toast.
        if (article != null) {
            Api.getService(GroupService.class)
                    .checkGroupMember(groupDna, readerId)
                    .compose(RxSchedulersHelper.applyIoSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(response -> handleMembershipResult(actId, groupDna, response), LogManager::logException);
        } else {
            ToastUtil.showShortToastRes(R.string.invalid_operation);
        }
    }

    private void handleMembershipResult(int actId, final String groupDna, GetCheckIsGroupMemberResponse response) throws Exception {
        // True means the reader is a member, so the action runs; otherwise a dialog offers to
        // join. The action is not retried after joining, so the reader must tap again.
        if (response.getData()) {
            switch (actId) {
                case R.id.btn_like:
                    likeArticle(groupDna);
                    break;
                case R.id.btn_comment:
                    showCommentDialog(groupDna);
                    break;
                case R.id.btn_share:
                    openArticleToGroups(groupDna);
                    break;
            }
        } else {
            // Only confirm does anything; cancel just closes the dialog.
            CheckGroupDialog dialog = CheckGroupDialog.newInstance();
            dialog.setListener(new CheckGroupDialog.OnButtonClickListener() {
                @Override
                public void onConfirm() {
                    joinGroup(groupDna);
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "checkGroup");
        }
    }

    private void updateArticleCounts(Article article) {
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        countLike.setText(String.valueOf(article.getLikeCount()));
        updateLikeIcon(article.isLiked());
        countComment.setText(String.valueOf(article.getCommentCount()));
        countShare.setText(String.valueOf(article.getShareCount()));
    }

    private void likeArticle(final String groupDna) {
        // Sends the like, then on success fetches the detail for fresh counts; both steps share
        // one subscriber, so a refused like reaches onFailure with the server message.
        Api.getService(ArticleService.class)
                .likeArticle(articleDna, "", groupDna, readerId, 0, LocalUser.get().getSessionkey())
                .flatMap((Function) ((Function<Resp, ObservableSource>) resp ->
                        fetchArticleOnSuccess(resp)
                )).compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<GetArticleDetailResponse>(this) {

                    @Override
                    public void onData(GetArticleDetailResponse response) {
                        if (response.isSuccess() && response.getData() != null) {
                            ToastUtil.showShortToast(mNoticeLikeSuccess);
                            // Remembers the like for later screens in this process; see the static
                            // list.
                            likedArticleDnas.add(articleDna);
                            updateArticleCounts(response.getData());

                            // 埋点  点赞成功
                            trackEvent("article_send_like", new String[]{
                                    "article_reader", readerId,
                                    "article_dna", articleDna,
                                    "select_group_dna", groupDna
                            });

                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });

        // 埋点  点击like按钮
        trackEvent("article_click_like", new String[]{
                "article_reader", readerId,
                "article_dna", articleDna,
                "select_group_dna", groupDna
        });
    }

    private ObservableSource fetchArticleOnSuccess(Resp resp) throws Exception {
        // A refused like becomes an error carrying the server message, which skips the detail
        // fetch.
        if (resp.isSuccess()) {
            return Api.getService(ArticleService.class)
                    .getArticleDetail(articleDna, readerId, groupDna);
        } else {
            return Observable.error(new Throwable(resp.getMessage()));
        }

    }

    private void showCommentDialog(String groupDna) {
        // Opens with an empty initial text; submission goes through onCommentSubmitted.
        CommentDialog dialog = CommentDialog.newInstance("");
        dialog.setListener(content -> onCommentSubmitted(groupDna, dialog, content));
        dialog.show(getSupportFragmentManager(), "comment");

        // 埋点 点击评论按钮
        trackEvent("article_click_comment", new String[]{
                "article_reader", readerId,
                "article_dna", articleDna,
                "select_group_dna", groupDna
        });
    }

    private void onCommentSubmitted(String groupDna, CommentDialog dialog, String content) {
        // The article is non-null here because the dialog only opens after checkGroupMembership
        // checked it. The group dna is passed as bubbleDna, with zero for ups and status.
        postComment(content, articleDna, groupDna, 0, article.getUserAddress(), 0, dialog);
    }

    private void openArticleToGroups(String groupDna) {

        // Opens the group chooser screen with the current title, or an empty one while the article
        // is missing.
        ARouterUtil.go("/app/share/article2groups", new String[]{
                "article_dna", articleDna,
                "group_dna", groupDna,
                "article_title", article != null ? article.getTitle() : ""
        });

        // 埋点  点击分享按钮
        trackEvent("article_click_share", new String[]{
                "article_reader", readerId,
                "article_dna", articleDna,
                "select_group_dna", groupDna
        });
    }

    @SuppressLint("CheckResult")
    public void joinGroup(final String groupDna) {
        trackEvent("group_click_join", new String[]{
                "event_from_params", "文章详情",
                "groupDna", groupDna
        });

        final String mSessionkey = LocalUser.get().getSessionkey();
        // Success posts JoinGroupEvent for other screens; failure is only logged, with no toast.
        Api.getService(GroupService.class)
                .joinGroup(groupDna, readerId, mSessionkey, "")
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetJoinGroupResponse>(this) {
                    @Override
                    public void onData(GetJoinGroupResponse response) {
                        if (response.isSuccess()) {
                            EventBus.getDefault().post(new JoinGroupEvent());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogManager.logException(e);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void postComment(String content, String articleDna, String bubbleDna, int ups, String amount, int status, CommentDialog dialog) {
        // Sends the comment, then makes the same detail refresh as likes, chained through
        // handleSessionResponse.
        Api.getService(ArticleService.class)
                .commentOnArticle(articleDna, bubbleDna, readerId, content, ups, amount, status, 0, LocalUser.get().getSessionkey(), "")
                .flatMap((Function) ((Function<Resp, ObservableSource>) resp -> handleSessionResponse(resp)))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<GetArticleDetailResponse>(this) {
                    @Override
                    public void onData(GetArticleDetailResponse response) {
                        if (response.isSuccess() && response.getData() != null) {
                            ToastUtil.showShortToast(mNoticeReplySuccess);
                            updateArticleCounts(response.getData());
                            // 埋点  评论成功
                            trackEvent("article_send_comment", new String[]{
                                    "article_reader", readerId,
                                    "article_dna", ArticleDetailActivity.this.articleDna,
                                    "select_group_dna", bubbleDna
                            });

                            // The dialog closes only on success, so the typed comment stays
                            // available for a retry after an error.
                            dialog.dismiss();
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    private ObservableSource handleSessionResponse(Resp sessionResponse) throws Exception {
        // Same gate as fetchArticleOnSuccess: only a successful comment leads to the detail fetch.
        if (sessionResponse.isSuccess()) {
            return Api.getService(ArticleService.class)
                    .getArticleDetail(articleDna, readerId, groupDna);
        } else {
            return Observable.error(new Throwable(sessionResponse.getMessage()));
        }
    }

    @SuppressLint("CheckResult")
    protected void requestReadStart(long startTime) {
        // Sends startTime as a string of seconds; the returned detail is only used for logging.
        Api.getService(ArticleService.class)
                .getArticleDetailWithTime(articleDna, readerId, groupDna, String.valueOf(startTime), LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(this::logReadStartSuccess, ArticleDetailActivity::logReadStartError);
    }

    private void logReadStartSuccess(GetArticleDetailResponse getArticleDetailResponse) throws Exception {
        // Logs the field, not anything from the response.
        Log.i("statistics", "start:" + startTime);
    }

    private static void logReadStartError(Throwable throwable) throws Exception {
        Log.i("statistics", "start error:" + throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    protected void requestReadEnd(long startTime) {
        // Same request as requestReadStart, with the startTime argument from onResume.
        Api.getService(ArticleService.class)
                .getArticleDetailWithTime(articleDna, readerId, groupDna, String.valueOf(startTime), LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(this::logReadEndSuccess, ArticleDetailActivity::logReadEndError);
    }

    private void logReadEndSuccess(GetArticleDetailResponse getArticleDetailResponse) throws Exception {
        Log.i("statistics", " end:" + startTime);
    }

    private static void logReadEndError(Throwable throwable) throws Exception {
        Log.i("statistics", "end error:" + throwable.getMessage());
    }

    /**
     * Records a millisecond timestamp and the caller's refresh counter i.
     */
    protected void sendReadStart(int i) {
        trackEvent("article_time_start", new String[]{
                "read_start", String.valueOf(System.currentTimeMillis()),
                "read_start_refresh", String.valueOf(i),
                "article_reader", readerId,
                "article_dna", articleDna
        });
    }

    protected void trackReadEnd() {
        trackEvent("article_time_end", new String[]{
                "read_end", String.valueOf(System.currentTimeMillis()),
                "article_reader", readerId,
                "article_dna", articleDna
        });
    }

    protected void reportReadTime(long dt0, long dt1) {
        // Reports only when dt1 is greater than dt0; equal or reversed times send nothing.
        // Example: dt0 4_000 and dt1 9_500 send read_time "5500" and value 5500.
        if (dt1 > dt0) {
            trackEvent("article_time", new String[]{
                    "read_time", String.valueOf(dt1 - dt0),
                    "article_reader", readerId,
                    "article_dna", articleDna,
                    "article_title", article != null ? article.getTitle() : ""
            });

            // Integer.parseInt on the string form throws NumberFormatException if the difference
            // exceeds Integer.MAX_VALUE.
            trackEventValue("article_read_time", Integer.parseInt(String.valueOf(dt1 - dt0)), new String[]{
                    "article_reader", readerId,
                    "article_dna", articleDna,
                    "article_title", article != null ? article.getTitle() : ""
            });

            // Discover entries get one more event, and article_read_time is sent a second time
            // with the same value.
            if (StringUtil.isNotBlank(fromDiscover)) {
                trackEvent("article_from_discover", new String[]{
                        "read_time", String.valueOf(dt1 - dt0),
                        "article_reader", readerId,
                        "article_dna", articleDna,
                        "article_title", article != null ? article.getTitle() : ""
                });
                trackEventValue("article_read_time", Integer.parseInt(String.valueOf(dt1 - dt0)), new String[]{
                        "article_reader", readerId,
                        "article_dna", articleDna,
                        "article_title", article != null ? article.getTitle() : ""
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share SDK drop what it holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from screens the share SDK launched so its callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ArticleCollectionEvent event) {
        // Delivered on the main thread; refetches collection status after a collection change
        // elsewhere.
        fetchCollectionStatus(articleDna, groupDna);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ReportSuccessEvent event) {
        fetchReportCheck(articleDna);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ArticleStatusRefreshEvent event) {
        // The only caller of loadArticle in this class.
        loadArticle();
    }

    protected void updateShareButton() {
        // INVISIBLE keeps the button's space in the layout. The button shows only with an article
        // dna and either a routed group or a non-empty group list.
        mShareArticleBtn.setVisibility(StringUtil.isNotBlank(articleDna)
                && (StringUtil.isNotBlank(groupDna) || (groups != null && groups.size() > 0))
                ? View.VISIBLE : View.INVISIBLE);
    }


    protected void updateReportHint(boolean showHint) {
        mArticleReportHint.setVisibility(showHint ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback used by the group picker and its adapter.
     */
    public interface SelectGroupListener {
        void onSelect(Group group);
    }

    /**
     * A bottom sheet lists groups: choosing one calls the listener and closes the sheet, and
     * cancel only closes it. groups must be non-null because the adapter's getCount calls size on
     * it.
     */
    public void showGroupSelector(SelectGroupListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_group, null);
        final ListView listView = view.findViewById(R.id.dialog_select_list);
        final View cancel = view.findViewById(R.id.cancel);
        GroupSelectAdapter adapter = new GroupSelectAdapter(groups);
        adapter.setListener(group -> {
            // With a null listener, tapping a row leaves the sheet open.
            if (listener != null) {
                listener.onSelect(group);
                dialog.cancel();
            }
        });
        listView.setAdapter(adapter);
        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * An inner class so it can use the activity's layout inflater; each row handles its own click
     * instead of ListView item clicks.
     */
    class GroupSelectAdapter extends BaseAdapter {
        private List<Group> groups;
        private SelectGroupListener listener;

        public GroupSelectAdapter(List<Group> groups) {
            this.groups = groups;
        }

        public void setListener(SelectGroupListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the view tag, so the lookups run only on
            // first inflation.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_dialog_select_group, viewGroup, false);
                holder = new ViewHolder();
                holder.groupIcon = convertView.findViewById(R.id.icon);
                holder.groupDesc = convertView.findViewById(R.id.desc);
                holder.groupName = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Group group = groups.get(i);
            holder.bind(group);
            // The listener is reset on every bind so a recycled row reports its current position.
            convertView.setOnClickListener(v -> onItemClicked(i, v));
            return convertView;
        }

        private void onItemClicked(int i, View convertView) {
            if (this.listener != null) {
                this.listener.onSelect(groups.get(i));
            }
        }
    }

    class ViewHolder {
        ImageView groupIcon;
        TextView groupName;
        TextView groupDesc;

        public void bind(Group group) {
            ImageLoader.load(ArticleDetailActivity.this, groupIcon, group.getFilePath(), R.drawable.ico_group_item);
            groupName.setText(group.getTitle());
            // The group_interaction format receives the member count first and the article count
            // second.
            groupDesc.setText(String.format(getResources().getString(R.string.group_interaction),
                    group.getMemberCount(),
                    group.getArticleCount()));
        }
    }

    @SuppressLint("CheckResult")
    public void postArticleToGroup(final String groupDna) {
        // The wallet address from EthDroid is sent as the poster and reused as article_reader in
        // tracking.
        final String address = EthDroid.getInstance().getAddress();
        Api.getService(ArticleService.class)
                .addArticleToGroups(articleDna, groupDna, address, 0, LocalUser.get().getSessionkey(), "")
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        LogManager.logDebug(resp);
                        if (resp.isSuccess()) {
                            // The toast wording depends on mode: the share text in reading mode,
                            // the post text when mineContent is set.
                            if (TextUtils.isEmpty(mineContent)) {
                                ToastUtil.showShortToast(getString(R.string.share_success_result));
                            } else {
                                ToastUtil.showShortToast(getString(R.string.post_success_result));
                            }
                            // 埋点 分享完成
                            trackEvent("article_send_share", new String[]{
                                    "article_reader", address,
                                    "article_dna", articleDna,
                                    "select_group_dna", groupDna
                            });
                            // Notifies other screens of the new group post before this screen
                            // closes.
                            EventBus.getDefault().post(new CreateGroupPostArticleEvent());
                            finish();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }
}
