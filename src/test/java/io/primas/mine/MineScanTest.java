/*
 * Signs in, grants the camera permission and opens the mine tab. Each test then feeds scanned
 * codes to the main screen by catching its request for the capture screen and answering it with a
 * result intent. Login codes go through a dialog tagged login and a server call whose answer shows
 * as a toast. A publish code made of the user's address and a draft opens the post screen with
 * that draft; the other codes produce neither.
 */
package io.primas.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.google.zxing.client.android.Intents;

import io.primas.R;
import io.primas.api.module.GraftsInfo;
import io.primas.ui.main.MainActivity;
import io.primas.ui.publish.post.PostActivity;
import io.primas.widget.view.MyCaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning from the mine tab: the capture screen's result comes back to the main screen as the
 * device hands it; a web login code is confirmed and told to the server, a publish code opens the
 * staged draft, and any other code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScanTest {
    /**
     * Article DNA of the draft that the sample data holds for the signed-in user.
     */
    private static final String DRAFT = "e5b4a1f6c7d8e93a2bb2a39e8f7a6b5c4d5e6f708192a3b4c5d6e7f8091a2b3c";

    @Rule
    public final TestRule server = serving();

    private String address;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        address = signIn("alice");
        // Granted up front so that tapping scan goes on to the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = open("/app/main", MainActivity.class);
        click(main.findViewById(R.id.btn_mine));
    }

    @Test
    public void aLoginCodeIsConfirmedAndToldToTheServer() throws Exception {
        confirmLogin("primas:5d2b8c41");
        String done = main.getString(R.string.common_authorized_login_success);
        waitFor("the server's answer", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        // The server has taken the code: it refuses it a second time.
        confirmLogin("primas:5d2b8c41");
        // Scanning the same code twice shows the server records its use; the refusal text comes
        // back from the server.
        waitFor("the server's refusal", () -> "the code has been used".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void confirmLogin(String code) {
        scan(code);
        // The confirmation is a dialog fragment tagged login, and its confirm button sends the
        // code to the server.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("login");
        click(viewWithText(dialog.getDialog().getWindow().getDecorView(), main.getString(R.string.dialog_btn_confirm)));
    }

    @Test
    public void aPublishCodeOpensTheDraft() throws Exception {
        // The publish code is the publish prefix, then the user's address and the draft DNA joined
        // by &.
        scan("primaspublish:" + address + "&" + DRAFT);
        // The post screen starts asynchronously, so the test waits for a started activity before
        // taking it.
        waitFor("the post screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PostActivity post = started(PostActivity.class);
        // The draft travels in the intent as a GraftsInfo parcelable under publish_post_grafts.
        assertEquals(DRAFT, post.getIntent().<GraftsInfo>getParcelableExtra("publish_post_grafts").getArticledna());
    }

    @Test
    public void otherCodesAreRefused() throws Exception {
        // Replacing every e in the DNA keeps its form but names a draft the server does not hold.
        String unknownDraft = "primaspublish:" + address + "&" + DRAFT.replace('e', '0');
        for (String code : new String[]{"https://example.org/", unknownDraft}) {
            scan(code);
            // A refusal shows nothing to wait for, so the test sleeps and idles to let any answer
            // land before checking that neither the login dialog nor a new screen appeared.
            Thread.sleep(300);
            idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("login"));
            // getNextStartedActivity also removes the entry it returns, so the next loop pass does
            // not see it again.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** Starts the scanner from the mine tab and hands its result back as the device does. */
    private void scan(String code) {
        click(main.findViewById(R.id.mine_scan));
        // The tap starts the scanner for a result; the shadow records that request, and its target
        // must be MyCaptureActivity.
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The same start is also queued on the application, and this removes it so later checks
        // only see screens that the scan result itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Delivers RESULT_OK with the code under the ZXing scan result key, as the capture screen
        // would; idle then runs the main screen's handling.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        idle();
    }
}
