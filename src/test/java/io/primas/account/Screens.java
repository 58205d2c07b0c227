package io.primas.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.server.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the account screens the way the app joins them: routes through ARouter, the started
 * activity built by Robolectric, and waits for the requests that run on Schedulers.io().
 */
final class Screens {

    private Screens() {
    }

    /**
     * Starts the replacement server on the port the app's domains.json names; waits while another
     * run on this machine still holds the port.
     */
    static ReplacementServer startServer(File data) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return ReplacementServer.start(ReplacementServer.DEFAULT_PORT, data);
            } catch (BindException busy) {
                if (i >= 600) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Routes to path as the app does and starts the screen it opens. */
    static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return startNext(type);
    }

    /** Starts the next activity the app asked for, which must be of the given type. */
    static <T extends Activity> T startNext(Class<T> type) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertTrue("started " + intent.getComponent().getClassName(),
                intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most about 10 s. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Taps the view once it is enabled, as a user can only tap it then. */
    static void click(View view) throws InterruptedException {
        assertNotNull(view);
        waitUntil("an enabled view", view::isEnabled);
        view.performClick();
        idle();
    }

    static void type(View view, String text) {
        ((TextView) view).setText(text);
        idle();
    }

    /** The first visible view under root showing exactly this text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
