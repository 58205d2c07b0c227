package io.primas.mine;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import io.primas.R;
import io.primas.api.RunMode;
import io.primas.api.module.LocalUser;
import io.primas.ui.develop.DevelopActivity;
import io.primas.ui.develop.DevelopDegree;
import io.primas.ui.develop.DevelopManager;
import io.primas.ui.setting.about.AboutActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Developer mode (/app/develop), begun behind its code check as the check leaves it (engineer
 * degree): the server address is switched to a custom one, the session is cleared, the device
 * info is shown, and developer mode is left.
 */
@RunWith(RobolectricTestRunner.class)
public class DevelopModeTest {
    @Rule
    public final TestRule server = serving();

    /**
     * Kept from develop() so developerModeIsLeft can still check the about screen after leaving.
     */
    private AboutActivity about;

    @Before
    public void setUp() throws Exception {
        // Sets the degree the code check leaves behind, so the developer button on about shows
        // without running the check.
        DevelopManager.setDegree(DevelopDegree.ENGINEER);
    }

    /** Opens the developer screen from about, where its button shows in developer mode. */
    private DevelopActivity develop() {
        about = open("/app/setting/about", AboutActivity.class);
        click(about.findViewById(R.id.btn_develop));
        return started(DevelopActivity.class);
    }

    @Test
    public void theServerAddressIsSwitchedToACustomOne() throws Exception {
        DevelopActivity screen = develop();
        click(screen.findViewById(R.id.item_run_mode));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ipt_protocol)).setText("http");
        ((EditText) dialog.findViewById(R.id.ipt_host)).setText("localhost");
        ((EditText) dialog.findViewById(R.id.ipt_port)).setText("8787");
        click(viewWithText(dialog.getWindow().getDecorView(), screen.getString(R.string.dialog_btn_custom)));
        assertEquals("http://localhost:8787", ((TextView) screen.findViewById(R.id.run_mode)).getText().toString());

        // The start address is 127.0.0.1, so this is a real switch; localhost is still this machine.
        click(screen.findViewById(R.id.btn_back));
        // The current mode is read only after leaving the screen.
        assertEquals(new RunMode("localhost", 8787, false), RunMode.getCurrentMode(RunMode.Type.GENERIC));
        // The app's requests now go to that address: a session opens there.
        signIn("alice");
    }

    @Test
    public void theSessionIsCleared() throws Exception {
        signIn("alice");
        DevelopActivity screen = develop();
        click(screen.findViewById(R.id.item_clear_session));
        // Only the session key is checked; the test asserts nothing else about the user.
        assertNull(LocalUser.get().getSessionkey());
    }

    @Test
    public void theDeviceInfoIsShown() throws Exception {
        // The permission is granted before the screen opens, so the info dialog can read the phone
        // identifiers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DevelopActivity screen = develop();
        click(screen.findViewById(R.id.item_umeng_device_info));
        // The dialog: its title, then the identifiers as JSON.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("设备信息", ((TextView) dialog.getChildAt(0)).getText().toString());
        // Only a non-empty device_id is required, since its value depends on the device.
        assertFalse(new JSONObject(((TextView) dialog.getChildAt(1)).getText().toString()).getString("device_id").isEmpty());
    }

    @Test
    public void developerModeIsLeft() {
        DevelopActivity screen = develop();
        click(screen.findViewById(R.id.item_close_device_mode));
        // Leaving developer mode asks for confirmation first.
        click(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                screen.getString(R.string.dialog_btn_confirm)));
        assertTrue(screen.isFinishing());
        assertEquals(DevelopDegree.CONSUMER, DevelopManager.getDegree());
        // about, opened by develop(), is still alive underneath. Its button hides once the degree
        // is back to consumer.
        assertEquals(View.GONE, about.findViewById(R.id.btn_develop).getVisibility());
    }
}
