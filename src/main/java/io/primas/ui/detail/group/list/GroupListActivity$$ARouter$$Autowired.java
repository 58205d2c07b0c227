/*
 * Copies the serializable groups_info extra into GroupListActivity.groups when ARouter injects the
 * activity.
 */
package io.primas.ui.detail.group.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class GroupListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupListActivity substitute = (GroupListActivity)target;
    // The cast is unchecked; a missing extra leaves groups null, which GroupListFragment reports
    // as a failed refresh.
    substitute.groups = (ArrayList<io.primas.api.module.Group>)substitute.getIntent().getSerializableExtra("groups_info");
  }
}
