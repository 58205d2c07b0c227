/*
 * Runs when ARouter injects a ReportActivity and copies the "article_dna" string extra of its
 * launching intent into the public articleDna field. The serialization service is looked up first
 * through ARouter navigation.
 */
package io.primas.ui.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    // getStringExtra yields null when the extra is absent, and that null is later posted as the
    // article id.
    substitute.articleDna = substitute.getIntent().getStringExtra("article_dna");
  }
}
