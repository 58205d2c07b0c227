/*
 * Against a server loaded with ValueTestSupport.VALUE_DATA, signs in alice and opens the
 * pre-authorization screen. It waits until the available amount reads 1000, then picks the 500
 * preset and goes on. It enters PASSWORD in the costPst dialog and commits. After the screen
 * finishes it reads the token authorization and the balance back from ValueService. It expects 700
 * available for pre-authorization and a balance of 500 ether, which is 1000 minus 500.
 */
package io.primas.value;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.TokenAuthorization;
import io.primas.api.service.ValueService;
import io.primas.ui.authorization.into.AuthorizationIntoActivity;
import io.primas.util.EthUtil;

import java.math.BigDecimal;
import java.math.BigInteger;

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
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Lock an amount into the pre-authorization: pick it, confirm with the wallet password, and the
 * signed lock moves it from the balance to the pre-authorized PST.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationLockTest {
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    @Test
    public void lockIsSignedAndMovesBalanceIntoPreAuthorization() throws Exception {
        String address = signIn("alice");
        AuthorizationIntoActivity screen = open(
                ARouter.getInstance().build("/app/authorization/into"), AuthorizationIntoActivity.class);
        TextView available = screen.findViewById(R.id.text_token_available);
        // Waiting for the exact "1000" makes sure the amount has loaded before a preset is picked.
        waitFor("the available amount", () -> "1000".equals(available.getText().toString()));

        ValueTestSupport.clickHandled(screen.findViewById(R.id.btn_500_pst));
        ValueTestSupport.clickHandled(screen.findViewById(R.id.btn_token_next));
        // The password dialog is found by the tag "costPst", so the screen must add it under that
        // tag.
        DialogFragment cost = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("costPst");
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText(PASSWORD);
        ValueTestSupport.clickHandled(cost.getDialog().findViewById(R.id.dialog_commit));
        // The screen finishing is the test's only sign that the signed lock was accepted before
        // the values are read back.
        waitFor("the screen to close", screen::isFinishing);

        TokenAuthorization pad = Api.getService(ValueService.class).getTokenAuthorization(address).blockingFirst().getData();
        // compareTo ignores scale, so "700" and "700.00" both pass, where BigDecimal.equals would
        // treat them as different.
        assertEquals(0, new BigDecimal("700").compareTo(new BigDecimal(pad.AvailableAmount)));
        String balance = Api.getService(ValueService.class).getBalance(address).blockingFirst().getData();
        // The balance comes back as a wei string; weiToEther converts it so that it can be
        // compared with 500, which is 1000 available minus the 500 locked.
        assertEquals(0, new BigDecimal("500").compareTo(EthUtil.weiToEther(new BigInteger(balance))));
    }
}
