/*
 * Collects a username, a password and a confirmation, and keeps the create button enabled only
 * while all three are non-blank. The RxBinding text streams are combined, mapped to a boolean and
 * pushed to the button, and the subscription is tied to the fragment lifecycle. Tapping create or
 * pressing done on the confirmation field runs the checks in lazyLoad(), which reports the first
 * failing rule by toast or by showing the password tip.
 */
package io.primas.ui.register;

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

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.primas.R;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarFragment;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;

public class CreateAccountFragment extends ImmersionBarFragment {

    @BindView(R.id.edit_username)
    EditText userNameEdit;
    @BindView(R.id.edit_password)
    EditText passwordEdit;
    @BindView(R.id.edit_confirm_password)
    EditText passwordConfirmEdit;
    @BindView(R.id.tip_password)
    View passwordTip;
    @BindView(R.id.btn_create_account)
    View createBtn;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupInputValidation();
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar bar) {
        // keyboardEnable(true) has ImmersionBar adjust the layout for the soft keyboard so the
        // inputs stay reachable.
        return bar.keyboardEnable(true);
    }

    /**
     * bindToLifecycle disposes the chain, so the returned Disposable is not kept. textChanges
     * emits the current text on subscribe, so combineLatest fires at once and sets the initial
     * button state.
     */
    @SuppressLint("CheckResult")
    private void setupInputValidation() {
        // Enable the create button only while all three inputs are filled
        Observable.combineLatest(
                RxTextView.textChanges(userNameEdit),
                RxTextView.textChanges(passwordEdit),
                RxTextView.textChanges(passwordConfirmEdit),
                CreateAccountFragment::validateInputs)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(this::updateCreateButton, this::onValidationError);
    }

    /**
     * Called with the latest text of all three fields after each change in any of them.
     */
    private static Boolean validateInputs(CharSequence userName, CharSequence password, CharSequence confirmPwd) throws Exception {
        return StringUtil.allNotBlank(userName, password, confirmPwd);
    }

    private void updateCreateButton(Boolean inputValid) throws Exception {
        createBtn.setEnabled(inputValid);
    }

    /**
     * An error ends the stream, so after this the button stays disabled and later typing does not
     * change it.
     */
    private void onValidationError(Throwable throwable) throws Exception {
        createBtn.setEnabled(false);
    }

    @OnEditorAction(R.id.edit_confirm_password)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME done action and a hardware Enter key; only ACTION_DOWN counts, so
        // one key press submits once.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
            submit();
        }
        // Returning false leaves the action unconsumed for the editor's default handling.
        return false;
    }

    @OnClick({R.id.btn_create_account, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_create_account:
                submit();
                break;
        }
    }

    private void submit() {
        if (!lazyLoad()) {
            return;
        }
    }

    /**
     * Checks run in order and stop at the first failure: all fields filled, then username present,
     * then password length at least 8, then a match with the confirmation.
     */
    public boolean lazyLoad() {
        // Values are trimmed before checking, so "1234567 " counts as 7 characters and fails the
        // length rule.
        String pwd = passwordEdit.getText().toString().trim();
        String confirm = passwordConfirmEdit.getText().toString().trim();
        String username = userNameEdit.getText().toString().trim();
        if (!StringUtil.allNotEmpty(new String[]{username, pwd, confirm})) {
            ToastUtil.showShortToast(getString(R.string.input_complete));
            return false;
        }
        if (TextUtils.isEmpty(username.trim())) {
            ToastUtil.showShortToast(getString(R.string.input_username));
            return false;
        }
        // A short password shows the inline tip rather than a toast; nothing here hides the tip
        // again.
        if (pwd.length() < 8) {
            passwordTip.setVisibility(View.VISIBLE);
            return false;
        }
        // The comparison is exact and case-sensitive after trimming: "Secret123" against
        // "secret123" fails.
        if (!pwd.equals(confirm)) {
            ToastUtil.showShortToast(getString(R.string.input_different));
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_account;
    }
}
