/*
 * Copies the "group_dna" and "group_owner_address" string extras from a
 * MemberApproveListActivity's launch intent into its public fields when inject is called; an extra
 * that is absent leaves its field null.
 */
package io.primas.ui.detail.approve.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberApproveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberApproveListActivity substitute = (MemberApproveListActivity)target;
    substitute.groupDna = substitute.getIntent().getStringExtra("group_dna");
    substitute.groupOwnerAddress = substitute.getIntent().getStringExtra("group_owner_address");
  }
}
