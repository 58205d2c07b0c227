/*
 * Shows one article and its comments as a refreshable list. A refresh fetches the content, the
 * detail, the first comment page and an optional group detail in parallel, then merges them into
 * list items. While merging, it writes the header, counts and like state onto the hosting
 * ArticleDetailActivity, whose fields this class reads and writes throughout. Load-more fetches
 * further comments, offset by the comments already shown. Tapping a comment checks sign-in, picks
 * a group if needed and verifies membership, then opens a reply dialog that posts the reply. Read
 * start and read time are reported to the activity as pages load and when the view is destroyed.
 */
package io.primas.ui.detail.article;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;

import com.google.common.collect.Lists;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Comment;
import io.primas.api.module.Group;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetArticleContentResponse;
import io.primas.api.response.GetArticleDetailResponse;
import io.primas.api.response.GetCheckIsGroupMemberResponse;
import io.primas.api.response.GetCommentsResponse;
import io.primas.api.response.GetGroupDetailResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.ArticleRefreshEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.ui.dialog.CheckGroupDialog;
import io.primas.ui.dialog.CommentDialog;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's listener, so group, comment and report taps from list rows come back
 * here.
 */
public class ArticleDetailFragment extends RefreshListFragment<ArticleDetailAdapter.Item> implements ArticleDetailAdapter.ArticleListener {
    /**
     * Set in onAttach by a cast, so any host other than ArticleDetailActivity throws
     * ClassCastException there.
     */
    private ArticleDetailActivity activity;

    /**
     * Counts successful refreshes; it is passed to sendReadStart and then incremented, and only
     * its zero value records the start time.
     */
    private int pageIndex;
    /**
     * Wall-clock milliseconds of the first successful refresh; it stays 0 until then, which makes
     * onDestroyView skip the read-time report.
     */
    private long lastRefreshTime;
    /**
     * Holds the latest refresh or load-more subscription; each new request overwrites it, and
     * cancelRequest disposes whatever it holds, whatever the requestId.
     */
    private Disposable refreshDisposable;

    @BindString(R.string.notice_reply_success) String mNoticeReplySuccess;
    @BindString(R.string.signature_failure) String mSignatureFailure;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // readerId is set here, before any request, so the detail and comment calls send the
        // current address; an empty value later counts as not signed in.
        this.activity = (ArticleDetailActivity) activity;
        this.activity.readerId = EthDroid.getInstance().getAddress();
    }

    @Override
    protected RefreshListAdapter<ArticleDetailAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        // The flag is true when activity.mineContent is non-empty; the same condition makes
        // buildItems leave out all comment rows.
        return new ArticleDetailAdapter(!TextUtils.isEmpty(activity.mineContent), getActivity(), this);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        Observable<GetGroupDetailResponse> groupDetailRespObservable;

        // Without a group DNA, a placeholder response stands in, so zip still gets four sources;
        // buildItems hides the group header when that response's data is null.
        if(!TextUtils.isEmpty(activity.groupDna)) {
            groupDetailRespObservable = Api.getService(GroupService.class)
                    .getGroupDetail(activity.groupDna, "", false)
                    .compose(RxSchedulersHelper.applyIoSchedulers());
        } else {
            groupDetailRespObservable = Observable.just(new GetGroupDetailResponse())
                    .compose(RxSchedulersHelper.applyIoSchedulers());
        }

        // zip emits once, after all four calls succeed; if any one fails, onLoadError runs and the
        // whole refresh fails. Comments start at offset 0, with the current time in seconds, e.g.
        // 12,345 ms gives 12.
        refreshDisposable = Observable.zip(
                Api.getService(ArticleService.class)
                        .getArticleContent(activity.articleDna)
                        .compose(RxSchedulersHelper.applyIoSchedulers()),
                Api.getService(ArticleService.class)
                        .getArticleDetail(activity.articleDna, activity.readerId, activity.groupDna)
                        .compose(RxSchedulersHelper.applyIoSchedulers()),
                Api.getService(ArticleService.class)
                        .getArticleComments(activity.articleDna, 0, Calendar.getInstance().getTimeInMillis() / 1000)
                        .compose(RxSchedulersHelper.applyIoSchedulers()),
                groupDetailRespObservable,
                this::buildItems)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe((List<ArticleDetailAdapter.Item> itemList) ->
                        onDataLoaded(requestId, itemList),
                        e -> onLoadError(requestId, e));
    }

    /**
     * Puts the article item first, then either one row per comment, a single placeholder for an
     * empty comment list, or nothing when mineContent is set. It also stores the article and its
     * main groups on the activity for later replies, and updates the activity's group header,
     * share button, report hint, like icon and counters.
     */
    private List<ArticleDetailAdapter.Item> buildItems(GetArticleContentResponse getArticleContentResponse,
                                   GetArticleDetailResponse getArticleDetailResponse,
                                   Resp<GetCommentsResponse> getCommentsResponseResp,
                                   GetGroupDetailResponse getGroupDetailResponse) throws Exception {
        List<ArticleDetailAdapter.Item> items = new ArrayList<>();

        ArticleDetailAdapter.ArticleDetailItem articleDetailItem = new ArticleDetailAdapter.ArticleDetailItem();
        activity.article = getArticleDetailResponse.getData();
        articleDetailItem.article = getArticleDetailResponse.getData();
        articleDetailItem.content = getArticleContentResponse.getData();
        articleDetailItem.groups = getArticleDetailResponse.getData().getMainGroup();
        // activity.groups is what onCommentClick offers in its group selector when the page was
        // opened without a group.
        activity.groups = getArticleDetailResponse.getData().getMainGroup();
        items.add(articleDetailItem);

        if (getGroupDetailResponse.getData() != null) {
            activity.mArticleTitleGroupLayout.setVisibility(View.VISIBLE);
            activity.mArticleTitleGroupName.setText(getGroupDetailResponse.getData().getTitle());
            // The header's tag carries the group DNA alongside the shown title and image.
            activity.mArticleTitleGroupLayout.setTag(getGroupDetailResponse.getData().getDNA());
            ImageLoader.load(getContext(), activity.mArticleTitleGroupImg, getGroupDetailResponse.getData().getFilePath(), R.drawable.ico_group_item);
        } else {
            activity.mArticleTitleGroupLayout.setVisibility(View.GONE);
        }

        activity.updateShareButton();
        activity.updateReportHint(getArticleDetailResponse.getData().getTreadop() == 1);

        if (TextUtils.isEmpty(activity.mineContent)) {
            // An empty comment list still produces one row, the EmptyCommentItem, after the
            // article item.
            if (getCommentsResponseResp.getData().Comments.size() == 0) {
                ArticleDetailAdapter.EmptyCommentItem emptyCommentItem = new ArticleDetailAdapter.EmptyCommentItem();
                items.add(emptyCommentItem);
            } else {

                for (Comment comment : getCommentsResponseResp.getData().Comments) {
                    ArticleDetailAdapter.CommentItem commentItem = new ArticleDetailAdapter.CommentItem();
                    commentItem.comment = comment;
                    items.add(commentItem);
                }
            }
        }

        activity.countLike.setText(String.valueOf(getArticleDetailResponse.getData().getLikeCount()));
        activity.updateLikeIcon(getArticleDetailResponse.getData().isLiked());

        activity.countComment.setText(String.valueOf(getArticleDetailResponse.getData().getCommentCount()));
        activity.countShare.setText(String.valueOf(getArticleDetailResponse.getData().getShareCount()));

        return items;
    }

    private void onDataLoaded(int requestId, List<ArticleDetailAdapter.Item> data) throws Exception {
        if (data != null) {
            // The size sent is the whole item count, article row included; the last argument is 0
            // under 15 items and Integer.MAX_VALUE otherwise. For example, an article with 9
            // comments gives 10 items, so 0 is passed.
            onRefreshSuccess(requestId, data, data.size(),
                    data.size() < 15 ? 0 : Integer.MAX_VALUE);
            // start reading
            if (pageIndex == 0) {
                lastRefreshTime = System.currentTimeMillis();
            }
            // The first refresh sends 0, the next 1, and so on, because the post-increment passes
            // the old value.
            activity.sendReadStart(pageIndex ++);
        } else {
            // A null list is treated like a network error and fails the refresh.
            onRefreshFailed(requestId);
        }
    }

    private void onLoadError(int requestId, Throwable e) throws Exception {
        LogManager.logException(e);
        onRefreshFailed(requestId);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        refreshDisposable = Api.getService(ArticleService.class)
                .getArticleComments(activity.articleDna, getAdapter().getDataSize() - 1, Calendar.getInstance().getTimeInMillis() / 1000)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(getCommentsResp -> onCommentsPageLoaded(requestId, page, getCommentsResp),
                        e -> onCommentsError(requestId, e));
    }

    private void onCommentsPageLoaded(int requestId, int page, Resp<GetCommentsResponse> getCommentsResp) throws Exception {
        if (getCommentsResp != null) {
            List<ArticleDetailAdapter.Item> commentItems = new ArrayList<>();
            for (Comment comment : getCommentsResp.getData().Comments) {
                ArticleDetailAdapter.CommentItem commentItem = new ArticleDetailAdapter.CommentItem();
                commentItem.comment = comment;
                commentItems.add(commentItem);
            }

            // An empty page passes 0 as the last argument; otherwise the server's Count is passed.
            onLoadMoreSuccess(requestId, commentItems, page, commentItems.size(),
                    commentItems.size() == 0 ? 0 : getCommentsResp.getData().Count);
        } else {
            onLoadMoreFailed(requestId);
        }
    }

    private void onCommentsError(int requestId, Throwable e) throws Exception {
        LogManager.logException(e);
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        // Guarding on isDisposed avoids disposing a finished or already cancelled subscription
        // twice.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        // trackReadEnd runs on every view teardown; reportReadTime runs only after a successful
        // refresh. For example, a first load at 10,000 ms and teardown at 70,000 ms reports that
        // range.
        activity.trackReadEnd();
        if (lastRefreshTime > 0) {
            activity.reportReadTime(lastRefreshTime, System.currentTimeMillis());
        }
        super.onDestroyView();
    }

    @Override
    public void onGroupClick(Group group) {
        ARouterUtil.go("/app/group/detail", "group_dna", group.getDNA());
    }

    @Override
    public void onGroupsClick(List<Group> mgs) {
        // A null or empty group list opens nothing.
        if (mgs == null || mgs.size() == 0) {
            return;
        }
        // Lists.newArrayList copies the groups into the ArrayList type that
        // withParcelableArrayList takes.
        ARouterUtil.build("/app/group/list")
                .withParcelableArrayList("groups_info", Lists.newArrayList(mgs))
                .navigation();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCommentClick(Comment comment) {
        if (comment == null) {
            return;
        }

        // An empty reader address sends the user to the account screen instead of replying.
        if (TextUtils.isEmpty(activity.readerId)) {
            ARouterUtil.go("/app/account");
        } else if (TextUtils.isEmpty(activity.groupDna) &&
                activity.groups != null &&
                activity.groups.size() > 0) {
            // The selector is shown only when the page has no group and the article has main
            // groups; the chosen group's DNA is then checked for membership.
            activity.showGroupSelector(group -> replyInGroup(comment, group));
        } else {
            // Otherwise the membership check uses the page's own groupDna.
            checkGroupMembership(comment, activity.groupDna);
        }
    }

    /**
     * checking group member before comment
     */
    private void replyInGroup(Comment comment, Group group) {
        checkGroupMembership(comment, group.getDNA());
    }

    /**
     * open report page
     */
    @Override
    public void onReportClick() {
        ARouterUtil.go("/app/article/report", "article_dna", activity.articleDna);
    }

    @SuppressLint("CheckResult")
    private void checkGroupMembership(Comment comment, String groupDna) {
        // Errors are only logged, so a failed check shows nothing to the user.
        Api.getService(GroupService.class)
                .checkGroupMember(groupDna, activity.readerId)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(getCheckIsGroupMember -> onMembershipChecked(comment, groupDna, getCheckIsGroupMember),
                        LogManager::logException);
    }

    private void onMembershipChecked(Comment comment, String groupDna, GetCheckIsGroupMemberResponse getCheckIsGroupMemberResponse) throws Exception {
        // A member goes straight to the reply dialog; a non-member gets a dialog whose confirm
        // asks the activity to join the group, and no reply dialog opens in that case.
        if (getCheckIsGroupMemberResponse.getData()) {
            showCommentDialog(comment, groupDna);
        } else {
            CheckGroupDialog checkGroupDialog = CheckGroupDialog.newInstance();
            checkGroupDialog.setListener(new CheckGroupDialog.OnButtonClickListener() {
                @Override
                public void onConfirm() {
                    activity.joinGroup(groupDna);
                }

                @Override
                public void onCancel() {

                }
            });
            checkGroupDialog.show(activity.getSupportFragmentManager(), "checkGroup");
        }
    }

    private void showCommentDialog(Comment comment, String groupDna) {
        // The replied comment's author name goes to the dialog; its listener receives the typed
        // text and posts it.
        CommentDialog commentDialog = CommentDialog.newInstance(comment.getAuthor().getName());
        commentDialog.setListener(content -> submitComment(comment, groupDna, commentDialog, content));
        commentDialog.show(activity.getSupportFragmentManager(), "comment");
    }

    private void submitComment(Comment comment, String groupDna, CommentDialog commentDialog, String content) {
        // Passes type 1 with the replied comment's author address and ID, so the new comment is
        // sent against that comment.
        sendComment(content,
                comment.getArticleDNA(),
                groupDna,
                1,
                comment.getAuthor().getAddress(),
                comment.getID(),
                commentDialog);
    }

    @SuppressLint("CheckResult")
    public void sendComment(String content, String articleDna, String groupDna,
                            int type, String commentAddress, int commentId,
                            CommentDialog commentDialog) {
        // The session key is read at send time, so it reflects the current local user.
        String sessionkey = LocalUser.get().getSessionkey();
        Api.getService(ArticleService.class).commentOnArticle(articleDna, groupDna, activity.readerId, content, type, commentAddress, commentId, 0, sessionkey, "")
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(getContext()) {
                    @Override
                    public void onData(Resp resp) {
                        // On a server-side failure the dialog stays open and the server's message
                        // is shown, so the text is kept for another try.
                        if (resp.isSuccess()) {
                            ToastUtil.showShortToast(mNoticeReplySuccess);
                            commentDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleRefreshEvent event) {
        // Any ArticleRefreshEvent reloads the whole page, delivered on the main thread.
        refresh();
    }
}
