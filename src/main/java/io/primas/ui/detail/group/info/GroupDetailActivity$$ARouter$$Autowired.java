/*
 * Copies the "group_dna" and "group_is_create" string extras from the launching intent into the
 * matching public fields of GroupDetailActivity when ARouter calls inject.
 */
package io.primas.ui.detail.group.info;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject gets any other target type.
    GroupDetailActivity substitute = (GroupDetailActivity)target;
    substitute.groupDna = substitute.getIntent().getStringExtra("group_dna");
    substitute.groupIsCreate = substitute.getIntent().getStringExtra("group_is_create");
  }
}
