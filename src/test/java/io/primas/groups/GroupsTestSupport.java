package io.primas.groups;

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
import io.primas.api.service.VerifyService;
import io.primas.db.module.Account;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.Hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the group jobs' tests share: a sample user's wallet signed in to the replacement server,
 * screens started through their routes, and waiting for replies that arrive off the main thread.
 */
final class GroupsTestSupport {
    static final String PASSWORD = "Passw0rd!";
    /** The sample data's free group, owned by alice, with bob as a member. */
    static final String OPEN_SOURCE = "a1f0c7d2e3b4a5968778695a4b3c2d1e0f1a2b3c4d5e6f708192a3b4c5d6e7f8";

    private GroupsTestSupport() {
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

    /** Starts the screen the app has just navigated to, which must be of the given class. */
    static <A extends Activity> A started(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second tap until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Whether a shown TextView under the view reads exactly the text. */
    static boolean showsText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
