package io.primas.reading;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.Postcard;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetSessionResponse;
import io.primas.api.service.VerifyService;
import io.primas.db.module.Account;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.MainActivity;
import io.primas.ui.splash.SplashActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.Hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the reading jobs' tests share: the replacement server with the sample data, a sample
 * user's wallet signed in to it, screens started through their routes, and waiting for replies
 * that arrive off the main thread.
 */
final class ReadingTestSupport {
    static final String PASSWORD = "Passw0rd!";
    /** The sample data's article "Hello Primas", by alice, in the group "Open Source". */
    static final String HELLO_PRIMAS = "c3f2e9d4a5b6c7180990817c6d5e4f3a2b3c4d5e6f708192a3b4c5d6e7f8091a";
    /** The sample data's free group, owned by alice, with bob as a member. */
    static final String OPEN_SOURCE = "a1f0c7d2e3b4a5968778695a4b3c2d1e0f1a2b3c4d5e6f708192a3b4c5d6e7f8";
    static final String ALICE = "0x328809Bc894f92807417D2dAD6b7C998c1aFdac6";

    private ReadingTestSupport() {
    }

    /**
     * The app's domain list names the server's fixed port; while another run on this machine holds
     * it, the start is tried again for up to two minutes.
     */
    static ReplacementServer startServer() throws Exception {
        resetClickDebounce();
        for (int i = 0; ; i++) {
            try {
                return ReplacementServer.start(ReplacementServer.DEFAULT_PORT, new File("stubs/server/sample-data.json"));
            } catch (BindException e) {
                if (i >= 600) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * ButterKnife ignores taps until the main thread runs the task the last tap posted; a test that
     * ended before that task ran leaves every later tap ignored in this JVM, where a device would
     * start a new process.
     */
    private static void resetClickDebounce() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Puts the wallet of a sample user (whose private key is the Keccak-256 of the name) on the
     * device and opens a session for it, as the import screens do.
     */
    static String signIn(String name) throws Exception {
        Account account = HDWalletUtils.accountFromPrivateKey(Hash.sha3String(name), PASSWORD);
        EthDroid.getInstance().addAccount(account);
        String text = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = EthDroid.getInstance().signMessage(text, PASSWORD);
        GetSessionResponse session = Api.getService(VerifyService.class)
                .addUserSession(text, account.getAddress(), signature).blockingFirst();
        assertTrue(session.isSuccess());
        LocalUser.setSessionKey(session.getData().getSessionkey());
        return account.getAddress();
    }

    /** Navigates as the app does and starts the screen the route opened. */
    static <A extends Activity> A open(Postcard postcard, Class<A> screen) {
        postcard.navigation();
        return started(screen);
    }

    /** Starts the app from its launcher; answers the main screen the launcher leads to. */
    static MainActivity coldStart() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return started(MainActivity.class);
    }

    /** Starts the screen the app has just navigated to, which must be of the given class. */
    static <A extends Activity> A started(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife's click listeners ignore every tap
     * until the main thread has run the task that the previous tap posted.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that holds the view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Idles the main looper until the condition holds, for at most about five seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first shown TextView under the view whose text contains the given text, or null. */
    static TextView findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the view tree, for a failing wait. */
    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName()
                + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-")
                + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    static boolean showsText(Activity screen, String text) {
        return findText(screen.getWindow().getDecorView(), text) != null;
    }
}
