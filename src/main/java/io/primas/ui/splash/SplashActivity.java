package io.primas.ui.splash;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseActivity;

/**
 * The launcher: leads on to the main screen.
 */
@Route(path = "/app/splash")
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing right after routing keeps the splash off the back stack.
        ARouterUtil.go("/app/main");
        finish();
    }
}
