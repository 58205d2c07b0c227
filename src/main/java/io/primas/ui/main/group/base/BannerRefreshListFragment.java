/*
 * Adds a banner header, and optionally a clickable footer, to a group list fragment. Each page
 * refresh also requests banners. A non-empty banner list is copied and installed as the list's
 * header binder, which inflates the subclass's banner layout and fills a GalleryBannerLayout
 * through a BannerAdapter. Subclasses supply the banner request, the layout id, the footer switch
 * and the banner and footer click handlers.
 */
package io.primas.ui.main.group.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.R;
import io.primas.api.module.Banner;
import io.primas.api.response.GetBannerResponse;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.util.LogManager;
import io.primas.widget.gallery.GalleryBannerLayout;
import io.primas.widget.refresh.RefreshListAdapter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerRefreshListFragment<T> extends BaseGroupFragment<T> {

    private ArrayList<Banner> banners;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The footer is chosen only once, here, so isFooterEnabled must already give its final
        // answer by onCreate.
        setFooterBinder(isFooterEnabled() ? new FooterBinder() : null);
    }

    @Override
    protected void requestRefreshPage(int requestId, int pageIndex, int pageSize) {
        // Banners are fetched separately from the group page, so the two can arrive in either
        // order. A banner failure is only logged and does not fail the refresh.
        loadBanners();
        super.requestRefreshPage(requestId, pageIndex, pageSize);
    }

    @SuppressLint("CheckResult")
    private void loadBanners() {
        // The subscription is bound to DESTROY_VIEW, so a banner response that arrives after the
        // view is gone is dropped.
        requestBanners().compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::handleResponse, LogManager::logException);
    }

    private void handleResponse(GetBannerResponse response) throws Exception {
        // A null response or null data leaves the banners currently shown unchanged.
        if (response != null && response.getData() != null) {
            List<Banner> banners = response.getData();
            setBanners(copyBanners(banners));
        }
    }

    private ArrayList<Banner> copyBanners(List<Banner> banners) {
        if (banners == null) return null;
        return new ArrayList<>(banners);
    }

    protected void setBanners(ArrayList<Banner> banners) {
        // The reference check means passing the same list again does nothing. handleResponse
        // always passes a fresh copy, so every successful response redraws the header. A null
        // argument is stored as an empty list, which removes the header.
        if (this.banners != banners) {
            this.banners = banners;
            if (this.banners == null) {
                this.banners = new ArrayList<>();
            }
            showBanners(this.banners);
        }
    }

    protected void showBanners(ArrayList<Banner> banners) {
        // When the fragment is not attached, the banners are still stored but not shown; they
        // appear only after a later setBanners call with a different list.
        if (!isAdded()) return;
        if (banners != null && banners.size() > 0) {
            BannerBinder binder = new BannerBinder(banners);
            setHeaderBinder(binder);
        } else {
            setHeaderBinder(null);
        }
    }

    protected abstract Observable<GetBannerResponse> requestBanners();

    protected abstract boolean isFooterEnabled();

    protected abstract int getBannerLayoutId();

    protected abstract void onBannerClick(Banner banner);

    protected abstract void onFooterClick();

    protected class FooterBinder implements RefreshListAdapter.FooterBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new FooterViewHolder(LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_footer_replace, parent, false));
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder) {
            ((FooterViewHolder) holder).bindClick();
        }
    }

    protected class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindClick() {
            // The whole footer view is clickable and forwards to the subclass's onFooterClick.
            itemView.setOnClickListener(this::onClick);
        }

        private void onClick(View v) {
            onFooterClick();
        }
    }

    protected class BannerBinder implements RefreshListAdapter.HeaderBinder {

        private ArrayList<Banner> banners;

        public BannerBinder(ArrayList<Banner> banners) {
            // The binder keeps its own copy, so later changes to the fragment's list do not alter
            // what a rebind shows.
            this.banners = copy(banners);
        }

        private ArrayList<Banner> copy(ArrayList<Banner> banners) {
            return new ArrayList<>(banners);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new BannerViewHolder(LayoutInflater.from(getActivity())
                    .inflate(getBannerLayoutId(), parent, false));
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder) {
            ((BannerViewHolder) holder).bindBanners(banners);
        }
    }

    protected class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner) GalleryBannerLayout bannerLayout;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindBanners(ArrayList<Banner> banners) {
            // A new BannerAdapter is built on every bind, and banner clicks go to the fragment's
            // onBannerClick.
            BannerAdapter adapter = new BannerAdapter(getContext(), banners);
            adapter.setItemClickListener(BannerRefreshListFragment.this::onBannerClick);
            bannerLayout.setAdapter(adapter);
        }
    }
}
