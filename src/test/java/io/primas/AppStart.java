package io.primas;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.primas.ethdroid.HDWalletUtils;
import io.primas.server.ReplacementServer;
import io.primas.ui.splash.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.SAMPLE_DATA;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.startServer;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the replacement server, then starts the app as the device
 * would, from the launcher along the app's own navigation, and prints the screen in front.
 * Not a test (surefire runs it only when named): `mvn -q test -Dtest=AppStart`, with
 * -Dapp.data=FILE (default stubs/server/sample-data.json), and -Dapp.key=HEX (a wallet's
 * private key) to start as that user, signed in as the import screens do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        File data = new File(System.getProperty("app.data", SAMPLE_DATA));
        ReplacementServer server = startServer(data.exists() ? data : null);
        try {
            String key = System.getProperty("app.key");
            if (key != null && !key.isEmpty()) {
                // Signing in before the launcher starts means the app starts as that user.
                signIn(HDWalletUtils.accountFromPrivateKey(key, PASSWORD));
            }
            Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next;
            // Each screen set up may start the next one. The loop follows them until none is left,
            // so front is the last screen started.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            // Lets the screen's requests to the server come back.
            for (int i = 0; i < 100; i++) {
                // 100 rounds of 20 ms, about two seconds of real time for replies.
                idle();
                Thread.sleep(20);
            }
            System.out.println("Activity in front: " + front.getClass().getName());
            printTexts(front.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts print depth-first in view order, all at the same indent.
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
