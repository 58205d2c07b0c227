/*
 * Boots the app-wide services in onCreate in a fixed order, reacts to unauthorized events from
 * EventBus, and keeps a static weak handle to the activity currently in front. Configuration is
 * set up before the calls that read the channel and debug flag, and DomainManager is initialised
 * before Api.init, whose first use of RunMode reads the base node URL from DomainManager. When an
 * UnauthorizedEvent arrives, the session check is sent to that foreground activity, which screens
 * register and clear through the static methods.
 */
package io.primas;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import io.primas.api.Api;
import io.primas.api.CommonQueryInterceptor;
import io.primas.api.module.LocalUser;
import io.primas.conf.InternalConfiguration;
import io.primas.conf.PrimasConfiguration;
import io.primas.conf.RuntimeConfiguration;
import io.primas.db.DBManager;
import io.primas.domain.DomainManager;
import io.primas.event.UnauthorizedEvent;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.statistic.PrimasStatistics;
import io.primas.ui.BaseActivity;
import io.primas.ui.develop.DevelopManager;
import io.primas.ui.splash.SplashActivity;
import io.primas.util.AppFrontBackHelper;
import io.primas.util.BuglyManager;
import io.primas.util.HttpUtils;
import io.primas.util.LocalStorage;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.MessageUtil;
import io.primas.util.NetworkStatusTracker;
import io.primas.util.ToastUtil;

import java.lang.ref.WeakReference;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrimasApplication extends BaseApplication {
    /**
     * Weak so a finished activity can still be collected; null until a non-null activity is set,
     * and again after it is removed.
     */
    private static WeakReference<FragmentActivity> mForegroundActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        this.setStrictMode();
        LocalStorage.init(this);

        // Must precede the BuglyManager, statistics and DBManager calls below, which read the
        // channel and debug flag from it.
        PrimasConfiguration.init(new InternalConfiguration(this), new RuntimeConfiguration(this));
        BuglyManager.init(this, PrimasConfiguration.getChannel(), PrimasConfiguration.isDebug());
        PrimasStatistics.initStatistics(this, PrimasConfiguration.isDebug());
        LogManager.init(this);
        DBManager.init(this, PrimasConfiguration.isDebug());
        LocaleUtil.init(this);
        NetworkStatusTracker.init(this);
        HttpUtils.initNoHttp(this);
        DomainManager.init(this);
        // No network interceptors; the single application interceptor appends the language query
        // parameter to every request.
        Api.init(this, null, new Interceptor[]{new CommonQueryInterceptor()});
        ARouterUtil.init(this);
        ToastUtil.setApplication(this);
        MessageUtil.init();
        initSecurityVerify(this);
        // Enables onEvent(UnauthorizedEvent); the matching unregister is in onTerminate.
        EventBus.getDefault().register(this);
        setStetho(this);
        setupLeakCanary(this);
        DevelopManager.installCrashHandler();
    }

    /**
     * A JAQException is only printed, so startup goes on even when the security SDK fails to
     * initialise.
     */
    private void initSecurityVerify(Context context) {
        try {
            SecurityInit.Initialize(context);
        } catch (JAQException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppFrontBackHelper.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
        ARouterUtil.destroy();
    }

    private void setStrictMode() {
    }

    private void setStetho(Application application) {
    }

    /**
     * Does nothing when the user is not authorized, when no activity is in front, or when it is
     * the splash screen or not a BaseActivity.
     */
    private void checkSession() {
        if (LocalUser.isAuthorized()) {
            FragmentActivity activity = getForegroundActivity();
            if ((activity instanceof BaseActivity) && !(activity instanceof SplashActivity)) {
                ((BaseActivity) activity).checkSession();
            }
        }
    }

    /**
     * Delivered on the main thread, so the activity's checkSession runs on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnauthorizedEvent unauthorizedEvent) {
        checkSession();
    }

    /**
     * Inside LeakCanary's own analyzer process it returns RefWatcher.DISABLED and installs
     * nothing.
     */
    protected RefWatcher setupLeakCanary(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return RefWatcher.DISABLED;
        }
        return LeakCanary.install(application);
    }

    /**
     * A null argument is ignored and the previous reference is kept.
     */
    public static void setForegroundActivity(FragmentActivity fa) {
        if (fa != null) {
            mForegroundActivity = new WeakReference<>(fa);
        }
    }

    /**
     * Clears only when the stored activity is this same instance, so a late call from an older
     * activity cannot erase a newer foreground one.
     */
    public static void removeForegroundActivity(FragmentActivity fa) {
        if (mForegroundActivity != null && mForegroundActivity.get() == fa) {
            mForegroundActivity.clear();
            mForegroundActivity = null;
        }
    }

    public static FragmentActivity getForegroundActivity() {
        return mForegroundActivity != null ? mForegroundActivity.get() : null;
    }
}
