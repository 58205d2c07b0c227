/*
 * Fills AddressActivity's public fields from the Intent that started it. The "address" string
 * extra and the "into_animation" boolean extra are read here. When the boolean extra is missing,
 * animateIn keeps its current value. onPostCreated reads both fields, so they must be set before
 * it runs.
 */
package io.primas.ui.main.value.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressActivity substitute = (AddressActivity)target;
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.animateIn = substitute.getIntent().getBooleanExtra("into_animation", substitute.animateIn);
  }
}
