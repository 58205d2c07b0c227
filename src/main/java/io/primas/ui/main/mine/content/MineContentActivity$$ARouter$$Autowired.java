/*
 * When ARouter injects a MineContentActivity, copies the launching intent's "transfer_group_dna"
 * string extra into its transferGroupDna field, which stays null if the extra is absent. The
 * SerializationService is looked up first on every call.
 */
package io.primas.ui.main.mine.content;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineContentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineContentActivity substitute = (MineContentActivity)target;
    substitute.transferGroupDna = substitute.getIntent().getStringExtra("transfer_group_dna");
  }
}
