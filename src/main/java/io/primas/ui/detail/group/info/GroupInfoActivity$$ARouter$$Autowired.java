/*
 * Fills a GroupInfoActivity's route argument. It first fetches the router's SerializationService,
 * then copies the parcelable launch-intent extra keyed "groups_info" into the activity's info
 * field.
 */
package io.primas.ui.detail.group.info;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.api.module.GroupInfo;

public class GroupInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupInfoActivity substitute = (GroupInfoActivity)target;
    substitute.info = (io.primas.api.module.GroupInfo) substitute.getIntent().getParcelableExtra("groups_info");
  }
}
