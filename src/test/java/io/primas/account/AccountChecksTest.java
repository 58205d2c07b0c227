/*
 * Drives the sign-up, phrase backup and import screens under Robolectric with input each one must
 * refuse. It checks each refusal through the toast shown and the screen or step that stays open.
 * Each test gets a new ReplacementServer, started with no data file and stopped afterwards. The
 * in-memory key store provider is installed first, so that saving or reading the phrase can find
 * its AES key. Screens are opened by route, filled with Screens.type and tapped with clickEnabled
 * once their button is enabled, and waitFor polls wherever the answer depends on the server.
 */
package io.primas.account;

import android.view.View;
import android.widget.TextView;

import io.primas.R;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.server.ReplacementServer;
import io.primas.ui.register.RegisterActivity;
import io.primas.ui.register.login.ImportActivity;
import io.primas.ui.register.login.ImportKeystoreFragment;
import io.primas.ui.register.login.ImportMnemonicFragment;
import io.primas.ui.register.signup.SignUpCodeFragment;
import io.primas.ui.register.signup.SignUpPasswordFragment;
import io.primas.ui.register.signup.SignupActivity;
import io.primas.widget.SortManuallyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.open;
import static io.primas.account.Screens.clickEnabled;
import static io.primas.TestScreens.viewWithText;
import static io.primas.account.Screens.type;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checks of the account screens: a wrong SMS code, a short or mismatched password, the phrase
 * in the wrong order, a word not in the list, a wrong keystore password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // install adds the provider only when none named AndroidKeyStore is registered, so calling
        // it before every test adds it once per JVM.
        AndroidKeyStoreForTests.install();
        server = startServer(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the text from the app's own string resources, so the assertions compare against what
     * the screens show rather than against copies of it.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void signUpRefusesAWrongCodeAndAShortOrMismatchedPassword() throws Exception {
        String phone = "13511112222";
        SignupActivity signup = open("/app/signup", SignupActivity.class);
        type(signup.findViewById(R.id.edit_phone), phone);
        clickEnabled(signup.findViewById(R.id.btn_next));
        // The server records sent codes under country code, hyphen and number; this test picks no
        // country and still looks up the 86 key. Sending follows a server round trip, hence the
        // wait of up to 10 s.
        waitFor("the SMS code", 10_000, () -> server.lastSmsCode("86-" + phone) != null);
        String code = server.lastSmsCode("86-" + phone);

        // A wrong code: refused, and the field is emptied for another try.
        TextView codeEdit = SignUpTest.top(signup).getView().findViewById(R.id.edit_phone_code);
        // Picks a code that surely differs from the real one: 99999, unless the server sent
        // exactly that, in which case 88888.
        String wrong = code.equals("99999") ? "88888" : "99999";
        type(codeEdit, wrong);
        // The code is only known to be wrong after the server answers, so this waits for the toast
        // to have been shown at any point instead of reading the latest one.
        waitFor("the refusal", 10_000, () -> ShadowToast.showedToast(text(R.string.mine_enter_sms_code_error)));
        assertEquals("", codeEdit.getText().toString());
        assertTrue(SignUpTest.top(signup) instanceof SignUpCodeFragment);
        type(codeEdit, code);
        waitFor("the password step", 10_000, () -> SignUpTest.top(signup) instanceof SignUpPasswordFragment);

        // A password under 8 characters, then two that differ: no account is made.
        View step = SignUpTest.top(signup).getView();
        type(step.findViewById(R.id.edit_name), "heidi");
        // "short1" has six characters, two under the limit checked here.
        type(step.findViewById(R.id.edit_password), "short1");
        type(step.findViewById(R.id.edit_password_confirm), "short1");
        clickEnabled(step.findViewById(R.id.btn_next));
        // Read right after the tap without waiting, so the refusal must come without a server
        // reply.
        assertEquals(text(R.string.common_password_require), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, step.findViewById(R.id.tip_password).getVisibility());
        // Both entries pass the length check and differ only in their last character, so only the
        // mismatch check can refuse them.
        type(step.findViewById(R.id.edit_password), "long enough 1");
        type(step.findViewById(R.id.edit_password_confirm), "long enough 2");
        clickEnabled(step.findViewById(R.id.btn_next));
        assertEquals(text(R.string.input_different), ShadowToast.getTextOfLatestToast());
        assertTrue(SignUpTest.top(signup) instanceof SignUpPasswordFragment);
    }

    @Test
    public void backupRefusesTheWordsInTheWrongOrder() throws Exception {
        // Saving the seed encrypts it with the key the test provider generates, which gives the
        // backup screen its twelve words without a sign-up first.
        HDWalletUtils.saveMasterSeed(ImportTest.PHRASE);
        RegisterActivity register = open("/app/register", RegisterActivity.class);
        clickEnabled(register.findViewById(R.id.btn_backup_code));
        SortManuallyView sorter = register.findViewById(R.id.mnemonic_view);
        // The words are tapped last to first, so every word is chosen but in the wrong order.
        List<String> reversed = new ArrayList<>(Arrays.asList(ImportTest.PHRASE.split(" ")));
        Collections.reverse(reversed);
        for (String word : reversed) {
            // The sorter's second child holds the word buttons still to be chosen; viewWithText
            // finds the one labelled with the word.
            clickEnabled(viewWithText(sorter.getChildAt(1), word));
        }
        clickEnabled(register.findViewById(R.id.btn_confirm_code));
        assertEquals(text(R.string.mnemonic_key_is_mismatch), ShadowToast.getTextOfLatestToast());
        // On a mismatch the backup screen stays open for another try.
        assertFalse(register.isFinishing());
    }

    @Test
    public void importRefusesAWordNotInTheListAndAWrongKeystorePassword() throws Exception {
        ImportActivity screen = open("/app/import", ImportActivity.class);

        // The phrase page sits at pager position 1.
        View words = ImportTest.page(screen, ImportMnemonicFragment.class, 1);
        String[] phrase = ImportTest.PHRASE.split(" ");
        // Index 5, the sixth word, becomes a word not in the list, while the other eleven stay
        // valid.
        phrase[5] = "sausagez";
        int[] ids = {R.id.text_code_1, R.id.text_code_2, R.id.text_code_3, R.id.text_code_4, R.id.text_code_5,
                R.id.text_code_6, R.id.text_code_7, R.id.text_code_8, R.id.text_code_9, R.id.text_code_10,
                R.id.text_code_11, R.id.text_code_12};
        for (int i = 0; i < 12; i++) {
            type(words.findViewById(ids[i]), phrase[i]);
        }
        type(words.findViewById(R.id.edit_password), ImportTest.PASSWORD);
        type(words.findViewById(R.id.edit_confirm_password), ImportTest.PASSWORD);
        clickEnabled(words.findViewById(R.id.btn_import));
        // Checked straight after the tap, without waiting for the server.
        assertEquals(text(R.string.common_check_mnemonic), ShadowToast.getTextOfLatestToast());

        // The keystore text comes from the same phrase encrypted with PASSWORD, so only the
        // password typed next is wrong.
        View keystore = ImportTest.page(screen, ImportKeystoreFragment.class, 0);
        type(keystore.findViewById(R.id.edit_keystore),
                HDWalletUtils.accountFromMnemonic(ImportTest.PHRASE, ImportTest.PASSWORD).getKeystore());
        type(keystore.findViewById(R.id.edit_password), "not the password");
        clickEnabled(keystore.findViewById(R.id.btn_import));
        // The failure toast can come later than the tap, hence the wait.
        waitFor("the refusal", 10_000, () -> ShadowToast.showedToast(text(R.string.import_failure)));
        // No human check was asked for.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
