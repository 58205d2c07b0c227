/*
 * Shows one comment thread: a header with the comment count and a fragment, found by
 * R.id.comment_fragment, that lists the parent comment and its replies. Routing fills commentId,
 * articleDna and commentNum from the intent. The fragment reads the first two to load the thread,
 * and the header formats commentNum. The comment button hands the fragment's parent comment to its
 * reply flow.
 */
package io.primas.ui.detail.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

@Route(path = "/app/comment/detail")
public class CommentDetailActivity extends ImmersionBarActivity {

    @BindView(R.id.title_comment_sum)
    TextView title_comment_sum;

    @BindString(R.string.common_some_comments)
    String mComments;

    public String commentId;

    public String articleDna;

    public String commentNum;

    @OnClick({
            R.id.btn_back,
            R.id.comment_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.comment_btn:
                // The lookup returns null if no fragment sits under that id. parentComment stays
                // null until the first page loads, and onReply returns at once for a null comment,
                // so an early tap does nothing.
                CommentDetailFragment fragment = (CommentDetailFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.comment_fragment);
                if (fragment != null) {
                    fragment.onReply(fragment.parentComment);
                }
                break;
        }
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through CommentDetailActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
        // Runs after inject, so commentNum already holds the extra when it is formatted into the
        // header.
        title_comment_sum.setText(String.format(mComments,commentNum));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }
}
