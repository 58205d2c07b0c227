/*
 * Fills GroupDetailActivity's groupDna and groupIsCreate from the launching intent's "group_dna"
 * and "group_is_create" string extras. If an extra is absent, its field is left null.
 */
package io.primas.ui.detail.group.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupDetailActivity substitute = (GroupDetailActivity)target;
    substitute.groupDna = substitute.getIntent().getStringExtra("group_dna");
    substitute.groupIsCreate = substitute.getIntent().getStringExtra("group_is_create");
  }
}
