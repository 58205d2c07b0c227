/*
 * Paged list of articles shared to the group named by the host activity's groupDna, with agree and
 * refuse actions. Refresh and load-more both fetch getGroupShareList for the requested page, turn
 * each UserArticle into an ArticleSupportItem and report the result to the RefreshListFragment
 * base. Agreeing or refusing sends updateGroupShareList with the session key, article DNA,
 * language code and status value, then removes the item and posts an ArticleApproveOperationEvent.
 * The host captured on attach must be an ArticleApproveActivity.
 */
package io.primas.ui.detail.approve.article;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.ApplicationStatus;
import io.primas.api.module.ArticleSupport;
import io.primas.api.module.LocalUser;
import io.primas.api.module.UserArticle;
import io.primas.api.response.GetUserArticleResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.event.ArticleApproveOperationEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.home.base.ArticleListAdapter;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleApproveFragment extends RefreshListFragment<ArticleListAdapter.Item>
        implements ArticleListAdapter.OnArticleInfoClickListener, ArticleListAdapter.OnArticleOperationClickListener {

    /**
     * Set in onAttach; a host of any other type makes the cast throw ClassCastException.
     */
    private ArticleApproveActivity activity;
    /**
     * Holds the most recent page request so cancelRequest can dispose it.
     */
    private Disposable disposable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (ArticleApproveActivity) activity;
    }

    @Override
    protected RefreshListAdapter<ArticleListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        // This fragment serves as both the info-click and the agree/refuse listener.
        ArticleListAdapter adapter = new ArticleListAdapter(getContext(), true);
        adapter.setOnArticleInfoClickListener(this);
        adapter.setOnArticleOperationClickListener(this);
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        disposable = Api.getService(ArticleService.class).getGroupShareList(activity.groupDna, page)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> {
                    // A null response or null data counts as a failed refresh, the same as a
                    // request error.
                    if (response != null && response.getData() != null) {
                        List<UserArticle> list = response.getData();
                        // The page-size test uses the literal 20, not pageSize: 20 or more items
                        // pass Integer.MAX_VALUE as the last argument, while a shorter page passes
                        // its own size, so 7 items gives 7.
                        onRefreshSuccess(requestId, toItems(list), list.size(), list.size() >= 20 ? Integer.MAX_VALUE : list.size());
                    } else {
                        onRefreshFailed(requestId);
                    }
                }, e -> onRefreshFailed(requestId));
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        disposable = Api.getService(ArticleService.class).getGroupShareList(activity.groupDna, page)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> {
                    if (response != null && response.getData() != null) {
                        List<UserArticle> list = response.getData();
                        // Same size rule as refresh, with the page number also passed on to the
                        // base.
                        onLoadMoreSuccess(requestId, toItems(list), page, list.size(), list.size() >= 20 ? Integer.MAX_VALUE : list.size());
                    } else {
                        onLoadMoreFailed(requestId);
                    }
                }, e -> onLoadMoreFailed(requestId));
    }

    @Override
    protected void cancelRequest(int code) {
        // The code argument is not used; a request that is already disposed is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private ArrayList<ArticleListAdapter.Item> toItems(List<UserArticle> patches) {
        // A null list gives null rather than an empty list.
        if (patches == null) {
            return null;
        }
        ArrayList<ArticleListAdapter.Item> items = new ArrayList<>();
        for (UserArticle patch : patches) {
            items.add(new ArticleListAdapter.ArticleSupportItem(patch));
        }
        return items;
    }

    @Override
    public void onArticleClick(ArticleSupport item) {
        // Opens the article detail screen keyed by the supported article's DNA.
        ARouterUtil.go("/app/article/detail", new String[]{"article_dna", item.getSupportArticle().getDNA()});
    }

    @Override
    public void onAvatarClick(String address) {
        // Opens the user detail screen for the tapped author's address.
        ARouterUtil.go("/app/user/detail", new String[]{"address", address});
    }

    @Override
    public void onAgree(ArticleListAdapter.ArticleSupportItem item) {
        operateArticle(item, ApplicationStatus.AGREED);
    }

    @Override
    public void onRefuse(ArticleListAdapter.ArticleSupportItem item) {
        operateArticle(item, ApplicationStatus.REFUSED);
    }

    /**
     * The status is sent as the string form of its numeric value, together with the current
     * locale's language code.
     */
    private void operateArticle(ArticleListAdapter.ArticleSupportItem item, ApplicationStatus status) {
        Api.getService(ArticleService.class).updateGroupShareList(activity.groupDna, LocalUser.get().getSessionkey(),
                item.support.getSupportArticle().getDNA(), LocaleUtil.getLanguageType().getCode(), String.valueOf(status.getValue()))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(activity) {
                    @Override
                    public void onData(Resp resp) {
                        // Any response delivered here removes the item and notifies subscribers;
                        // on failure the item stays and the error message is shown.
                        ArticleApproveFragment.this.removeItem(item);
                        EventBus.getDefault().post(new ArticleApproveOperationEvent());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                })
        ;
    }
}
