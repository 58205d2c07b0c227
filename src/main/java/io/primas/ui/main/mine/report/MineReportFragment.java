/*
 * Loads the signed-in user's reports page by page into a refresh list and opens an article when a
 * report is tapped. Refresh and load-more each call getReportListForUser with the wallet address,
 * session key, page number and current language code, then turn the ReportState list into adapter
 * items. Results go back to the base class through onRefreshSuccess or onLoadMoreSuccess. On an
 * error or a missing body, the matching failure call is made instead. The adapter is created with
 * this fragment as its click listener.
 */
package io.primas.ui.main.mine.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.ReportState;
import io.primas.api.response.GetMineReportsResponse;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.util.LocaleUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MineReportFragment extends RefreshListFragment<MineReportAdapter.Item>
  implements MineReportAdapter.OnReportClickListener {
  /**
   * Only the most recent request is kept, so cancelRequest can dispose just that one; an earlier
   * request still running is not tracked here.
   */
  private Disposable subscription;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected RefreshListAdapter<MineReportAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
    MineReportAdapter adapter = new MineReportAdapter(getContext());
    adapter.setClickListener(this);
    return adapter;
  }

  @Override protected void requestRefreshPage(int requestId, int page, int pageSize) {
    String lang = LocaleUtil.getLanguageType().getCode();
    // The request is composed with bindToLifecycle, so it ends with the fragment's lifecycle, and
    // subscription keeps its handle for cancelRequest.
    subscription = Api.getService(ArticleService.class)
      .getReportListForUser(EthDroid.getInstance().getAddress(), LocalUser.get().getSessionkey(), page, lang)
      .compose(bindToLifecycle())
      .compose(RxSchedulersHelper.applyIoSchedulers())
      .subscribe((GetMineReportsResponse response) -> {
        if (response == null || response.getData() == null) {
          onRefreshFailed(requestId);
          return;
        }
        List<ReportState> data = response.getData();
        final int newCount = data.size();
        // The page size is taken as 20. A short page reports its own count as the total: 7 items
        // give totalCount 7. A full page of 20 gives Integer.MAX_VALUE, which leaves the total
        // open for further pages.
        final int totalCount = newCount < 20 ? newCount : Integer.MAX_VALUE;
        onRefreshSuccess(requestId, toItems(data), newCount, totalCount);
      }, e -> {
        onRefreshFailed(requestId);
      });
  }

  @Override protected void requestLoadMorePage(final int requestId, final int page, int pageSize) {
    String lang = LocaleUtil.getLanguageType().getCode();
    subscription = Api.getService(ArticleService.class)
      .getReportListForUser(EthDroid.getInstance().getAddress(), LocalUser.get().getSessionkey(), page, lang)
      .compose(bindToLifecycle())
      .compose(RxSchedulersHelper.applyIoSchedulers())
      .subscribe((GetMineReportsResponse response) -> {
        // As in requestRefreshPage, a missing body is a failure rather than an empty page.
        if (response == null || response.getData() == null) {
          onLoadMoreFailed(requestId);
          return;
        }
        List<ReportState> data = response.getData();
        final int newCount = data.size();
        final int totalCount = newCount < 20 ? newCount : Integer.MAX_VALUE;
        // Unlike refresh, load-more also passes the page number back with the items.
        onLoadMoreSuccess(requestId, toItems(data), page, newCount, totalCount);
      }, e -> {
        onLoadMoreFailed(requestId);
      });
  }

  @Override protected void cancelRequest(int id) {
    // The id is not consulted: whatever request subscription last held is disposed, and one that
    // is absent or already disposed is left alone.
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }
  }

  private ArrayList<MineReportAdapter.Item> toItems(List<ReportState> hotGroups) {
    // Both callers check for a null list first, so these callers never reach the null return;
    // otherwise each ReportState becomes one ReportItem, in order.
    if (hotGroups == null) {
      return null;
    }
    ArrayList<MineReportAdapter.Item> result = new ArrayList<>();
    for (ReportState reportState : hotGroups) {
      result.add(new MineReportAdapter.ReportItem(reportState));
    }
    return result;
  }

  @Override public void onReportClick(ReportState reportState) {
    // The route takes key/value pairs in one flat array: article_dna and its value, then group_dna
    // and its value.
    ARouterUtil.go("/app/article/detail",
      new String[]{"article_dna", reportState.getArticledna(), "group_dna", reportState.getGroupdna()});
  }
}
