package io.primas.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Listens to the activities' lifecycle for the app's front/back state; PrimasApplication
 * unregisters it when the process ends.
 */
public class AppFrontBackHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * A single shared instance, so unregister removes the same object that was registered;
     * callbacks are removed by identity.
     */
    private static final AppFrontBackHelper instance = new AppFrontBackHelper();

    public static AppFrontBackHelper getInstance() {
        return instance;
    }

    /**
     * Pass the Application it was registered with, or nothing is removed.
     */
    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
