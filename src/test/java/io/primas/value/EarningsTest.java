package io.primas.value;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Earnings;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ValueService;
import io.primas.server.ReplacementServer;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.ui.earnings.EarningsActivity;
import io.primas.ui.earnings.WithdrawActivity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Node earnings: the screen shows what the wallet earned, and a withdrawal signed with the wallet
 * password leaves that much less available.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ValueTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsEarningsAndWithdraws() throws Exception {
        String address = ValueTestSupport.signIn("alice");
        EarningsActivity earnings = ValueTestSupport.open(
                ARouter.getInstance().build("/app/earnings/detail"), EarningsActivity.class);
        ValueTestSupport.waitFor(() -> earnings.findViewById(R.id.btn_transfer_in) != null
                && ValueTestSupport.shows(earnings.getWindow().getDecorView(), "15.5"));

        ValueTestSupport.click(earnings.findViewById(R.id.btn_transfer_in));
        WithdrawActivity withdraw = ValueTestSupport.started(WithdrawActivity.class);
        ValueTestSupport.waitFor(() -> ValueTestSupport.shows(withdraw.getWindow().getDecorView(), "15.5"));
        ((EditText) withdraw.findViewById(R.id.edit_token)).setText("5");
        ValueTestSupport.click(withdraw.findViewById(R.id.btn_token_next));
        ConfirmPasswordDialog password = (ConfirmPasswordDialog) withdraw.getSupportFragmentManager().findFragmentByTag("password");
        ((EditText) password.getDialog().findViewById(R.id.password_edit)).setText(ValueTestSupport.PASSWORD);
        ValueTestSupport.click(password.getDialog().findViewById(R.id.confirm));
        ValueTestSupport.waitFor(withdraw::isFinishing);

        Earnings after = Api.getService(ValueService.class)
                .getNodeEarnings(address, LocalUser.get().getSessionkey()).blockingFirst().getData();
        assertEquals(0, new BigDecimal("10.5").compareTo(new BigDecimal(after.getAvailable())));
    }
}
