/*
 * Runs the backup flow for the wallet's seed phrase. It first shows the phrase in
 * BackupCodeFragment, then, when the user confirms, swaps in ConfirmCodeFragment for reordering.
 * Both fragments read backupCode from this activity and report back through RegisterListener. On
 * successful verification it records the words as backed up, clears the master seed and closes.
 */
package io.primas.ui.register;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.LocalStorage;
import io.primas.util.ToastUtil;

@Route(path = "/app/register")
public class RegisterActivity extends ImmersionBarActivity implements RegisterListener {

    private BackupCodeFragment backupFragment;
    private ConfirmCodeFragment confirmFragment;
    /**
     * Read once when the activity object is constructed; both fragments split this same string.
     */
    String backupCode = HDWalletUtils.getMasterSeed();

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar bar) {
        return bar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // The first fragment also goes on the back stack, so onBackPressed finishes the activity
        // while it is visible instead of popping to an empty container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, getBackupFragment())
                .addToBackStack("backup")
                .commitAllowingStateLoss();
    }

    /**
     * Creates the fragment on first use and registers this activity as its listener; later calls
     * return the same instance.
     */
    public BackupCodeFragment getBackupFragment() {
        if (backupFragment == null) {
            backupFragment = new BackupCodeFragment();
            backupFragment.setListener(this);
        }
        return backupFragment;
    }

    public ConfirmCodeFragment getConfirmFragment() {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmCodeFragment();
            confirmFragment.setListener(this);
        }
        return confirmFragment;
    }

    @Override
    public void onBackupConfirmed() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, getConfirmFragment())
                .addToBackStack("confirm")
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // From the confirm step, back pops to the backup step; from the backup step, it closes the
        // activity.
        if (backupFragment != null && backupFragment.isVisible()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMnemonicVerified() {
        // Sets the no-backup flag to false, then clears the seed and confirms by toast before
        // closing.
        LocalStorage.forKey(LocalStorage.StorageKey.NO_BACKUP_M_WORDS)
                .putBoolean(false);
        HDWalletUtils.clearMasterSeed();
        ToastUtil.showShortToastRes(R.string.mnemonic_backup_complete);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
