/*
 * Fills the unlock activity's availableToken field from the launching intent's "avail_token"
 * string extra when the router injects it, leaving the field null if that extra was not supplied.
 */
package io.primas.ui.authorization.unlock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorizationUnlockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorizationUnlockActivity substitute = (AuthorizationUnlockActivity)target;
    substitute.availableToken = substitute.getIntent().getStringExtra("avail_token");
  }
}
