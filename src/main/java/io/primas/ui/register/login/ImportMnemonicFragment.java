/*
 * Imports a wallet from a twelve-word mnemonic and a new password, then logs in with it. As the
 * password is typed, a four-block strength meter updates, and any edit to the fourteen inputs
 * re-evaluates whether the import button is enabled. importWallet checks the words and passwords,
 * derives an account, adds it to EthDroid, stores its address in walletAddress and hands the host
 * activity a callback. When the activity calls back with a bind result, loginWithSession signs a
 * timestamp, opens a session and fetches user info with that stored address. A 404 leads to
 * choosing a username, and other failures rebuild the local tables.
 */
package io.primas.ui.register.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.annimon.stream.Stream;
import com.google.common.base.Joiner;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.exception.ServerHttpException;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetSessionResponse;
import io.primas.api.response.GetUserInfoResponse;
import io.primas.api.service.UserService;
import io.primas.api.service.VerifyService;
import io.primas.db.DBManager;
import io.primas.db.module.Account;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.event.LoginEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseFragment;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.PasswordStrongUtil;
import io.primas.util.SecurityUtil;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.mnemonic.MnemonicEditText;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImportMnemonicFragment extends BaseFragment<ImportActivity> {
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_confirm_password)
    EditText editConfirmPassword;
    @BindView(R.id.btn_import)
    View btnImport;

    /**
     * Bound in order from text_code_1 to text_code_12, and importWallet reads them in list order,
     * so this order is the word order of the mnemonic.
     */
    @BindViews({R.id.text_code_1, R.id.text_code_2, R.id.text_code_3, R.id.text_code_4, R.id.text_code_5, R.id.text_code_6, R.id.text_code_7, R.id.text_code_8, R.id.text_code_9, R.id.text_code_10, R.id.text_code_11, R.id.text_code_12})
    List<MnemonicEditText> mMnemonicEditTextList;

    @BindView(R.id.password_strong_block0)
    View block0;
    @BindView(R.id.password_strong_block1)
    View block1;
    @BindView(R.id.password_strong_block2)
    View block2;
    @BindView(R.id.password_strong_block3)
    View block3;
    @BindView(R.id.password_strong_text)
    TextView txPasswordStrong;

    @BindView(R.id.tip_password)
    View passwordTip;

    /**
     * Set in importWallet's success handler and read later by requestVerify and fetchUserInfo, so
     * the login chain relies on an import having completed first.
     */
    private String walletAddress;

    public static ImportMnemonicFragment newInstance() {
        ImportMnemonicFragment fragment = new ImportMnemonicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // RxBinding's textChanges also emits the current text on subscribe, so the meter reflects
        // the field's initial content before any typing.
        RxTextView.textChanges(editPassword)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::onPasswordChanged);
    }

    private void onPasswordChanged(CharSequence charSequence) throws Exception {
        updatePasswordStrength(charSequence.toString());
    }

    /**
     * The strength is computed once and passed with each block's position from 1 to 4, so
     * PasswordStrongUtil picks each block's color from both values, and the label comes from the
     * same strength.
     */
    private void updatePasswordStrength(String password) {
        int strength = PasswordStrongUtil.getStrength(password);

        txPasswordStrong.setText(PasswordStrongUtil.getStrengthText(getContext(), strength));

        block0.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 1, strength));
        block1.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 2, strength));
        block2.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 3, strength));
        block3.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 4, strength));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_import_mnemonic;
    }

    /**
     * Runs after edits to either password field or any word field, and receives only the edited
     * field's text.
     */
    @OnTextChanged(value = {R.id.edit_password, R.id.edit_confirm_password, R.id.text_code_1, R.id.text_code_2, R.id.text_code_3, R.id.text_code_4, R.id.text_code_5, R.id.text_code_6, R.id.text_code_7, R.id.text_code_8, R.id.text_code_9, R.id.text_code_10, R.id.text_code_11, R.id.text_code_12}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Enabled only when the edited field is non-blank and hasMissingInput is true; for
        // example, typing in word 5 while word 9 is still empty enables it, because a blank word
        // makes hasMissingInput true.
        btnImport.setEnabled(StringUtil.isNotBlank(editable.toString()) && hasMissingInput());
    }

    @OnEditorAction({R.id.edit_password})
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on the Done IME action or on a hardware Enter key-down; the event can be null for
        // IME actions, hence the null check before reading it.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
            importWallet(true);
        }
        // Returning false lets the platform's default handling of the action continue after the
        // import starts.
        return false;
    }

    @OnClick(R.id.btn_import)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_import:
                importWallet(true);
            default:
                break;
        }
    }

    // A long press imports without the per-word mnemonic check.
    @OnLongClick(R.id.btn_import)
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.btn_import:
                importWallet(false);
                // Returning true consumes the long press, so the ordinary click handler does not
                // also run for the same press.
                return true;
        }
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with startLoginFlow, which gives the activity a lambda capturing this fragment
        // and the password.
        activity.clearVerifyCallback();
    }

    private void startLoginFlow(final String password) {
        // The login does not start here; it runs only when the activity invokes this callback with
        // a bind result, using the password captured now.
        activity.setBindResultCallBack(bindResult -> loginAfterAuth(password, bindResult));
    }

    private void loginAfterAuth(final String password, String bindResult) {
        loginWithSession(bindResult, password);
    }

    @SuppressLint("CheckResult")
    public void importWallet(boolean validate) {
        Stream<MnemonicEditText> stream = Stream.of(mMnemonicEditTextList);

        // When validate is set, the import stops if any word field is invalid (blank or not a mnemonic word).
        if (validate && stream.anyMatch(MnemonicEditText::isInvalid)) {
            ToastUtil.showShortToast(getString(R.string.common_check_mnemonic));
            return;
        }

        // Blank words are dropped before counting, so with validate off, eleven filled fields give
        // a list of eleven and the import stops at the size check.
        List<String> mnemonicList = Stream.of(mMnemonicEditTextList)
                .map(ImportMnemonicFragment::getWordText)
                .filter(StringUtil::isNotBlank)
                .toList();
        if (mnemonicList.size() < 12) {
            passwordTip.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast(getString(R.string.common_check_mnemonic));
            return;
        }

        // Words are joined with single spaces in field order, so twelve fields give "w1 w2 ...
        // w12".
        String mnemonic = Joiner.on(" ").skipNulls().join(mnemonicList);

        // Both values are trimmed before the checks, so " abcdefg " becomes seven characters and
        // fails the eight-character minimum.
        final String password = editPassword.getText().toString().trim();
        String confirmPassword = editConfirmPassword.getText().toString().trim();

        if (password.length() < 8) {
            ToastUtil.showShortToast(getString(R.string.common_password_require));
            return;
        }

        if (!password.equals(confirmPassword)) {
            ToastUtil.showShortToast(getString(R.string.input_different));
            return;
        }

        // Derivation runs through applyIoSchedulers, and the subscription is tied to the
        // fragment's lifecycle through bindToLifecycle.
        HDWalletUtils.accountFromMnemonicObservable(mnemonic, password)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Account>(activity) {
                    @Override
                    public void onData(Account account) {
                        EthDroid ethDroid = EthDroid.getInstance();
                        // The account is added before the address is read from EthDroid, and that
                        // address is what requestVerify and fetchUserInfo later send.
                        ethDroid.addAccount(account);
                        walletAddress = ethDroid.getAddress();
                        startLoginFlow(password);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(getString(R.string.import_failure));
                        LogManager.logException(e);
                    }
                });
    }

    private static String getWordText(MnemonicEditText editText) {
        return editText.getText().toString();
    }

    private boolean hasMissingInput() {
        // True when both password fields are non-empty, or when at least one word field is blank;
        // with all twelve words and both passwords filled, the first clause makes it true.
        return StringUtil.allNotEmpty(editPassword.getText().toString(),
                editConfirmPassword.getText().toString()) ||
                Stream.of(mMnemonicEditTextList).map(ImportMnemonicFragment::getWordValue)
                        .anyMatch(StringUtil::isBlank);
    }

    private static String getWordValue(MnemonicEditText editText) {
        return editText.getText().toString();
    }

    private void loginWithSession(final String bindResult, final String password) {

        // A blank bind result ends the flow with no toast and no request.
        if (StringUtil.isBlank(bindResult)) {
            return;
        }

        // The current time in milliseconds, as a decimal string, is signed with the password and
        // also sent as the challenge next to that signature.
        final String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
        final String deviceToken = SecurityUtil.getDeviceToken();

        // Each step starts only after the one before emits: signature, then session, then user
        // info; an error at any step goes straight to onFailure, and the chain stops when the view
        // is destroyed.
        EthDroid.getInstance().signMessageAsync(timestamp, password)
                .flatMap(signature -> requestVerify(timestamp, bindResult, deviceToken, signature))
                .flatMap(response -> fetchUserInfo(response))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new LoadingSubscriber<GetUserInfoResponse>(activity) {
                    @Override
                    public void onData(GetUserInfoResponse userInfoResponse) {
                        ToastUtil.showShortToast(getString(R.string.import_success));
                        EventBus.getDefault().post(new LoginEvent());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        // 404: no user exists for this wallet yet, so continue to choosing a username
                        if (e instanceof ServerHttpException && ((ServerHttpException) e).getCode() == 404) {
                            EventBus.getDefault().post(new LoginEvent());

                            // The password travels to the username screen under the
                            // "user_password" key.
                            ARouterUtil.go("/app/update/username", "user_password", password);
                        } else {

                            ((ImportActivity) activity).finishVerify();

                            // Any other failure comes here, including a non-success session turned
                            // into an error by fetchUserInfo. The local tables are rebuilt before
                            // the failure toast.
                            DBManager.recreateTables();
                            ToastUtil.showShortToast(getString(R.string.import_failure));
                            LogManager.logException(e);
                        }
                    }
                });
    }

    private ObservableSource<GetSessionResponse> requestVerify(final String timestamp, final String bindResult, final String deviceToken, final String signature) throws Exception {
        return Api.getService(VerifyService.class).addUserSessionWithChallenge(timestamp, walletAddress, signature, bindResult, deviceToken);
    }

    private ObservableSource<GetUserInfoResponse> fetchUserInfo(GetSessionResponse response) throws Exception {
        if (response.isSuccess()) {
            // The session key is stored on LocalUser first and then read back through
            // LocalUser.get() for the user-info request, so the store must come before the call.
            LocalUser.setSessionKey(response.getData().getSessionkey());
            return Api.getService(UserService.class).getUserInfo(walletAddress, LocaleUtil.getLanguageType().getCode(), LocalUser.get().getSessionkey());
        } else {
            // This plain Throwable is not a ServerHttpException, so it always reaches the non-404
            // branch of loginWithSession's onFailure.
            return Observable.error(new Throwable(getString(R.string.import_failure)));
        }
    }
}
