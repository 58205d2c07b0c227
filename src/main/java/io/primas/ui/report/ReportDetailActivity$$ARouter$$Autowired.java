/*
 * Runs when ARouter injects a ReportDetailActivity and reads the "report_detail" Parcelable extra
 * into its articleTreads field, casting it to ArticleTreads. The serialization service is looked
 * up first.
 */
package io.primas.ui.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.api.module.ArticleTreads;

public class ReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportDetailActivity substitute = (ReportDetailActivity)target;
    // A missing extra leaves the field null, which makes the activity hide its detail view.
    substitute.articleTreads = (ArticleTreads) substitute.getIntent().getParcelableExtra("report_detail");
  }
}
