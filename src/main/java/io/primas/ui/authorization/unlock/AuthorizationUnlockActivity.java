/*
 * Screen where the user enters a token amount to unlock. It first shows the amount passed in by
 * the router, then replaces it with the available amount from the prelocked-balance endpoint for
 * the wallet address. Submitting, by button or keyboard, checks that the amount is numeric, at
 * least 10 and no more than availableToken, then calls getTotalUnlock: success opens a password
 * dialog, anything else opens the limit dialog. The passphrase from the dialog drives unlock,
 * which signs the node address plus amount and sends the signature with the amount and session
 * key; success posts an AuthorizationSuccessEvent and closes the screen.
 */
package io.primas.ui.authorization.unlock;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.Prelock;
import io.primas.api.response.Resp;
import io.primas.api.service.ValueService;
import io.primas.domain.DomainManager;
import io.primas.ethdroid.EthDroid;
import io.primas.event.AuthorizationSuccessEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.ui.dialog.UnlockLimitDialog;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Route path the router opens this screen with; the "avail_token" extra it carries ends up in
 * availableToken.
 */
@Route(path = "/app/authorization/unlock")
public class AuthorizationUnlockActivity extends ImmersionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorization_unlock;
    }

    @BindView(R.id.edit_token)
    EditText mEditToken;

    @BindView(R.id.text_token_available)
    TextView mTextTokenAvailable;


    /**
     * Kept as text: filled from the router extra, overwritten by a successful balance response,
     * and parsed to BigDecimal only when submitting.
     */
    String availableToken;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar defaultImmersionBar) {
        return defaultImmersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Shows the passed-in amount at once so the label isn't blank while the balance request
        // runs; a null or empty value shows "0".
        if (TextUtils.isEmpty(availableToken))
            mTextTokenAvailable.setText("0");
        else
            mTextTokenAvailable.setText(availableToken);
        // Fetches the prelocked balance for the wallet address on the IO schedulers, bound to the
        // activity lifecycle.
        Api.getService(ValueService.class).getPrelockedBalance(EthDroid.getInstance().getAddress())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp<Prelock>>(this) {
                    @Override
                    public void onData(Resp<Prelock> resp) {
                        // On an unsuccessful response availableToken keeps its previous value, so
                        // the label falls back to the router-supplied amount.
                        if (resp.isSuccess())
                            availableToken = String.valueOf(resp.getData().getAvailable_amount());
                        else
                            ToastUtil.showShortToast(resp.getMessage());
                        if (TextUtils.isEmpty(availableToken))
                            mTextTokenAvailable.setText("0");
                        else
                            mTextTokenAvailable.setText(availableToken);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                })
        ;
    }

    @OnClick({
            R.id.btn_back,
            R.id.btn_token_next
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_token_next:
                submitAmount();
                break;
            default:
                break;
        }
    }

    @OnEditorAction(R.id.edit_token)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the IME done action or a hardware Enter key-down counts as submit; event can be
        // null for IME actions, so it is checked before reading the key code.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
            submitAmount();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void submitAmount() {
        final String tokenCount = mEditToken.getText().toString().trim();
        if (TextUtils.isEmpty(tokenCount)) {
            ToastUtil.showShortToast(getString(R.string.withdraw_hint_one));
            return;
        }
        // Text that is not a valid number makes the BigDecimal constructor throw, leaving number
        // null so the next check rejects it.
        BigDecimal number = null;
        try {
            number = new BigDecimal(tokenCount);
        } catch (Exception ignored) {
        }
        // The minimum is 10: "9.99" is rejected, while "10" and "10.0" pass because compareTo
        // ignores scale.
        if (number == null || number.compareTo(new BigDecimal("10")) < 0) {
            ToastUtil.showShortToast(getString(R.string.withdraw_hint_one));
            return;
        }
        // Compared as BigDecimal so "10.5" against "10.50" is exact; a null or empty
        // availableToken counts as zero.
        if (number.compareTo(TextUtils.isEmpty(availableToken) ? BigDecimal.ZERO : new BigDecimal(availableToken)) > 0) {
            ToastUtil.showShortToast(getString(R.string.authorized_input_exceed));
            return;
        }
        // Runs only after the local checks pass; a successful getTotalUnlock response opens the
        // password dialog, whose listener hands the entered passphrase to unlock.
        Api.getService(ValueService.class).getTotalUnlock().compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        if (resp != null && resp.isSuccess()) {
                            ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                            dialog.setListener(AuthorizationUnlockActivity.this::unlock);
                            dialog.show(getSupportFragmentManager(), "password");
                        } else {
                            // A null or unsuccessful response shows the limit dialog instead of
                            // asking for the password.
                            UnlockLimitDialog.newInstance().show(getSupportFragmentManager(), "limit");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void unlock(String passphrase) {
        String address = EthDroid.getInstance().getAddress();
        // The amount is read again from the field, untrimmed, and the same text goes into both the
        // signed message and the request.
        String amount = mEditToken.getText().toString();
        String sessionKey = LocalUser.get().getSessionkey();
        // The signed message is the node address followed by the amount.
        final String messageToSign = DomainManager.getInstance().getNodeAddress() + amount;
        // Signs asynchronously with the passphrase, then flatMaps the signature into the
        // signUnlock request, so an error in signing skips the request.
        EthDroid.getInstance().signMessageAsync(messageToSign, passphrase)
                .flatMap((Function<String, ObservableSource<Resp>>) signature -> requestUnlock(address, amount, sessionKey, signature))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        if (resp.isSuccess()) {
                            // The event is posted before finish so subscribers can react to the
                            // completed unlock.
                            EventBus.getDefault().post(new AuthorizationSuccessEvent());
                            ToastUtil.showShortToast(getString(R.string.unlock_process_done));
                            finish();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (e != null) {
                            // The "pending transaction exists" message is replaced by a localized
                            // string; any other message is shown as received, and a null throwable
                            // is ignored.
                            if ("pending transaction exists".equals(e.getMessage()))
                                ToastUtil.showShortToastRes(R.string.unlock_operate_error);
                            else
                                ToastUtil.showShortToast(e.getMessage());
                            LogManager.logException(e);
                        }
                    }
                })
        ;
    }

    /**
     * Wraps signUnlock for the flatMap lambda; the throws clause fits RxJava's Function.apply,
     * which may throw Exception.
     */
    private static ObservableSource requestUnlock(String address, String amount, String sessionkey,
                                                  String signature) throws Exception {
        return Api.getService(ValueService.class).signUnlock(address, amount, sessionkey, signature);
    }
}
