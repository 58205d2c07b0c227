/*
 * Fills RegisterUserNameActivity's password from the launching intent's "user_password" extra when
 * ARouter injects the activity. A missing extra leaves it null, which makes the activity ask for
 * the password later.
 */
package io.primas.ui.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterUserNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterUserNameActivity substitute = (RegisterUserNameActivity)target;
    substitute.password = substitute.getIntent().getStringExtra("user_password");
  }
}
