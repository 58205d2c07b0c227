/*
 * Shows one group's detail screen: a collapsing header with the group's images, title, counts and
 * summary, above a refreshable list of the group's articles. A refresh fetches the whole group
 * detail, which rebinds the header and also supplies the first page of articles. Load-more fetches
 * later article pages by offset. The fetched groupInfo and the owner and manager flags derived
 * from it are shared state, read by the click handlers, the item-popup actions and the item
 * builder, so roles must be set before items are built. Owners can upload a new background through
 * a permission request, the image picker and a multipart upload. EventBus events either reload
 * just the header or rerun the full refresh.
 */
package io.primas.ui.detail.group.detail;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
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
import io.reactivex.functions.Consumer;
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

/**
 * Acts as the adapter's article, avatar and manager-menu listener, so every row interaction comes
 * back to this fragment. It works with the request lifecycle of RefreshListFragment, which calls
 * loadRefreshData, loadMoreData and cancelRequest with a requestId that must be passed back to the
 * success and failure callbacks.
 */
public class GroupDetailListFragment extends RefreshListFragment<ArticleListAdapter.Item>
        implements ArticleListAdapter.OnArticleInfoClickListener, ArticleListAdapter.OnGroupManagerClickListener {

    @BindView(R.id.toolbar_title) TextView mTitleView;
    @BindView(R.id.group_back) ImageView mGroupBack;
    @BindView(R.id.group_share) ImageView mGroupShare;
    @BindView(R.id.group_more) ImageView mGroupMore;
    @BindView(R.id.group_background) ImageView mGroupBackground;
    @BindView(R.id.avatar) RoundedImageView mAvatarView;
    @BindView(R.id.content_view) View mContentView;
    @BindView(R.id.empty_view) View mEmptyContentView;
    @BindView(R.id.group_title) TextView mGroupTitle;
    @BindView(R.id.group_interactive) TextView mGroupInteractive;
    @BindView(R.id.group_summary) TextView mGroupSummary;
    @BindView(R.id.article_approve_hint) TextView mArticleApproveHint;
    @BindView(R.id.article_approve) View mArticleApprove;
    @BindView(R.id.edit_background) View mEditBackgroundBtn;
    @BindString(R.string.group_interaction) String mGroupInteraction;
    @BindString(R.string.signature_failure) String mSignatureFailure;
    @BindColor(R.color.transparent) int mColoTransparent;
    @BindColor(R.color.white) int mColorWhite;
    @BindDrawable(R.drawable.header_back_black) Drawable mHeaderBackBlack;
    @BindDrawable(R.drawable.header_back_white) Drawable mHeaderBackWhite;
    @BindDrawable(R.drawable.ico_group_share_black) Drawable mHeaderShareBlack;
    @BindDrawable(R.drawable.ico_group_share_white) Drawable mHeaderShareWhite;
    @BindDrawable(R.drawable.ico_group_more_black) Drawable mHeaderMoreBlack;
    @BindDrawable(R.drawable.ico_group_more_white) Drawable mHeaderMoreWhite;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(io.primas.R.id.flexible_appbar) AppBarLayout appBarLayout;
    @BindView(R.id.refresh_scroll_view) NestedScrollView mScrollView;
    @BindView(R.id.refresh_list) RecyclerView mRefreshList;

    /**
     * Distance the app bar can scroll before the toolbar is reached. It is computed on the first
     * offset callback, and 0 means it has not been measured yet.
     */
    private int scrollRange;
    /**
     * Height of the collapsing area above the toolbar, computed lazily like scrollRange. It sets
     * how fast the toolbar background fades to white.
     */
    private int collapseRange;
    /**
     * Starts true to match the title's initial state, so the first full collapse does not replay
     * the fade-in.
     */
    private boolean isTitleVisible = true;
    /**
     * Starts false, so the header is treated as showing the white icon set until the first switch
     * to dark icons.
     */
    private boolean isDarkHeader;
    /**
     * Null until the first successful detail response. Later responses and reloads replace it.
     */
    private GroupInfo groupInfo;
    /**
     * Set in updateRoleState. Items built afterwards by toItems capture this flag and isManager.
     */
    private boolean isOwner;
    private boolean isManager;
    /**
     * Holds only the most recent refresh or load-more subscription. Both loaders overwrite it, so
     * cancelRequest can dispose only the latest one.
     */
    private Disposable requestDisposable;
    /**
     * Host activity, which supplies groupDna, event logging, sharing and the join button.
     */
    private GroupDetailActivity activity;
    /**
     * Wallet address read once at attach. It is sent with every detail and article request and is
     * used for the role checks.
     */
    private String userAddress;
    private RecyclerViewPopupWindow popupWindow;

    /**
     * Optional. Callers null-check it before each callback.
     */
    private ScrollStateListener scrollStateListener;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type, because later code reads groupDna and mJoinGroup from it.
        activity = (GroupDetailActivity) context;
        userAddress = EthDroid.getInstance().getAddress();
        // Start of the stay-time measurement that onDestroyView reports.
        startTime = System.currentTimeMillis();
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 ViewGroup container,
                                                 Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Nested scrolling is disabled on the inner list so scrolling is handled by the enclosing
        // NestedScrollView. That view's listener drives the up/down callbacks.
        mRefreshList.setNestedScrollingEnabled(false);

        mScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    handleScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                });

        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                    handleOffsetChanged(appBarLayout, verticalOffset);
                });
        return view;
    }

    /**
     * Turns raw scroll deltas into direction callbacks. Moves of 5dp or less are ignored. On a
     * density of 3, 5dp is 15px, so a 10px jitter fires nothing, while a 20px move fires one
     * callback. An upward callback fires when the scroll position decreases.
     */
    private void handleScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                    int oldScrollY) {
        if (Math.abs(scrollY - oldScrollY) > DisplayUtil.dp2px(getContext(), 5.0F)) {
            if (oldScrollY > scrollY) { // 向上滚动
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollUp();
                }
            } else if (oldScrollY < scrollY) { // 向下滚动
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollDown();
                }
            }
        }
    }

    /**
     * Drives the header look from the app bar offset, which is 0 when fully expanded and goes
     * negative while collapsing. Example with scrollRange 400: an offset of -200 gives a
     * percentage of 0.5, and -400 or beyond is clamped to 1, which shows the toolbar title.
     * collapseFactor blends the toolbar background from transparent to white in the same way.
     */
    private void handleOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == 0) {
            scrollRange = appBarLayout.getTotalScrollRange() - mToolbar.getMeasuredHeight();
        }
        float percentage = Math.min(1.0F, (float) Math.abs(verticalOffset) / scrollRange);

        if (collapseRange == 0) {
            collapseRange = mCollapsingToolbar.getMeasuredHeight() - mToolbar.getMeasuredHeight();
        }
        float collapseFactor = Math.min(1.0F, (float) Math.abs(verticalOffset) / collapseRange);
        int background = (int) new ArgbEvaluator().evaluate(collapseFactor, mColoTransparent, mColorWhite);
        mToolbar.setBackgroundColor(background);

        animateTitle(percentage == 1.0F);

        // Pull-to-refresh works only when the header is fully expanded. Once any collapse starts,
        // it is disabled and the icons switch to the dark set to contrast with the whitening
        // toolbar.
        if (verticalOffset >= 0) {
            setHeaderStyle(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            setHeaderStyle(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_group_detail;
    }

    /**
     * Registers this fragment for both adapter callback interfaces. Rows whose manager menu is
     * tapped end up in onGroupManagerClick.
     */
    @Override protected RefreshListAdapter<ArticleListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(getContext(), false, false, true);
        adapter.setOnArticleInfoClickListener(this);
        adapter.setOnGroupManagerClickListener(this);
        return adapter;
    }

    /**
     * Refresh loads the full group detail rather than an article page. The first page of articles
     * comes inside GroupInfo. The result of bindToLifecycle and the IO scheduler helper are
     * applied before subscribing.
     */
    @Override protected void loadRefreshData(int requestId, int refreshCount, int pageSize) {
        requestDisposable = Api.create(GroupService.class)
                .getGroupDetail(activity.groupDna, userAddress, true)
                .a(bindToLifecycle())
                .a(RxSchedulersHelper.applyIoSchedulers())
                .a((Consumer<GetGroupDetailResponse>) resp -> {
                    handleDetailResponse(requestId, resp);
                }, (Consumer<Throwable>) e -> {
                    handleDetailError(requestId, e);
                });
    }

    /**
     * The order matters. groupInfo is stored and the header bound first, then updateRoleState sets
     * isOwner and isManager before toItems copies them into each item. A null response or null
     * data reports a refresh failure.
     */
    private void handleDetailResponse(int requestId, GetGroupDetailResponse resp)
            throws Exception {
        if (resp != null && resp.getData() != null) {
            groupInfo = resp.getData();
            bindGroupInfo(groupInfo);
            updateShareVisibility();
            updateRoleState(groupInfo);
            notifyActivity(groupInfo);
            List<GroupArticle> articles = groupInfo.getGroupArticles();
            // A page of 20 or more articles passes Integer.MAX_VALUE as the count, and a shorter
            // page passes its real size. For example, 20 articles give MAX_VALUE and 7 give 7.
            onRefreshSuccess(requestId, toItems(articles), articles.size(),
                    articles.size() >= 20 ? Integer.MAX_VALUE : articles.size(), true);
        } else {
            onRefreshFailed(requestId);
        }
    }

    /**
     * Refresh errors go to handleLoadError, which also detects a dissolved group.
     */
    private void handleDetailError(int requestId, Throwable e) throws Exception {
        handleLoadError(e, requestId);
    }

    /**
     * The time argument is the current epoch time in seconds. The offset is refreshCount times 20,
     * so a refreshCount of 2 asks from 40.
     */
    @Override protected void loadMoreData(int requestId, int refreshCount, int pageSize) {
        long time = System.currentTimeMillis() / 1000;
        requestDisposable = Api.create(GroupService.class)
                .getGroupMainArticles(activity.groupDna, userAddress, time, refreshCount * 20)
                .a(bindToLifecycle())
                .a(RxSchedulersHelper.applyIoSchedulers())
                .a((Consumer<GroupDetailArticleResponse>) resp -> {
                    handleArticlesResponse(requestId, refreshCount, resp);
                }, (Consumer<Throwable>) e -> {
                    handleArticlesError(requestId, e);
                });
    }

    /**
     * Uses the same count rule as the refresh. A full page of 20 or more reports
     * Integer.MAX_VALUE, and anything shorter reports its size.
     */
    private void handleArticlesResponse(int requestId, int refreshCount,
                                        GroupDetailArticleResponse resp) throws Exception {
        if (resp != null && resp.getData() != null) {
            List<GroupArticle> result = resp.getData();
            int pageSize = result.size();
            int count = result.size() >= 20 ? Integer.MAX_VALUE : result.size();
            onLoadMoreSuccess(requestId, toItems(result), refreshCount, pageSize, count);
        } else {
            onLoadMoreFailed(requestId);
        }
    }

    /**
     * The error itself is dropped, so a load-more failure shows no message from this method.
     */
    private void handleArticlesError(int requestId, Throwable e) throws Exception {
        onLoadMoreFailed(requestId);
    }

    /**
     * The requestId is not checked. Whatever subscription is stored in requestDisposable is
     * disposed.
     */
    @Override protected void cancelRequest(int requestId) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    /**
     * Marks the refresh as failed first. Then, for HTTP errors only, it parses the error body as
     * Resp and shows the dissolved view when the message matches the fixed text, ignoring case. A
     * body that cannot be read or parsed is caught and printed, leaving the normal error state.
     */
    private void handleLoadError(Throwable e, int requestId) {
        onRefreshError(requestId, true);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                String json = httpException.response().errorBody().string();
                Resp resp = new Gson().fromJson(json, Resp.class);
                String message = "the group has been dissolved";
                if (message.equalsIgnoreCase(resp.getMessage())) {
                    showDissolvedState(true);
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * The empty view and the content view are swapped so exactly one of them is visible.
     */
    private void showDissolvedState(boolean show) {
        mEmptyContentView.setVisibility(show ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Back and the header back icon share one branch. The more and approve buttons do nothing
     * until groupInfo has loaded. The background button starts the permission request, then the
     * picker and upload.
     */
    @OnClick({ R.id.btn_back, R.id.group_back, R.id.group_more, R.id.group_share, R.id.article_approve, R.id.edit_background }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.group_back:
                activity.onBackPressed();
                break;
            case R.id.group_more:
                if (groupInfo != null) {
                    activity.logEvent("group_detail_more", new String[] { "groupTittle", groupInfo.getTitle() });
                    ARouterUtil.build("/app/group/manager")
                            .a("groups_info", groupInfo)
                            .j();
                }
                break;
            case R.id.group_share:
                String subLink = ShareUtils.getGroupShareUrlFormat();
                // The share URL format is filled with the group DNA and then the user address, in
                // that order.
                String link = String.format(subLink, groupInfo.getDNA(), userAddress);
                ShareBean bean = ShareBean.fromGroup(groupInfo, link);
                activity.share(bean);
                break;
            case R.id.article_approve:
                if (groupInfo != null) {
                    ARouterUtil.go("/app/article/application", "group_dna",
                            groupInfo.getDNA());
                }
                break;
            case R.id.edit_background:
                // RxPermissions emits one Boolean for the whole request, which is true only when
                // both camera and storage access are granted.
                new RxPermissions(activity).request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .b((Consumer<? super Boolean>) granted -> {
                            onPermissionResult(granted);
                        });
                break;
            default:
                break;
        }
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openImagePicker();
        } else {
            ToastUtil.showShortToast(getString(R.string.permission_agreement));
        }
    }

    /**
     * Opens the gallery for a single image with preview, cropping at a 375:170 aspect ratio, and
     * compression. The picker result comes back to onActivityResult under request code 188.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(48)
                .minimumCompressSize(100)
                .withAspectRatio(375, 170)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 or 909 is handled. Any other code is
        // passed to the superclass and otherwise ignored.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 188
                || requestCode == 909)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                // Only the first selected item is used. The compressed path is preferred, then the
                // cropped path, then the original.
                LocalMedia media = selectList.get(0);
                String path;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else if (media.isCut()) {
                    path = media.getCutPath();
                } else {
                    path = media.getPath();
                }
                File file = new File(path);
                uploadBackground(file);
            }
        }
    }

    /**
     * Returns silently when the file is null or missing. The upload name is rebuilt from the
     * device id plus a 14-digit yyyyMMddHHmmss timestamp through StringUtil.replacePackageName.
     */
    private void uploadBackground(File file) {
        if (file == null || !file.exists()) return;

        String account = EthDroid.getInstance().getAccount().getAddress();
        String groupDna = groupInfo.getDNA();
        String lang = LocaleUtil.getLanguageType().getCode();
        String fileName = file.getName();
        String dateString = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss");
        fileName = StringUtil.replacePackageName(fileName, DeviceUtil.getDeviceId() + dateString);

        // The form carries the session key, account address and language code, and the image goes
        // in a part named "files". Only the built parts list is sent, together with the group DNA.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .addFormDataPart("address", account)
                .addFormDataPart("lang", lang);
        MediaType mediaType = MediaType.parse("image/*");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        builder.addFormDataPart("files", fileName, requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        Api.create(GroupService.class)
                .uploadGroupImage(groupDna, parts)
                .a(bindToLifecycle())
                .a(RxSchedulersHelper.applyIoSchedulers())
                .c(new LoadingSubscriber<Resp>(activity) {
                    @Override public void onData(Resp resp) {
                        if (resp != null && resp.isSuccess()) {
                            // This fragment also subscribes to EditGroupBackgroundEvent, so a
                            // successful upload leads here to a full refresh that shows the new
                            // background.
                            EventBus.getDefault().post(new EditGroupBackgroundEvent());
                            ToastUtil.showShortToast(
                                    getString(R.string.common_modify_success));
                        } else {
                            ToastUtil.showShortToast(getString(R.string.common_modify_failed));
                        }
                        // The picker's cache directory is cleared after success and after failure
                        // alike.
                        PictureFileUtils.deleteCacheDirFile(activity);
                    }

                    @Override public void onFailure(Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(getString(R.string.common_modify_failed));
                        PictureFileUtils.deleteCacheDirFile(activity);
                    }
                });
    }

    /**
     * The article detail screen gets the group DNA as well as the article DNA.
     */
    @Override public void onArticleClick(ArticleSupport articleMessage) {
        ARouterUtil.go("/app/article/detail", "article_dna",
                articleMessage.getSupportArticle().getDNA(), "group_dna", activity.groupDna);
    }

    @Override public void onAvatarClick(String address) {
        ARouterUtil.go("/app/user/detail", "address", address);
    }

    /**
     * Builds a popup for one row from its article sequence and inGroup flag. Its actions are a
     * confirmed plain removal, a signed removal, and pin or unpin. Each action captures item from
     * this call.
     */
    @Override public void onGroupManagerClick(View view, ArticleListAdapter.ArticleSupportItem item) {
        popupWindow = RecyclerViewPopupWindow.create(
                item.support.getSupportArticle().getSequence(), item.inGroup, getContext(),
                new RecyclerViewPopupWindow.OnPopupWindowClickListener() {
                    @Override public void onDeleteThisArticle() {
                        RemoveArticleConfirmDialog dialog = RemoveArticleConfirmDialog.newInstance();
                        dialog.setListener(() -> {
                            requestRemoveArticle(item);
                        });
                        dialog.show(getChildFragmentManager(), "confirmDialog");
                    }

                    private void requestRemoveArticle(ArticleListAdapter.ArticleSupportItem item) {
                        removeArticle(item);
                    }

                    // An agent value of 1 skips the password dialog and signs with the literal
                    // "noPassword". Any other value asks for the password first.
                    @Override public void onDeleteUserArticle() {
                        if (LocalUser.get().getAgent() == 1) {
                            removeArticleWithPassword(item, "noPassword");
                        } else {
                            ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                            dialog.setListener(pwd -> {
                                confirmRemoveArticle(item, dialog, pwd);
                            });
                            dialog.show(getChildFragmentManager(), "userArticle");
                        }
                    }

                    private void confirmRemoveArticle(ArticleListAdapter.ArticleSupportItem item,
                                                      ConfirmPasswordDialog dialog, String pwd) {
                        // The dialog is dismissed right after the signed removal starts, and the
                        // result is reported later by toasts.
                        removeArticleWithPassword(item, pwd);
                        dialog.dismiss();
                    }

                    // The top value is sent as given. A value of 1 shows the cancel-top message,
                    // and any other value shows the set-top message. onData refreshes the whole
                    // list before showing the toast.
                    @Override public void onTopArticle(int top) {
                        Api.create(ArticleService.class)
                                .pinArticleToGroup(groupInfo.getDNA(), new TopArticleRequest(item.support.getSupportArticle().getDNA(), top, LocalUser.get().getSessionkey()))
                                .a(RxSchedulersHelper.applyIoSchedulers())
                                .a(bindToLifecycle())
                                .c(new LoadingSubscriber<Resp>(activity) {
                                    @Override public void onData(Resp resp) {
                                        refresh();
                                        if (top == 1) {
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

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // The popup mode depends on where the anchor is on screen. On a 1920px-high screen, an
        // anchor at y=1200 is below 960 and gets mode 1, while one at y=500 gets mode 2.
        if (location[1] > getResources().getDisplayMetrics().heightPixels / 2) {
            popupWindow.showAtAnchorView(view, 1, 1);
        } else {
            popupWindow.showAtAnchorView(view, 2, 1);
        }
    }

    /**
     * A null list returns null. Each item records whether its support article has a transfer, plus
     * the isOwner and isManager values current at build time.
     */
    private ArrayList<ArticleListAdapter.Item> toItems(List<GroupArticle> articles) {
        if (articles == null) {
            return null;
        }
        ArrayList<ArticleListAdapter.Item> items = new ArrayList<>();
        for (GroupArticle article : articles) {
            items.add(new ArticleListAdapter.ArticleSupportItem(
                    article.getSupportArticle() != null
                            && article.getSupportArticle().getTransfer() != null, article,
                    isOwner, isManager));
        }
        return items;
    }

    /**
     * The avatar falls back to the background file path when the avatar URL is blank, and both
     * images use the same placeholder. The interaction string is formatted with the member count
     * and then the article count.
     */
    private void bindGroupInfo(GroupInfo groupInfo) {
        ImageLoader.load(this, mGroupBackground, groupInfo.getFilePath(),
                R.drawable.bg_group_detail);
        ImageLoader.load(this, mAvatarView, StringUtil.isNotBlank(groupInfo.getAvatar())
                ? groupInfo.getAvatar() : groupInfo.getFilePath(), R.drawable.bg_group_detail);
        mTitleView.setText(groupInfo.getTitle());
        mGroupTitle.setText(groupInfo.getTitle());
        mGroupInteractive.setText(String.format(mGroupInteraction, groupInfo.getMemberCount(),
                groupInfo.getArticleCount()));
        mGroupSummary.setText(groupInfo.getDescription());
    }

    /**
     * The instanceof check is also false while the fragment is detached and getActivity is null.
     */
    private void notifyActivity(GroupInfo groupInfo) {
        if (getActivity() instanceof GroupDetailActivity) {
            ((GroupDetailActivity) getActivity()).updateGroupInfo(groupInfo);
        }
    }

    /**
     * The approve banner appears only for the owner of an APPLICATION-managed group with pending
     * share applications. For example, 3 pending applications put 3 into the review hint, and 0
     * hides the banner. The background edit button is shown to the owner only.
     */
    private void updateRoleState(GroupInfo groupInfo) {
        isOwner = groupInfo.isGroupOwner(userAddress);
        isManager = groupInfo.isGroupManager(userAddress);

        ManageTypes manageType = ManageTypes.from(groupInfo.getManageType());
        boolean applicationManage = (manageType == ManageTypes.APPLICATION);

        if (isOwner && applicationManage && groupInfo.getShareApplyCount() != 0) {
            mArticleApprove.setVisibility(View.VISIBLE);
            mArticleApproveHint.setText(String.format(getString(R.string.article_wait_review),
                    groupInfo.getShareApplyCount()));
        } else {
            mArticleApprove.setVisibility(View.GONE);
        }

        showEditBackground(isOwner);
    }

    private void showEditBackground(boolean isOwner) {
        mEditBackgroundBtn.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }

    /**
     * isTitleVisible gates the animation so the many offset callbacks start a fade only when the
     * state changes. INVISIBLE keeps the title's layout space.
     */
    private void animateTitle(boolean titleVisible) {
        if (titleVisible) {
            if (!isTitleVisible) {
                mTitleView.startAnimation(
                        AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in_down));
                mTitleView.setVisibility(View.VISIBLE);
                isTitleVisible = true;
            }
        } else if (isTitleVisible) {
            mTitleView.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out_down));
            mTitleView.setVisibility(View.INVISIBLE);
            isTitleVisible = false;
        }
    }

    /**
     * Sharing needs both a non-blank group DNA and a non-blank user address. INVISIBLE keeps the
     * icon's slot in the header.
     */
    private void updateShareVisibility() {
        boolean visibility = groupInfo != null && StringUtil.isNotBlank(groupInfo.getDNA())
                && StringUtil.isNotBlank(userAddress);
        mGroupShare.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Drawables are swapped only when the requested style differs from the current one, which
     * avoids resetting them on every offset callback.
     */
    private void setHeaderStyle(boolean darkStyle) {
        if (darkStyle != isDarkHeader) {
            if (darkStyle) {
                mGroupBack.setImageDrawable(mHeaderBackBlack);
                mGroupShare.setImageDrawable(mHeaderShareBlack);
                mGroupMore.setImageDrawable(mHeaderMoreBlack);
                isDarkHeader = true;
            } else {
                mGroupBack.setImageDrawable(mHeaderBackWhite);
                mGroupShare.setImageDrawable(mHeaderShareWhite);
                mGroupMore.setImageDrawable(mHeaderMoreWhite);
                isDarkHeader = false;
            }
        }
    }

    /**
     * Rows without a transfer are skipped. The transfer address is sent as the message, and the
     * second argument is an empty string. On success only this row is removed locally, without a
     * refresh, and RemoveArticleFromGroupEvent is posted.
     */
    private void removeArticle(ArticleListAdapter.ArticleSupportItem item) {
        ArticleSupport support = item.support;
        if (support == null || support.getSupportArticle() == null || support.getSupportArticle().getTransfer() == null) {
            return;
        }
        String message = support.getSupportArticle().getTransfer().getAddress();
        Api.create(ArticleService.class)
                .removeArticleFromGroup(groupInfo.getDNA(), "",
                        support.getSupportArticle().getDNA(), message,
                        LocalUser.get().getSessionkey(), userAddress)
                .a(RxSchedulersHelper.applyIoSchedulers())
                .a(bindToLifecycle())
                .c(new LoadingSubscriber<Resp>(activity) {
                    @Override public void onData(Resp resp) {
                        if (resp.isSuccess()) {
                            removeItem(item);
                            EventBus.getDefault().post(new RemoveArticleFromGroupEvent());
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }

                    @Override public void onFailure(Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Signs the group DNA joined with the transfer address, using the given password and the
     * user's agent value. The signature is then turned into the delete request by
     * createSignedRequest. On success the whole list is refreshed instead of one row being
     * removed.
     */
    private void removeArticleWithPassword(ArticleListAdapter.ArticleSupportItem item,
                                           String password) {
        ArticleSupport support = item.support;
        if (support == null || support.getSupportArticle() == null || support.getSupportArticle().getTransfer() == null) {
            return;
        }

        String message = support.getSupportArticle().getTransfer().getAddress();
        String toSign = groupInfo.getDNA() + message;
        EthDroid.getInstance()
                .signMessageAsync(toSign, password, LocalUser.get().getAgent())
                .a((Function) ((Function<String, ObservableSource>) signature -> createSignedRequest(message, signature)))
                .a(RxSchedulersHelper.applyIoSchedulers())
                .a(bindToLifecycle())
                .c(new LoadingSubscriber<Resp>(activity) {
                    @Override public void onData(Resp resp) {
                        if (resp.isSuccess()) {
                            refresh();
                            EventBus.getDefault().post(new RemoveArticleFromGroupEvent());
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }

                    @Override public void onFailure(Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * A blank signature becomes an error carrying the signature-failure text, which reaches
     * onFailure and is shown as a toast.
     */
    private ObservableSource createSignedRequest(String message, String signature)
            throws Exception {
        if (StringUtil.isNotBlank(signature)) {
            return Api.create(ArticleService.class)
                    .deleteGroupArticle(groupInfo.getDNA(), signature, message,
                            LocalUser.get().getSessionkey());
        } else {
            return Observable.error(new Throwable(mSignatureFailure));
        }
    }

    /**
     * Updates only the header, share icon, roles and activity, not the list. Rows already shown
     * keep the role flags they were built with.
     */
    @SuppressLint("CheckResult") private void reloadGroupInfo() {
        Api.create(GroupService.class)
                .getGroupDetail(activity.groupDna, userAddress, false)
                .a(bindToLifecycle())
                .a(RxSchedulersHelper.applyIoSchedulers())
                .a((Consumer<GetGroupDetailResponse>) resp -> {
                    handleGroupInfoResponse(resp);
                }, (Consumer<Throwable>) e -> {
                    showError(e);
                });
    }

    /**
     * Repeats the header half of handleDetailResponse. A failed response shows its message
     * instead.
     */
    private void handleGroupInfoResponse(GetGroupDetailResponse resp) throws Exception {
        if (resp.isSuccess() && resp.getData() != null) {
            groupInfo = resp.getData();
            bindGroupInfo(groupInfo);
            updateShareVisibility();
            updateRoleState(groupInfo);
            notifyActivity(groupInfo);
        } else {
            ToastUtil.showShortToast(resp.getMessage());
        }
    }

    private static void showError(Throwable e) throws Exception {
        ToastUtil.showShortToast(e.getMessage());
    }

    /**
     * Joining or leaving changes membership-dependent data, so the header is reloaded and the
     * activity's join button is hidden here and shown again on DropOutGroupEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(JoinGroupEvent event) {
        reloadGroupInfo();
        activity.mJoinGroup.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(DropOutGroupEvent event) {
        reloadGroupInfo();
        activity.mJoinGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Group type changes, like the manager, whitelist, approval, background, info and new-post
     * events below, rerun the full refresh, which rebuilds both the header and the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ModifyGroupTypeEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ModifyManagerTypeEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(PostApproveWhitelistEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(
            ArticleApproveOperationEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(
            EditGroupBackgroundEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(UpdateGroupInfoEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateGroupPostArticleEvent event) {
        refresh();
    }

    /**
     * Set in onAttach and read when the view is destroyed.
     */
    private long startTime;

    /**
     * Reports time on screen each time the view is destroyed, measured from the last attach.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        long endTime = System.currentTimeMillis();
        reportStayTime(startTime, endTime);
    }

    /**
     * Reports nothing unless time has passed and a group has loaded. The duration is in
     * milliseconds, so 4500 ms on screen is logged as 4500 with the group's title and DNA.
     */
    protected void reportStayTime(long startTimeMillis, long endTimeMillis) {
        if (endTimeMillis > startTimeMillis && groupInfo != null) {
            activity.logDurationEvent("group_stay_time", Integer.parseInt(String.valueOf(endTimeMillis - startTimeMillis)), new String[] {"groupTittle", groupInfo.getTitle(), "groupDna", groupInfo.getDNA()});
        }
    }


    /**
     * Receives direction changes from handleScrollChange. onScrollUp fires when the scroll
     * position decreases and onScrollDown when it increases.
     */
    public interface ScrollStateListener {
        void onScrollDown();

        void onScrollUp();
    }
}
