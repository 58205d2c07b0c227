/*
 * Fills GroupMemberListActivity.groupInfo from the parcelable extra "groups_info" in the
 * activity's Intent.
 */
package io.primas.ui.detail.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupMemberListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupMemberListActivity substitute = (GroupMemberListActivity)target;
    // The cast requires the target to be a GroupMemberListActivity; the field is null when the
    // extra is absent.
    substitute.groupInfo = substitute.getIntent().getParcelableExtra("groups_info");
  }
}
