/*
 * Submits feedback through the settings screen and then inspects the server's own stored feedback
 * list through reflection. The single test first sends whitespace-only content to check the
 * refusal on the screen and that nothing was stored. It then sends real text and checks that
 * exactly one entry holds the signed-in address, the contact and the text.
 */
package io.primas.mine;

import android.widget.EditText;

import com.google.gson.JsonObject;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.setting.feedback.FeedbackActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Feedback from the settings (/app/setting/feedback) reaches the server; an empty text is refused
 * on the screen and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        String alice = signIn("alice");
        FeedbackActivity screen = open("/app/setting/feedback", FeedbackActivity.class);
        EditText contact = screen.findViewById(R.id.feedback_contact);
        EditText content = screen.findViewById(R.id.feedback_content);

        contact.setText("alice@example.com");
        // Whitespace-only content counts as empty: the screen refuses it just as it would an empty
        // field.
        content.setText("   ");
        click(screen.findViewById(R.id.btn_submit));
        assertEquals(screen.getString(R.string.setting_feedback_content_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Zero stored entries shows the refusal happened before anything reached the server, not
        // only that the screen stayed open.
        assertEquals(0, feedback().size());

        content.setText("The value tab could show the price.");
        click(screen.findViewById(R.id.btn_submit));
        // Waiting for the screen to close gives the request time to reach the server before the
        // stored list is read.
        waitFor("the screen to close", screen::isFinishing);
        List<JsonObject> sent = feedback();
        assertEquals(1, sent.size());
        // Each field is read under the key the server stores it with; Useraddress must be the
        // address that signIn returned.
        assertEquals(alice, sent.get(0).get("Useraddress").getAsString());
        assertEquals("alice@example.com", sent.get(0).get("Email").getAsString());
        assertEquals("The value tab could show the price.", sent.get(0).get("Descibetext").getAsString());
    }

    /** The feedback the server holds (it has no public accessor for it). */
    @SuppressWarnings("unchecked")
    private List<JsonObject> feedback() throws Exception {
        // Reaches the private users field of ReplacementServer, then its feedback list; if either
        // field name does not match, getDeclaredField throws NoSuchFieldException.
        Field users = ReplacementServer.class.getDeclaredField("users");
        users.setAccessible(true);
        Object store = users.get(server());
        Field list = store.getClass().getDeclaredField("feedback");
        list.setAccessible(true);
        // The copy is made while holding the server object's lock, and the new ArrayList is a
        // snapshot that later changes to the server's list do not touch.
        synchronized (server()) {
            return new java.util.ArrayList<>((List<JsonObject>) list.get(store));
        }
    }
}
