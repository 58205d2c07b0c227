/*
 * Loads the draft articles for the address from EthDroid page by page and wraps each one as a
 * GraftInfoItem for MineGraftAdapter. Each result goes to RefreshListFragment's success or failure
 * callbacks, keyed by requestId. The address is read once in onCreate and is used by every list
 * and delete request. Row and post taps open the publish screen with the draft. A delete calls the
 * API, removes the row and posts an event; both event handlers then call refresh.
 */
package io.primas.ui.main.mine.grafts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.GraftList;
import io.primas.api.module.GraftsInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.request.GetGraftListRequest;
import io.primas.api.response.GetGraftListResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.PostArticleSuccessEvent;
import io.primas.event.PostDeleteGraftArticleEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineGraftFragment extends RefreshListFragment<MineGraftAdapter.Item> implements MineGraftAdapter.OnGraftClickListener {
  private String address;
  /**
   * Refresh and load-more share this one field, so it holds only the most recently started
   * request.
   */
  private Disposable disposable;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    address = EthDroid.getInstance().getAddress();
  }

  @Override
  protected RefreshListAdapter<MineGraftAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
    MineGraftAdapter adapter = new MineGraftAdapter(getContext());
    // The fragment is the adapter's click listener, so the three OnGraftClickListener methods
    // below handle row taps.
    adapter.setOnGraftClickListener(this);
    return adapter;
  }

  @Override
  protected void requestRefreshPage(int requestId, int page, int pageSize) {
    // The request runs through the IO scheduler helper and is tied to the fragment's lifecycle.
    // requestId is carried into both callbacks so the base class can match the reply to this
    // request.
    disposable = Api.getService(ArticleService.class)
        .getDraftArticles(GetGraftListRequest.create(address, page, pageSize, LocalUser.get().getSessionkey()))
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .compose(bindToLifecycle())
        .subscribe(response -> onRefreshResponse(requestId, response)
            , e -> onRefreshError(requestId, e));
  }

  private void onRefreshResponse(int requestId, GetGraftListResponse response) throws Exception {
    // A reply that is unsuccessful or has no data counts as a failed refresh.
    if (response.isSuccess() && response.getData() != null) {
      // For example, 20 or more articles pass Integer.MAX_VALUE as the last argument, while 7 pass
      // 7. The threshold is a fixed 20, whatever pageSize was requested.
      List<GraftsInfo> graftsInfos = ((GraftList) response.getData()).getArticles();
      // a full page of 20 means more may follow
      onRefreshSuccess(requestId, toItems(graftsInfos), graftsInfos.size(), graftsInfos.size() >= 20 ? Integer.MAX_VALUE : graftsInfos.size());
    } else {
      onRefreshFailed(requestId);
    }
  }

  private void onRefreshError(int requestId, Throwable e) throws Exception {
    onRefreshFailed(requestId);
  }

  @Override
  protected void requestLoadMorePage(int requestId, int page, int pageSize) {
    disposable = Api.getService(ArticleService.class)
        .getDraftArticles(GetGraftListRequest.create(address, page, pageSize, LocalUser.get().getSessionkey()))
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .compose(bindToLifecycle())
        .subscribe(response -> onLoadMoreResponse(requestId, page, response)
            , e -> onLoadMoreError(requestId, e));
  }

  private void onLoadMoreResponse(int requestId, int page, GetGraftListResponse response) throws Exception {
    if (response.isSuccess() && response.getData() != null) {
      // The same rule applies as for refresh, and page is also passed on.
      List<GraftsInfo> articles = ((GraftList) response.getData()).getArticles();
      // a full page of 20 means more may follow
      onLoadMoreSuccess(requestId, toItems(articles), page, articles.size(), articles.size() >= 20 ? Integer.MAX_VALUE : articles.size());
    } else {
      onLoadMoreFailed(requestId);
    }
  }

  private void onLoadMoreError(int requestId, Throwable e) throws Exception {
    onLoadMoreFailed(requestId);
  }

  @Override
  protected void cancelRequest(int requestId) {
    // requestId is ignored: whichever request last stored disposable is cancelled, and a null or
    // already disposed one is left alone.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  private ArrayList<MineGraftAdapter.Item> toItems(List<GraftsInfo> graftsInfos) {
    // A null list maps to null rather than to an empty list.
    if (graftsInfos == null) {
      return null;
    }
    ArrayList<MineGraftAdapter.Item> items = new ArrayList<>();
    for (GraftsInfo info : graftsInfos) {
      items.add(new MineGraftAdapter.GraftInfoItem(info));
    }
    return items;
  }

  @Override
  public void onGraftClick(GraftsInfo graft) {
    if (graft != null) {
      ARouterUtil.build("/app/publish/post")
          .withParcelable("publish_post_grafts", graft)
          .navigation();
    }
  }

  @Override
  public void onGraftDelete(MineGraftAdapter.GraftInfoItem item) {
    // A tap with a missing item or graft sends no request.
    if (item != null && item.graft != null) {
      GraftsInfo graft = item.graft;
      // The draft is identified by getArticledna, along with the stored address and the session
      // key.
      Api.getService(ArticleService.class)
          .deleteDraftArticle(address, graft.getArticledna(), 1, LocalUser.get().getSessionkey())
          .compose(RxSchedulersHelper.applyIoSchedulers())
          .compose(bindToLifecycle())
          .subscribe(new LoadingSubscriber<Resp>(getContext()) {

            @Override
            public void onData(Resp data) {
              if (data.isSuccess()) {
                // The row is removed first so the list updates at once. The event then reaches any
                // subscriber, including the handlers below, which reload the list.
                removeItem(item);
                EventBus.getDefault().post(new PostDeleteGraftArticleEvent());
              } else {
                // If the server refuses, its message is shown and the row stays.
                ToastUtil.showShortToast(data.getMessage());
              }
            }

            @Override
            public void onFailure(Throwable e) {
              // On an error, the error is logged and its message is shown; the row stays.
              LogManager.logException(e);
              ToastUtil.showShortToast(e.getMessage());
            }
          });
    }
  }

  @Override
  public void onGraftPost(GraftsInfo graft) {
    // Navigates the same way as onGraftClick, passing the draft as a Parcelable under
    // publish_post_grafts.
    if (graft != null) {
      ARouterUtil.build("/app/publish/post")
          .withParcelable("publish_post_grafts", graft)
          .navigation();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PostDeleteGraftArticleEvent event) {
    refresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PostArticleSuccessEvent event) {
    refresh();
  }
}
