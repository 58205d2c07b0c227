/*
 * Fills ArticleApproveActivity's public groupDna field from the launching intent's "group_dna"
 * string extra; the fragment later reads that field for its list and update requests.
 */
package io.primas.ui.detail.approve.article;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleApproveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleApproveActivity substitute = (ArticleApproveActivity)target;
    substitute.groupDna = substitute.getIntent().getStringExtra("group_dna");
  }
}
