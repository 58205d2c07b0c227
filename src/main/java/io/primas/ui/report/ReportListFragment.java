/*
 * Shows a paged list of reports for the article identified by the host activity's articleDna.
 * RefreshListFragment drives paging: it calls requestRefreshPage or requestLoadMorePage with a
 * request id and page number. Each one fires the same ArticleService call on the IO schedulers,
 * bound to the fragment lifecycle. The reply becomes adapter items through buildItems, and the
 * result is reported back through the matching success or failure callback. Tapping a report row
 * opens the report detail route with that ArticleTreads as a parcelable.
 */
package io.primas.ui.report;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.ArticleTreads;
import io.primas.api.module.ReportArticleDetail;
import io.primas.api.response.GetReportArticleDetailResponse;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.report.adapter.ReportListAdapter;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends RefreshListFragment<ReportListAdapter.Item>
        implements ReportListAdapter.OnReportItemClickListener {

    /**
     * Set in onAttach. The requests read articleDna from it, so they depend on attachment having
     * happened first.
     */
    private ReportListActivity activity;
    /**
     * Holds only the newest subscription. A refresh started while a load-more is in flight
     * replaces it here.
     */
    private Disposable request;
    /**
     * The wallet address from EthDroid, sent with every page request. It is read once, at attach
     * time.
     */
    private String userId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        this.activity = (ReportListActivity) activity;
        this.userId = EthDroid.getInstance().getAddress();
    }

    @Override
    protected RefreshListAdapter<ReportListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        ReportListAdapter adapter = new ReportListAdapter(getContext());
        adapter.setOnReportItemClickListener(this);
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // Only the latest subscription is kept in request, so cancelRequest can only cancel the
        // most recent refresh or load-more.
        request = Api.getService(ArticleService.class)
                .getReportArticleDetail(activity.articleDna, page, userId)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> showReportDetail(requestId, response)
                        , e -> showReportError(requestId, e));
    }

    /**
     * Success path for refresh. A null response or null data counts as a failure. Otherwise the
     * items are built with a header, and only the number of report entries is passed as dataCount,
     * so the header row is not counted. For example, 2 treads with treadnum 5 gives 3 items but a
     * dataCount of 2.
     */
    private void showReportDetail(int requestId, GetReportArticleDetailResponse response) throws Exception {
        if (response == null || response.getData() == null) {
            onRefreshFailed(requestId);
        } else {
            ReportArticleDetail report = response.getData();
            ArrayList<ReportListAdapter.Item> items = buildItems(report, true);
            int dataCount = report.getArticletreads() == null ? 0 : report.getArticletreads().size();
            onRefreshSuccess(requestId, items, dataCount, report.getTreadnum());
        }
    }

    /**
     * Any error from the network call, including one thrown inside showReportDetail, ends the
     * refresh as failed.
     */
    private void showReportError(int requestId, Throwable e) throws Exception {
        onRefreshFailed(requestId);
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        // Same request as requestRefreshPage but routed to the load-more callbacks; page comes from the
        // base class.
        request = Api.getService(ArticleService.class)
                .getReportArticleDetail(activity.articleDna, page, userId)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> showDetail(requestId, response)
                        , e -> showError(requestId, e));
    }

    /**
     * Load-more version of showReportDetail. It builds items without the header, so the count row
     * appears only on the first page.
     */
    private void showDetail(int requestId, GetReportArticleDetailResponse response) throws Exception {
        if (response == null || response.getData() == null) {
            onLoadMoreFailed(requestId);
        } else {
            ReportArticleDetail report = response.getData();
            ArrayList<ReportListAdapter.Item> items = buildItems(report, false);
            int dataCount = report.getArticletreads() == null ? 0 : report.getArticletreads().size();
            onLoadMoreSuccess(requestId, items, dataCount, report.getTreadnum());
        }
    }

    private void showError(int requestId, Throwable e) throws Exception {
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        if (request != null) {
            request.dispose();
        }
    }

    /**
     * Returns null when there is no report list, while dataCount is then 0. The header is added
     * only when asked for and when treadnum is nonzero. For example, treadnum 3 with 3 treads and
     * addHeader true gives [header, r1, r2, r3].
     */
    private ArrayList<ReportListAdapter.Item> buildItems(ReportArticleDetail report, boolean addHeader) {
        if (report == null || report.getArticletreads() == null) {
            return null;
        }

        List<ArticleTreads> articletreads = report.getArticletreads();
        ArrayList<ReportListAdapter.Item> items = new ArrayList<>();

        if (addHeader && report.getTreadnum() != 0) {
            items.add(new ReportListAdapter.HeaderItem(report.getTreadnum()));
        }

        for (ArticleTreads reportItem : articletreads) {
            items.add(new ReportListAdapter.ReportItem(reportItem));
        }
        return items;
    }

    @Override
    public void onItemClick(ArticleTreads item) {
        ARouterUtil.build("/app/article/report_detail")
                .withParcelable("report_detail", item)
                .navigation();
    }
}
