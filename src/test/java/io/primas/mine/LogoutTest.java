package io.primas.mine;

import static io.primas.mine.MineScreens.click;
import static io.primas.mine.MineScreens.idle;
import static io.primas.mine.MineScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import io.primas.R;
import io.primas.api.module.LocalUser;
import io.primas.server.ReplacementServer;
import io.primas.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log out from the settings: the password is asked for; a wrong one keeps the account, the right
 * one removes it and the user is a guest again.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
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
    public void logoutRemovesTheAccountBehindThePassword() throws Exception {
        MineScreens.signIn("alice");
        SettingActivity screen = MineScreens.open("/app/setting", SettingActivity.class);

        confirm(screen, "wrong password");
        idle();
        Thread.sleep(200);
        idle();
        assertTrue(LocalUser.isAuthorized());
        assertFalse(screen.isFinishing());

        confirm(screen, MineScreens.PASSWORD);
        waitFor("the account to be removed", LocalUser::isGuest);
        waitFor("the settings to close", screen::isFinishing);
    }

    private static void confirm(SettingActivity screen, String password) {
        click(screen.findViewById(R.id.setting_logout));
        idle();
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("logout")).getDialog();
        ((EditText) dialog.findViewById(R.id.password_edit)).setText(password);
        click(dialog.findViewById(R.id.confirm));
        idle();
    }
}
