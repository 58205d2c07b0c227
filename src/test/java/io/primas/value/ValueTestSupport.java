package io.primas.value;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetSessionResponse;
import io.primas.api.service.ValueService;
import io.primas.api.service.VerifyService;
import io.primas.db.module.Account;
import io.primas.domain.DomainManager;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.server.ReplacementServer;

import java.io.File;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.Hash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the value jobs' tests share: a sample user's wallet signed in to the replacement server,
 * screens started through their routes, and waiting for replies that arrive off the main thread.
 */
final class ValueTestSupport {
    static final String PASSWORD = "Passw0rd!";

    private ValueTestSupport() {
    }

    /** The replacement server with the sample data, alice's incentives earned on her article. */
    static ReplacementServer startServer() throws Exception {
        // The app's address names the default port; on a shared machine another run may hold it
        // for a while.
        for (int i = 0; ; i++) {
            try {
                return ReplacementServer.start(ReplacementServer.DEFAULT_PORT,
                        new File("src/test/resources/io/primas/value/value-data.json"));
            } catch (BindException busy) {
                if (i == 300) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * Puts the wallet of a sample user (whose private key is the Keccak-256 of the name) on the
     * device and opens a session for it, as the import screens do.
     */
    static String signIn(String name) throws Exception {
        return signIn(HDWalletUtils.accountFromPrivateKey(Hash.sha3String(name), PASSWORD));
    }

    /** A wallet made from a new phrase and signed in, as sign-up leaves it: phrase not backed up. */
    static String signInNewWallet() throws Exception {
        String phrase = HDWalletUtils.generateMnemonic();
        HDWalletUtils.saveMasterSeed(phrase);
        return signIn(HDWalletUtils.accountFromMnemonic(phrase, PASSWORD));
    }

    private static String signIn(Account account) throws Exception {
        EthDroid.getInstance().addAccount(account);
        String text = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = EthDroid.getInstance().signMessage(text, PASSWORD);
        GetSessionResponse session = Api.getService(VerifyService.class)
                .addUserSession(text, account.getAddress(), signature).blockingFirst();
        assertTrue(session.isSuccess());
        LocalUser.setSessionKey(session.getData().getSessionkey());
        return account.getAddress();
    }

    /** Unlocks amount PST of the signed-in wallet's pre-authorization, signed as the unlock screen signs. */
    static void unlock(String address, String amount) throws Exception {
        String signature = EthDroid.getInstance().signMessage(DomainManager.getInstance().getNodeAddress() + amount, PASSWORD);
        assertTrue(Api.getService(ValueService.class)
                .signUnlock(address, amount, LocalUser.get().getSessionkey(), signature).blockingFirst().isSuccess());
    }

    /** Navigates as the app does and starts the screen the route opened. */
    static <A extends Activity> A open(Postcard postcard, Class<A> screen) {
        postcard.navigation();
        return started(screen);
    }

    /** Starts the screen that the app asked for last. */
    static <A extends Activity> A started(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started for " + screen.getName(), intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a visible TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The visible TextView under root that shows exactly this text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
}
