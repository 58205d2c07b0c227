/*
 * Loads a user's incentive records page by page and shows them through IncentiveListAdapter. The
 * refresh and load-more paths both call the same service with the wallet address, session key and
 * page number. Each runs on the I/O schedulers and hands the result back to the base fragment's
 * success or failure callback under the same request id. Each response list is wrapped into value
 * items, and a list shorter than 20 is reported as the final count.
 */
package io.primas.ui.main.value.list;

import android.support.v7.widget.RecyclerView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.IncentiveValue;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetIncentiveValueResponse;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class IncentiveListFragment extends RefreshListFragment<IncentiveListAdapter.Item> {

    /**
     * This field holds only the latest subscription from either path, because each new request
     * overwrites it, so cancelRequest can dispose just that one.
     */
    private Disposable disposable;

    @Override
    protected RefreshListAdapter<IncentiveListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        return new IncentiveListAdapter(getContext());
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        String address = EthDroid.getInstance().getAddress();
        String sessionkey = LocalUser.get().getSessionkey();

        // bindToLifecycle ends the stream together with the fragment's lifecycle.
        disposable = Api.getService(ValueService.class)
                .getIncentiveValue(address, sessionkey, page)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(requestData -> onPageLoaded(requestId, requestData),
                        error -> onPageError(requestId, error));
    }

    private void onPageLoaded(int requestId, GetIncentiveValueResponse requestData) throws Exception {

        // A refresh counts only when the response reports success and carries a data list;
        // otherwise it is reported as failed under the same request id.
        if (requestData.isSuccess() && requestData.getData() != null) {
            // For example, 7 rows pass 7 as both counts to onRefreshSuccess, while 20 rows pass
            // Integer.MAX_VALUE as the total.
            List<IncentiveValue> resp = requestData.getData();
            // a full page of 20 means more pages may follow
            onRefreshSuccess(requestId, toItems(resp), resp.size(),
                    resp.size() >= 20 ? Integer.MAX_VALUE : resp.size());
        } else {
            onRefreshFailed(requestId);
        }
    }

    private void onPageError(int requestId, Throwable error) throws Exception {
        onRefreshFailed(requestId);
    }

    @Override
    protected void requestLoadMorePage(int requestId, final int page, int pageSize) {
        String address = EthDroid.getInstance().getAddress();
        String sessionkey = LocalUser.get().getSessionkey();

        disposable = Api.getService(ValueService.class)
                .getIncentiveValue(address, sessionkey, page)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(requestData -> onLoadMoreSuccess(requestId, page, requestData),
                        error -> onLoadMoreError(requestId, error));
    }

    private void onLoadMoreSuccess(int requestId, int page, GetIncentiveValueResponse response) throws Exception {
        // Unlike the refresh path, isSuccess is not checked here, so a non-null response with a
        // data list is enough.
        if (response != null && response.getData() != null) {
            List<IncentiveValue> resp = response.getData();
            onLoadMoreSuccess(requestId, toItems(resp),
                    page, resp.size(),
                    resp.size() >= 20 ? Integer.MAX_VALUE : resp.size());

        } else {
            onLoadMoreFailed(requestId);
        }
    }

    private void onLoadMoreError(int requestId, Throwable error) throws Exception {
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        // requestId is not used here, so whichever request was started last is the one disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * A null list yields null rather than an empty list.
     */
    private ArrayList<IncentiveListAdapter.Item> toItems(List<IncentiveValue> incentiveValueList) {
        if (incentiveValueList == null) {
            return null;
        }
        ArrayList<IncentiveListAdapter.Item> items = new ArrayList<>();
        // Each record becomes one value item in the same order, and no header item is added.
        for (IncentiveValue value : incentiveValueList) {
            items.add(new IncentiveListAdapter.ValueItem(value));
        }
        return items;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.fragment_empty_value;
    }
}
