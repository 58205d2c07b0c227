/*
 * Drives the phone-binding screen under Robolectric against the server that the serving() rule
 * provides. One test types a number, asks for a code, reads that code back from the server, enters
 * it and confirms through the password dialog. It then checks the phone stored on the server. The
 * other test checks that an empty number and a malformed one are both refused and that the send
 * button stays on screen.
 */
package io.primas.mine;

import android.widget.EditText;

import io.primas.R;
import io.primas.ui.main.mine.user.PhoneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Bind a phone (/app/mine/phone): the code the server sends is checked behind the password and
 * the server holds the phone; a number that is no phone number gets no code.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void bindsThePhoneWithTheCodeSent() throws Exception {
        String carol = signIn("carol");
        PhoneActivity screen = open("/app/mine/phone", PhoneActivity.class);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13900000003");
        click(screen.findViewById(R.id.btn_sms));
        // The server keys codes by the country-prefixed number, so the typed 13900000003 is looked
        // up as 86-13900000003. The code request completes asynchronously, so the test waits for
        // it; the code entered next is read from the server rather than fixed, so the test works
        // whatever code the server issues.
        waitFor("the SMS code", () -> server().lastSmsCode("86-13900000003") != null);

        ((EditText) screen.findViewById(R.id.user_sms)).setText(server().lastSmsCode("86-13900000003"));
        click(screen.findViewById(R.id.btn_check_sms));
        // Checking the code opens the dialog fragment tagged password, and confirmDialog types
        // PASSWORD into its password_edit field and confirms it; the bind sits behind this step.
        confirmDialog(screen.getSupportFragmentManager(), "password", R.id.password_edit, PASSWORD);
        // Success is judged on the server: the user's Phoneid field must equal the prefixed
        // number, not merely some state on the screen.
        waitFor("the phone bound", () -> "86-13900000003".equals(server().user(carol).get("Phoneid").getAsString()));
        waitFor("the screen to close", screen::isFinishing);
    }

    @Test
    public void anInvalidNumberGetsNoCode() throws Exception {
        signIn("carol");
        PhoneActivity screen = open("/app/mine/phone", PhoneActivity.class);
        // With the number field left empty, the mine_input_mobile toast is asserted at once with
        // no wait, so this refusal happens on the screen itself.
        click(screen.findViewById(R.id.btn_sms));
        assertEquals(screen.getString(R.string.mine_input_mobile), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edit_phone)).setText("12ab");
        // Unlike the empty case, this refusal arrives asynchronously, so the test waits for the
        // toast text instead of asserting it straight away.
        click(screen.findViewById(R.id.btn_sms));
        waitFor("the refusal", () -> "invalid phone number".equals(ShadowToast.getTextOfLatestToast()));
        // No code is stored for the rejected number, looked up under the same 86- prefix the
        // server uses.
        assertNull(server().lastSmsCode("86-12ab"));
        assertTrue(screen.findViewById(R.id.btn_sms).isShown());
    }
}
