package io.primas.account;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.register.UnregisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static io.primas.account.Screens.click;
import static io.primas.account.Screens.type;
import static io.primas.account.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * Unbinding a phone from its account (/app/unregister) with the SMS code the server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindPhoneTest {
    // bob of the sample data
    private static final String BOB = "0x1D96F2f6BeF1202E4Ce1Ff6Dad0c2CB002861d3e";

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer(new File("stubs/server/sample-data.json"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unbindThePhoneWithTheSmsCode() throws Exception {
        assertEquals("86-13800000002", server.user(BOB).get("Phoneid").getAsString());
        UnregisterActivity screen = Screens.open("/app/unregister", UnregisterActivity.class);
        type(screen.findViewById(R.id.edit_phone), "13800000002");
        click(screen.findViewById(R.id.btn_sms));
        waitUntil("the SMS code", () -> server.lastSmsCode("86-13800000002") != null);
        type(screen.findViewById(R.id.user_sms), server.lastSmsCode("86-13800000002"));
        click(screen.findViewById(R.id.btn_check_sms));
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals(screen.getString(R.string.unbind_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", server.user(BOB).get("Phoneid").getAsString());
    }
}
