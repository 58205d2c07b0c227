/*
 * Offers three ways to back up the current EthDroid account: exporting the keystore, exporting the
 * private key, or going through the mnemonic flow. Each button first opens a
 * ConfirmPasswordDialog, whose listener passes the entered payload to a confirm method that then
 * dismisses the dialog. The keystore and private-key exports get their text from the key manager
 * through Rx observables tied to the activity's lifecycle, and they hand non-blank results to the
 * system share chooser as plain text. The mnemonic option checks the payload by loading
 * credentials and, only if that succeeds, routes to the register screen. The mnemonic row is shown
 * only while the stored flag is set and a master seed exists.
 */
package io.primas.ui.setting.backup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.primas.R;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.util.LocalStorage;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

import java.security.GeneralSecurityException;

import org.web3j.crypto.CipherException;

@Route(path = "/app/setting/backup")
public class BackupActivity extends ImmersionBarActivity {

    @BindView(R.id.layout_backup_mnemonic) View layoutBackupMnemonic;

    @Override protected int getLayoutId() {
        return R.layout.activity_backup;
    }

    @Override protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so the row reflects the flag after returning from another
        // screen; an unset flag counts as true, and a true flag with an empty master seed still
        // hides the row.
        boolean isMnemonicShow = LocalStorage.forKey(LocalStorage.StorageKey.NO_BACKUP_M_WORDS).getBoolean(true)
                && !TextUtils.isEmpty(HDWalletUtils.getMasterSeed());
        layoutBackupMnemonic.setVisibility(isMnemonicShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shares the current account's keystore; the payload from the password dialog is passed to the
     * key manager as is.
     */
    private void exportKeystore(String payload) {
        EthDroid ethDroid = EthDroid.getInstance();
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
        // callbacks do not reach a finished activity.
        ethDroid.getKeyManager().getKeystoreObservable(ethDroid.getAccount(), payload)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<String>(this) {

                    @Override public void onData(String data) {
                        // A blank result shares nothing and shows no message.
                        if (StringUtil.isNotBlank(data)) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, data);
                            intent.setType("text/plain");
                            // The chooser lets the user pick which app receives the keystore text.
                            startActivity(Intent.createChooser(intent, getString(R.string.backup_use_keystore)));
                        }
                    }

                    @Override public void onFailure(Throwable e) {
                        // Failures are logged, and the exception's own message is shown unchanged.
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Same flow as exportKeystore, but it uses the private-key observable and the private-key
     * chooser title.
     */
    private void exportPrivateKey(String payload) {
        EthDroid ethDroid = EthDroid.getInstance();
        ethDroid.getKeyManager().getPrivateKeyObservable(ethDroid.getAccount(), payload)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<String>(this) {

                    @Override public void onData(String data) {
                        if (StringUtil.isNotBlank(data)) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, data);
                            intent.setType("text/plain");
                            startActivity(Intent.createChooser(intent, getString(R.string.backup_use_private_key)));
                        }
                    }

                    @Override public void onFailure(Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.btn_backup_keystore,
            R.id.btn_backup_mnemonic,
            R.id.btn_backup_private})
    public void onBackupClick(View view) {
        switch (view.getId()) {
            case R.id.btn_backup_keystore:
                // Each dialog gets its own tag, and the lambda captures this dialog instance so
                // the confirm method can dismiss it.
                ConfirmPasswordDialog keystoreDialog = ConfirmPasswordDialog.newInstance();
                keystoreDialog.setListener((payload) -> confirmKeystoreExport(keystoreDialog, payload));
                keystoreDialog.show(getSupportFragmentManager(), "keystore");
                break;

            case R.id.btn_backup_mnemonic:
                ConfirmPasswordDialog mnemonicDialog = ConfirmPasswordDialog.newInstance();
                mnemonicDialog.setListener((payload) -> confirmMnemonicBackup(mnemonicDialog, payload));
                mnemonicDialog.show(getSupportFragmentManager(), "m_words");
                break;

            case R.id.btn_backup_private:
                ConfirmPasswordDialog privateKeyDialog = ConfirmPasswordDialog.newInstance();
                privateKeyDialog.setListener((payload) -> confirmPrivateKeyExport(privateKeyDialog, payload));
                privateKeyDialog.show(getSupportFragmentManager(), "privateKey");
                break;
        }
    }

    private void confirmMnemonicBackup(ConfirmPasswordDialog dialog, String payload) {
        try {
            // Called only as a check, and the returned credentials are discarded; a
            // CipherException or GeneralSecurityException shows the password error and skips the
            // navigation.
            EthDroid.getInstance().getCredentials(payload);
            ARouterUtil.go("/app/register");
        } catch (CipherException | GeneralSecurityException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(getResources().getString(R.string.setting_password_error));
        }
        // The dialog is dismissed after both success and failure.
        dialog.dismiss();
    }

    private void confirmKeystoreExport(ConfirmPasswordDialog dialog, String payload) {
        // Dismissal comes right after the export is started and does not depend on its outcome;
        // the result or error arrives through the subscriber's callbacks.
        exportKeystore(payload);
        dialog.dismiss();
    }

    private void confirmPrivateKeyExport(ConfirmPasswordDialog dialog, String payload) {
        exportPrivateKey(payload);
        dialog.dismiss();
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The back button only closes the screen.
                finish();
                break;
        }
    }
}
