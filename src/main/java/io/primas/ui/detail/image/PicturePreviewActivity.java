/*
 * Full-screen viewer for a list of image URLs that opens at a chosen image. The caller builds the
 * Intent with newIntent, onCreate reads the list and the starting URL, and onPostCreated wires a
 * pager of ImagePreviewPagerAdapter pages together with a page counter. currentPosition is shared
 * state: page selection updates it, and the save and copy actions in the bottom sheet opened by a
 * long press read it. Tapping a picture closes the screen. Saving first requests storage
 * permission, then downloads the bitmap through Glide and writes it under the last path segment of
 * its URL.
 */
package io.primas.ui.detail.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.primas.R;
import io.primas.plugin.ImageLoader.GlideApp;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.ClipboardUtils;
import io.primas.util.ImageUtil;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

import java.util.ArrayList;

/******************************************************************
 * 图片预览
 *******************************************************************/
public class PicturePreviewActivity extends ImmersionBarActivity {
    /**
     * Filled from the Intent bundle in onCreate; both must be present and the list non-empty, or
     * the screen finishes.
     */
    public ArrayList<String> imageUrls;
    public String curImageUrl;

    /**
     * Index of the page on screen, kept in step with the pager by onPageSelected and used to pick
     * the URL for save and copy.
     */
    private int currentPosition;

    @BindView(R.id.picture_page)
    ViewPager mPicturePage;

    @BindView(R.id.page_info)
    View mPageInfo;

    @BindView(R.id.preview_cut_position)
    TextView mCurrentPosition;

    @BindView(R.id.preview_total)
    TextView mTotalNumber;

    /**
     * Only one sheet at a time: showBottomSheet refuses to open another while this one is showing.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * The extras are nested in a Bundle under the key "bundle", which is the only place onCreate
     * looks for them.
     */
    public static Intent newIntent(Context context, ArrayList<String> imageUrls, String curImage) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageUrls", imageUrls);
        bundle.putString("curImageUrl", curImage);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before the base screen's onCreate, which runs onPostCreated.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            imageUrls = bundle.getStringArrayList("imageUrls");
            curImageUrl = bundle.getString("curImageUrl");
            // An empty string for curImageUrl passes this check; a URL with no match in the list
            // is handled later by falling back to the first page.
            if (imageUrls == null || curImageUrl == null || imageUrls.size() == 0) {
                finish();
            }
        } else {
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pircture_preview;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar mBar) {
        return mBar.fullScreen(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // finish() in onCreate does not stop this from running; a screen without pictures stops here.
        if (isFinishing()) return;
        // A curImageUrl that is not in the list opens the first image, as the pager shows it, so
        // the counter, save and copy follow the page on screen.
        currentPosition = Math.max(findCurrentPosition(), 0);
        // Runs before the listener and adapter exist, so the counter shows the starting page
        // before any selection event arrives.
        updatePageInfo();
        mPicturePage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based and the counter is one-based: position 2 shows "3".
                mCurrentPosition.setText(String.valueOf(position + 1));
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPicturePage.setAdapter(
                new ImagePreviewPagerAdapter(this, imageUrls, new ImagePreviewPagerAdapter.OnImagePreviewListener() {
                    @Override
                    public void onPictureClick(View view) {
                        finish();
                    }

                    @Override
                    public boolean onPictureLongClick(View view) {
                        return showBottomSheet(PicturePreviewActivity.this);
                    }
                }));
        // Comes after setAdapter so the pager has pages to move to.
        mPicturePage.setCurrentItem(currentPosition);
    }

    private void saveImage(String url) {
        ToastUtil.showShortToast("开始保存...");
        GlideApp.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                ImageUtil.saveBitmap(getFileName(url), resource, new ImageUtil.onSaveBitmapListener() {
                    @Override
                    public void onSaved(String path) {
                        ToastUtil.showShortToast("图片已经保存至：" + path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("图片保存失败：" + e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Takes the text after the last slash: "a/b/c.jpg" gives "c.jpg", and "a/b/" gives "b" because
     * split drops trailing empty strings. A URL with no slash is returned whole, and any query
     * string stays in the name.
     */
    private static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        String[] split = url.split("/");
        return split[split.length - 1];
    }


    /**
     * Linear search using equals; with duplicate URLs the first match wins, and -1 means no match.
     */
    private int findCurrentPosition() {
        if (imageUrls != null && curImageUrl != null && imageUrls.size() != 0 ) {
            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(i);
                if (curImageUrl.equals(url)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean showBottomSheet(Context context) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            // Returning false leaves the long press unconsumed while a sheet is already up.
            return false;
        }
        bottomSheetDialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_save_image_bottom_sheet, null);
        contentView.findViewById(R.id.btn_save).setOnClickListener(this::onSaveClick);
        contentView.findViewById(R.id.btn_copy).setOnClickListener(view -> onCopyClick(context, view));
        contentView.findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);
        bottomSheetDialog.setContentView(contentView);
        ((ViewGroup) contentView.getParent()).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        return true;
    }

    private void onSaveClick(View view) {
        // The permission result arrives later through the subscription, and the sheet is dismissed
        // at once without waiting for it.
        new RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
        bottomSheetDialog.dismiss();
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            // Uses currentPosition at the moment the result arrives, which is the page on screen
            // then.
            String curImageUrl = imageUrls.get(currentPosition);
            if (StringUtil.isNotBlank(curImageUrl)) {
                saveImage(curImageUrl);
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.permission_agreement));
        }
    }

    private void onCopyClick(Context context, View view) {
        String curImageUrl = imageUrls.get(currentPosition);
        if (StringUtil.isNotBlank(curImageUrl)) {
            ClipboardUtils.copyText(context, curImageUrl);
            ToastUtil.showShortToast(getString(R.string.copied_to_clipboard));
        }
        // Dismissed even when the URL is blank and nothing was copied.
        bottomSheetDialog.dismiss();
    }

    private void onCancelClick(View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * 是否开启页码统计
     */
    private void updatePageInfo() {
        // A single image shows no counter.
        if (imageUrls.size() > 1) {
            mPageInfo.setVisibility(View.VISIBLE);
            mCurrentPosition.setText(String.valueOf(currentPosition + 1));
            mTotalNumber.setText(String.valueOf(imageUrls.size()));
        } else {
            mPageInfo.setVisibility(View.GONE);
        }
    }
}
