/*
 * Host screen for reviewing a group's article applications: it receives groupDna from the router,
 * puts one ArticleApproveFragment in its container when created, and closes on the back button.
 */
package io.primas.ui.detail.approve.article;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

@Route(path = "/app/article/application")
public class ArticleApproveActivity extends ImmersionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_approve;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar defaultImmersionBar) {
        return defaultImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    /**
     * Read directly by the fragment for every page request and every agree or refuse call.
     */
    public String groupDna;

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // commitAllowingStateLoss avoids the exception a normal commit throws after state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, getArticleApproveFragment()).commitAllowingStateLoss();
    }

    private ArticleApproveFragment articleFragment;

    /**
     * Creates the fragment on first call and returns the same instance afterwards.
     */
    public ArticleApproveFragment getArticleApproveFragment() {
        if (articleFragment == null) {
            articleFragment = new ArticleApproveFragment();
        }
        return articleFragment;
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

}
