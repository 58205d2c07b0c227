/*
 * Offers the tag_array labels as choices and hands the checked tags to PostActivity as one
 * comma-joined string. Preview goes back through the activity's back handling to the preview
 * fragment. Post with no checked tag shows a hint instead of submitting.
 */
package io.primas.ui.publish.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Joiner;

import io.primas.R;
import io.primas.ethdroid.EthDroid;
import io.primas.ui.BaseFragment;
import io.primas.util.ToastUtil;
import io.primas.widget.tag.TagLayout;

import java.util.List;

/**
 * 添加标签
 */
public class PostTagFragment extends BaseFragment<PostActivity> {
    @BindArray(R.array.tag_array)
    String[] mTagArray;

    @BindView(R.id.tag_layout)
    TagLayout mTagLayout;

    private String userAddress;

    public static PostTagFragment newInstance() {
        Bundle args = new Bundle();
        PostTagFragment fragment = new PostTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        // Fills the tag layout with every label from the resource array, so the choices are the
        // same on every visit.
        mTagLayout.setTags(mTagArray);
        userAddress = EthDroid.getInstance().getAccount().getAddress();
    }

    @OnClick({R.id.btn_post, R.id.btn_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_preview:
                activity.onBackPressed();
                break;
            case R.id.btn_post:
                activity.trackEvent("add_article_tags_post");
                List<String> tags = mTagLayout.getCheckedTags();
                if (tags != null && tags.size() != 0) {
                    // Null entries are dropped and the rest are joined with commas, so ["a", "b"]
                    // gives "a,b". This non-blank string takes precedence over the draft's own
                    // tags in PostActivity.
                    String tagsJoined = Joiner.on(",").skipNulls().join(tags);
                    activity.submitWithTags(tagsJoined);
                } else {
                    ToastUtil.showShortToast(getString(R.string.edit_add_tag_hint));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_tag;
    }
}
