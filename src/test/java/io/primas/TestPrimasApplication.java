package io.primas;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import io.primas.account.AndroidKeyStoreForTests;
import io.primas.api.module.LocalUser;
import io.primas.db.DBManager;
import io.primas.db.DbUtil;
import io.primas.ethdroid.EthDroid;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The application Robolectric starts for tests and for the start command (its naming rule picks
 * it up): PrimasApplication, after the host's part. Each start is a new process on a device, but
 * one JVM here: the process-wide state (event bus, database, wallet and user caches) is dropped
 * first. On a device ARouter finds
 * its generated route tables by scanning the APK's dex files; a JVM has none, so their class
 * names are read from the class path into the cache ARouter reads when the app version is
 * unchanged.
 */
public class TestPrimasApplication extends PrimasApplication {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    /**
     * Each class's static fields that are neither final nor primitive are set to null before each
     * start.
     */
    private static final Class<?>[] PROCESS_STATE = {
            DBManager.class, DbUtil.class, EthDroid.class, LocalUser.class, LeakCanaryInternals.class};

    @Override
    public void onCreate() {
        for (Class<?> type : PROCESS_STATE) {
            // Cleared before super.onCreate(), so the app builds this state again as on a fresh
            // process.
            clearStatics(type);
        }
        // EventBus.getDefault() creates a new bus when this is null, dropping the last run's
        // subscribers.
        clearStatic(EventBus.class, "defaultInstance");
        // Glide keeps its caches in the directories of the process that first used it.
        Glide.tearDown();
        // A click in an earlier run leaves ButterKnife's debouncer shut until its main looper idled.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            // destroy() throws before ARouter's first init, which happens on the first start in
            // this JVM.
            ARouter.getInstance().destroy();
        } catch (InitException firstStart) {
            // nothing to destroy yet
        }
        // The cache must be in place before the app's own start, so ARouter reads it instead of
        // scanning.
        fillRouteCache();
        // The device's keystore, which the wallet's backup phrase is encrypted with.
        AndroidKeyStoreForTests.install();
        super.onCreate();
    }

    private static void clearStatics(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Final fields cannot be reset this way, and a primitive cannot hold null.
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                clearStatic(type, field.getName());
            }
        }
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void fillRouteCache() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The preference file and keys are the ones ARouter reads. Version name and code match
            // the running package, so ARouter treats the cache as current.
            SharedPreferences.Editor editor = getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit();
            editor.putStringSet("ROUTER_MAP", routeClassNames());
            editor.putString("LAST_VERSION_NAME", info.versionName);
            editor.putInt("LAST_VERSION_CODE", info.versionCode);
            // commit() writes synchronously, so the cache is there before super.onCreate() runs.
            editor.commit();
        } catch (Exception e) {
            // Any failure stops the start rather than letting the app run without routes.
            throw new IllegalStateException("route tables not found", e);
        }
    }

    private static Set<String> routeClassNames() throws Exception {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = TestPrimasApplication.class.getClassLoader().getResources(ROUTES_PACKAGE.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only class-path directories are read. Route classes inside a jar are not found.
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                // listFiles() is null when the path is not a readable directory.
                for (File file : files != null ? files : new File[0]) {
                    if (file.getName().endsWith(".class")) {
                        // Every class file counts, including nested ones whose names contain '$'.
                        names.add(ROUTES_PACKAGE + "." + file.getName().replace(".class", ""));
                    }
                }
            }
        }
        return names;
    }
}
