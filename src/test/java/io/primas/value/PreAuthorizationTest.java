/*
 * Drives the pre-authorization screens against a server started with VALUE_DATA, each test signing
 * in as alice, whose overview starts at 200 available. Helpers open the overview and wait for an
 * amount, read the amount back from ValueService, and fill and confirm a password dialog. Tests
 * move as the user would: a click on one screen, then started() for the activity it launched, or
 * the shadow application's next started intent where only the target is checked. Amounts are
 * compared with compareTo, so scale doesn't matter.
 */
package io.primas.value;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.TokenAuthorization;
import io.primas.api.service.ValueService;
import io.primas.ui.authorization.AuthorizationActivity;
import io.primas.ui.authorization.AuthorizationSelectActivity;
import io.primas.ui.authorization.ConversionActivity;
import io.primas.ui.authorization.detail.AuthorizationDetailActivity;
import io.primas.ui.authorization.into.AuthorizationIntoActivity;
import io.primas.ui.authorization.list.AuthorizationListActivity;
import io.primas.ui.authorization.unlock.AuthorizationUnlockActivity;
import io.primas.util.EthUtil;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pre-authorization screens: choose how to add PST, redeem a code, unlock, the records and
 * one record.
 */
@RunWith(RobolectricTestRunner.class)
public class PreAuthorizationTest {
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    /** The overview, once it shows the available pre-authorized PST. */
    private static AuthorizationActivity overview(String available) throws InterruptedException {
        AuthorizationActivity screen = open(
                ARouter.getInstance().build("/app/authorization"), AuthorizationActivity.class);
        waitFor("the available amount", () -> showsText(screen.getWindow().getDecorView(), available));
        return screen;
    }

    /**
     * Reads the available pre-authorized amount from the server directly, skipping the screens;
     * blockingFirst blocks until the call's first result arrives.
     */
    private static BigDecimal preAuthorized(String address) {
        TokenAuthorization pad = Api.getService(ValueService.class).getTokenAuthorization(address).blockingFirst().getData();
        return new BigDecimal(pad.AvailableAmount);
    }

    /**
     * getDialog is used at once, so the dialog must already be showing; callers either wait for it
     * or look it up right after the click that opens it.
     */
    private static void confirmPassword(DialogFragment dialog) {
        ((EditText) dialog.getDialog().findViewById(R.id.password_edit)).setText(PASSWORD);
        ValueTestSupport.clickHandled(dialog.getDialog().findViewById(R.id.confirm));
    }

    @Test
    public void choosesCodeOrBalance() throws Exception {
        signIn("alice");
        ValueTestSupport.clickHandled(overview("200").findViewById(R.id.btn_transfer_in));
        AuthorizationSelectActivity select = started(AuthorizationSelectActivity.class);

        ValueTestSupport.clickHandled(select.findViewById(R.id.authorization_code));
        // Each getNextStartedActivity call takes one intent off the shadow application's queue, so
        // the two assertions match the code click and then the balance click.
        assertEquals(ConversionActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        ValueTestSupport.clickHandled(select.findViewById(R.id.authorization_balance));
        assertEquals(AuthorizationIntoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redeemsACode() throws Exception {
        String address = signIn("alice");
        ConversionActivity screen = open(
                ARouter.getInstance().build("/app/authorization/conversion"), ConversionActivity.class);
        ((EditText) screen.findViewById(R.id.input_code)).setText("WELCOME-100");
        ValueTestSupport.clickHandled(screen.findViewById(R.id.btn_confirm));
        // On this screen the password dialog is tagged conversion, not password, and is looked up
        // without waiting.
        confirmPassword((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("conversion"));

        // Success is read from the latest toast, which must equal the recharge_successfully
        // string, before the server is asked.
        waitFor("the recharge", () -> screen.getString(R.string.recharge_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // Redeeming WELCOME-100 takes the available amount from 200 to 300.
        assertEquals(0, new BigDecimal("300").compareTo(preAuthorized(address)));
    }

    @Test
    public void unlocksSignedByTheWallet() throws Exception {
        String address = signIn("alice");
        ValueTestSupport.clickHandled(overview("200").findViewById(R.id.btn_unlock));
        AuthorizationUnlockActivity unlock = started(AuthorizationUnlockActivity.class);
        TextView available = unlock.findViewById(R.id.text_token_available);
        // The unlock screen loads its own copy of the amount, so the test waits for 200 there
        // before typing.
        waitFor("the available amount", () -> "200".equals(available.getText().toString()));

        ((EditText) unlock.findViewById(R.id.edit_token)).setText("50");
        ValueTestSupport.clickHandled(unlock.findViewById(R.id.btn_token_next));
        waitFor("the password dialog", () -> unlock.getSupportFragmentManager().findFragmentByTag("password") != null);
        confirmPassword((DialogFragment) unlock.getSupportFragmentManager().findFragmentByTag("password"));
        waitFor("the screen to close", unlock::isFinishing);

        // Unlocking 50 leaves 200 - 50 = 150 pre-authorized, and the wallet balance read below
        // must then be 1050 ether.
        assertEquals(0, new BigDecimal("150").compareTo(preAuthorized(address)));
        String balance = Api.getService(ValueService.class).getBalance(address).blockingFirst().getData();
        // getBalance gives wei as a string; weiToEther scales it so it compares with 1050.
        assertEquals(0, new BigDecimal("1050").compareTo(EthUtil.weiToEther(new BigInteger(balance))));
    }

    @Test
    public void listsTheRecords() throws Exception {
        String address = signIn("alice");
        ValueTestSupport.unlock(address, "50");
        // The unlock is made before any screen opens, so the overview is awaited on 150 and the
        // list holds its record.
        ValueTestSupport.clickHandled(overview("150").findViewById(R.id.title_right));
        AuthorizationListActivity list = started(AuthorizationListActivity.class);

        waitFor("the unlock record", () -> showsText(list.getWindow().getDecorView(), "-50 PST"));
        // The type label is checked through the authorization_type_unlock resource, not fixed
        // text.
        assertTrue(showsText(list.getWindow().getDecorView(), list.getString(R.string.authorization_type_unlock)));
    }

    @Test
    public void showsOneRecord() throws Exception {
        String address = signIn("alice");
        ValueTestSupport.unlock(address, "50");
        // The overview is awaited on 50, the record's amount, rather than on the 150 left.
        AuthorizationActivity screen = overview("50");

        // The click goes to the parent of the view showing 50, the row itself, which opens
        // AuthorizationDetailActivity.
        ValueTestSupport.clickHandled((View) viewWithText(screen.getWindow().getDecorView(), "50").getParent());
        AuthorizationDetailActivity detail = started(AuthorizationDetailActivity.class);
        assertEquals("50", ((TextView) detail.findViewById(R.id.text_amount)).getText().toString());
        assertEquals(detail.getString(R.string.authorized_unlock_button),
                ((TextView) detail.findViewById(R.id.lock_type)).getText().toString());
    }
}
