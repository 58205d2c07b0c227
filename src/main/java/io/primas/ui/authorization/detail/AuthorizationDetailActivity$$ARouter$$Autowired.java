/*
 * Fills the detail activity's authorizedData from its launching Intent: inject casts the target
 * and reads the Parcelable extra under the key "authorization_detail". A missing extra leaves the
 * field null, and onPostCreated reads it without a null check, so callers must supply the extra.
 */
package io.primas.ui.authorization.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.api.module.AuthorizedData;

public class AuthorizationDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AuthorizationDetailActivity substitute = (AuthorizationDetailActivity)target;
        substitute.authorizedData = substitute.getIntent().getParcelableExtra("authorization_detail");
    }
}
