/*
 * Seeds a wallet from a fixed phrase and password, then opens the backup screen from settings.
 * Each of the three buttons is tried first with a wrong password: the test expects three error
 * toasts and no started activity. Then each is tried with the right password. The keystore and
 * private key go out as text in a share chooser intent, read by shared, and the phrase opens the
 * register screen, which must show its last word.
 */
package io.primas.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import io.primas.R;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.ui.register.RegisterActivity;
import io.primas.ui.setting.SettingActivity;
import io.primas.ui.setting.backup.BackupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Credentials;

import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Backup (/app/setting/backup): the keystore, the private key and the 12-word phrase are handed
 * out only behind the wallet's password; a wrong password hands out nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * The last word, about, is what the final check looks for on screen.
     */
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    /**
     * The address the test expects from this phrase; it is compared below without 0x and in
     * lowercase.
     */
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";

    @Test
    public void theKeysAreHandedOutBehindThePassword() throws Exception {
        // The wallet and phrase as sign-up leaves them.
        EthDroid.getInstance().addAccount(HDWalletUtils.accountFromMnemonic(PHRASE, PASSWORD));
        // The phrase is saved apart from the account; the mnemonic backup at the end is expected
        // to show it.
        HDWalletUtils.saveMasterSeed(PHRASE);
        SettingActivity settings = open("/app/setting", SettingActivity.class);
        click(settings.findViewById(R.id.setting_backup));
        BackupActivity screen = started(BackupActivity.class);

        confirm(screen, R.id.btn_backup_keystore, "wrong");
        confirm(screen, R.id.btn_backup_private, "wrong");
        confirm(screen, R.id.btn_backup_mnemonic, "wrong");
        // Toasts may appear after the clicks, so the count is polled; three means one refusal per
        // button.
        waitFor("three refusals", () -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.setting_password_error)));
        // A wrong password started nothing on the application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        confirm(screen, R.id.btn_backup_keystore, PASSWORD);
        // The keystore text is searched for the address as lowercase hex without the 0x prefix.
        assertTrue(shared().contains(ADDRESS.substring(2).toLowerCase()));
        confirm(screen, R.id.btn_backup_private, PASSWORD);
        // The shared text is parsed as a private key by web3j's Credentials, whose address comes
        // out lowercase, hence the lowercase expected value.
        assertEquals(ADDRESS.toLowerCase(), Credentials.create(shared()).getAddress());
        confirm(screen, R.id.btn_backup_mnemonic, PASSWORD);
        // The phrase is shown on RegisterActivity, which the mnemonic button starts.
        RegisterActivity backup = started(RegisterActivity.class);
        assertTrue(showsText(backup.getWindow().getDecorView(), "about"));
    }

    /**
     * Fills and confirms the latest dialog right after the click, with no wait, so the dialog must
     * appear synchronously.
     */
    private static void confirm(BackupActivity screen, int button, String password) {
        click(screen.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edit)).setText(password);
        click(dialog.findViewById(R.id.confirm));
    }

    /** The text handed to the share chooser. */
    private static String shared() throws InterruptedException {
        // Peeking does not consume the intent; getNextStartedActivity on the next line takes it.
        waitFor("the share sheet", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the shared text is that inner
        // intent's EXTRA_TEXT.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }
}
