/*
 * Drives the node-earnings flow against the server rule: sign in as alice, wait for the earnings
 * screen to show 15.5, open the withdrawal screen, enter 5, confirm with the wallet password in
 * the dialog tagged password, and wait for that screen to finish. It then asks ValueService
 * directly for the node earnings with the signed-in session key and expects 10.5 available, that
 * is 15.5 minus the 5 withdrawn.
 */
package io.primas.value;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Earnings;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ValueService;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.ui.earnings.EarningsActivity;
import io.primas.ui.earnings.WithdrawActivity;

import java.math.BigDecimal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertEquals;

/**
 * Node earnings: the screen shows what the wallet earned, and a withdrawal signed with the wallet
 * password leaves that much less available.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    @Test
    public void showsEarningsAndWithdraws() throws Exception {
        String address = signIn("alice");
        EarningsActivity earnings = open(
                ARouter.getInstance().build("/app/earnings/detail"), EarningsActivity.class);
        // Checking btn_transfer_in first covers polling before the layout is in place; 15.5 may
        // appear in any view under the decor view.
        waitFor("the earnings", () -> earnings.findViewById(R.id.btn_transfer_in) != null
                && showsText(earnings.getWindow().getDecorView(), "15.5"));

        ValueTestSupport.clickHandled(earnings.findViewById(R.id.btn_transfer_in));
        WithdrawActivity withdraw = started(WithdrawActivity.class);
        waitFor("the withdrawal", () -> showsText(withdraw.getWindow().getDecorView(), "15.5"));
        ((EditText) withdraw.findViewById(R.id.edit_token)).setText("5");
        ValueTestSupport.clickHandled(withdraw.findViewById(R.id.btn_token_next));
        // No wait comes before this lookup, so the test relies on the Next click adding the
        // fragment tagged password at once.
        ConfirmPasswordDialog password = (ConfirmPasswordDialog) withdraw.getSupportFragmentManager().findFragmentByTag("password");
        ((EditText) password.getDialog().findViewById(R.id.password_edit)).setText(PASSWORD);
        ValueTestSupport.clickHandled(password.getDialog().findViewById(R.id.confirm));
        waitFor("the screen to close", withdraw::isFinishing);

        Earnings after = Api.getService(ValueService.class)
                .getNodeEarnings(address, LocalUser.get().getSessionkey()).blockingFirst().getData();
        // compareTo rather than equals ignores scale, so 10.50 from the server also matches 10.5.
        assertEquals(0, new BigDecimal("10.5").compareTo(new BigDecimal(after.getAvailable())));
    }
}
