/*
 * Shows one group's header and its article list inside a collapsing app bar. A refresh loads the
 * group details and the first articles in one request, and later pages are fetched by offset. Each
 * refresh stores the returned GroupInfo, which the header binding, owner check, share button,
 * click handlers and removal requests then read. Scroll and app-bar offset callbacks recolor the
 * toolbar, swap icon sets, fade the title and switch pull-to-refresh on or off. Owners can upload
 * a cropped background image and manage articles through a popup; removals sign a message built
 * from the group DNA and the article's transfer address before the delete call is sent.
 */
package io.primas.ui.detail.group.info;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.ArticleSupport;
import io.primas.api.module.GroupArticle;
import io.primas.api.module.GroupInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.module.ManageTypes;
import io.primas.api.request.TopArticleRequest;
import io.primas.api.response.GetGroupDetailResponse;
import io.primas.api.response.GroupDetailArticleResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.ArticleApproveOperationEvent;
import io.primas.event.CreateGroupPostArticleEvent;
import io.primas.event.DropOutGroupEvent;
import io.primas.event.EditGroupBackgroundEvent;
import io.primas.event.JoinGroupEvent;
import io.primas.event.ModifyGroupTypeEvent;
import io.primas.event.ModifyManagerTypeEvent;
import io.primas.event.PostApproveWhitelistEvent;
import io.primas.event.RemoveArticleFromGroupEvent;
import io.primas.event.UpdateGroupInfoEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.share.ShareBean;
import io.primas.share.ShareUtils;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.ui.dialog.RemoveArticleConfirmDialog;
import io.primas.ui.main.home.base.ArticleListAdapter;
import io.primas.util.DateUtil;
import io.primas.util.DeviceUtil;
import io.primas.util.DisplayUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.popup.RecyclerViewPopupWindow;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

public class GroupDetailListFragment extends RefreshListFragment<ArticleListAdapter.Item> implements
        ArticleListAdapter.OnArticleInfoClickListener, ArticleListAdapter.OnGroupManagerClickListener {


    /**
     * Host activity, cast in onAttach; its groupDna, join button, share and tracking helpers are
     * used throughout.
     */
    private GroupDetailActivity activity;
    /**
     * Holds only the most recently started page request.
     */
    private Disposable disposable;

    @BindView(R.id.article_approve) View mArticleApprove;
    @BindView(R.id.article_approve_hint) TextView mArticleApproveHint;
    @BindView(R.id.avatar) RoundedImageView mAvatarView;
    @BindView(R.id.content_view) View mContentView;
    @BindView(R.id.empty_view) View mEmptyContentView;
    @BindView(R.id.group_back) ImageView mGroupBack;
    @BindView(R.id.group_background) ImageView mGroupBackground;
    @BindView(R.id.group_title) TextView mGroupTitle;
    @BindView(R.id.group_interactive) TextView mGroupInteractive;
    @BindView(R.id.group_summary) TextView mGroupSummary;
    @BindView(R.id.flexible_appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_title) TextView mTitleView;
    @BindView(R.id.group_share) ImageView mGroupShare;
    @BindView(R.id.group_more) ImageView mGroupMore;

    @BindDrawable(R.drawable.header_back_black) Drawable mHeaderBackBlack;
    @BindDrawable(R.drawable.header_back_white) Drawable mHeaderBackWhite;
    @BindDrawable(R.drawable.ico_group_share_black) Drawable mHeaderShareBlack;
    @BindDrawable(R.drawable.ico_group_share_white) Drawable mHeaderShareWhite;
    @BindDrawable(R.drawable.ico_group_more_black) Drawable mHeaderMoreBlack;
    @BindDrawable(R.drawable.ico_group_more_white) Drawable mHeaderMoreWhite;

    @BindColor(R.color.transparent) int mColoTransparent;
    @BindColor(R.color.white) int mColorWhite;

    @BindString(R.string.group_interaction) String mGroupInteraction;
    @BindString(R.string.signature_failure) String mSignatureFailure;

    @BindView(R.id.edit_background) View mEditBackgroundBtn;
    @BindView(R.id.refresh_list) RecyclerView mRefreshList;
    @BindView(R.id.refresh_scroll_view) NestedScrollView mScrollView;

    private String userAddress;

    //header params
    private int scrollRange;
    private int titleRange;
    /**
     * Tracks which icon set the header shows so setHeaderLight swaps drawables only on a real
     * change; true means the black set is applied.
     */
    private boolean lightIcons;
    /**
     * Starts true, so the first collapse-progress callback below 1 plays the fade-out and hides
     * the title.
     */
    private boolean titleVisible = true;
    /**
     * Replaced each time a manager popup is opened; only the latest one is referenced.
     */
    private RecyclerViewPopupWindow popupWindow;
    /**
     * Callback for the host, fired by onScrollChanged once a scroll step passes the 5 dp
     * threshold.
     */
    public interface ScrollStateListener {
        void onScrollUp();
        void onScrollDown();
    }
    /**
     * Null until the first successful refresh; the group-more and approve clicks check it, while
     * share, upload, pin and removal read it directly and so depend on a refresh having succeeded.
     */
    private GroupInfo groupInfo;
    /**
     * Set by updateOwnerViews and read by toItems, so items built by load-more use the value from
     * the last refresh.
     */
    private boolean isOwner;

    /**
     * The cast requires the host to be a GroupDetailActivity; any other host throws
     * ClassCastException here. The user address is read once and reused by every request, and
     * enterTime starts the stay-time measurement that onDestroyView closes.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GroupDetailActivity) activity;

        userAddress = EthDroid.getInstance().getAddress();
        enterTime = System.currentTimeMillis();
    }


    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    /**
     * The base class inflates the layout and binds the views, so the listeners can only be
     * attached after super returns.
     */
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // With nested scrolling off, the NestedScrollView moves the list, so scroll direction is
        // read from its listener and not from the RecyclerView.
        mRefreshList.setNestedScrollingEnabled(false);
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> GroupDetailListFragment.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> GroupDetailListFragment.this.onOffsetChanged(appBarLayout, verticalOffset));
        return view;
    }


    /**
     * May stay null; both callbacks in onScrollChanged check it before use.
     */
    private ScrollStateListener scrollStateListener;

    /**
     * Ignores movements of 5 dp or less. With a density of 3 the threshold is 15 px, so a 10 px
     * step fires nothing. A growing scrollY, which means content moving up, calls onScrollUp, and
     * a shrinking one calls onScrollDown.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                 int oldScrollY) {

        if (Math.abs(scrollY - oldScrollY) > DisplayUtil.dpToPx(getContext(), 5)) {
            if (oldScrollY > scrollY) {
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollDown();
                }
            } else if (oldScrollY < scrollY) {
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollUp();
                }
            }
        }
    }

    /**
     * Both ranges are measured lazily on the first callback and cached while nonzero. Example:
     * total scroll range 600 and toolbar 150 give scrollRange 450, so offset -225 gives progress
     * 0.5. The title appears only when progress reaches 1, at offset -450 or beyond. titleProgress
     * blends the toolbar from transparent to white over the collapsing layout's height minus the
     * toolbar's.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (scrollRange == 0) {
            scrollRange = appBarLayout.getTotalScrollRange() - mToolbar.getMeasuredHeight();
        }
        float progress = Math.min(1, (float) Math.abs(verticalOffset) / scrollRange);

        if (titleRange == 0) {
            titleRange = mCollapsingToolbar.getMeasuredHeight() - mToolbar.getMeasuredHeight();
        }
        float titleProgress = Math.min(1, (float) Math.abs(verticalOffset) / titleRange);

        int color = (int) new ArgbEvaluator().evaluate(titleProgress, mColoTransparent, mColorWhite);
        mToolbar.setBackgroundColor(color);
        setTitleVisible(progress == 1);

        // An offset of 0 means the bar is fully expanded, the only state with white icons and
        // pull-to-refresh enabled; any collapse switches to the black icons and disables swipe
        // refresh.
        if (verticalOffset >= 0) {
            this.setHeaderLight(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            this.setHeaderLight(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    protected RefreshListAdapter<ArticleListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        // The fragment registers itself as both the article-info and group-manager listener, so
        // taps on items come back to onArticleClick, onAvatarClick and onGroupManagerClick.
        ArticleListAdapter adapter = new ArticleListAdapter(getContext(), false, false, true);
        adapter.setOnArticleInfoClickListener((ArticleListAdapter.OnArticleInfoClickListener) this);
        adapter.setOnGroupManagerClickListener((ArticleListAdapter.OnGroupManagerClickListener) this);
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // The disposable is kept so cancelRequest can stop the request; refresh and load more share
        // this one field, so starting one replaces the handle to the other.
        disposable = Api.getService(GroupService.class)
                .getGroupDetail(activity.groupDna, userAddress, true)
                .compose(this.bindToLifecycle())
                .compose(RxSchedulersHelper.applySchedulers())
                .subscribe(response -> {
                    // A null response or null data is a failed refresh, and the header is left as
                    // it was.
                    if (!(response != null && response.getData() != null)) {
                        onRefreshFailed(requestId);
                        return;
                    }
                    // The order matters: updateOwnerViews sets isOwner before toItems builds the
                    // items, which capture that flag.
                    groupInfo = response.getData();

                    bindGroupInfo(response.getData());
                    updateShareVisibility();
                    updateOwnerViews(groupInfo);
                    updateActivityInfo(groupInfo);


                    List<GroupArticle> groupArticles = groupInfo.getGroupArticles();
                    // A batch of 20 or more passes Integer.MAX_VALUE as the last count; a smaller
                    // batch passes its own size. So 20 articles give MAX_VALUE and 7 give 7.
                    onRefreshSuccess(requestId, toItems(groupArticles), groupArticles.size(), groupArticles.size() >= 20 ? Integer.MAX_VALUE : groupArticles.size(), true);
                }, throwable -> handleError(throwable, requestId));
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        // The current time in whole seconds goes with each load-more request.
        long tt = System.currentTimeMillis() / 1000;
        // The offset is page times 20, so page 2 asks for articles from offset 40.
        disposable = Api.getService(GroupService.class)
                .getGroupMainArticles(activity.groupDna, userAddress, tt, page * 20)
                .compose(this.bindToLifecycle())
                .compose(RxSchedulersHelper.applySchedulers())
                .subscribe(response -> {
                    if (!(response != null && response.getData() != null)) {
                        onLoadMoreFailed(requestId);
                        return;
                    }
                    List<GroupArticle> groupArticles = response.getData();

                    // Uses the same 20-item rule as refresh for the count passed last.
                    onLoadMoreSuccess(requestId, toItems(groupArticles), page, groupArticles.size(), groupArticles.size() >= 20 ? Integer.MAX_VALUE : groupArticles.size());
                }, throwable ->
                        onLoadMoreFailed(requestId));
    }

    @Override
    protected void cancelRequest(int page) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Closes the refresh first, then reads an HTTP error body as a Resp JSON object. Only a
     * message equal to "the group has been dissolved", ignoring case, swaps the content for the
     * empty view. Any other status, or any exception while reading or parsing the body, leaves the
     * content visible and only prints the stack trace.
     */
    private void handleError(Throwable throwable, int what) {
        onRefreshFinished(what, true);
        if (throwable instanceof HttpException) {
            try {
                String msg = ((HttpException) throwable).response().errorBody().string();
                Resp resp = new Gson().fromJson(msg, Resp.class);
                if ("the group has been dissolved".equalsIgnoreCase(resp.getMessage())) {
                    setEmptyState(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows either the empty view or the content view, never both.
     */
    private void setEmptyState(boolean empty) {
        mEmptyContentView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.group_back, R.id.btn_back, R.id.edit_background, R.id.article_approve, R.id.group_share, R.id.group_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_back:
            case R.id.btn_back:
                activity.onBackPressed();
                break;

            case R.id.group_share:
                // The share URL format is filled with the group DNA and then the user's address;
                // updateShareVisibility shows this button only when both are non-blank.
                String shareUrl = String.format(ShareUtils.getGroupShareUrlFormat(), groupInfo.getDNA(), userAddress);
                activity.share(ShareBean.fromGroup(groupInfo, shareUrl));
                break;

            case R.id.group_more:
                if (groupInfo != null) {
                    // Sends the title with the tracking event before opening the info screen with
                    // the whole GroupInfo parcel.
                    activity.trackEvent("group_detail_more",
                            new String[]{"groupTittle", groupInfo.getTitle()});
                    ARouterUtil.build("/app/group/info")
                            .withParcelable("groups_info", groupInfo)
                            .navigation();
                }
                break;

            case R.id.edit_background:
                // Camera and storage permission are both requested; the gallery opens only when
                // the combined result is granted, otherwise a toast asks for permission.
                new RxPermissions(activity)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {

                            if (aBoolean) {
                                openGallery();
                            } else {
                                ToastUtil.showShortToast(getString(R.string.permission_agreement));
                            }
                        });

                break;

            case R.id.article_approve:
                if (groupInfo != null) {
                    ARouterUtil.go("/app/article/application", new String[]{"group_dna", groupInfo.getDNA()});
                }
                break;
        }
    }

    private void openGallery() {
        // The picker selects a single image, crops it to a 375:170 ratio and compresses it. Its
        // result comes back through onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(48)
                .minimumCompressSize(100)
                .withAspectRatio(375, 170)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. Camera and gallery results follow the same path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }

                    // Only the first selection is used. The compressed file is preferred, then the
                    // cropped one, then the original path.
                    LocalMedia media = selectList.get(0);
                    String p = media.isCompressed() ? media.getCompressPath()
                            : media.isCut() ? media.getCutPath() : media.getPath();
                    File file = new File(p);
                    uploadBackground(file);
                    break;
            }
        }
    }

    /**
     * A null or missing file is dropped silently. groupInfo must already be loaded because its DNA
     * is read here.
     */
    private void uploadBackground(File file) {
        if (file == null || !file.exists()) return;

        String mAddress = EthDroid.getInstance().getAddress();
        String groupDna = groupInfo.getDNA();
        String lang = LocaleUtil.getLanguageType().getCode();
        // The uploaded file name comes from StringUtil.replacePackageName applied to the file's
        // name and a string of the device id followed by the current time as yyyyMMddHHmmss.
        String baseName = StringUtil.replacePackageName(file.getName(), DeviceUtil.getDeviceId() + DateUtil.format(System.currentTimeMillis(), "yyyyMMddHHmmss"));
        // The form carries the session key, wallet address and language, and the image goes in the
        // "files" part under the generated name.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .addFormDataPart("address", mAddress)
                .addFormDataPart("lang", lang);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("files", baseName, body);

        List<MultipartBody.Part> parts = builder.build().parts();
        Api.getService(GroupService.class)
                .uploadGroupImage(groupDna, parts)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applySchedulers())
                .subscribeWith(new LoadingSubscriber<Resp>(activity) {
                    @Override
                    public void onData(Resp data) {
                        if (data != null && data.isSuccess()) {
                            // This fragment also receives EditGroupBackgroundEvent and refreshes,
                            // which reloads the new background.
                            EventBus.getDefault().post(new EditGroupBackgroundEvent());
                            ToastUtil.showShortToast(getString(R.string.common_modify_success));
                        } else {
                            ToastUtil.showShortToast(getString(R.string.common_modify_failed));
                        }
                        // The picker's cache directory is cleared on success, on a failed response
                        // and in onFailure, so cropped and compressed copies are removed whatever
                        // the outcome.
                        PictureFileUtils.deleteCacheDirFile(activity);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(getString(R.string.common_modify_failed));
                        PictureFileUtils.deleteCacheDirFile(activity);
                    }
                });
    }

    @Override public void onArticleClick(ArticleSupport articleSupport) {
        // Passes the group DNA together with the article DNA to the detail screen.
        ARouterUtil.go("/app/article/detail", new String[]{"article_dna", articleSupport.getSupportArticle().getDNA(), "group_dna", activity.groupDna});
    }

    @Override public void onAvatarClick(String userDna) {
        ARouterUtil.go("/app/user/detail", new String[]{"address", userDna});
    }

    /**
     * A null list gives back null, not an empty list. Each item's first flag is true only when the
     * article has a support article with a transfer; isOwner is copied into every item as it
     * stands at that moment.
     */
    private ArrayList<ArticleListAdapter.Item> toItems(List<GroupArticle> articles) {
        if (articles == null) return null;

        ArrayList<ArticleListAdapter.Item> models = new ArrayList<>();
        for (GroupArticle article : articles) {
            models.add(new ArticleListAdapter.ArticleSupportItem(article.getSupportArticle() != null
                    && article.getSupportArticle().getTransfer() != null, article, isOwner, false));
        }
        return models;
    }

    private void bindGroupInfo(GroupInfo info) {
        // The default group drawable fills in when the background path gives no image.
        ImageLoader.load(this, mGroupBackground, info.getFilePath(), R.drawable.bg_group_detail);
        // With no avatar set, the avatar view shows the background image's path instead.
        String url = StringUtil.isNotBlank(info.getAvatar()) ? info.getAvatar() : info.getFilePath();
        ImageLoader.load(this, mAvatarView, url, R.drawable.bg_group_detail);
        mTitleView.setText(info.getTitle());
        mGroupTitle.setText(info.getTitle());
        // The interaction string is formatted with the member count first and the article count
        // second.
        mGroupInteractive.setText(String.format(mGroupInteraction, info.getMemberCount(), info.getArticleCount()));
        mGroupSummary.setText(info.getDescription());
    }

    private void updateActivityInfo(GroupInfo groupInfo) {
        // Also pushes the new info to the host; the instanceof check skips this when the fragment
        // has no host at the time.
        if (getActivity() instanceof GroupDetailActivity) {
            ((GroupDetailActivity)getActivity()).updateGroupInfo(groupInfo);
        }
    }

    private void updateOwnerViews(GroupInfo groupInfo) {
        // Ownership compares wallet addresses ignoring case. A null user address means not the
        // owner.
        isOwner = userAddress != null && userAddress.equalsIgnoreCase(groupInfo.getUserAddress());
        ManageTypes manageType = ManageTypes.from(groupInfo.getManageType());
        boolean open = manageType == ManageTypes.APPLICATION;
        // The approve banner needs three things at once: an owner, manage type APPLICATION, and a
        // nonzero pending count. Example: owner, APPLICATION, count 3 shows the banner with 3 in
        // the hint; a count of 0 hides it.
        if (!(isOwner && open && groupInfo.getShareApplyCount() != 0)) {
            mArticleApprove.setVisibility(View.GONE);
        } else {
            mArticleApprove.setVisibility(View.VISIBLE);
            mArticleApproveHint.setText(String.format(getString(R.string.article_wait_review), groupInfo.getShareApplyCount()));
        }
        // Only owners see the edit-background button.
        setEditBackgroundVisible(isOwner);

    }

    private void setEditBackgroundVisible(boolean visible) {
        mEditBackgroundBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Animates only on a change of state, so the repeated offset callbacks do not restart the
     * fade. INVISIBLE keeps the title's layout space while it is hidden.
     */
    private void setTitleVisible(boolean visible) {
        if (visible) {
            if (!titleVisible) {
                mTitleView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in_down));
                mTitleView.setVisibility(View.VISIBLE);
                titleVisible = true;
            }
        } else {
            if (titleVisible) {
                mTitleView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out_down));
                mTitleView.setVisibility(View.INVISIBLE);
                titleVisible = false;
            }
        }
    }

    private void updateShareVisibility() {
        // The share button needs a loaded group with a DNA and a known user address, both of which
        // go into the share URL.
        mGroupShare.setVisibility(groupInfo != null && StringUtil.isNotBlank(groupInfo.getDNA()) && StringUtil.isNotBlank(userAddress) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * true selects the black back, share and more icons, and false selects the white ones. Because
     * lightIcons starts false, a first call with false changes nothing.
     */
    private void setHeaderLight(boolean light) {
        if (light != lightIcons) {
            if (light) {
                mGroupBack.setImageDrawable(mHeaderBackBlack);
                mGroupShare.setImageDrawable(mHeaderShareBlack);
                mGroupMore.setImageDrawable(mHeaderMoreBlack);

                lightIcons = true;
            } else {
                mGroupBack.setImageDrawable(mHeaderBackWhite);
                mGroupShare.setImageDrawable(mHeaderShareWhite);
                mGroupMore.setImageDrawable(mHeaderMoreWhite);
                lightIcons = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinGroupEvent event) {
        // After joining, the list reloads and the host's join button is hidden.
        refresh();
        activity.mJoinGroup.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DropOutGroupEvent event) {
        // After leaving, the list reloads and the host's join button shows again.
        refresh();
        activity.mJoinGroup.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyGroupTypeEvent event) {
        // Each of the following events only reloads the group and its first page of articles.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyManagerTypeEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostApproveWhitelistEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleApproveOperationEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditGroupBackgroundEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateGroupInfoEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateGroupPostArticleEvent event) {
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        long exitTime = System.currentTimeMillis();
        // The measured span runs from onAttach to view destruction, in milliseconds.
        trackStayTime(enterTime, exitTime);
    }

    protected void trackStayTime(long enterTime, long exitTime) {
        // Reports only when time moved forward and a group was loaded, because the title and DNA
        // are sent with it. Example: 12,500 ms of stay sends the value 12500.
        if (exitTime > enterTime && groupInfo != null) {
            int stayTime = Integer.parseInt(String.valueOf(exitTime - enterTime));
            activity.trackEventValue("group_stay_time", stayTime,
                    new String[]{"groupTittle", groupInfo.getTitle(), "groupDna", groupInfo.getDNA()});
        }
    }

    /**
     * Set in onAttach and read when the view is destroyed.
     */
    private long enterTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_detail;
    }



    @Override public void onGroupManagerClick(View view, ArticleListAdapter.ArticleSupportItem articleSupportItem) {
        // The popup is built around the article's current sequence; onTopArticle later receives the
        // sequence to send.
        popupWindow = RecyclerViewPopupWindow.create(articleSupportItem.support.getSupportArticle().getSequence(), articleSupportItem.inGroup, getContext(), new RecyclerViewPopupWindow.OnPopupWindowClickListener() {
            // Removing from the group first asks for confirmation, then goes through the password
            // step in confirmRemoveFromGroup.
            @Override public void onDeleteThisArticle() {
                RemoveArticleConfirmDialog dialog = RemoveArticleConfirmDialog.newInstance();
                dialog.setListener(() -> confirmRemoveFromGroup(articleSupportItem));
                dialog.show(getChildFragmentManager(), "confirmDialog");
            }

            private void confirmRemoveFromGroup(ArticleListAdapter.ArticleSupportItem articleSupportItem) {
                // When the user's agent value is 1, the literal "noPassword" is passed to signing
                // and no password dialog is shown.
                if (LocalUser.get().getAgent() == 1) {
                    removeArticleFromGroup(articleSupportItem, "noPassword");
                } else {
                    ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                    dialog.setListener(password -> removeFromGroupWithPassword(articleSupportItem, dialog, password));
                    dialog.show(getChildFragmentManager(), "article");
                }
            }
            private void removeFromGroupWithPassword(ArticleListAdapter.ArticleSupportItem articleSupportItem, ConfirmPasswordDialog dialog, String password) {
                // The dialog is dismissed right after the request starts, before any result
                // arrives.
                removeArticleFromGroup(articleSupportItem, password);
                dialog.dismiss();
            }

            // Deleting the user's article skips the confirmation dialog and goes straight to the
            // password step.
            @Override public void onDeleteUserArticle() {
                if (LocalUser.get().getAgent() == 1) {
                    removeArticleByUser(articleSupportItem, "noPassword");
                } else {
                    ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                    dialog.setListener(password -> removeUserArticleWithPassword(articleSupportItem, dialog, password));
                    dialog.show(getChildFragmentManager(), "userArticle");
                }
            }
            private void removeUserArticleWithPassword(ArticleListAdapter.ArticleSupportItem articleSupportItem, ConfirmPasswordDialog dialog, String password) {
                removeArticleByUser(articleSupportItem, password);
                dialog.dismiss();
            }


            // This request is not bound to the lifecycle, so the result checks isAdded before
            // refreshing or reading resources. A sequence of 1 shows the cancel-top message; any
            // other value shows the set-top message.
            @Override public void onTopArticle(int sequence) {
                Api.getService(ArticleService.class)
                        .pinGroupArticle(groupInfo.getDNA(), new TopArticleRequest(articleSupportItem.support.getSupportArticle().getDNA(), sequence, LocalUser.get().getSessionkey()))
                        .compose(RxSchedulersHelper.applySchedulers())
                        .subscribeWith(new LoadingSubscriber<Resp>(activity) {
                            @Override public void onData(Resp data) {
                                if (!GroupDetailListFragment.this.isAdded()) {
                                    return;
                                }
                                GroupDetailListFragment.this.refresh();
                                if (sequence == 1) {
                                    ToastUtil.showShortToast(getResources().getString(R.string.cancel_top_success));
                                } else {
                                    ToastUtil.showShortToast(getResources().getString(R.string.set_top_success));
                                }
                            }
                            @Override public void onFailure(Throwable e) {
                                ToastUtil.showShortToast(e.getMessage());
                                LogManager.logException(e);
                            }
                        });
            }

        });

        // The popup is placed by where the anchor sits on screen. Example: on a 1920 px high
        // screen, an anchor at y 1200 is past 960 and takes the first branch, passing 1 as the
        // second argument; an anchor at y 500 passes 2.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        if (location[1] > mScreenHeight / 2) {
            popupWindow.showAtAnchorView(view, 1, 1);
        } else {
            popupWindow.showAtAnchorView(view, 2, 1);
        }
    }


    /**
     * Returns silently unless the item has a support article with a transfer.
     */
    private void removeArticleFromGroup(ArticleListAdapter.ArticleSupportItem articleSupportItem, String password) {

        ArticleSupport support = articleSupportItem.support;
        if (support == null || support.getSupportArticle() == null || support.getSupportArticle().getTransfer() == null )
            return;

        String articleTransactionHash = support.getSupportArticle().getTransfer().getAddress();
        // The message to sign is the group DNA with the transfer address appended; DNA "abc" and
        // address "0x12" sign "abc0x12".
        String content = this.groupInfo.getDNA() + articleTransactionHash;
        // Signing runs first, and its signature then feeds the delete call through flatMap. A
        // blank signature turns into an error that reaches onFailure as a toast.
        EthDroid.getInstance().signMessageAsync(content, password, LocalUser.get().getAgent())
                .flatMap((Function) ((Function<String, ObservableSource>) sign -> createRemoveObservable(support, articleTransactionHash, sign)))
                .compose(RxSchedulersHelper.applySchedulers())
                .compose(bindToLifecycle())
                .subscribeWith(new LoadingSubscriber<Resp>(activity) {
                    @Override
                    public void onData(Resp data) {
                        if (data.isSuccess()) {
                            // On success the item is removed from the list locally with no reload,
                            // and other screens are told through RemoveArticleFromGroupEvent.
                            GroupDetailListFragment.this.removeItem(articleSupportItem);
                            EventBus.getDefault().post(new RemoveArticleFromGroupEvent());
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }



    /**
     * Sends the group DNA, signature, article DNA, transfer address, session key and user address.
     * A blank signature gives an error carrying the signature-failure string.
     */
    private ObservableSource createRemoveObservable(ArticleSupport articleSupport, String articleTransactionHash, String sign) throws Exception {
        if (StringUtil.isNotBlank(sign)) {
            return Api.getService(ArticleService.class)
                    .deleteGroupArticle(this.groupInfo.getDNA(),
                            sign,
                            articleSupport.getSupportArticle().getDNA(),
                            articleTransactionHash,
                            LocalUser.get().getSessionkey(),
                            userAddress);
        } else {
            return Observable.error(new Throwable(mSignatureFailure));
        }
    }


    /**
     * Same guard and signed message as removeArticleFromGroup. On success it reloads the whole
     * list instead of removing one item.
     */
    private void removeArticleByUser(ArticleListAdapter.ArticleSupportItem articleSupportItem, String password) {
        ArticleSupport support = articleSupportItem.support;
        if (support == null || support.getSupportArticle() == null || support.getSupportArticle().getTransfer() == null )
            return;

        String articleTransactionHash = support.getSupportArticle().getTransfer().getAddress();
        String content = this.groupInfo.getDNA() + articleTransactionHash;
        EthDroid.getInstance().signMessageAsync(content, password, LocalUser.get().getAgent())
                .flatMap((Function) ((Function<String, ObservableSource>) sign -> createUserRemoveObservable(articleTransactionHash, sign)))
                .compose(RxSchedulersHelper.applySchedulers())
                .compose(bindToLifecycle())
                .subscribeWith(new LoadingSubscriber<Resp>(activity) {
                    @Override
                    public void onData(Resp data) {
                        if (data.isSuccess()) {
                            GroupDetailListFragment.this.refresh();
                            EventBus.getDefault().post(new RemoveArticleFromGroupEvent());
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * The user-removal call sends the group DNA, signature, transfer address and session key, but
     * not the article DNA or user address. A blank signature gives the same signature-failure
     * error.
     */
    private ObservableSource createUserRemoveObservable(String articleTransactionHash, String sign) throws Exception {
        if (StringUtil.isNotBlank(sign)) {
            return Api.getService(ArticleService.class)
                    .deleteGroupArticles(this.groupInfo.getDNA(),
                            sign,
                            articleTransactionHash,
                            LocalUser.get().getSessionkey());
        } else {
            return Observable.error(new Throwable(mSignatureFailure));
        }
    }

}
