/*
 * Shows one category of the signed-in user's messages as a paged, pull-to-refresh list and handles
 * the actions taken on each row. The base list class drives requestRefreshPage and
 * requestLoadMorePage, which fetch one page, turn it into adapter items through buildItems and
 * report the outcome back. The adapter calls back into the click handlers, which mark a message
 * read or deleted on the server, open routes, or show bottom sheets and the reply dialog. The user
 * address, language and message type are fixed in onCreate and used by every request. EventBus
 * events from other screens trigger a reload when they concern this fragment's category.
 */
package io.primas.ui.main.mine.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.MessageInfo;
import io.primas.api.module.MessageList;
import io.primas.api.module.MessageStatus;
import io.primas.api.module.MessageSupport;
import io.primas.api.module.MessageType;
import io.primas.api.module.NotificationMessage;
import io.primas.api.module.NotificationType;
import io.primas.api.response.GetMessageListResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.api.service.MessageService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.MessageUpdateCompleteEvent;
import io.primas.event.PageSelectedEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.dialog.CommentDialog;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the list controller and the adapter's click listener; the adapter is wired to it
 * in createAdapter.
 */
public class MessageListFragment extends RefreshListFragment<MessageAdapter.Item> implements MessageAdapter.OnMessageClickListener {

    private String language;
    private String userAddress;
    private MessageType messageType;
    /**
     * Holds only the latest page request, so a refresh and a load-more share this slot and
     * cancelRequest disposes whichever was started last, whatever requestId it is given.
     */
    private Disposable request;
    private MessageActivity activity;
    private BottomSheetDialog commentSheet;
    private BottomSheetDialog removeSheet;
    /**
     * Index of the last selected tab, taken from PageSelectedEvent and compared with the message
     * type's value to decide whether an update event applies here.
     */
    private int selectedPosition = 0;

    /**
     * The "type" key must match the one read in onCreate; without arguments messageType stays
     * null.
     */
    public static MessageListFragment newInstance(MessageType messageType) {
        MessageListFragment fragment=new MessageListFragment();
        Bundle b=new Bundle();
        b.putSerializable("type",messageType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MessageActivity; any other host throws
        // ClassCastException on attach.
        this.activity = ((MessageActivity) activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            messageType = (MessageType) args.getSerializable("type");
        }

        // Address and language are read once, so a later account or locale change is not seen by
        // this fragment's requests until it is recreated.
        userAddress = EthDroid.getInstance().getAddress();
        language = LocaleUtil.getLanguageType().getCode();
    }

    @Override
    protected RefreshListAdapter<MessageAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        MessageAdapter adapter = new MessageAdapter(getContext());
        adapter.setOnMessageClickListener(this);
        return  adapter;
    }

    @Override
    protected void requestRefreshPage(final int requestId, int page, int pageSize) {
        request = Api.getService(MessageService.class).getMessageList(messageType.getType(), userAddress,page,language)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response != null && response.getData() != null) {
                        List<? extends MessageSupport> messages = response.getData().getMassageList(messageType);
                        // A full page of 20 or more gives an unbounded total so the list keeps
                        // offering more pages; a short page of 7 reports 7 as the total,
                        // signalling the end.
                        int total = messages.size() >= 20 ? Integer.MAX_VALUE : messages.size();
                        // false marks this as a first page, so buildItems adds the leading gap
                        // and, for notifications, the header rows.
                        onRefreshSuccess(requestId, buildItems(messages,false), messages.size(), total);
                    } else {
                        onRefreshFailed(requestId);
                    }
                }, throwable -> onRefreshFailed(requestId));
    }

    @Override
    protected void requestLoadMorePage(final int requestId, final int page, int pageSize) {
        request = Api.getService(MessageService.class).getMessageList(messageType.getType(), userAddress, page, language)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response != null && response.getData() != null) {
                        List<? extends MessageSupport> messages = response.getData().getMassageList(messageType);
                        int total = messages.size() >= 20 ? Integer.MAX_VALUE : messages.size();
                        // true means a following page: only message rows are built, so the gap and
                        // header are not repeated mid-list.
                        onLoadMoreSuccess(requestId, buildItems(messages, true), page, messages.size(), total);
                    } else {
                        onLoadMoreFailed(requestId);
                    }
                }, throwable -> onLoadMoreFailed(requestId));
    }

    @Override
    protected void cancelRequest(int requestId) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    /**
     * Example: a first notification page with 3 messages yields gap, header, hint and 3 message
     * items, six in all; an empty first page yields gap and header only, and a load-more page
     * yields just the message items.
     */
    private ArrayList<MessageAdapter.Item> buildItems(List<? extends MessageSupport> messages, boolean more) {
        ArrayList<MessageAdapter.Item> items = new ArrayList<>();
        if (!more) {
            items.add(new MessageAdapter.GapItem());
        }
        if (!more && messageType == MessageType.NOTIFICATION) {
            items.add(new MessageAdapter.HeaderItem());
            if (messages != null && messages.size() != 0) {
                items.add(new MessageAdapter.HintItem());
            }
        }
        if (messages != null) {
            for (MessageSupport msg : messages) {
                items.add(new MessageAdapter.MessageItem(msg));
            }
        }
        return items;
    }

    @Override
    public void onHeaderClicked(){
        ARouterUtil.go("/app/mine/message/approve");
    }

    @Override
    public void onNotificationClicked(MessageSupport message){
        NotificationType notificationType = message.getNotificationType();
        MessageInfo messageInfo = message.getMessageInfo();
        // The read mark is sent before the switch, so every tapped notification is marked read
        // even when its type matches no case and nothing opens.
        markStatus(message.getMessageInfo(), MessageStatus.READ);
        switch (notificationType){
            case GROUP_MANAGER:
            case FEEDBACK_JOIN_GROUP:
            case GROUP_DISSOLVE:
            case GROUP_KICK_OUT:
            // Group-related notifications open the group page by its DNA, while the article cases
            // below open the article page.
            case FEEDBACK_ARTICLE_WHITELIST:
                ARouterUtil.go("/app/group/detail", "group_dna", messageInfo.getGroupDna());
                break;
            case FEEDBACK_TRANSFER_ARTICLE:
            case ARTICLE_REMOVED:
            case ARTICLE_REPORTED:
                ARouterUtil.go("/app/article/detail", "article_dna", messageInfo.getArticleDna());
                break;
        }
    }

    @Override
    public void onLikeClicked(MessageInfo messageInfo){
        if(messageInfo!=null){//清除小红点
            markStatus(messageInfo, MessageStatus.READ);
            ARouterUtil.go("/app/article/detail", "article_dna", messageInfo.getArticleDna(), "group_dna", messageInfo.getGroupDna());
        }
    }

    @Override
    public void onCommentClicked(MessageInfo messageInfo){
        if(messageInfo!=null){//清除小红点
            markStatus(messageInfo, MessageStatus.READ);
            showCommentSheet(getActivity(), messageInfo);
        }
    }

    @Override
    public void onAvatarClicked(MessageInfo messageInfo){
        ARouterUtil.go("/app/user/detail", "address", messageInfo.getMemberAddress());
    }

    @Override
    public boolean onNotificationLongClicked(MessageInfo messageInfo){
        showRemoveSheet(activity, messageInfo);
        return false;
    }

    private void showRemoveSheet(Context context, MessageInfo messageInfo) {
        // Keeps a second sheet from stacking while one is open; a fresh dialog is built on each
        // call once the previous one is closed.
        if (removeSheet != null && removeSheet.isShowing())
            return;
        removeSheet = new BottomSheetDialog(context);
        View sheet = LayoutInflater.from(context).inflate(R.layout.view_message_remove_bottom_sheet, null);
        sheet.findViewById(R.id.remove).setOnClickListener(v -> onRemoveConfirmed(messageInfo, v));
        sheet.findViewById(R.id.cancel).setOnClickListener(this::onRemoveCancelled);
        removeSheet.setContentView(sheet);
        ((ViewGroup) sheet.getParent()).setBackgroundResource(android.R.color.transparent);
        removeSheet.show();
    }

    private void onRemoveConfirmed(MessageInfo messageInfo, View v) {
        removeSheet.dismiss();
        // Deleting goes through updateStatus with a refresh, so the row disappears only after the
        // server call succeeds and the page reloads.
        updateStatus(messageInfo, MessageStatus.DELETE, true);
    }

    private void onRemoveCancelled(View v) {
        removeSheet.dismiss();
    }

    private void showCommentSheet(Context context, MessageInfo messageInfo) {
        if (commentSheet != null && commentSheet.isShowing())
            return;
        commentSheet = new BottomSheetDialog(context);
        View sheet = LayoutInflater.from(context).inflate(R.layout.view_message_comment_bottom_sheet, null);
        // The reply and review listeners capture this call's messageInfo, so each sheet acts on
        // the message it was opened for.
        sheet.findViewById(R.id.reply).setOnClickListener(v -> onReplyClicked(messageInfo, v));
        sheet.findViewById(R.id.review).setOnClickListener(v -> onReviewClicked(messageInfo, v));
        sheet.findViewById(R.id.cancel).setOnClickListener(this::onCommentCancelled);
        commentSheet.setContentView(sheet);
        ((ViewGroup) sheet.getParent()).setBackgroundResource(android.R.color.transparent);
        commentSheet.show();
    }

    private void onReplyClicked(MessageInfo messageInfo, View v) {
        commentSheet.dismiss();
        showCommentDialog(messageInfo);
    }

    private void onReviewClicked(MessageInfo messageInfo, View v) {
        commentSheet.dismiss();
        ARouterUtil.go("/app/article/detail", "article_dna", messageInfo.getArticleDna(),"group_dna", messageInfo.getGroupDna());
    }

    private void onCommentCancelled(View v) {
        commentSheet.dismiss();
    }

    private void showCommentDialog(MessageInfo messageInfo) {
        final CommentDialog dialog=CommentDialog.newInstance(messageInfo.getUsername());
        // The dialog is passed along so replyToComment can close it only after a successful reply.
        dialog.setListener(commentText -> sendComment(messageInfo, dialog, commentText));
        dialog.show(getChildFragmentManager(), "comment");
    }

    private void sendComment(MessageInfo messageInfo, CommentDialog dialog, String comment) {
        // The reply uses mold 1 and targets the original comment through its fromId, with the
        // article address as creator.
        replyToComment(comment,messageInfo.getArticleDna(),messageInfo.getGroupDna(),1,messageInfo.getArticleAddress(),messageInfo.getFromId(),dialog);
    }

    @SuppressLint("CheckResult")
    public void replyToComment(String comment,String articledna,String gdna,int mold,String creator, int target, CommentDialog dialog){
        String sessionkey = LocalUser.get().getSessionkey();
        Api.getService(ArticleService.class)
                .commentOnArticle(articledna, gdna, userAddress, comment, mold, creator, target,0,sessionkey,"")
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(getContext()) {

                    @Override
                    public void onData(Resp response) {
                        // On a failed response the dialog stays open, so the typed text is kept
                        // for another attempt and the server's message is shown.
                        if (response.isSuccess()) {
                            ToastUtil.showShortToast(getString(R.string.notice_reply_success));
                            dialog.dismiss();
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast( e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void markStatus(MessageInfo messageInfo, MessageStatus status){
        Api.getService(MessageService.class)
                .setMessageStatus(userAddress, messageInfo.getID(), messageInfo.getMtype(), status.getValue())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(MessageListFragment::notifyMessageChanged, LogManager::logException);
    }

    /**
     * Posting here reaches NotificationMessage subscribers, including the handler at the end of
     * this class, which reloads the notification list.
     */
    private static void notifyMessageChanged(Resp resp) throws Exception {
        EventBus.getDefault().post(new NotificationMessage());
    }

    /**
     * Unlike markStatus, runs with a loading indicator tied to the activity and shows failures to
     * the user; needRefresh reloads this list before the update is broadcast.
     */
    private void updateStatus(MessageInfo messageInfo, MessageStatus status, boolean needRefresh) {
        Api.getService(MessageService.class)
                .setMessageStatus(userAddress, messageInfo.getID(), messageInfo.getMtype(), status.getValue())
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(activity) {

                    @Override
                    public void onData(Resp response) {
                        if (needRefresh)
                            refresh();
                        EventBus.getDefault().post(new NotificationMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageSelectedEvent event) {
        // Only records the position; nothing reloads until a MessageUpdateCompleteEvent arrives.
        selectedPosition = event.getLastPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageUpdateCompleteEvent event) {
        // Example: if the last selected position is 1, only the fragment whose message type value
        // is 1 reloads, leaving the other tabs untouched.
        if (messageType != null && messageType.getValue() == selectedPosition) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationMessage event) {
        // Only the notification-type fragment reloads on this event, so marks made in other tabs
        // do not refresh their own lists through it.
        if (messageType != null && messageType == MessageType.NOTIFICATION) {
            refresh();
        }
    }
}
