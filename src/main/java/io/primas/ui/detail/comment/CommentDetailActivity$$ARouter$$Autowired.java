/*
 * Reads the launching intent's comment_id, article_dna and comment_num extras into
 * CommentDetailActivity's public fields when ARouter injects that activity, which it does in
 * onPostCreated. getStringExtra yields null for any absent extra, so a missing key leaves its
 * field null.
 */
package io.primas.ui.detail.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentDetailActivity substitute = (CommentDetailActivity)target;
    substitute.commentId = substitute.getIntent().getStringExtra("comment_id");
    substitute.articleDna = substitute.getIntent().getStringExtra("article_dna");
    substitute.commentNum = substitute.getIntent().getStringExtra("comment_num");
  }
}
