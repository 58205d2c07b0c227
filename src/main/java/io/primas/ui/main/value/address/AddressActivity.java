/*
 * Shows a wallet address as text and as a QR code, with back, copy and share buttons. The QR panel
 * can fade and slide in on entry and out on exit. onPostCreated works in three steps. It runs the
 * entry animation when animateIn is set. It closes the screen if the address is empty, and
 * otherwise renders the QR bitmap on a computation scheduler. It may then schedule a backup prompt
 * one second later. That prompt chains two dialogs, and a password that unlocks the credentials
 * leads to the register route. The exiting flag stops the exit sequence from running twice.
 */
package io.primas.ui.main.value.address;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;

import io.primas.R;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.share.ShareUtils;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.CheckBackUpDialog;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.util.ClipboardUtils;
import io.primas.util.CodeCreatorUtil;
import io.primas.util.DisplayUtil;
import io.primas.util.LocalStorage;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;

import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import org.web3j.crypto.CipherException;

@Route(path = "/app/address")
public class AddressActivity extends ImmersionBarActivity {

    @BindView(R.id.header)
    View mHeader;
    @BindView(R.id.view_QRCode)
    View mViewQRCode;
    public String address;
    /**
     * Set from the "into_animation" extra, and decides both the entry animation and how back
     * presses exit.
     */
    public boolean animateIn;
    @BindView(R.id.address_text)
    TextView mAddressText;
    @BindView(R.id.address_QRCode)
    ImageView mAddressQRCode;

    @Override
    @SuppressLint("CheckResult")
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        if (animateIn) {
            ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(mHeader, "alpha", 0F, 1f);
            headerAnimator.setDuration(500);
            headerAnimator.start();

            // Keyframes are spread evenly over 600 ms. Five values give four 150 ms steps, so
            // alpha stays 0 until 450 ms and then fades to 1 in the last 150 ms.
            ObjectAnimator viewAnimator = ObjectAnimator.ofFloat(mViewQRCode, "alpha", 0f, 0f, 0f, 0f, 1f);
            viewAnimator.setDuration(600);
            viewAnimator.start();

            // At the same time, the panel's y moves from 280 dp to 140 dp (converted to pixels),
            // so it slides up 140 dp while it appears.
            ObjectAnimator translationAnimator =
                    ObjectAnimator.ofFloat(mViewQRCode, "y", DisplayUtil.dip2px(this, 280),
                            DisplayUtil.dip2px(this, 140));
            translationAnimator.setDuration(600);
            translationAnimator.start();
        }

        // An empty or null address closes the screen. finish only asks the activity to close, so
        // the backup check below still runs in this call.
        if (!TextUtils.isEmpty(address)) {
            showQRCode();
            mAddressText.setText(address);
        } else {
            LogUtils.v("address empty");
            finish();
        }

        // The stored flag defaults to true when it was never written. The prompt needs both this
        // flag and a non-empty master seed.
        final boolean noBackUpRed = LocalStorage.forKey(LocalStorage.StorageKey.NO_BACKUP_M_WORDS).getBoolean(true);
        if (noBackUpRed && !TextUtils.isEmpty(HDWalletUtils.getMasterSeed())) {
            promptBackup();
        }
    }

    // Prompts for the mnemonic backup after a short delay
    @SuppressLint("CheckResult")
    private void promptBackup() {
        // Waits one second before showing the dialog. bindToLifecycle ties the timer to this
        // activity's lifecycle, so the dialog is not shown after the activity ends.
        Observable.timer(1, TimeUnit.SECONDS).compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(this::showBackupDialog);
    }

    /**
     * aLong is the timer's tick value and is not used.
     */
    private void showBackupDialog(Long aLong) throws Exception {
        CheckBackUpDialog.newInstance().setListener(new CheckBackUpDialog.OnButtonClickListener() {
            @Override
            public void onBackup() {
                ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                // The lambda passes the dialog along so submitPassword can dismiss it before
                // checking the password.
                dialog.setListener(s -> submitPassword(dialog, s));
                dialog.show(getSupportFragmentManager(), "password");
            }

            @Override
            public void onCancel() {

            }

            // The password dialog is dismissed before the check. A wrong password therefore closes
            // it and shows only an error toast.
            private void submitPassword(ConfirmPasswordDialog dialog, String s) {
                dialog.dismiss();
                try {
                    EthDroid addr = EthDroid.getInstance();
                    // The returned credentials are discarded; the call serves only as a password
                    // check. A wrong password throws one of the caught exceptions, so the
                    // navigation below is skipped.
                    addr.getCredentials(s);
                    ARouterUtil.go("/app/register");
                } catch (CipherException | GeneralSecurityException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(getResources().getString(R.string.setting_password_error));
                }
            }
        }).show(getSupportFragmentManager(), "backup");
    }

    @SuppressLint("CheckResult")
    public void showQRCode() {
        // Builds a 240 × 240 dp bitmap from the address. A failure is logged by LogUtils::e
        // instead of reaching the subscriber as an unhandled error.
        CodeCreatorUtil.createQRCode(address,
                DisplayUtil.dip2px(this, 240),
                DisplayUtil.dip2px(this, 240),
                null).compose(RxSchedulersHelper.applyComputationSchedulers())
                .compose(bindToLifecycle())
                .subscribe(this::setQRBitmap, LogUtils::e);
    }

    private void setQRBitmap(Bitmap bitmap) throws Exception {
        mAddressQRCode.setImageBitmap(bitmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    /**
     * One handler serves three buttons and picks the action by view id. Copy and share both act on
     * the current address field.
     */
    @OnClick({R.id.btn_back, R.id.btn_copy_address, R.id.btn_share_address})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_copy_address:
                ClipboardUtils.copyText(this, address);
                ToastUtil.showShortToast(getString(R.string.copied_to_clipboard));
                break;
            case R.id.btn_share_address:
                ShareUtils.shareText(this, address);
                break;
        }
    }

    /**
     * Set when the exit animation starts and never reset. Later back presses are then ignored,
     * including the call that is still pending from postDelayed.
     */
    private boolean exiting = false;

    @Override
    public void onBackPressed() {
        // Without animateIn, the screen just finishes and skips the exit animation.
        if (animateIn) {
            if (exiting) {
                return;
            } else {
                exiting = true;
            }

            // The exit fades the panel from 1 to 0 while moving y from 140 dp to 180 dp, both over
            // 200 ms.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mViewQRCode, "alpha", 1f, 0f);
            alphaAnimator.setDuration(200);
            alphaAnimator.start();

            ObjectAnimator translationAnimator =
                    ObjectAnimator.ofFloat(mViewQRCode, "y", DisplayUtil.dip2px(this, 140),
                            DisplayUtil.dip2px(this, 180));
            translationAnimator.setDuration(200);
            translationAnimator.start();

            // The real back handling fires at 160 ms, before the 200 ms animations end, so the
            // close overlaps the last 40 ms of the fade.
            mViewQRCode.postDelayed(this::superOnBackPressed, 160);

        } else {
            finish();
        }
    }

    /**
     * Calls the inherited back handling directly. Calling onBackPressed here would re-enter the
     * override, find exiting already true, and return without closing.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
