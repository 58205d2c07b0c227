/*
 * Runs when ARouter injects a ReportListActivity and copies the "article_dna" string extra into
 * its articleDna field. The value is null when the extra is absent. The serialization service is
 * looked up first.
 */
package io.primas.ui.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportListActivity substitute = (ReportListActivity)target;
    substitute.articleDna = substitute.getIntent().getStringExtra("article_dna");
  }
}
