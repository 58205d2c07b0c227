package io.primas;

import android.app.Application;

/**
 * Gives code without a context of its own the running application.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs, so it cannot be read from static initialisers.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
