/*
 * Imports a wallet through each of the three pages of the import screen and checks the login that
 * follows. Each test starts a ReplacementServer with its own data and registers on the default
 * EventBus, so that onLogin collects LoginEvents. It then fills a page found with page, taps
 * import, passes the verification screen with passHumanCheck and waits for the first login.
 * assertSession then compares the app's session key with the one the server holds for the address.
 * PHRASE, PASSWORD, page and passHumanCheck are package-visible because AccountChecksTest reuses
 * them.
 */
package io.primas.account;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.google.gson.JsonObject;

import io.primas.R;
import io.primas.api.module.LocalUser;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.event.LoginEvent;
import io.primas.server.ReplacementServer;
import io.primas.ui.register.RegisterUserNameActivity;
import io.primas.ui.register.login.ImportActivity;
import io.primas.ui.register.login.ImportKeystoreFragment;
import io.primas.ui.register.login.ImportMnemonicFragment;
import io.primas.ui.register.login.ImportPrivateKeyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Hash;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static io.primas.TestScreens.ALICE;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.account.Screens.clickEnabled;
import static io.primas.TestScreens.viewWithText;
import static io.primas.account.Screens.type;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Importing a wallet on the import screen (/app/import): by phrase, by keystore text and password,
 * by private key; each passes the human check, opens a session with the server and logs in, and a
 * wallet the server has no user for goes on to choosing a user name.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    /**
     * Twelve words, one for each field of the phrase page.
     */
    static final String PHRASE = "legal winner thank year wave sausage worth useful legal winner thank yellow";
    static final String PASSWORD = "import pass 1";

    /**
     * Gives each test a fresh folder for data.json, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ReplacementServer server;
    /**
     * Filled from EventBus deliveries; tests poll it with waitFor instead of expecting a login as
     * soon as the tap returns.
     */
    private final List<LoginEvent> logins = new ArrayList<>();

    @After
    public void tearDown() {
        // Each test registers only after starting its server, so a test that fails earlier leaves
        // nothing registered, and this check avoids unregistering it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null when a test failed before starting its server.
        if (server != null) {
            server.stop();
        }
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins.add(event);
    }

    /**
     * Writes one user into a data file and starts the server on it; for example, the name frank
     * gives {"users":[{"Address":"<address>","Name":"frank"}]}. Both values are pasted into the
     * JSON unescaped, so they must not contain quotes or backslashes.
     */
    private void serveUser(String address, String name) throws Exception {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), ("{\"users\":[{\"Address\":\"" + address + "\",\"Name\":\"" + name + "\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = startServer(data);
        // Registered only after the server has started, matching the guards in tearDown.
        EventBus.getDefault().register(this);
    }

    @Test
    public void importByPhraseLogsInAKnownUser() throws Exception {
        // The address is derived here with a password other than the one typed below, and the test
        // still expects a session for it, so it relies on the address depending on the phrase
        // alone.
        String address = HDWalletUtils.accountFromMnemonic(PHRASE, "setup").getAddress();
        serveUser(address, "frank");
        ImportActivity screen = open("/app/import", ImportActivity.class);
        // Position 1 is the phrase page.
        View page = page(screen, ImportMnemonicFragment.class, 1);
        String[] words = PHRASE.split(" ");
        int[] ids = {R.id.text_code_1, R.id.text_code_2, R.id.text_code_3, R.id.text_code_4, R.id.text_code_5,
                R.id.text_code_6, R.id.text_code_7, R.id.text_code_8, R.id.text_code_9, R.id.text_code_10,
                R.id.text_code_11, R.id.text_code_12};
        for (int i = 0; i < 12; i++) {
            type(page.findViewById(ids[i]), words[i]);
        }
        type(page.findViewById(R.id.edit_password), PASSWORD);
        type(page.findViewById(R.id.edit_confirm_password), PASSWORD);
        clickEnabled(page.findViewById(R.id.btn_import));

        passHumanCheck();
        waitFor("the login", 10_000, () -> !logins.isEmpty());
        assertSession(address);
        // After a login for a user the server knows, the import screen closes.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void importByKeystoreOfANewWalletAsksForAUserName() throws Exception {
        // The keystore is encrypted with PASSWORD, the same password typed below.
        String keystore = HDWalletUtils.accountFromMnemonic(PHRASE, PASSWORD).getKeystore();
        // With no data file, the server has no user for this wallet.
        server = startServer(null);
        EventBus.getDefault().register(this);
        ImportActivity screen = open("/app/import", ImportActivity.class);
        View page = page(screen, ImportKeystoreFragment.class, 0);
        type(page.findViewById(R.id.edit_keystore), keystore);
        type(page.findViewById(R.id.edit_password), PASSWORD);
        clickEnabled(page.findViewById(R.id.btn_import));

        passHumanCheck();
        // No user for this wallet yet (404): logged in, then on to the user name.
        waitFor("the login", 10_000, () -> !logins.isEmpty());
        // The user name screen must be the next activity started.
        RegisterUserNameActivity name = started(RegisterUserNameActivity.class);
        // The address comes from the app, since this test never computes it beforehand.
        String address = EthDroid.getInstance().getAddress();
        assertTrue(LocalUser.get().getSessionkey().length() > 0);

        // Setting the user name: the password came along, so no prompt.
        type(name.findViewById(R.id.edit_username), "grace");
        clickEnabled(name.findViewById(R.id.btn_complete));
        // The name reaches the server asynchronously, so this polls until a user record exists for
        // the address.
        waitFor("the name on the server", 10_000, () -> server.user(address) != null);
        assertEquals("grace", server.user(address).get("Name").getAsString());
        waitFor("the screen to close", 10_000, name::isFinishing);
    }

    @Test
    public void importByPrivateKeyLogsInAKnownUser() throws Exception {
        // alice of the sample data: her private key is the Keccak-256 of her name.
        server = startServer();
        EventBus.getDefault().register(this);
        ImportActivity screen = open("/app/import", ImportActivity.class);
        // Position 2 is the private key page.
        View page = page(screen, ImportPrivateKeyFragment.class, 2);
        type(page.findViewById(R.id.edit_private_key), Hash.sha3String("alice"));
        type(page.findViewById(R.id.edit_password), PASSWORD);
        type(page.findViewById(R.id.edit_confirm_password), PASSWORD);
        clickEnabled(page.findViewById(R.id.btn_import));

        passHumanCheck();
        waitFor("the login", 10_000, () -> !logins.isEmpty());
        assertSession(ALICE);
        // Import by private key ends with the success toast as the last one shown.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.import_success), ShadowToast.getTextOfLatestToast());
    }

    /** Shows the import page of the given kind (pager position) and returns its view. */
    static View page(ImportActivity screen, Class<? extends Fragment> type, int position) {
        // Setting the item and then idling lets the pager create and attach the fragment for that
        // position before the fragments are searched.
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        idle();
        // Returns the view of the first fragment of the given type, so type and position must
        // agree: keystore 0, phrase 1 and private key 2 in these tests. If none is found, the
        // AssertionError names the missing class.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The verification screen opens once the wallet is read; the user completes its step. */
    static void passHumanCheck() throws InterruptedException {
        // Waits until any activity has been started, then requires it to be VerifyActivity and
        // taps its button labelled Verify.
        waitFor("the human check", 10_000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VerifyActivity check = started(VerifyActivity.class);
        clickEnabled((Button) viewWithText(check.getWindow().getDecorView(), "Verify"));
    }

    private void assertSession(String address) {
        // Compared ignoring case, so the same hex address matches whether its letters are upper or
        // lower case.
        assertTrue(address.equalsIgnoreCase(EthDroid.getInstance().getAddress()));
        JsonObject user = server.user(address);
        String key = LocalUser.get().getSessionkey();
        // A missing or empty session key fails here, before the comparison with the server record,
        // which needs a user entry for the address.
        assertFalse(key == null || key.isEmpty());
        assertEquals(key, user.get("Sessionkey").getAsString());
    }
}
