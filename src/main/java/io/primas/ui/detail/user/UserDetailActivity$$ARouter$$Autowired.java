/*
 * Copies the "address" intent extra into UserDetailActivity.address when ARouter.inject runs on
 * the activity, which onPostCreated does before reading address. It first fetches ARouter's
 * SerializationService.
 */
package io.primas.ui.detail.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserDetailActivity substitute = (UserDetailActivity)target;
    substitute.address = substitute.getIntent().getStringExtra("address");
  }
}
