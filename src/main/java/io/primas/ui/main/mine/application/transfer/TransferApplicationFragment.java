/*
 * Lists the current user's transfer applications page by page. It fetches them from
 * ArticleService.getUserShareList using the wallet address. Each page is wrapped into
 * TransferItems and passed to the refresh-list base class as either a refresh result or a
 * load-more result, tagged with the request id the base class supplied. Tapping an article opens
 * the article detail route. Cancelling sends a share request and refreshes the list when the
 * server reports success.
 */
package io.primas.ui.main.mine.application.transfer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.MineTransferApplication;
import io.primas.api.response.GetMineTransferResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 转载申请列表
 *
 */
public class TransferApplicationFragment extends RefreshListFragment<TransferApplicationAdapter.Item>
        implements TransferApplicationAdapter.OnTransferItemClickListener {

    /**
     * Only the latest list request is held, so cancelRequest disposes just that one and not an
     * earlier one still running.
     */
    private Disposable disposable;

    /**
     * The arguments bundle is always empty.
     */
    public static TransferApplicationFragment newInstance() {
        final TransferApplicationFragment fragment = new TransferApplicationFragment();
        final Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
    }

    @Override
    protected RefreshListAdapter<TransferApplicationAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        TransferApplicationAdapter adapter = new TransferApplicationAdapter(getContext());
        // Registers this fragment so that row clicks come back to onApplicationClick and
        // onCancelClick.
        adapter.setOnTransferItemClickListener(this);
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // Only the page number is sent to the server. The call is bound to the fragment's
        // lifecycle and runs on IO schedulers, and requestId is passed through so the base class
        // can match the result to its request.
        disposable = Api.getService(ArticleService.class)
                .getUserShareList(EthDroid.getInstance().getAddress(), page)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> onRefreshSuccess(requestId, response), e -> onRefreshFailure(requestId, e));
    }

    private void onRefreshSuccess(int tag, GetMineTransferResponse response) throws Exception {
        // A missing response or missing data is reported as a failed refresh, not as an empty
        // page.
        if (response == null || response.getData() == null) {
            onRefreshFailed(tag);
        } else {
            List<MineTransferApplication> applications = response.getData();
            ArrayList<TransferApplicationAdapter.Item> items = toItems(applications);
            // A page of 20 or more results passes Integer.MAX_VALUE as the last argument; a
            // shorter page, such as 7 results, passes 7.
            onRefreshSuccess(tag, items, applications.size(), applications.size() >= 20 ? Integer.MAX_VALUE : applications.size());
        }
    }

    private void onRefreshFailure(int tag, Throwable e) throws Exception {
        onRefreshFailed(tag);
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        disposable = Api.getService(ArticleService.class)
                .getUserShareList(EthDroid.getInstance().getAddress(), page)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> onLoadMoreSuccess(requestId, page, response), e -> onLoadMoreFailure(requestId, e));
    }

    /**
     * pageNum is the page that was requested, passed through to the base class along with the
     * items.
     */
    private void onLoadMoreSuccess(int tag, int pageNum, GetMineTransferResponse response) throws Exception {
        if (response == null || response.getData() == null) {
            onLoadMoreFailed(tag);
        } else {
            List<MineTransferApplication> applications = response.getData();
            ArrayList<TransferApplicationAdapter.Item> items = toItems(applications);
            // The same rule applies as for refresh: 20 or more results pass Integer.MAX_VALUE, and
            // fewer pass the actual count.
            onLoadMoreSuccess(tag, items, pageNum, applications.size(), applications.size() >= 20 ? Integer.MAX_VALUE : applications.size());
        }
    }

    private void onLoadMoreFailure(int tag, Throwable e) throws Exception {
        onLoadMoreFailed(tag);
    }

    @Override
    protected void cancelRequest(int tag) {
        // The tag is ignored; whatever request the field holds is disposed, unless it has already
        // been disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * A null list returns null, and an empty list returns an empty list; otherwise the order is
     * kept, one item per application.
     */
    private ArrayList<TransferApplicationAdapter.Item> toItems(List<MineTransferApplication> applications) {
        if (applications == null) {
            return null;
        }

        ArrayList<TransferApplicationAdapter.Item> items = new ArrayList<>();
        for (MineTransferApplication application : applications) {
            items.add(new TransferApplicationAdapter.TransferItem(application));
        }

        return items;
    }

    @Override
    public void onApplicationClick(MineTransferApplication application) {
        String articleDna = application.getArticleDNA();
        String groupDna = application.getGroupDNA();
        // Route arguments are given as flat key and value pairs: article_dna, then its value, then
        // group_dna, then its value.
        ARouterUtil.go("/app/article/detail", new String[] {"article_dna", articleDna, "group_dna", groupDna});
    }

    @Override
    public void onCancelClick(TransferApplicationAdapter.TransferItem transferItem) {
        // Cancelling calls shareArticleToGroup with the current address as both sender and
        // receiver, and the stored session key.
        String from = EthDroid.getInstance().getAddress();
        String key = LocalUser.get().getSessionkey();
        // This request is not assigned to the field, so cancelRequest does not stop it.
        Api.getService(ArticleService.class)
                .shareArticleToGroup(from, from, transferItem.application.getGroupDNA(), transferItem.application.getArticleDNA(), key)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(getContext()) {
                    @Override
                    public void onData(Resp data) {
                        // A null response or an unsuccessful response shows nothing and leaves the
                        // list unchanged.
                        if (data != null && data.isSuccess()) {
                            ToastUtil.showShortToast(TransferApplicationFragment.this.getString(R.string.info_canceled));
                            // Refreshing reloads the list from the server, so the cancelled
                            // application's new status appears.
                            TransferApplicationFragment.this.refresh();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure of the request is shown to the user as a short toast with
                        // the error message.
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }
}
