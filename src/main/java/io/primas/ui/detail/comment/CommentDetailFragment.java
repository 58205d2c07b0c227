/*
 * Loads and shows one comment thread and lets the user reply to it. requestRefreshPage and
 * requestLoadMorePage fetch subcomments for the activity's articleDna and commentId. The first
 * page becomes a ParentItem followed by CommentItems, later pages add CommentItems only, and each
 * passes the parent's subnum on to the list. Tapping a row, or the activity's comment button,
 * calls onReply: with no wallet address it opens the account screen; otherwise it checks group
 * membership and then either opens a reply dialog or offers to join the group.
 */
package io.primas.ui.detail.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindString;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Comment;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetCheckIsGroupMemberResponse;
import io.primas.api.response.GetCommentDetailResponse;
import io.primas.api.response.GetJoinGroupResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.JoinGroupEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.dialog.CheckGroupDialog;
import io.primas.ui.dialog.CommentDialog;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailFragment extends RefreshListFragment<CommentDetailAdapter.Item> implements CommentDetailAdapter.CommentListener {

    /**
     * Set in onAttach by casting, so the host must be a CommentDetailActivity. The request methods
     * read its routed ids.
     */
    CommentDetailActivity activity;
    /**
     * The thread's root comment, set by handleData. onReply, replyComment and joinGroup read its
     * group DNA and ID.
     */
    Comment parentComment;
    /**
     * Only the latest page request is kept, so cancelRequest can dispose just that one.
     */
    private Disposable disposable;

    @BindString(R.string.notice_reply_success)
    String mNoticeReplySuccess;
    @BindString(R.string.signature_failure)
    String mSignatureFailure;

    @Override
    protected RefreshListAdapter<CommentDetailAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        return new CommentDetailAdapter(getActivity(), this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (CommentDetailActivity) activity;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // The first page always requests page 0, whatever page the list passes in.
        disposable = Api.getService(ArticleService.class).getArticleSubcomments(activity.articleDna, activity.commentId, 0)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(resp -> handleData(requestId, resp), e -> handleError(requestId, e));
    }

    /**
     * Example: a response with a parent and 3 subcomments produces 4 items, passed with 4 and the
     * parent's getSubnum() as the last two arguments. A null resp reports a failed refresh
     * instead.
     */
    private void handleData(int requestId, Resp<GetCommentDetailResponse> resp) throws Exception {
        if (resp != null) {
            List<CommentDetailAdapter.Item> dataList = new ArrayList<>();

            CommentDetailAdapter.ParentItem parentComment = new CommentDetailAdapter.ParentItem();
            parentComment.comment = resp.getData().Parentobj;
            // Also kept on the fragment for the activity's comment button and for the reply and
            // join flows.
            this.parentComment = resp.getData().Parentobj;
            dataList.add(parentComment);

            for (Comment Subobj : resp.getData().Subobjs) {
                CommentDetailAdapter.CommentItem commentItem = new CommentDetailAdapter.CommentItem();
                commentItem.comment = Subobj;
                dataList.add(commentItem);
            }

            onRefreshSuccess(
                    requestId,
                    dataList,
                    dataList.size(),
                    resp.getData().Parentobj.getSubnum()
            );
        } else {
            onRefreshFailed(requestId);
        }
    }

    private void handleError(int requestId, Throwable e) throws Exception {
        LogManager.logException(e);
        onRefreshFailed(requestId);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        // page is the number of the page to load; it selects the next page and is passed on
        // to onLoadMoreSuccess.
        disposable = Api.getService(ArticleService.class).getArticleSubcomments(activity.articleDna, activity.commentId, page)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle()).subscribe(resp -> handleMoreData(requestId, page, resp), e -> handleMoreError(requestId, e));
    }

    /**
     * Unlike handleData, no ParentItem is added here, so the parent row appears only at the top of
     * the first page.
     */
    private void handleMoreData(int requestId, int page, Resp<GetCommentDetailResponse> resp) throws Exception {
        if (resp != null) {
            List<CommentDetailAdapter.Item> dataList = new ArrayList<>();
            for (Comment Subobj : resp.getData().Subobjs) {
                CommentDetailAdapter.CommentItem commentItem = new CommentDetailAdapter.CommentItem();
                commentItem.comment = Subobj;
                dataList.add(commentItem);
            }
            onLoadMoreSuccess(
                    requestId,
                    dataList,
                    page,
                    dataList.size(),
                    resp.getData().Parentobj.getSubnum()
            );
        } else {
            onLoadMoreFailed(requestId);
        }
    }

    private void handleMoreError(int requestId, Throwable throwable) throws Exception {
        LogManager.logException(throwable);
        onLoadMoreFailed(requestId);
    }

    /**
     * requestId is not consulted, and whichever request was started last is disposed.
     */
    @Override
    protected void cancelRequest(int requestId) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReply(Comment comment) {
        // The activity passes parentComment, which is null before the first load, so this guard
        // turns the button into a no-op then.
        if (comment == null) return;
        // TextUtils.isEmpty treats null and an empty address alike, and either one routes to
        // /app/account and stops.
        if (TextUtils.isEmpty(EthDroid.getInstance().getAddress())) {
            // 未登录
            ARouterUtil.go("/app/account");
            return;
        }
        // 1. 检查是否为社群成员
        Api.getService(GroupService.class)
                .checkGroupMember(parentComment.getGroupDNA(), EthDroid.getInstance().getAddress())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(response -> handleMemberCheck(comment, response), LogManager::logException);
    }

    private void handleMemberCheck(Comment comment, GetCheckIsGroupMemberResponse response) throws Exception {
        // getData carries the membership answer. A member goes straight to the reply dialog, and
        // anyone else is offered to join.
        if (response.getData()) {
            // 是
            showCommentDialog(comment);
        } else {
            // 不是
            CheckGroupDialog dialog = CheckGroupDialog.newInstance();
            dialog.setListener(new CheckGroupDialog.OnButtonClickListener() {
                @Override
                public void onConfirm() {
                    // After joining, the user has to tap reply again, because the reply dialog is
                    // not reopened here.
                    joinGroup();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "checkGroup");
        }
    }

    private void showCommentDialog(Comment comment) {
        CommentDialog dialog = CommentDialog.newInstance(comment.getAuthor().getName());
        // The dialog hands back the typed text. The dialog itself is passed along so it is
        // dismissed only after the server accepts the reply.
        dialog.setListener(content -> replyComment(comment, dialog, content));
        dialog.show(activity.getSupportFragmentManager(), "comment");
    }

    private void replyComment(Comment comment, CommentDialog dialog, String content) {
        // ctype is one more than the replied comment's type, capped at 2. Replying to type 0 gives
        // 1, and replying to type 1 or higher gives 2.
        int ctype = comment.getCtype() + 1;
        if (ctype > 2) {
            ctype = 2;
        }
        // pcid is always the root comment's ID rather than the replied comment's, while to is the
        // replied comment's author address.
        sendReply(content, comment.getArticleDNA(), comment.getGroupDNA(), ctype, comment.getAuthor().getAddress(),parentComment.getID(), dialog);
    }

    @SuppressLint("CheckResult")
    public void sendReply(String content, String article_dna, String group_dna, int ctype, String to, int pcid,CommentDialog dialog) {
        String sessionKey = LocalUser.get().getSessionkey();
        String addr = EthDroid.getInstance().getAddress();
        String sign = "";
        Api.getService(ArticleService.class)
                .commentOnArticle(
                        article_dna,
                        group_dna,
                        addr,
                        content,
                        ctype,
                        to,
                        pcid,
                        0,
                        sessionKey,
                        sign
                )
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(getContext()) {
                    @Override
                    public void onData(Resp resp) {
                        // A rejected reply keeps the dialog open and shows the server's message,
                        // and only success dismisses it.
                        if (resp.isSuccess()) {
                            ToastUtil.showShortToast(mNoticeReplySuccess);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport errors also leave the dialog open, so the typed text can be
                        // sent again.
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);

                    }
                });
    }

    @SuppressLint("CheckResult")
    public void joinGroup() {
        // Logs a group_click_join event with the group DNA before the join request goes out.
        activity.trackEvent("group_click_join", "event_from_params", "文章详情", "groupDna", parentComment.getGroupDNA());
        String sessionKey = LocalUser.get().getSessionkey();
        String address = EthDroid.getInstance().getAddress();
        String groupDna = parentComment.getGroupDNA();
        String sign = "";

        // 注册
        Api.getService(GroupService.class)
                .joinGroup(groupDna, address, sessionKey, sign)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetJoinGroupResponse>(getContext()) {
                    @Override
                    public void onData(GetJoinGroupResponse resp) {
                        if (resp.isSuccess()) {
                            // JoinGroupEvent is posted on the default EventBus only on success, so
                            // other subscribers learn of the join. A rejected join does nothing
                            // visible.
                            EventBus.getDefault().post(new JoinGroupEvent());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogManager.logException(e);
                    }
                });
    }
}
