/*
 * Loads the wallet's incentive records into a refreshable list through ValueService. A refresh
 * requests records from offset 0, and a load-more requests from the adapter's current data size.
 * Both use the current time in seconds as the upper bound. Results go to the base class's success
 * or failure callbacks with the same requestId. A null response or null data counts as failure on
 * refresh, but as an empty page on load-more. cancelRequest disposes the stored subscription.
 */
package io.primas.ui.main.value.incentive;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.IncentiveDetail;
import io.primas.api.response.GetIncentiveDetailsResponse;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.util.LogManager;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

public class IncentiveDetailFragment extends RefreshListFragment<IncentiveDetail> {

    /**
     * Only the most recent request is held, so cancelRequest can dispose that one only.
     */
    private Disposable requestDisposable;

    @Override
    protected RefreshListAdapter<IncentiveDetail, ? extends RecyclerView.ViewHolder> createAdapter() {
        return new IncentiveAdapter(this.getActivity());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // page and pageSize are not sent, so the service decides how many records to return. Each
        // new request replaces the stored disposable.
        requestDisposable = Api.getService(ValueService.class)
                .getIncentiveDetails(EthDroid.getInstance().getAddress(),
                        0,
                        System.currentTimeMillis() / 1000)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(getIncentiveDetailsResponse -> handleFirstPage(requestId, getIncentiveDetailsResponse),
                        e -> handleFirstPageError(requestId, e));
    }

    private void handleFirstPage(int loadingId, GetIncentiveDetailsResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            // The record count is passed twice, and the last argument is fixed at
            // Integer.MAX_VALUE instead of coming from the response.
            onRefreshSuccess(loadingId, response.getData(), response.getData().size(), Integer.MAX_VALUE);
        } else {
            onRefreshFailed(loadingId);
        }
    }

    private void handleFirstPageError(int loadingId, Throwable throwable) throws Exception {
        // The error is logged first, then the refresh with the same id is reported as failed.
        LogManager.logException(throwable);
        onRefreshFailed(loadingId);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        // The offset is the number of rows already loaded, not page, so the two can differ
        // if the adapter holds other items.
        requestDisposable = Api.getService(ValueService.class)
                .getIncentiveDetails(EthDroid.getInstance().getAddress(),
                        getAdapter().getDataSize(),
                        System.currentTimeMillis() / 1000)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(getIncentiveDetailsResponse -> handleNextPage(requestId, page, getIncentiveDetailsResponse),
                        e -> handleNextPageError(requestId, e));
    }

    private void handleNextPage(int loadingId, int page, GetIncentiveDetailsResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            // For example, 20 rows pass (20, MAX_VALUE) and an empty page passes (0, 0), so the
            // last argument tells the base class whether any rows arrived.
            onLoadMoreSuccess(loadingId, response.getData(), page, response.getData().size(), (
                    response.getData().size() == 0) ? 0 : Integer.MAX_VALUE);
        } else {
            // Missing data becomes an empty successful page here, unlike on refresh, where it is
            // reported as a failure.
            onLoadMoreSuccess(loadingId, Collections.<IncentiveDetail>emptyList(), page, 0, 0);
        }
    }

    private void handleNextPageError(int loadingId, Throwable throwable) throws Exception {
        LogManager.logException(throwable);
        // A load-more error is logged and reported as a failure with the same id.
        onLoadMoreFailed(loadingId);
    }

    @Override
    protected void cancelRequest(int loadingId) {
        // loadingId is ignored. Whichever request was stored last is disposed, if it is still
        // live.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }
}
