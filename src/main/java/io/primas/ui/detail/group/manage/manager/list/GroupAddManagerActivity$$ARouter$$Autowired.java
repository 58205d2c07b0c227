/*
 * Copies the string extras "group_dna" and "group_owner_address" from the launching Intent into a
 * GroupAddManagerActivity's public fields; an extra that is absent leaves its field null.
 */
package io.primas.ui.detail.group.manage.manager.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupAddManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target passed to inject must be a GroupAddManagerActivity, or this cast throws.
    GroupAddManagerActivity substitute = (GroupAddManagerActivity)target;
    substitute.groupDna = substitute.getIntent().getStringExtra("group_dna");
    substitute.groupOwnerAddress = substitute.getIntent().getStringExtra("group_owner_address");
  }
}
