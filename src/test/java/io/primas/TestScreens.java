package io.primas;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.io.FileOutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.web3j.crypto.Hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of every area share: the replacement server, a sample user's wallet signed in to
 * it, screens started the way the app starts them, taps, and waiting for replies that arrive off
 * the main thread.
 */
public final class TestScreens {
    /** The password the tests' wallets are stored under. */
    public static final String PASSWORD = "Passw0rd!";
    /** The replacement server's sample data: users alice, bob and carol. */
    public static final String SAMPLE_DATA = "stubs/server/sample-data.json";
    /** The sample data's user alice: her wallet's address (see {@link #signIn(String)}). */
    public static final String ALICE = "0x328809Bc894f92807417D2dAD6b7C998c1aFdac6";
    /** The sample data's group "Photo Walks", which asks to join and to post, owned by bob. */
    public static final String PHOTO_WALKS = "b2e1d8c3f4a5b6079889706b5c4d3e2f1a2b3c4d5e6f708192a3b4c5d6e7f809";
    /** The sample data's free group "Open Source", owned by alice, with bob as a member. */
    public static final String OPEN_SOURCE = "a1f0c7d2e3b4a5968778695a4b3c2d1e0f1a2b3c4d5e6f708192a3b4c5d6e7f8";
    /** The sample data's article "Hello world", by alice, in Open Source. */
    public static final String HELLO_WORLD = "c3f2e9d4a5b6c7180990817c6d5e4f3a2b3c4d5e6f708192a3b4c5d6e7f8091a";

    /**
     * One server at a time for the JVM. The serving rule sets it and clears it.
     */
    private static ReplacementServer running;

    private TestScreens() {
    }

    /** A rule that runs the replacement server with the sample data around each test. */
    public static TestRule serving() {
        return serving(TestScreens::startServer);
    }

    /** A rule that runs the server the start gives around each test; {@link #server()} answers it. */
    public static TestRule serving(Callable<ReplacementServer> start) {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                running = start.call();
            }

            @Override
            protected void after() {
                // ExternalResource runs after() even when the test fails, so the port is freed for
                // the next test.
                running.stop();
                running = null;
            }
        };
    }

    /** The server the {@link #serving} rule runs for the test. */
    public static ReplacementServer server() {
        return running;
    }

    /** The replacement server with the sample data (see {@link #startServer(File)}). */
    public static ReplacementServer startServer() throws Exception {
        return startServer(new File(SAMPLE_DATA));
    }

    /**
     * Starts the replacement server with the data file on the port the app's domains.json names;
     * while another run on this machine still holds that port, tries again for up to two minutes.
     */
    public static ReplacementServer startServer(File data) throws Exception {
        // 600 tries 200 ms apart, about two minutes.
        for (int i = 0; ; i++) {
            try {
                return ReplacementServer.start(ReplacementServer.DEFAULT_PORT, data);
            } catch (BindException busy) {
                if (i >= 600) {
                    // After the last try the BindException goes to the caller.
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Starts the replacement server with the sample data as the edit leaves it. */
    public static ReplacementServer startServer(TemporaryFolder folder, Consumer<JsonObject> edit) throws Exception {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(Paths.get(SAMPLE_DATA), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        // The edit changes the parsed tree in place. It is written to a fresh file in the folder,
        // so the sample file is left as it is.
        edit.accept(data);
        File file = folder.newFile();
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            out.write(data.toString());
        }
        return startServer(file);
    }

    /**
     * Puts the wallet of a sample user (whose private key is the Keccak-256 of the name) on the
     * device and opens a session for it, as the import screens do; answers its address.
     */
    public static String signIn(String name) throws Exception {
        return signIn(HDWalletUtils.accountFromPrivateKey(Hash.sha3String(name), PASSWORD));
    }

    /** Puts the wallet (stored under {@link #PASSWORD}) on the device and opens a session for it. */
    public static String signIn(Account account) throws Exception {
        EthDroid.getInstance().addAccount(account);
        // The signed text is the current Unix time in seconds.
        String text = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = EthDroid.getInstance().signMessage(text, PASSWORD);
        GetSessionResponse session = Api.getService(VerifyService.class)
                .addUserSession(text, account.getAddress(), signature).blockingFirst();
        assertTrue(session.isSuccess());
        LocalUser.setSessionKey(session.getData().getSessionkey());
        return account.getAddress();
    }

    /** Cold start: the launcher, then the screen it leads to, which must be the main screen. */
    public static MainActivity coldStart() {
        // The launcher is set up only so that it starts its next screen. started() picks that
        // screen up.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return started(MainActivity.class);
    }

    /** Routes to path as the app does and starts the screen it opens. */
    public static <A extends Activity> A open(String path, Class<A> screen) {
        return open(ARouter.getInstance().build(path), screen);
    }

    /** Navigates as the app does and starts the screen the route opened. */
    public static <A extends Activity> A open(Postcard postcard, Class<A> screen) {
        postcard.navigation();
        return started(screen);
    }

    /** Starts the screen the app has just asked for, which must be of the given class. */
    public static <A extends Activity> A started(Class<A> screen) {
        // Idles first so navigation posted to the main looper has reached startActivity.
        idle();
        // Each call takes the intent off the queue, so a second call gives the next started
        // screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started for " + screen.getName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built with the intent, so the screen sees its extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        // Runs only what is due now; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second tap until it has). */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Idles the main looper until the condition holds, for at most about five seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, 5000, condition);
    }

    /** Idles the main looper until the condition holds, for at most about the given time. */
    public static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        // 5000 ms gives at most 250 rounds of 20 ms. Time spent idling adds to that.
        for (long i = 0; i < millis / 20 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // One last idle and check, so a condition met during the last sleep still passes.
        idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Waits for the dialog shown under the tag, types the text into its edit and taps confirm. */
    public static void confirmDialog(FragmentManager fragments, String tag, int editId, String text)
            throws InterruptedException {
        waitFor("the dialog " + tag, () -> fragments.findFragmentByTag(tag) != null);
        // The fragment under the tag must be a DialogFragment.
        android.app.Dialog dialog = ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog();
        ((TextView) dialog.findViewById(editId)).setText(text);
        click(dialog.findViewById(R.id.confirm));
    }

    /** Taps the trigger and answers the image picker it opens with a small picture file. */
    public static void pickImage(Activity screen, View trigger) throws Exception {
        // Granted before the tap, so the screen goes straight to the picker without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(trigger);
        // The tap must start a screen for a result, or pick is null.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers with a file Uri of an 8×8 PNG.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** The first TextView under root, all the way down shown, whose text passes the test, or null. */
    public static TextView viewWhere(View root, Predicate<String> test) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && test.test(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = viewWhere(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under root that reads exactly the text, or null. */
    public static TextView viewWithText(View root, String text) {
        return viewWhere(root, text::equals);
    }

    /** Whether a shown TextView under root reads exactly the text. */
    public static boolean showsText(View root, String text) {
        return viewWithText(root, text) != null;
    }

    /** The tab fragment MainActivity shows for a bottom button. */
    public static Fragment tab(MainActivity main, int buttonId) {
        // Tab fragments are found by the button id's decimal text as their tag.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(buttonId));
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    public static View rowOf(View view) {
        assertNotNull(view);
        // The view must sit under a RecyclerView. Otherwise the walk reaches a parent that is not
        // a View and the cast fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
