/*
 * Fills in the member-management activity's groupInfo field from the launching intent. inject
 * casts the target to MemberManagerActivity and reads the Parcelable extra stored under the
 * "groups_info" key.
 */
package io.primas.ui.detail.group.manage.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.api.module.GroupInfo;

public class MemberManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberManagerActivity substitute = (MemberManagerActivity)target;
    // A missing extra leaves groupInfo null, and the activity's onPostCreated then finishes the
    // screen.
    substitute.groupInfo = substitute.getIntent().getParcelableExtra("groups_info");
  }
}
