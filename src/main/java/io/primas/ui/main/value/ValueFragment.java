/*
 * Shows the wallet's token balances and address and links out to related wallet screens. Each
 * onResume re-checks login: it toggles between the logged-in and logged-out layouts, shows the
 * mnemonic backup hint when it applies and, for an authorized user, fetches token info. Fetched
 * info is cached in tokenInfo and drawn into the text views, and initViews redraws from that
 * cache. Most buttons send guests to the account screen instead of acting. refreshLoginState also
 * remembers the wallet address and shows a withdraw hint dialog whenever it differs from the
 * stored one.
 */
package io.primas.ui.main.value;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.TokenInfo;
import io.primas.api.response.GetTokenInfoResponse;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseActivity;
import io.primas.ui.ImmersionBarFragment;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.ui.dialog.WithdrawHintDialog;
import io.primas.util.ClipboardUtils;
import io.primas.util.LanguageType;
import io.primas.util.LocalStorage;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

import java.security.GeneralSecurityException;

import org.web3j.crypto.CipherException;

public class ValueFragment extends ImmersionBarFragment {

    @BindView(R.id.text_sum_token) TextView tokenSum;
    @BindView(R.id.text_sum_money) TextView moneySum;
    @BindView(R.id.text_token_available) TextView tokenAvailable;
    @BindView(R.id.text_token_authorization) TextView tokenAuthorization;
    @BindView(R.id.text_token_earnings) TextView tokenEarnings;
    @BindView(R.id.text_address) TextView address;
    @BindView(R.id.btn_address_copy) View copyAddress;
    @BindView(R.id.no_backup_layout) View noBackUpLayout;
    @BindView(R.id.value_login_pst_layout) View loginPSTLayout;
    @BindView(R.id.value_no_login_layout) View noLoginLayout;
    @BindView(R.id.icon_address_qrcode) View addressQrCode;
    @BindView(R.id.empty_hint) View mEmptyHintView;
    @BindView(R.id.value_view) View mValueListView;

    /**
     * Address currently shown, passed to the address screen; set to "" when logged out.
     */
    private String walletAddress;
    /**
     * Last non-null token info received; lets initViews redraw the figures when the views are
     * recreated.
     */
    private TokenInfo tokenInfo;

    public static ValueFragment lazyLoad() {
        ValueFragment fragment = new ValueFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_value;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        // Light status-bar icons, where UserActivity uses dark ones.
        return immersionBar.statusBarDarkFont(false, 0.2f);
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // On first creation tokenInfo is still null, so showTokenInfo returns without touching the
        // views.
        showTokenInfo(tokenInfo);
        ((BaseActivity) activity).trackEvent("value", new String[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made on another screen shows up when the user
        // comes back.
        refreshLoginState();
        refreshBackupHint();
        // Unauthorized users trigger no request; the empty hint takes the place of the value list.
        if (LocalUser.isAuthorized()) {
            loadTokenInfo();
            mEmptyHintView.setVisibility(View.GONE);
            mValueListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyHintView.setVisibility(View.VISIBLE);
            mValueListView.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.icon_address_qrcode,
            R.id.text_address,
            R.id.btn_address_copy,
            R.id.no_backup_layout,
            R.id.value_stream,
            R.id.btn_token_authorization,
            R.id.empty_hint,
            R.id.btn_token_earnings,
            R.id.value_login_btn,
            R.id.value_rule_btn
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_address_copy:
                // Same guard as in the other cases below: guests are sent to the account screen
                // and the action is skipped.
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ClipboardUtils.copyText(getContext(), EthDroid.getInstance().getAddress());
                ToastUtil.showShortToast(getString(R.string.copied_to_clipboard));
                break;
            case R.id.no_backup_layout:
                // A password check comes before the backup screen; onPasswordConfirmed decides
                // whether to navigate.
                ConfirmPasswordDialog confirmPasswordDialog = ConfirmPasswordDialog.newInstance();
                confirmPasswordDialog.setListener(password ->
                        onPasswordConfirmed(confirmPasswordDialog, password));
                confirmPasswordDialog.show(getChildFragmentManager(), "password");
                break;
            case R.id.empty_hint:
            case R.id.value_login_btn:
                ARouterUtil.go("/app/account");
                break;
            case R.id.btn_token_authorization:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/authorization");
                ((BaseActivity) activity).trackEvent("value_online", new String[0]);
                break;
            case R.id.btn_token_earnings:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/earnings/detail");
                break;
            case R.id.value_stream:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/incentive/detail");
                break;
            case R.id.icon_address_qrcode:
            case R.id.text_address:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.build("/app/address")
                        .withString("address", walletAddress)
                        .withBoolean("into_animation", true)
                        .navigation();
                break;
            case R.id.value_rule_btn:
                String url;
                // Chinese has its own help page; every other language picks its page by language
                // code.
                if (LocaleUtil.getLanguageType() != LanguageType.CHINESE) {
                    url = "https://www.app.example/help/" + LocaleUtil.getLanguageType().getCode();
                } else {
                    url = "https://cn.app.example/help/zh";
                }
                ARouterUtil.go("/app/web",
                        "web_url", url,
                        "web_title", getString(R.string.setting_helper_title)
                );
                break;
            default:
                break;
        }
    }

    private void onPasswordConfirmed(ConfirmPasswordDialog dialog, String password) {
        // Dismissed before the check, so after a wrong password the user has to tap the hint
        // again.
        dialog.dismiss();
        try {
            // Used only to check the password: the returned credentials are discarded, and a
            // CipherException or GeneralSecurityException shows the password error and skips
            // navigation.
            EthDroid.getInstance().getCredentials(password);
            ARouterUtil.go("/app/register");
        } catch (CipherException | GeneralSecurityException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(getResources().getString(R.string.setting_password_error));
        }
    }

    @SuppressLint("CheckResult")
    private void loadTokenInfo() {
        // Errors are only logged; the views keep the last figures shown.
        Api.getService(ValueService.class)
                .getTokenInfo(EthDroid.getInstance().getAddress(), LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(this::onTokenInfoResponse,
                        LogManager::logException);
    }

    private void onTokenInfoResponse(GetTokenInfoResponse response) throws Exception {
        // A reply without data reaches showTokenInfo as null, which leaves the current figures in
        // place.
        showTokenInfo(response.getData());
    }

    private void showTokenInfo(TokenInfo tokenInfo) {
        if (tokenInfo == null) {
            return;
        }
        // Cached only for non-null info, so a failed or empty reply never clears the cache.
        this.tokenInfo = tokenInfo;
        tokenSum.setText(tokenInfo.getTotalBalance());
        // The money total is always cleared; only token amounts are shown.
        moneySum.setText("");
        tokenAvailable.setText(tokenInfo.getAvailableAmount());
        tokenAuthorization.setText(tokenInfo.getPreAuthorizeAmount());
        tokenEarnings.setText(tokenInfo.getNodeAmount());
    }

    private void refreshBackupHint() {
        // Shows the hint only when the NO_BACKUP_M_WORDS flag is true, which is also its value
        // when never stored, and a master seed exists. With no seed, the hint stays hidden
        // whatever the flag says.
        boolean needShowHint = LocalStorage.forKey(LocalStorage.StorageKey.NO_BACKUP_M_WORDS).getBoolean(true)
                && !TextUtils.isEmpty(HDWalletUtils.getMasterSeed());
        noBackUpLayout.setVisibility(needShowHint ? View.VISIBLE : View.GONE);
    }

    private void refreshLoginState() {
        boolean isLogin = LocalUser.isAuthorized();
        noLoginLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        loginPSTLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        addressQrCode.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin) {
            walletAddress = EthDroid.getInstance().getAddress();
            address.setText(walletAddress);
            String localAddress = LocalStorage.forKey(LocalStorage.StorageKey.LOCAL_ADDRESS).getString("");
            // The comparison ignores case, so an address that differs only in letter case does not
            // re-trigger the dialog. On first login the stored value is blank, so the address is
            // saved and the dialog shown; on later resumes with the same address nothing happens.
            if (StringUtil.isBlank(localAddress) || !localAddress.equalsIgnoreCase(walletAddress)) {
                LocalStorage.forKey(LocalStorage.StorageKey.LOCAL_ADDRESS).putString(walletAddress);
                WithdrawHintDialog.newInstance().show(getChildFragmentManager(), "withdrawHint");
            }
        } else {
            // Cleared so that the address screen cannot receive a stale address after logout.
            walletAddress = "";
            address.setText(getResources().getString(R.string.valuepage_login_tip));
        }
    }

}
