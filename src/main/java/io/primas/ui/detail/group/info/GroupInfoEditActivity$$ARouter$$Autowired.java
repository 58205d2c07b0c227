/*
 * Copies the intent extras group_edit_type, group_dna and group_edit_info into the matching public
 * fields of GroupInfoEditActivity when ARouter injects it. The SerializationService is looked up
 * and stored, but none of these three fields goes through it.
 */
package io.primas.ui.detail.group.info;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupInfoEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupInfoEditActivity substitute = (GroupInfoEditActivity)target;
    // A missing extra leaves editInfoType null, and onPostCreated answers that by finishing.
    substitute.editInfoType = (io.primas.ui.detail.group.info.GroupInfoEditActivity.EditInfoType)substitute.getIntent().getSerializableExtra("group_edit_type");
    substitute.groupDna = substitute.getIntent().getStringExtra("group_dna");
    substitute.editInfo = substitute.getIntent().getStringExtra("group_edit_info");
  }
}
