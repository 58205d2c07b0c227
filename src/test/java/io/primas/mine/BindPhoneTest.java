package io.primas.mine;

import android.widget.EditText;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.mine.user.PhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static io.primas.mine.MineScreens.click;
import static io.primas.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Bind a phone (/app/mine/phone): the code the server sends is checked behind the password and
 * the server holds the phone; a number that is no phone number gets no code.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = MineScreens.startServer("stubs/server/sample-data.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bindsThePhoneWithTheCodeSent() throws Exception {
        String carol = MineScreens.signIn("carol");
        PhoneActivity screen = MineScreens.open("/app/mine/phone", PhoneActivity.class);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13900000003");
        click(screen.findViewById(R.id.btn_sms));
        waitFor("the SMS code", () -> server.lastSmsCode("86-13900000003") != null);

        ((EditText) screen.findViewById(R.id.user_sms)).setText(server.lastSmsCode("86-13900000003"));
        click(screen.findViewById(R.id.btn_check_sms));
        MineScreens.confirmDialog(screen, "password", R.id.password_edit, MineScreens.PASSWORD);
        waitFor("the phone bound", () -> "86-13900000003".equals(server.user(carol).get("Phoneid").getAsString()));
        waitFor("the screen to close", screen::isFinishing);
    }

    @Test
    public void anInvalidNumberGetsNoCode() throws Exception {
        MineScreens.signIn("carol");
        PhoneActivity screen = MineScreens.open("/app/mine/phone", PhoneActivity.class);
        click(screen.findViewById(R.id.btn_sms));
        assertEquals(screen.getString(R.string.mine_input_mobile), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edit_phone)).setText("12ab");
        click(screen.findViewById(R.id.btn_sms));
        waitFor("the refusal", () -> "invalid phone number".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastSmsCode("86-12ab"));
        assertTrue(screen.findViewById(R.id.btn_sms).isShown());
    }
}
