/*
 * When ARouter injects a SearchActivity, copies the launching intent's "route_from" string extra
 * into its routeFrom field, after fetching the SerializationService from ARouter.
 */
package io.primas.ui.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    // getStringExtra gives null when the extra is absent.
    substitute.routeFrom = substitute.getIntent().getStringExtra("route_from");
  }
}
