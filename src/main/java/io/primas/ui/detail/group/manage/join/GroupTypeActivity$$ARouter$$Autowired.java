/*
 * Copies the group id, owner address and group-type code from the launching Intent's string extras
 * into the activity's public fields when inject is called; a missing extra leaves its field null.
 */
package io.primas.ui.detail.group.manage.join;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast is unchecked, so inject must only be handed a GroupTypeActivity.
    GroupTypeActivity substitute = (GroupTypeActivity)target;
    substitute.groupDna = substitute.getIntent().getStringExtra("group_dna");
    substitute.groupOwnerAddress = substitute.getIntent().getStringExtra("group_owner_address");
    substitute.groupTypeCode = substitute.getIntent().getStringExtra("group_type");
  }
}
