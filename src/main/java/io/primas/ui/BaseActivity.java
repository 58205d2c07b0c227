/*
 * Base activity that every screen extends for shared lifecycle work. The context is wrapped
 * through LocaleUtil before creation. In onCreate the route extras are injected and the activity
 * registers with EventBus only when it has @Subscribe methods; onDestroy unregisters it. onResume
 * and onPause pair the Umeng calls and set and clear the foreground activity. checkSession clears
 * the session key and opens the account route when the server refuses the session.
 */
package io.primas.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import io.primas.PrimasApplication;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.request.CheckUserSessionKeyRequest;
import io.primas.api.service.UserService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.statistic.AutoPageTrackDisabled;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: the saved language, the route's extras, the event bus for screens that
 * subscribe, page and event statistics, the foreground activity for PrimasApplication, and the
 * session check.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped here, before onCreate, so the resources this activity loads
        // already come from the wrapped context.
        super.attachBaseContext(LocaleUtil.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields a route carries (the screens' $$ARouter$$Autowired classes).
        ARouter.getInstance().inject(this);
        // The check uses getMethods, which sees only public methods, so a screen's @Subscribe
        // handlers must be public for it to be registered.
        if (hasSubscriberMethods(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrimasApplication.setForegroundActivity(this);
        // Classes marked AutoPageTrackDisabled skip the page start and end calls, but the session
        // calls below still run.
        if (isPageTracked()) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPageTracked()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);
        // Paired with setForegroundActivity in onResume.
        PrimasApplication.removeForegroundActivity(this);
    }

    @Override
    protected void onDestroy() {
        // This guard covers screens that were never registered because they had no subscriber
        // methods.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * params are key, value pairs.
     */
    public void trackEvent(String eventId, String... params) {
        // If params has an odd count, the last value is dropped, as toMap shows.
        MobclickAgent.onEvent(this, eventId, toMap(params));
    }

    public void trackEventValue(String eventId, int value, String... params) {
        MobclickAgent.onEventValue(this, eventId, toMap(params), value);
    }

    /**
     * Asks the server whether the stored session is still valid; a refused session is dropped and
     * the user is sent to the account screen to sign in again.
     */
    @SuppressLint("CheckResult")
    public void checkSession() {
        String address = EthDroid.getInstance().getAddress();
        // bindToLifecycle drops the reply once the activity ends; the request runs on io and its
        // callbacks run on the main thread.
        Api.getService(UserService.class)
                .checkUserSession(new CheckUserSessionKeyRequest(address, LocalUser.get().getSessionkey()))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(resp -> {
                    // A reply that the server marks unsuccessful counts as an expired session.
                    if (!resp.isSuccess()) {
                        onSessionExpired();
                    }
                }, throwable -> {
                    LogManager.logException(throwable);
                    // A network IOException leaves the session in place; any other error drops it,
                    // including Retrofit's HttpException, which is not an IOException.
                    if (!(throwable instanceof IOException)) {
                        onSessionExpired();
                    }
                });
    }

    private void onSessionExpired() {
        LocalUser.setSessionKey(null);
        ARouterUtil.go("/app/account");
    }

    private boolean isPageTracked() {
        return !getClass().isAnnotationPresent(AutoPageTrackDisabled.class);
    }

    /**
     * EventBus refuses to register an object without @Subscribe methods.
     */
    static boolean hasSubscriberMethods(Object subscriber) {
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> toMap(String... params) {
        Map<String, String> map = new HashMap<>();
        // Pairs the params two at a time: ("a", "1", "b") gives {a=1}, and the unpaired "b" is
        // dropped. A repeated key keeps its later value.
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return map;
    }
}
