/*
 * Fills the detail activity's withdrawData from the launching intent's "withdraw_data" parcelable
 * extra. If that extra is absent the field stays null, and the activity then finishes itself.
 */
package io.primas.ui.earnings.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawDetailActivity substitute = (WithdrawDetailActivity)target;
    substitute.withdrawData = substitute.getIntent().getParcelableExtra("withdraw_data");
  }
}
