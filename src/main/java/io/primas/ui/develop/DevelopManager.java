/*
 * Static access to the persisted develop degree, kept in LocalStorage under the DEVELOP group and
 * read fresh on every call. setDegree writes the value and posts a DevelopModeChangeEvent on the
 * default EventBus only when it actually changes; DevelopActivity listens for that event.
 * installCrashHandler registers Cockroach callbacks that log exceptions and show debug toasts. In
 * the black-screen case it also forwards to the uncaught-exception handler that was set before it
 * ran.
 */
package io.primas.ui.develop;

import android.os.Handler;
import android.os.Looper;

import io.primas.crash.Cockroach;
import io.primas.crash.ExceptionHandler;
import io.primas.event.DevelopModeChangeEvent;
import io.primas.util.LocalStorage;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DevelopManager {
    public static DevelopDegree getDegree() {
        // With nothing stored, this falls back to CONSUMER's value of 1.
        return DevelopDegree.fromValue(LocalStorage
                .forGroup(LocalStorage.StorageGroup.DEVELOP)
                .setKey(LocalStorage.StorageKey.DEVELOP_DEGREE)
                .getInt(DevelopDegree.CONSUMER.getValue())
        );
    }

    public static void setDegree(DevelopDegree degree) {
        // Same value means no write and no event, so listeners see only real changes.
        if (degree == getDegree()) {
            return;
        }

        LocalStorage.forGroup(LocalStorage.StorageGroup.DEVELOP)
                .setKey(LocalStorage.StorageKey.DEVELOP_DEGREE)
                .putInt(degree.getValue());

        EventBus.getDefault().post(new DevelopModeChangeEvent(degree));
    }

    public static boolean isDeveloperMode() {
        return getDegree() != DevelopDegree.CONSUMER;
    }

    public static void installCrashHandler() {
        // Captured before install so the black-screen callback can reach the handler that was in
        // place earlier.
        final Thread.UncaughtExceptionHandler sysExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Cockroach.install(new ExceptionHandler() {
            @Override
            protected void onThreadException(Thread thread, Throwable throwable) {
                // Reporting is posted to the main looper so the toast is shown from the main
                // thread, whatever thread failed.
                new Handler(Looper.getMainLooper()).post(() -> {
                    reportThreadError(throwable, thread);
                });
            }

            private void reportThreadError(Throwable throwable, Thread thread) {
                LogManager.logException(throwable);
                ToastUtil.showDebugToast("Thread" + thread.getName() + ",Error:" + throwable.getMessage());
            }

            @Override
            protected void onException(Throwable throwable) {
                LogManager.logException(throwable);
                ToastUtil.showDebugToast("Error:" + throwable.getMessage());
            }

            @Override
            protected void onEnterSafeMode() {
                ToastUtil.showDebugToast("EnterSafeMode");
            }

            @Override
            protected void onBlackScreen(Throwable throwable) {
                super.onBlackScreen(throwable);
                LogManager.logException(throwable);
                final Thread thread = Looper.getMainLooper().getThread();
                // Passes a new "black screen" RuntimeException to the earlier handler, attributed
                // to the main thread.
                sysExceptionHandler.uncaughtException(thread, new RuntimeException("black screen"));
            }
        });
    }
}
