/*
 * Drives the unregister screen end to end against the test server. It first checks the phone
 * stored for bob, types the number and asks for an SMS code, then polls the server until it has
 * recorded a code for that number. It types that code back and confirms. Success means three
 * things: the screen finishes, the success toast shows, and the server's Phoneid for bob is empty.
 */
package io.primas.account;

import io.primas.R;
import io.primas.ui.register.UnregisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.open;
import static io.primas.account.Screens.clickEnabled;
import static io.primas.account.Screens.type;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Unbinding a phone from its account (/app/unregister) with the SMS code the server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindPhoneTest {
    // bob of the sample data
    private static final String BOB = "0x1D96F2f6BeF1202E4Ce1Ff6Dad0c2CB002861d3e";

    /**
     * JUnit applies this rule around the test; the test body then reads the server's state through
     * server().
     */
    @Rule
    public final TestRule server = serving();

    @Test
    public void unbindThePhoneWithTheSmsCode() throws Exception {
        // Precondition: the server stores the number with the 86 prefix joined by a dash, while
        // the screen is given only the local part.
        assertEquals("86-13800000002", server().user(BOB).get("Phoneid").getAsString());
        UnregisterActivity screen = open("/app/unregister", UnregisterActivity.class);
        type(screen.findViewById(R.id.edit_phone), "13800000002");
        clickEnabled(screen.findViewById(R.id.btn_sms));
        // The code is read from the server, not the screen, so the test waits up to 10_000 ms for
        // the request to reach it.
        waitFor("the SMS code", 10_000, () -> server().lastSmsCode("86-13800000002") != null);
        type(screen.findViewById(R.id.user_sms), server().lastSmsCode("86-13800000002"));
        clickEnabled(screen.findViewById(R.id.btn_check_sms));
        // The activity finishing is the sign that the code was accepted; the toast and data checks
        // come only after it.
        waitFor("the screen to close", 10_000, screen::isFinishing);
        assertEquals(screen.getString(R.string.unbind_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", server().user(BOB).get("Phoneid").getAsString());
    }
}
