package io.primas.wap;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

/**
 * In-app web page: loads the "web_url" extra and shows the "web_title" extra in the header; with
 * no title given, the page's own title is shown once it arrives.
 */
@Route(path = "/app/web")
public class WebViewActivity extends ImmersionBarActivity {

    View mHeader;
    TextView mTitleView;
    WebView mWebView;

    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // A missing extra gives null for both; the empty-url check below treats null and "" alike.
        String url = getIntent().getStringExtra("web_url");
        title = getIntent().getStringExtra("web_title");
        // A null or empty title leaves the header blank until the page reports its own title.
        mTitleView.setText(title);

        // Pages get script and DOM storage; pages that keep state in localStorage need both.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The field is read at each callback, so a title passed in always wins over the
                // page's.
                if (TextUtils.isEmpty(title)) {
                    mTitleView.setText(pageTitle);
                }
            }
        });
        // Without an address there is nothing to show.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    /**
     * Only btn_back is handled; clicks from any other view are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, then leaves the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Null-checked because onDestroy still runs if the view was never bound.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
