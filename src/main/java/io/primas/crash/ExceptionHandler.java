package io.primas.crash;

/**
 * What Cockroach does with a caught crash.
 */
public abstract class ExceptionHandler {

    /**
     * An uncaught exception on a thread other than the main one.
     */
    protected abstract void onThreadException(Thread thread, Throwable throwable);

    /**
     * An exception of the main thread, caught so the app goes on.
     */
    protected abstract void onException(Throwable throwable);

    /**
     * The main thread crashed once; from now on its loop runs under Cockroach's catch.
     */
    protected abstract void onEnterSafeMode();

    /**
     * An activity's lifecycle failed in safe mode, which leaves the screen blank.
     */
    protected void onBlackScreen(Throwable throwable) {
    }
}
