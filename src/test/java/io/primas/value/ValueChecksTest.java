package io.primas.value;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.ValueService;
import io.primas.ui.authorization.ConversionActivity;
import io.primas.ui.authorization.unlock.AuthorizationUnlockActivity;
import io.primas.ui.dialog.UnlockLimitDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The checks of the pre-authorization screens: an unlock over the available PST or past the unlock
 * limit, an empty or unknown code, a wrong password. None changes what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueChecksTest {
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    private static void enter(AuthorizationUnlockActivity unlock, String amount) {
        ((EditText) unlock.findViewById(R.id.edit_token)).setText(amount);
        ValueTestSupport.clickHandled(unlock.findViewById(R.id.btn_token_next));
    }

    private static void redeem(ConversionActivity screen, String code, String password) throws InterruptedException {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.input_code)).setText(code);
        ValueTestSupport.clickHandled(screen.findViewById(R.id.btn_confirm));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("conversion");
        ((EditText) dialog.getDialog().findViewById(R.id.password_edit)).setText(password);
        ValueTestSupport.clickHandled(dialog.getDialog().findViewById(R.id.confirm));
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void refusesWhatTheChecksDoNotAllow() throws Exception {
        String address = signIn("alice");
        // The data's unlock limit (100 PST) is used up.
        ValueTestSupport.unlock(address, "100");
        AuthorizationUnlockActivity unlock = open(
                ARouter.getInstance().build("/app/authorization/unlock"), AuthorizationUnlockActivity.class);
        TextView available = unlock.findViewById(R.id.text_token_available);
        waitFor("the available amount", () -> "100".equals(available.getText().toString()));

        enter(unlock, "150");
        assertEquals(unlock.getString(R.string.authorized_input_exceed), ShadowToast.getTextOfLatestToast());
        assertNull(unlock.getSupportFragmentManager().findFragmentByTag("password"));
        enter(unlock, "20");
        waitFor("the limit dialog", () -> unlock.getSupportFragmentManager().findFragmentByTag("limit") instanceof UnlockLimitDialog);
        assertNull(unlock.getSupportFragmentManager().findFragmentByTag("password"));

        ConversionActivity conversion = open(
                ARouter.getInstance().build("/app/authorization/conversion"), ConversionActivity.class);
        ((EditText) conversion.findViewById(R.id.input_code)).setText(" ");
        assertFalse(conversion.findViewById(R.id.btn_confirm).isEnabled());
        redeem(conversion, "NO-SUCH-CODE", PASSWORD);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(conversion.getString(R.string.recharge_failed)));
        redeem(conversion, "WELCOME-100", "wrong password");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(conversion.getString(R.string.recharge_failed)));
        assertEquals("100", Api.getService(ValueService.class).getTokenAuthorization(address)
                .blockingFirst().getData().AvailableAmount);
    }
}
