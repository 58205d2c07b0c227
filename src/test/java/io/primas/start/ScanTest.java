/*
 * Drives the scan entry of the post menu through scan(), which opens the menu and taps scan. It
 * checks that MyCaptureActivity was started for a result, builds that activity and hands a code
 * back to the main screen as its result. One test confirms a login code in ScanToLoginDialog and
 * then checks that the server refuses the same code. The other scans a publish code made of
 * alice's address and DRAFT, and checks that the draft reaches PostActivity. Both tests grant the
 * camera permission before the cold start.
 */
package io.primas.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.google.zxing.client.android.Intents;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.request.PostAppScanRequest;
import io.primas.api.module.GraftsInfo;
import io.primas.api.service.ScanningService;
import io.primas.ui.dialog.ScanToLoginDialog;
import io.primas.ui.main.MainActivity;
import io.primas.ui.publish.post.PostActivity;
import io.primas.widget.view.MyCaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning a code from the post menu: a web login code asks the user to confirm and the
 * confirmation goes to the server; a publish code opens the staged draft on the post screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Has to equal the draft staged in the server's sample data; it is compared with the article
     * dna of the grafts handed to PostActivity.
     */
    private static final String DRAFT = "e5b4a1f6c7d8e93a2bb2a39e8f7a6b5c4d5e6f708192a3b4c5d6e7f8091a2b3c";

    @Rule
    public final TestRule server = serving();

    @Test
    public void confirmedLoginCodeIsSentToTheServer() throws Exception {
        String address = signIn("carol");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = coldStart();

        scan(main, "primas:7f1c2a9e");
        idle();
        // The dialog is looked up by the tag "login" in the main screen's support fragment
        // manager, so it must be added under exactly that tag.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("login");
        assertTrue(dialog instanceof ScanToLoginDialog);
        // The confirm button is found by its text, read from the same string resource the dialog
        // uses.
        View confirm = viewWithText(dialog.getDialog().getWindow().getDecorView(),
                main.getString(R.string.dialog_btn_confirm));
        confirm.performClick();

        String done = main.getString(R.string.common_authorized_login_success);
        // Polls the latest toast until it is the success text, so an error toast leaves the wait
        // running until it gives up.
        waitFor("the server's reply", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        // The server took the code: it refuses it a second time.
        assertFalse(Api.getService(ScanningService.class)
                .submitAppScan(PostAppScanRequest.create(address, "primas:7f1c2a9e")).blockingFirst().isSuccess());
    }

    @Test
    public void publishCodeOpensTheStagedDraft() throws Exception {
        String address = signIn("alice");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = coldStart();

        // The sample data's draft staged on the web editor by alice.
        scan(main, "primaspublish:" + address + "&" + DRAFT);

        // The post screen only starts after the server answers. The loop peeks, which leaves the
        // intent queued for started() to take next.
        waitFor("the post screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PostActivity post = started(PostActivity.class);
        // The grafts extra is read by the name "publish_post_grafts", which must match the name
        // the app uses when it starts the post screen.
        assertEquals(DRAFT, post.getIntent().<GraftsInfo>getParcelableExtra("publish_post_grafts").getArticledna());
    }

    /** Opens the scanner screen from the post menu and returns the given code from it. */
    private static void scan(MainActivity main, String code) {
        // The post menu has to be open, after idle, before its popup's scan button can be found.
        main.findViewById(R.id.btn_post).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_scan).performClick();
        idle();
        // The scanner is started for a result from the main activity, so it is taken from main's
        // shadow. Its intent is reused both to build the scanner and to deliver the reply.
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // setup runs the scanner through its lifecycle; the scanned code still comes from
        // receiveResult below, not from the scanner.
        Robolectric.buildActivity(MyCaptureActivity.class, scanner.intent).setup();
        // Draining the application's queue here means the later peek in the publish test sees only
        // activities started after the result.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the scanner's own start, also seen by the application
        }
        // Delivers RESULT_OK with the code under zxing's Intents.Scan.RESULT key to main's result
        // handler, as a finished scan would.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, code));
    }
}
