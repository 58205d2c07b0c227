package io.primas.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetSessionResponse;
import io.primas.api.service.VerifyService;
import io.primas.db.module.Account;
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
 * What the mine and settings tests share: the replacement server, a sample user's wallet signed
 * in to it, screens started through their routes, and waiting for replies that arrive off the
 * main thread.
 */
final class MineScreens {
    static final String PASSWORD = "Passw0rd!";

    private MineScreens() {
    }

    /** The replacement server with the given data file (another run may hold the port a while). */
    static ReplacementServer startServer(String dataFile) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return ReplacementServer.start(ReplacementServer.DEFAULT_PORT, new File(dataFile));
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

    /** Routes to path as the app does and starts the screen it opens. */
    static <A extends Activity> A open(String path, Class<A> screen) {
        ARouter.getInstance().build(path).navigation();
        return started(screen);
    }

    /** Starts the screen that the app asked for last. */
    static <A extends Activity> A started(Class<A> screen) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started for " + screen.getName(), intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits, for at most about five seconds, until the app asks for the given screen. */
    static void waitForScreen(Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + screen.getName());
    }

    /** Types text into the edit of the dialog shown under tag and taps its confirm button. */
    static void confirmDialog(android.support.v4.app.FragmentActivity screen, String tag, int editId, String text) {
        idle();
        android.app.Dialog dialog = ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((TextView) dialog.findViewById(editId)).setText(text);
        click(dialog.findViewById(io.primas.R.id.confirm));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Whether a visible TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    static View viewWithText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    static View rowOf(View view) {
        assertNotNull(view);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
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
}
