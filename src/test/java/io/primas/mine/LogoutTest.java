/*
 * Tries to log out from the settings screen twice, first with a wrong password and then with
 * PASSWORD. Both attempts go through the confirm helper, which taps logout and fills the password
 * dialog. The wrong attempt must leave the user authorized and the screen open; the right one must
 * turn the user into a guest and close the settings.
 */
package io.primas.mine;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.confirmDialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.primas.R;
import io.primas.api.module.LocalUser;
import io.primas.ui.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log out from the settings: the password is asked for; a wrong one keeps the account, the right
 * one removes it and the user is a guest again.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void logoutRemovesTheAccountBehindThePassword() throws Exception {
        signIn("alice");
        SettingActivity screen = open("/app/setting", SettingActivity.class);

        confirm(screen, "wrong password");
        // A refusal gives no visible change to wait for, so the test idles, sleeps to let the
        // server answer, then idles again to run any callback that answer posted before checking
        // that nothing changed.
        idle();
        Thread.sleep(200);
        idle();
        assertTrue(LocalUser.isAuthorized());
        assertFalse(screen.isFinishing());

        confirm(screen, PASSWORD);
        waitFor("the account to be removed", LocalUser::isGuest);
        waitFor("the settings to close", screen::isFinishing);
    }

    private static void confirm(SettingActivity screen, String password) throws InterruptedException {
        click(screen.findViewById(R.id.setting_logout));
        // The password dialog is found by its fragment tag logout.
        confirmDialog(screen.getSupportFragmentManager(), "logout", R.id.password_edit, password);
    }
}
