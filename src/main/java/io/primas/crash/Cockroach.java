package io.primas.crash;

import android.os.Looper;

/**
 * Keeps the app alive after a crash: a crash of the main thread restarts its message loop inside
 * a catch (safe mode), crashes of other threads go to the handler.
 */
public final class Cockroach {
    private static ExceptionHandler exceptionHandler;
    private static boolean installed;
    private static boolean safeMode;

    private Cockroach() {
    }

    /**
     * Only the first call has any effect. A later handler is ignored, and the default handler is
     * set only once.
     */
    public static synchronized void install(ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        exceptionHandler = handler;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Only the main thread's crash restarts a loop. Other threads die after their handler
            // is called.
            if (thread == Looper.getMainLooper().getThread()) {
                exceptionHandler.onException(throwable);
                // The flag prevents nested safe modes. Once the loop below runs, main-thread
                // exceptions are caught there.
                if (!safeMode) {
                    enterSafeMode();
                }
            } else {
                exceptionHandler.onThreadException(thread, throwable);
            }
        });
    }

    private static void enterSafeMode() {
        safeMode = true;
        exceptionHandler.onEnterSafeMode();
        // Looper.loop does not return. When a message throws, the catch reports it and the loop
        // starts again on the same thread, so the process stays up.
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                if (isLifecycleFailure(e)) {
                    exceptionHandler.onBlackScreen(e);
                } else {
                    exceptionHandler.onException(e);
                }
            }
        }
    }

    /**
     * True when the failure came from launching, resuming, pausing or stopping an activity.
     */
    private static boolean isLifecycleFailure(Throwable e) {
        // Scans every frame, because the failing activity call may sit deep below the thrown
        // frame.
        for (StackTraceElement element : e.getStackTrace()) {
            if ("android.app.ActivityThread".equals(element.getClassName())
                    && (element.getMethodName().startsWith("handle") || element.getMethodName().startsWith("perform"))) {
                return true;
            }
        }
        return false;
    }
}
