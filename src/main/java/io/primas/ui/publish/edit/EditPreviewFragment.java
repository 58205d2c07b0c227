/*
 * Shows the article title and HTML that the host activity holds, so the author can review them.
 * The edit button goes back through the activity, and the next button moves on to the tag step and
 * records a tracking event.
 */
package io.primas.ui.publish.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.primas.R;
import io.primas.ui.BaseFragment;
import io.primas.wap.ArticleWebView;

public class EditPreviewFragment extends BaseFragment<EditActivity> {

    @BindView(R.id.text_article_title)
    TextView mTitleView;
    @BindView(R.id.webview)
    ArticleWebView mWebView;

    public static EditPreviewFragment newInstance() {
        EditPreviewFragment fragment = new EditPreviewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_preview;
    }

    @Override
    protected void initViews(View root, @Nullable Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);

        // The title and content come from the host activity when the view is built; this fragment
        // only displays them and never changes them.
        EditArticleInfo articleInfo = activity.getArticleInfo();
        mTitleView.setText(articleInfo.getTitle());
        mWebView.setContent(articleInfo.getContent());
    }

    @OnClick({R.id.btn_edit, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                // Back navigation is left to the activity, which returns to the editor screen.
                activity.onBackPressed();
                break;

            case R.id.btn_next:
                // Opens the tag step first, then records the "next" click event.
                activity.showTagFragment();
                activity.trackEvent("add_article_write_click_next");
                break;
        }
    }
}
