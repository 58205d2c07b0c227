package io.primas.ui.share;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Group;
import io.primas.api.module.LocalUser;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.CreateGroupPostArticleEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterKey;
import io.primas.plugin.ARoute.ARouterPath;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.SendToGroupConfirmDialog;
import io.primas.ui.main.group.tab.GroupJoinedTab;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an article into one of the user's groups: the joined groups are listed, a tap asks for
 * confirmation, and the article goes into the group picked (or waits for approval there).
 */
@Route(path = ARouterPath.SHARE_ARTICLE_TO_GROUPS)
public class ArticleToGroupsActivity extends ImmersionBarActivity {

    private String articleDna;
    private String articleTitle;
    /** Set when the author posts an own article; only the message shown on success differs. */
    private String mineContent;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_group;
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // The extras are read on every creation, and a recreated activity keeps its intent. A
        // missing MINE_CONTENT means the share message is shown.
        articleDna = getIntent().getStringExtra(ARouterKey.ARTICLE_DNA);
        articleTitle = getIntent().getStringExtra(ARouterKey.ARTICLE_TITLE);
        mineContent = getIntent().getStringExtra(ARouterKey.MINE_CONTENT);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // On recreation the fragment manager restores GroupPicker itself. Adding it again would
        // stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mine_group_container, new GroupPicker())
                    .commit();
        }
    }

    void confirm(Group group) {
        // The avatar is preferred; the file path is the image only when the avatar is blank.
        String image = StringUtil.isNotBlank(group.getAvatar()) ? group.getAvatar() : group.getFilePath();
        // Nothing is posted until the user confirms, since the post starts only from the dialog's
        // listener.
        SendToGroupConfirmDialog.newInstance(articleTitle, group.getTitle(), group.getDescription(), image)
                .setListener(() -> postArticleToGroup(group.getDNA()))
                .show(getSupportFragmentManager(), "sendToGroup");
    }

    @SuppressLint("CheckResult")
    private void postArticleToGroup(final String groupDna) {
        // The request runs on the IO scheduler. bindToLifecycle drops the reply if the activity is
        // gone before it arrives.
        Api.getService(ArticleService.class)
                .addArticleToGroups(articleDna, groupDna, EthDroid.getInstance().getAddress(), 0,
                        LocalUser.get().getSessionkey(), "")
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        // The screen closes only on success, after the event goes out. A rejected
                        // post shows the server's message and leaves the list open, so another
                        // group can be picked.
                        if (resp.isSuccess()) {
                            ToastUtil.showShortToast(getString(TextUtils.isEmpty(mineContent)
                                    ? R.string.share_success_result : R.string.post_success_result));
                            EventBus.getDefault().post(new CreateGroupPostArticleEvent());
                            finish();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parse errors are logged and toasted, and the screen stays
                        // open.
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /** The home page's joined-groups list, where a tap picks the group to post into. */
    public static class GroupPicker extends GroupJoinedTab {
        /**
         * The cast assumes the fragment sits in ArticleToGroupsActivity, which adds it in
         * onPostCreated.
         */
        @Override
        public void onGroupClick(Group group) {
            ((ArticleToGroupsActivity) getActivity()).confirm(group);
        }
    }
}
