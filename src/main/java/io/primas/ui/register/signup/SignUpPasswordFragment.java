/*
 * Password step of sign-up. It collects a user name, password and confirmation, and keeps the next
 * button enabled only while `StringUtil.allNotBlank` accepts all three. As the password changes it
 * updates a four-block strength meter. Next, or the confirm field's Done or Enter, runs validation
 * and then asks the activity to sign up. Success posts a `LoginEvent` and shows the backup step;
 * failure recreates the database tables and sets the session key and master seed to "".
 */
package io.primas.ui.register.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.R;
import io.primas.api.module.LocalUser;
import io.primas.db.DBManager;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.event.LoginEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.BaseFragment;
import io.primas.util.PasswordStrongUtil;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class SignUpPasswordFragment extends BaseFragment<SignupActivity> {

    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.edit_password_confirm)
    EditText edit_password_confirm;
    @BindView(R.id.btn_next)
    View btnNext;
    @BindView(R.id.tip_password)
    View passwordTip;
    @BindView(R.id.password_strong_text)
    TextView txPasswordStrong;
    @BindView(R.id.password_strong_block0)
    View block0;
    @BindView(R.id.password_strong_block1)
    View block1;
    @BindView(R.id.password_strong_block2)
    View block2;
    @BindView(R.id.password_strong_block3)
    View block3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup_password;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        //            点击事件不传递
        view.setOnClickListener(SignUpPasswordFragment::ignoreClick);

        // `RxTextView.textChanges` emits the current text on subscribe and then on every change.
        Observable<CharSequence> nameObservable = RxTextView.textChanges(edit_name);
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(edit_password);
        Observable<CharSequence> confirmPasswordObservable = RxTextView.textChanges(edit_password_confirm);
        // `combineLatest` emits once all three fields have emitted, so the button state is set as
        // soon as this subscribes and after every edit. The subscription is disposed when the view
        // is destroyed. Any error leaves the button disabled.
        Observable
            .combineLatest(nameObservable, passwordObservable, confirmPasswordObservable, SignUpPasswordFragment::isFormValid)
            .compose(RxSchedulersHelper.applyIoSchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(this::setNextEnabled, this::onFormError);
        // A separate subscription to the password changes drives the strength meter; it is not
        // tied to the fragment lifecycle.
        passwordObservable.compose(RxSchedulersHelper.applyIoSchedulers())
            .subscribe(sequence -> onPasswordChanged(sequence));

        activity.trackEvent("setting_password");
    }

    private static Boolean isFormValid(CharSequence name, CharSequence password,
                                       CharSequence passwordConfirm) throws Exception {
        return StringUtil.allNotBlank(name, password, passwordConfirm);
    }

    private void setNextEnabled(Boolean enabled) throws Exception {
        btnNext.setEnabled(enabled);
    }

    private void onFormError(Throwable throwable) throws Exception {
        // An error in the form stream leaves the button disabled.
        btnNext.setEnabled(false);
    }

    private void onPasswordChanged(CharSequence sequence) throws Exception {
        updatePasswordStrength(sequence.toString());
    }

    private static void ignoreClick(View v) {
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.onBackPressed();
                break;
            case R.id.btn_next:
                submitRegistration();
                break;
        }
    }

    @OnEditorAction(R.id.edit_password_confirm)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the Enter check tests the event first. Only
        // the key-down of Enter counts, so one press submits once.
        if (actionId == EditorInfo.IME_ACTION_DONE
            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            submitRegistration();
        }

        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }

    private void updatePasswordStrength(String password) {
        // The strength is computed once; each block's colour comes from its position, 1 to 4,
        // together with that strength.
        int s = PasswordStrongUtil.getStrength(password);
        txPasswordStrong.setText(PasswordStrongUtil.getStrengthText(getContext(), s));
        block0.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 1, s));
        block1.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 2, s));
        block2.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 3, s));
        block3.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 4, s));
    }

    /**
     * Checks run in order and the first failure shows a toast and returns: empty name, then either
     * password empty, then fewer than 8 characters (which also shows the tip), then a mismatch.
     * Example: name "a", password "abc12345", confirm "abc12346" passes the length check but stops
     * at the mismatch.
     */
    private void submitRegistration() {
        activity.trackEvent("setting_password_click_next");

        String userName = edit_name.getText().toString();
        String password = edit_password.getText().toString();
        String passwordConfirm = edit_password_confirm.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShortToast(getResources().getString(R.string.mine_username_cannot_be_empty));
            return;
        }

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
            ToastUtil.showShortToast(getResources().getString(R.string.please_enter_password));
            return;
        }
        // Length counts characters, so a 7-character password stops here.
        if (password.length() < 8) {
            passwordTip.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast(getString(R.string.common_password_require));
            return;
        }

        if (!password.equals(passwordConfirm)) {
            ToastUtil.showShortToast(getResources().getString(R.string.input_different));
            return;
        }

        activity.signUp(userName, password, new SignupActivity.Callback() {
            @Override
            public void onSuccess() {
                // The login event is posted before switching to the backup step.
                EventBus.getDefault().post(new LoginEvent());
                ((SignupActivity) activity).showBackupFragment();
            }

            @Override
            public void onFailure() {
                // On failure, the tables are rebuilt and the session key and master seed are set
                // to "".
                DBManager.recreateTables();
                LocalUser.setSessionKey("");
                HDWalletUtils.saveMasterSeed("");
            }
        });
    }
}
