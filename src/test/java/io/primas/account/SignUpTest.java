/*
 * Walks through sign-up as a user would, from the account screen to the backed-up phrase, and
 * checks the path for a phone already on the server. setUp installs the key store provider, starts
 * a ReplacementServer with no data file and registers on EventBus so that onLogin collects
 * LoginEvents; tearDown undoes both. The SMS code is read back from the server, the current step
 * is the fragment that top returns, and each started activity is taken with started. top is
 * package-visible because AccountChecksTest also uses it.
 */
package io.primas.account;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.primas.R;
import io.primas.ethdroid.EthDroid;
import io.primas.event.LoginEvent;
import io.primas.server.ReplacementServer;
import io.primas.ui.register.AccountActivity;
import io.primas.ui.dialog.RegisteredDialog;
import io.primas.ui.register.RegisterActivity;
import io.primas.ui.register.login.ImportActivity;
import io.primas.ui.register.signup.SignUpBackupFragment;
import io.primas.ui.register.signup.SignUpCodeFragment;
import io.primas.ui.register.signup.SignUpPasswordFragment;
import io.primas.ui.register.signup.SignupActivity;
import io.primas.widget.SortManuallyView;
import io.primas.widget.country.Country;
import io.primas.widget.country.CountryCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static io.primas.TestScreens.started;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.open;
import static io.primas.account.Screens.clickEnabled;
import static io.primas.TestScreens.viewWithText;
import static io.primas.TestScreens.idle;
import static io.primas.account.Screens.type;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up from the account screen: phone with a country code picked from the list, the SMS code
 * the server sent, name and password, then the 12 words shown and put back in order.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Stored by the server as 86-13712345678 once China is picked.
     */
    private static final String PHONE = "13712345678";

    private ReplacementServer server;
    private final List<LoginEvent> logins = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Needed before sign-up creates and encrypts the phrase.
        AndroidKeyStoreForTests.install();
        server = startServer(null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Registration in setUp is unconditional, so tearDown can unregister without checking.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins.add(event);
    }

    @Test
    public void signUpWithPhoneThenBackUpThePhrase() throws Exception {
        AccountActivity account = open("/app/account", AccountActivity.class);
        clickEnabled(account.findViewById(R.id.btn_create_account));
        // Tapping create must start SignupActivity as the next activity.
        SignupActivity signup = started(SignupActivity.class);

        // Picking China makes the number go out with 86 in front of it.
        pickCountry(signup, "China", 86);

        // Phone number: free on the server, so the code step follows and sends the SMS.
        type(signup.findViewById(R.id.edit_phone), PHONE);
        clickEnabled(signup.findViewById(R.id.btn_next));
        waitFor("the SMS code", 10_000, () -> server.lastSmsCode("86-" + PHONE) != null);
        // The step shown is whichever fragment sits in the fragment_layout container.
        Fragment codeStep = top(signup);
        assertTrue(codeStep instanceof SignUpCodeFragment);
        type(codeStep.getView().findViewById(R.id.edit_phone_code), server.lastSmsCode("86-" + PHONE));

        // Name and password.
        waitFor("the password step", 10_000, () -> top(signup) instanceof SignUpPasswordFragment);
        View passwordStep = top(signup).getView();
        type(passwordStep.findViewById(R.id.edit_name), "dora");
        type(passwordStep.findViewById(R.id.edit_password), "correct horse 42");
        type(passwordStep.findViewById(R.id.edit_password_confirm), "correct horse 42");
        clickEnabled(passwordStep.findViewById(R.id.btn_next));
        waitFor("the backup step", 10_000, () -> top(signup) instanceof SignUpBackupFragment);

        // Logged in, and the server knows the user with the phone.
        assertEquals(1, logins.size());
        // The account screen closes once the user is logged in.
        assertTrue(account.isFinishing());
        String address = EthDroid.getInstance().getAddress();
        JsonObject user = server.user(address);
        assertNotNull(user);
        assertEquals("dora", user.get("Name").getAsString());
        // The server stores the phone as country code, hyphen and number.
        assertEquals("86-" + PHONE, user.get("Phoneid").getAsString());

        // The phrase is shown, then put back in order.
        clickEnabled(top(signup).getView().findViewById(R.id.btn_confirm));
        RegisterActivity register = started(RegisterActivity.class);
        List<String> words = new ArrayList<>();
        // Reads the twelve words in the order the screen shows them.
        for (int id : new int[]{R.id.code_text1, R.id.code_text2, R.id.code_text3, R.id.code_text4,
                R.id.code_text5, R.id.code_text6, R.id.code_text7, R.id.code_text8,
                R.id.code_text9, R.id.code_text10, R.id.code_text11, R.id.code_text12}) {
            words.add(((TextView) register.findViewById(id)).getText().toString());
        }
        clickEnabled(register.findViewById(R.id.btn_backup_code));
        SortManuallyView sorter = register.findViewById(R.id.mnemonic_view);
        // Tapping the words in the shown order is what makes the chosen list match.
        for (String word : words) {
            clickEnabled(viewWithText(sorter.getChildAt(1), word));
        }
        // The sorter reports the chosen words in tap order.
        assertEquals(words, sorter.getChosenWords());
        clickEnabled(register.findViewById(R.id.btn_confirm_code));
        assertEquals(register.getString(R.string.mnemonic_backup_complete), ShadowToast.getTextOfLatestToast());
        // A correct order ends with the completion toast and closes the backup screen.
        assertTrue(register.isFinishing());
    }

    /** Picks the country in the list the country code view opens (/app/country). */
    static void pickCountry(SignupActivity signup, String name, int code) throws InterruptedException {
        clickEnabled(signup.findViewById(R.id.country_code_view));
        // The country view starts the picker for a result with request code 3000; the picker is
        // then built from that same recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(signup).getNextStartedActivityForResult();
        assertEquals(3000, request.requestCode);
        // Robolectric records the start but creates no activity, so the picker is built from the
        // recorded intent and set up here.
        CountryCodeActivity picker = buildActivity(CountryCodeActivity.class, request.intent).setup().get();
        // Typing the name filters the list.
        type(picker.findViewById(R.id.search_edit), name);
        RecyclerView list = picker.findViewById(R.id.country_list);
        // A RecyclerView creates its item views only once it is measured and laid out; without
        // this pass getChildCount would be 0. A size of 1080 by 1920 leaves room for the filtered
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View china = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            // Each row is tagged with its Country, and the loop keeps the last row with the given
            // code. If no row matches, the null fails in clickEnabled.
            if (tag instanceof Country && ((Country) tag).getCode() == code) {
                china = list.getChildAt(i);
            }
        }
        clickEnabled(china);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the sign-up screen as if the picker
        // had returned.
        shadowOf(signup).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The chosen code is shown with a plus sign, for example +86.
        assertEquals("+" + code, ((TextView) signup.findViewById(R.id.edit_area)).getText().toString());
    }

    @Test
    public void aRegisteredPhoneOffersUnbindingOrLoggingIn() throws Exception {
        // The server from setUp has no data, and this test needs the sample data.
        server.stop();
        // alice of the sample data has the phone 86-13800000001.
        server = startServer();
        SignupActivity signup = open("/app/signup", SignupActivity.class);
        pickCountry(signup, "China", 86);
        type(signup.findViewById(R.id.edit_phone), "13800000001");
        clickEnabled(signup.findViewById(R.id.btn_next));
        // The dialog is a child fragment of the current step, tagged registered.
        waitFor("the dialog", 10_000, () -> top(signup).getChildFragmentManager().findFragmentByTag("registered") != null);
        RegisteredDialog dialog = (RegisteredDialog) top(signup).getChildFragmentManager().findFragmentByTag("registered");
        // A registered phone gets no SMS code.
        assertNull(server.lastSmsCode("86-13800000001"));

        // Choosing login must open the import screen and close sign-up.
        clickEnabled(viewWithText(dialog.getDialog().getWindow().getDecorView(), signup.getString(R.string.dialog_btn_login)));
        started(ImportActivity.class);
        assertTrue(signup.isFinishing());
    }

    /**
     * Null when no fragment sits in the container.
     */
    static Fragment top(android.support.v4.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }
}
