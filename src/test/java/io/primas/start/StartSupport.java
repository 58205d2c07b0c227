package io.primas.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * What the start tests share: the app started from its launcher, a sample user's wallet put on
 * the device with an open session, and waiting for replies that come back off the main thread.
 */
final class StartSupport {
    static final String PASSWORD = "Passw0rd!";

    private StartSupport() {
    }

    /**
     * Starts the replacement server with the sample data on the port the app's domains.json names,
     * waiting up to a minute while another run on this machine still holds that port.
     */
    static ReplacementServer startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return ReplacementServer.start(ReplacementServer.DEFAULT_PORT, new File("stubs/server/sample-data.json"));
            } catch (BindException busy) {
                if (i >= 120) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Cold start: the launcher, then the screen it leads to, which must be the main screen. */
    static MainActivity coldStart() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return started(MainActivity.class);
    }

    /** Starts the screen the app has just navigated to, which must be of the given class. */
    static <A extends Activity> A started(Class<A> screen) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Puts the wallet of a sample user (whose private key is the Keccak-256 of the name) in the
     * app's database and opens a session for it, as the import screens do.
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

    /** The tab fragment MainActivity shows for a bottom button. */
    static Fragment tab(MainActivity main, int buttonId) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(buttonId));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most about five seconds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Whether a shown view under root displays exactly this text. */
    static boolean showsText(View root, String text) {
        return viewWithText(root, text) != null;
    }

    /** The first shown view under root displaying exactly this text, or null. */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
