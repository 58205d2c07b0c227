/*
 * Loads the user's authorization history page by page and hands it to the base
 * RefreshListFragment. Refresh and load-more call the same ValueService endpoint with the page
 * number, the wallet address and the session key. Each call applies the shared IO schedulers, is
 * tied to the fragment's lifecycle, and has its records wrapped as AuthorizationItems. A page with
 * 20 or more records reports Integer.MAX_VALUE as the total, so more pages stay available. A
 * shorter page reports its own size as the total. The latest subscription is kept so cancelRequest
 * can dispose it.
 */
package io.primas.ui.authorization.list;

import android.annotation.SuppressLint;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.AuthorizedInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetAuthorizedInfoResponse;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.util.LogManager;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationListFragment extends RefreshListFragment<AuthorizationListAdapter.Item> {

    /**
     * Holds only the most recent request. Each request method overwrites this field.
     */
    private Disposable disposable;
    /**
     * Both values are read during field initialization. An instance keeps the account it was
     * created with, and the wallet and logged-in user must already exist when the fragment is
     * constructed.
     */
    private String walletAddress = EthDroid.getInstance().getAddress();
    private String sessionKey = LocalUser.get().getSessionkey();

    @Override
    protected RefreshListAdapter<AuthorizationListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        return new AuthorizationListAdapter(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // Only the page number is sent. The pageSize argument is not passed to the endpoint.
        disposable = Api.getService(ValueService.class)
                .getAuthorizedInfo(walletAddress, page, sessionKey)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(response -> onFirstPageLoaded(requestId, response), e -> onFirstPageFailed(requestId, e));
    }

    private void onFirstPageLoaded(int requestId, GetAuthorizedInfoResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            List<AuthorizedInfo> list = response.getData();
            // With 20 records, the total becomes Integer.MAX_VALUE, so loading more remains
            // possible. With 7 records, the total is 7, which marks the end of the list.
            onRefreshSuccess(requestId, convertToItems(list), list.size(), list.size() >= 20 ? Integer.MAX_VALUE : list.size());
        } else {
            // A null response or null data ends the refresh as failed rather than showing an empty
            // list.
            onRefreshFinished(requestId, false);
        }
    }

    private void onFirstPageFailed(int requestId, Throwable e) throws Exception {
        // Errors are logged, then reported to the base class the same way as a missing response.
        LogManager.logException(e);
        onRefreshFinished(requestId, false);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        disposable = Api.getService(ValueService.class)
                .getAuthorizedInfo(walletAddress, page, sessionKey)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(response -> onNextPageLoaded(requestId, page, response), e -> onNextPageFailed(requestId, e));
    }

    private void onNextPageLoaded(int requestId, int page, GetAuthorizedInfoResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            List<AuthorizedInfo> list = response.getData();
            // The same 20-record rule as a refresh applies. The requested page is passed through
            // so the base class can place the new items.
            onLoadMoreSuccess(requestId, convertToItems(list), page, list.size(), list.size() >= 20 ? Integer.MAX_VALUE : list.size());
        } else {
            onLoadMoreFailed(requestId);
        }
    }

    private void onNextPageFailed(int requestId, Throwable e) throws Exception {
        LogManager.logException(e);
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        // requestId is not checked. Whatever request was stored last is disposed, and only if it
        // is still active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Returns null for a null list. Otherwise it returns one AuthorizationItem per record, in
     * server order. Both callers check for null data first.
     */
    private ArrayList<AuthorizationListAdapter.Item> convertToItems(List<AuthorizedInfo> list) {
        if (list == null) {
            return null;
        } else {
            ArrayList<AuthorizationListAdapter.Item> items = new ArrayList<>();
            for (AuthorizedInfo authorizedInfo : list) {
                items.add(new AuthorizationListAdapter.AuthorizationItem(authorizedInfo));
            }
            return items;
        }
    }
}
