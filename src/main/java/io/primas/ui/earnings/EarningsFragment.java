/*
 * Loads the whole earnings screen in one refresh. It requests node earnings and withdraw audit
 * records for the wallet address and merges them into one list, header first and records after.
 * That list goes to the list fragment as a single page. The request runs through the IO scheduler
 * helper and is tied to the fragment's lifecycle. An error is logged and ends the refresh as
 * failed. Load-more and cancel have empty bodies.
 */
package io.primas.ui.earnings;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.Earnings;
import io.primas.api.module.LocalUser;
import io.primas.api.module.WithdrawData;
import io.primas.api.response.Resp;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.util.LogManager;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class EarningsFragment extends RefreshListFragment<EarningsAdapter.Item> {
  /**
   * Read once when the fragment object is constructed, so it holds the session key of the user
   * logged in at that moment.
   */
  private String sessionKey = LocalUser.get().getSessionkey();

  @Override
  protected RefreshListAdapter<EarningsAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
    return new EarningsAdapter(getActivity());
  }

  @SuppressLint("CheckResult")
  @Override
  protected void requestRefreshPage(final int requestId, int page, int pageSize) {
    // zip emits only after both requests have produced a value; if either errors, onLoadError runs
    // and neither result is shown. page and pageSize are not passed to either service.
    Observable.zip(Api.getService(ValueService.class).getNodeEarnings(EthDroid.getInstance().getAddress(),
        LocalUser.get().getSessionkey()),
        Api.getService(ValueService.class).getWithdrawAudit(EthDroid.getInstance().getAddress(), sessionKey),
        (v1, v2) -> combineResults(v1, v2))
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .compose(bindToLifecycle())
        .subscribe(list -> onDataLoaded(requestId, list), e -> onLoadError(requestId, e));
  }

  private void onDataLoaded(int requestId, List list) throws Exception {
    if (list != null) {
      // The whole combined list is one page; a total of 0 ends paging after it.
      onRefreshSuccess(requestId, list, list.size(), 0);
    } else {
      onRefreshFailed(requestId);
    }
  }

  private void onLoadError(int requestId, Throwable e) throws Exception {
    LogManager.logException(e);
    onRefreshFailed(requestId);
  }

  /**
   * Example: earnings present and three withdraw records give [HeadItem, WithdrawItem,
   * WithdrawItem, WithdrawItem]. No earnings and a failed audit response give an empty list, which
   * still reaches onRefreshSuccess. The casts assume v1 carries Earnings and v2 a List of
   * WithdrawData.
   */
  private static List combineResults(Resp v1, Resp v2) throws Exception {
    List results = new ArrayList();
    EarningsAdapter.HeadItem headItem = new EarningsAdapter.HeadItem();
    // The header is added only when v1 carried earnings.
    headItem.earnings = (Earnings) v1.getData();
    if (headItem.earnings != null) {
      results.add(headItem);
    }
    if (v2.isSuccess() && v2.getData() != null) {
      for (WithdrawData data : (List<WithdrawData>) v2.getData()) {
        EarningsAdapter.WithdrawItem item = new EarningsAdapter.WithdrawItem();
        item.withdrawData = data;
        results.add(item);
      }
    }
    return results;
  }

  @Override
  protected void requestLoadMorePage(int requestId, int page, int pageSize) {
  }

  @Override
  protected void cancelRequest(int requestId) {
  }
}
