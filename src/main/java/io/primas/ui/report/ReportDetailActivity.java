/*
 * Shows the details of one report from an ArticleTreads passed in the intent. It displays a title
 * whose reason text is colored, an optional description and a vertical list of images. Tapping an
 * image opens a full-screen preview of all of them, starting at the tapped one. Without the
 * parcel, the detail scroll view is hidden and nothing else is filled.
 */
package io.primas.ui.report;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.Lists;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.ArticleTreads;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.detail.image.PicturePreviewActivity;
import io.primas.ui.report.adapter.InfoImageAdapter;
import io.primas.util.StringUtil;

import java.util.List;

@Route(path = "/app/article/report_detail")
public class ReportDetailActivity extends ImmersionBarActivity {
    @BindView(R.id.info_detail) NestedScrollView mDetailView;

    @BindView(R.id.info_reason) TextView mInfoReason;
    @BindView(R.id.info_describe) TextView mInfoDescribe;
    @BindView(R.id.info_image) RecyclerView mInfoImagesView;

    /**
     * Public so the generated ARouter injector can assign it. It is checked for null right after
     * inject.
     */
    public ArticleTreads articleTreads;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through ReportDetailActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
        if (articleTreads != null) {
            setDetailHidden(false);
            String content = articleTreads.getReasonContent();
            // report_list_title must put the reason at the very end of the formatted text, because
            // the highlight below is measured from the end.
            String fullText = String.format(getString(R.string.report_list_title), content);
            SpannableStringBuilder style = new SpannableStringBuilder(fullText);
            // Highlights the reason at the end of the title
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_primary)), fullText.length() - content.length(), fullText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mInfoReason.setText(style);

            // A blank description leaves mInfoDescribe with whatever text the layout gave it.
            if (StringUtil.isNotBlank(articleTreads.getDescribe())) {
                mInfoDescribe.setText(articleTreads.getDescribe());
            }

            List<String> imgs = articleTreads.getImgs();
            // Null or empty image lists leave the RecyclerView without a layout manager or
            // adapter, so it shows nothing.
            if (imgs != null && imgs.size() != 0) {
                mInfoImagesView.setLayoutManager(new LinearLayoutManager(this));
                InfoImageAdapter imageAdapter = new InfoImageAdapter(this, imgs);
                mInfoImagesView.setAdapter(imageAdapter);
                // Nested scrolling is off so the list scrolls as part of the outer
                // NestedScrollView.
                mInfoImagesView.setNestedScrollingEnabled(false);
                // Not focusable, so the list does not take focus and scroll the page to itself
                // when shown.
                mInfoImagesView.setFocusable(false);

                imageAdapter.setOnImageClickListener(url -> startPicturePreview(imgs, url));
            }

        } else {
            setDetailHidden(true);
        }
    }


    private void startPicturePreview(List<String> allUrls, String url) {
        // Passes a new ArrayList copy of all urls plus the tapped url.
        startActivity(PicturePreviewActivity.newIntent(this, Lists.newArrayList(allUrls), url));
    }

    private void setDetailHidden(boolean hidden) {
        mDetailView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
