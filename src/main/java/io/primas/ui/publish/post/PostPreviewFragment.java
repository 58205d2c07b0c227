/*
 * Shows the draft's title and content and lets the user move on. If the draft already carries tags
 * in its extra field, those tags are shown. In that case the post button submits with null tags,
 * so the activity falls back to the draft's tags. Otherwise a next button opens the tag picker.
 */
package io.primas.ui.publish.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.primas.R;
import io.primas.api.module.GraftsInfo;
import io.primas.ui.BaseFragment;
import io.primas.util.StringUtil;
import io.primas.wap.ArticleWebView;
import io.primas.widget.tag.TagLayout;

public class PostPreviewFragment extends BaseFragment<PostActivity> {
    @BindView(R.id.text_article_title)
    TextView mTitleView;

    @BindView(R.id.webview)
    ArticleWebView mWebView;

    @BindView(R.id.tag_layout)
    TagLayout mTagLayout;

    @BindView(R.id.btn_next)
    View mNextBtn;
    @BindView(R.id.btn_post)
    View mPostBtn;

    public static PostPreviewFragment newInstance() {
        
        Bundle args = new Bundle();
        PostPreviewFragment fragment = new PostPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        // Reads the activity's draft, which the activity checks for null before adding this
        // fragment.
        GraftsInfo graftsInfo = activity.graftsInfo;
        mTitleView.setText(graftsInfo.getTitle());
        mWebView.setContent(graftsInfo.getContent());
        String extra = graftsInfo.getExtra();
        if (StringUtil.isNotBlank(extra)) {
            mNextBtn.setVisibility(View.GONE);
            mPostBtn.setVisibility(View.VISIBLE);
            mTagLayout.setVisibility(View.VISIBLE);
            // Clears earlier tags before showing the comma-split extra; for example "art,news"
            // shows two tags.
            mTagLayout.reset();
            mTagLayout.setTags(extra.split(","));
        } else {
            mNextBtn.setVisibility(View.VISIBLE);
            mPostBtn.setVisibility(View.GONE);
            mTagLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_next, R.id.btn_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.onBackPressed();
                break;
            case R.id.btn_next:
                activity.showTagFragment();
                activity.trackEvent("add_article_write_click_next");
                break;
            case R.id.btn_post:
                // Null tags make PostActivity.uploadArticle use the draft's extra. Both the next
                // and the post buttons log the same tracking event.
                activity.submitWithTags(null);
                activity.trackEvent("add_article_write_click_next");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_preview;
    }
}
