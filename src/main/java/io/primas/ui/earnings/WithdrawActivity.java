package io.primas.ui.earnings;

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
import io.primas.api.module.Earnings;
import io.primas.api.module.LocalUser;
import io.primas.api.request.PostNodeWithDrawRequest;
import io.primas.api.response.Resp;
import io.primas.api.service.ValueService;
import io.primas.domain.DomainManager;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;

/**
 * Withdraws node earnings: the amount is checked against the available earnings, signed with the
 * wallet password and sent as a withdrawal, which then awaits audit.
 */
@Route(path = "/app/withdraw")
public class WithdrawActivity extends ImmersionBarActivity {

    @BindView(R.id.edit_token)
    EditText mEditToken;
    @BindView(R.id.text_token_available)
    TextView mTextTokenAvailable;

    /**
     * From the "avail_token" extra, then replaced by the server's available earnings once they
     * arrive.
     */
    String availableToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        availableToken = getIntent().getStringExtra("avail_token");
        showAvailable();
        Api.getService(ValueService.class)
                .getNodeEarnings(EthDroid.getInstance().getAddress(), LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp<Earnings>>(this) {
                    @Override
                    public void onData(Resp<Earnings> resp) {
                        if (resp.isSuccess() && resp.getData() != null) {
                            availableToken = resp.getData().getAvailable();
                        }
                        showAvailable();
                    }
                });
    }

    private void showAvailable() {
        mTextTokenAvailable.setText(TextUtils.isEmpty(availableToken) ? "0" : availableToken);
    }

    @OnClick({R.id.btn_back, R.id.btn_token_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_token_next:
                submitWithdraw();
                break;
            default:
                break;
        }
    }

    @OnEditorAction(R.id.edit_token)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
            submitWithdraw();
        }
        return false;
    }

    /**
     * A positive amount, not above the available earnings, leads on to the password.
     */
    private void submitWithdraw() {
        BigDecimal number = null;
        try {
            number = new BigDecimal(mEditToken.getText().toString().trim());
        } catch (Exception ignored) {
        }
        if (number == null || number.signum() <= 0) {
            ToastUtil.showShortToast(getString(R.string.authorized_input_pst_num));
            return;
        }
        if (TextUtils.isEmpty(availableToken) || number.compareTo(new BigDecimal(availableToken)) > 0) {
            ToastUtil.showShortToast(getString(R.string.authorized_input_exceed));
            return;
        }
        ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
        dialog.setListener(this::withdraw);
        dialog.show(getSupportFragmentManager(), "password");
    }

    /**
     * Signs the node address followed by the amount, as the unlock does, and sends the
     * withdrawal.
     */
    @SuppressLint("CheckResult")
    public void withdraw(String passphrase) {
        String address = EthDroid.getInstance().getAddress();
        String amount = mEditToken.getText().toString().trim();
        String sessionKey = LocalUser.get().getSessionkey();
        EthDroid.getInstance().signMessageAsync(DomainManager.getInstance().getNodeAddress() + amount, passphrase)
                .flatMap((Function<String, ObservableSource<Resp>>) signature -> Api.getService(ValueService.class)
                        .withdrawApp(address, new PostNodeWithDrawRequest(signature, address, sessionKey, amount)))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        if (resp.isSuccess()) {
                            ToastUtil.showShortToast(getString(R.string.withdraw_submitted));
                            finish();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }
}
