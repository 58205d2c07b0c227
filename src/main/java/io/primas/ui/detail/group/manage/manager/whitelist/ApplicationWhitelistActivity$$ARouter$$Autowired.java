/*
 * Fills in the whitelist activity's groupInfo field from the intent that launched it. inject casts
 * the target to ApplicationWhitelistActivity and reads the Parcelable extra stored under the
 * "groups_info" key.
 */
package io.primas.ui.detail.group.manage.manager.whitelist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.api.module.GroupInfo;

public class ApplicationWhitelistActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplicationWhitelistActivity substitute = (ApplicationWhitelistActivity)target;
    // If the intent carries no "groups_info" extra, getParcelableExtra returns null and groupInfo
    // stays null.
    substitute.groupInfo = substitute.getIntent().getParcelableExtra("groups_info");
  }
}
