/*
 * When ARouter injects a DtcpActivity, this class copies the "article_data" parcelable extra from
 * its intent into the activity's public article field.
 */
package io.primas.ui.detail.article;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DtcpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DtcpActivity substitute = (DtcpActivity)target;
    substitute.article = substitute.getIntent().getParcelableExtra("article_data");
  }
}
