/*
 * Loads the authorization screen's list. A refresh fetches the token summary and the first page of
 * records in parallel and zips them into one list headed by a HeadItem; load-more fetches only
 * records for the requested page. Results and errors go back to the refresh framework through its
 * success and failure callbacks, and the single disposable field holds the latest request for
 * cancelRequest. A placeholder header is added when the activity is created, and an
 * AuthorizationSuccessEvent triggers a refresh.
 */
package io.primas.ui.authorization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.AuthorizedData;
import io.primas.api.module.LocalUser;
import io.primas.api.module.TokenAuthorization;
import io.primas.api.response.GetAuthorizedDataResponse;
import io.primas.api.response.GetTokenAuthorizationResponse;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.AuthorizationSuccessEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.util.LogManager;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthorizationFragment extends RefreshListFragment<AuthorizationAdapter.Item> {

    /**
     * Holds only the most recent request; each new one overwrites it, so cancelRequest stops that
     * one whatever requestId it gets.
     */
    private Disposable disposable;
    /**
     * Address and session key are read once when the fragment is constructed and reused by every
     * request.
     */
    private String ethAddress = EthDroid.getInstance().getAddress();
    private String sessionKey = LocalUser.get().getSessionkey();

    @Override
    protected RefreshListAdapter<AuthorizationAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        return new AuthorizationAdapter(getActivity());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // zip emits once after both calls succeed; an error from either, or from combineResponses,
        // reaches onLoadError. The records call always asks for page 0, whatever page and pageSize
        // are.
        disposable = Observable.zip(
                Api.getService(ValueService.class).getTokenAuthorization(ethAddress),
                Api.getService(ValueService.class).getAuthorizedData(ethAddress, 1, 0, sessionKey),
                (r1, r2) -> combineResponses(r1, r2)
        ).compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(
                        list -> onDataLoaded(requestId, list),
                        e -> onLoadError(requestId, e)
                );
    }

    // 合并Token授权信息和预授权列表的数据
    private static List combineResponses(GetTokenAuthorizationResponse tokenResponse, GetAuthorizedDataResponse authResponse) throws Exception {
        // The header goes first so the adapter shows it at position 0.
        List list = new ArrayList();
        list.add(new AuthorizationAdapter.HeadItem(tokenResponse.getData()));
        // The raw cast lets getData be read as AuthorizedData; if it returns null the loop throws
        // and zip reports that to onLoadError.
        List<AuthorizedData> authorizedList = (List<AuthorizedData>) (List) authResponse.getData();
        for (AuthorizedData data : authorizedList) {
            list.add(new AuthorizationAdapter.AuthorizeItem(data));
        }
        return list;
    }

    private void onDataLoaded(int requestId, List list) throws Exception {
        if (list != null) {
            // The size includes the header: 19 records plus the header make 20, so more pages are
            // reported and Integer.MAX_VALUE is passed as total; 5 records give 6, which is passed
            // as the total.
            boolean hasMore = list.size() >= 20;
            onRefreshSuccess(requestId, list, list.size(), hasMore ? Integer.MAX_VALUE : list.size());
        } else {
            onRefreshFailed(requestId);
        }
    }

    private void onLoadError(int requestId, Throwable throwable) throws Exception {
        LogManager.logException(throwable);
        onRefreshFailed(requestId);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        disposable = Api.getService(ValueService.class).getAuthorizedData(ethAddress, 1, page, sessionKey)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(
                        response -> onMoreDataLoaded(requestId, page, response),
                        e -> onMoreLoadError(requestId, e)
                );
    }

    /**
     * The body may be null or carry null data; both report a load-more failure instead of adding
     * items.
     */
    private void onMoreDataLoaded(int requestId, int page, GetAuthorizedDataResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            List<AuthorizationAdapter.Item> list = new ArrayList<>();
            for (AuthorizedData data : (List<AuthorizedData>) (List) response.getData()) {
                list.add(new AuthorizationAdapter.AuthorizeItem(data));
            }
            // Only records are counted here: a page of 20 keeps load-more open, while 12 passes 12
            // as the total and ends it.
            boolean hasMore = list.size() >= 20;
            onLoadMoreSuccess(requestId, list, page, list.size(), hasMore ? Integer.MAX_VALUE : list.size());
        } else {
            onLoadMoreFailed(requestId);
        }
    }

    private void onMoreLoadError(int requestId, Throwable throwable) throws Exception {
        LogManager.logException(throwable);
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        // The null check covers a cancel before any request has started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty TokenAuthorization gives the header a row to show before the first refresh
        // returns.
        addItem(new AuthorizationAdapter.HeadItem(new TokenAuthorization()));
    }

    /**
     * Delivered on the main thread once this fragment is registered with EventBus; reloads the
     * header and the first page after an authorization succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthorizationSuccessEvent event) {
        refresh();
    }
}
