/*
 * Shown after an article is posted. It displays the article's block hash and a short uppercase
 * code taken from its DNA, and offers a detail button. The Article arrives as a Parcelable under
 * "ea". The detail button opens the article detail route, posts PostArticleSuccessEvent on the
 * default EventBus, and closes the dialog.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.primas.R;
import io.primas.api.module.Article;
import io.primas.event.PostArticleSuccessEvent;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.widget.dialog.GravityDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class PostSuccessDialog extends GravityDialogFragment {

  /**
   * Null without arguments; onCreateView and onClick both read it, so newInstance must be used.
   */
  private Article article;

  @BindView(R.id.article_address) TextView mArticleAddress;
  @BindView(R.id.article_dtcp) TextView mArticleDTCP;

  public static PostSuccessDialog newInstance(Article article) {
    PostSuccessDialog postSuccessDialog = new PostSuccessDialog();
    Bundle bundle = new Bundle();
    bundle.putParcelable("ea", article);
    postSuccessDialog.setArguments(bundle);
    return postSuccessDialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      article = bundle.getParcelable("ea");
    }
  }

  @Override
  protected View onCreateView(Bundle savedInstanceState) {
    View view =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_post_article_success, null,
            false);
    ButterKnife.bind(this, view);
    mArticleAddress.setText(article.getBlockHash());
    // Keeps the first 8 characters and uppercases them. For example, a DNA starting a1b2c3d4e5
    // shows A1B2C3D4. substring throws if the DNA is shorter than 8 characters.
    mArticleDTCP.setText(article.getDNA().substring(0, 8).toUpperCase());
    return view;
  }

  @OnClick(R.id.btn_detail) public void onClick(View v) {
    if (v.getId() == R.id.btn_detail) {
      // Passes the DNA as article_dna and mine_content as "yes" to the detail route.
      ARouterUtil.go("/app/article/detail",
          "article_dna", article.getDNA(), "mine_content", "yes");
      // The event carries no data; it only tells subscribers on the default bus that a post
      // succeeded.
      EventBus.getDefault().post(new PostArticleSuccessEvent());
      dismiss();
    }
  }
}
