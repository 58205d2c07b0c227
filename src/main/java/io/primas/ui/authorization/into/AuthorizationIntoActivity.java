/*
 * Lets the user lock an amount of tokens for authorization. onPostCreated requests the wallet
 * balance, and handleSessionResponse converts it from wei, shows it and disables each preset the
 * balance can't cover. Preset taps and keyboard input both land in editToken, and submitAmount
 * validates that text against a minimum of 100 and the loaded balance before opening a
 * CostPSTDialog. The password confirmed there goes to recharge, which signs the payment, sends it
 * through UserService.signLock and, on success, posts AuthorizationSuccessEvent and closes the
 * screen. tokenAvailable is the state shared between the balance request and the validation.
 */
package io.primas.ui.authorization.into;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.AuthorizationSuccessEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.Consumption;
import io.primas.ui.dialog.ConsumptionType;
import io.primas.ui.dialog.CostPSTDialog;
import io.primas.util.EthUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/authorization/into")
public class AuthorizationIntoActivity extends ImmersionBarActivity {

    /**
     * Besides showing the balance, its text is read back in submitAmount and passed to the cost
     * dialog as the available amount.
     */
    @BindView(R.id.text_token_available)
    TextView textTokenAvailable;
    /**
     * Each preset button pairs with an image marker; onClick shows only the marker of the tapped
     * preset and hides the other five.
     */
    @BindView(R.id.btn_100_pst)
    View btn100Pst;
    @BindView(R.id.image_100_pst)
    ImageView image100Pst;
    @BindView(R.id.btn_200_pst)
    View btn200Pst;
    @BindView(R.id.image_200_pst)
    ImageView image200Pst;
    @BindView(R.id.btn_300_pst)
    View btn300Pst;
    @BindView(R.id.image_300_pst)
    ImageView image300Pst;
    @BindView(R.id.btn_500_pst)
    View btn500Pst;
    @BindView(R.id.image_500_pst)
    ImageView image500Pst;
    @BindView(R.id.btn_1000_pst)
    View btn1000Pst;
    @BindView(R.id.image_1000_pst)
    ImageView image1000Pst;
    @BindView(R.id.btn_2000_pst)
    View btn2000Pst;
    @BindView(R.id.image_2000_pst)
    ImageView image2000Pst;
    /**
     * The single source of the amount: presets write into it, and both submitAmount and recharge
     * read it again.
     */
    @BindView(R.id.edit_token)
    EditText editToken;

    /**
     * Toasts: the first is shown for empty or non-numeric input, the second below 100, the third
     * above the balance or when the balance is unknown, and the last after a successful lock.
     */
    @BindString(R.string.authorized_input_pst_num)
    String mAuthorizedInputPstNum;
    @BindString(R.string.authorized_input_at_least)
    String mAuthorizedInputAtLeast;
    @BindString(R.string.authorized_input_exceed)
    String mAuthorizedInputExceed;
    @BindString(R.string.authorized_recharged)
    String mAuthorizedRecharged;

    /**
     * Stays null until the balance request succeeds; submitAmount compares against it.
     */
    BigDecimal tokenAvailable;

    /**
     * keyboardEnable(true) has ImmersionBar handle the soft keyboard, which this screen opens for
     * editToken.
     */
    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar builder) {
        return builder.keyboardEnable(true).statusBarDarkFont(true, 0.2f);
    }

    /**
     * Requests the balance for the current wallet address once per creation. bindToLifecycle ties
     * the subscription to the activity, and errors are only logged, which leaves tokenAvailable
     * null, so every later submit shows the exceed message.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        Api.getService(ValueService.class).getBalance(EthDroid.getInstance().getAddress())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(resp -> handleSessionResponse(resp),
                        LogManager::logException);
    }

    /**
     * resp.getData() must be a decimal wei string; a non-numeric value makes new BigInteger throw,
     * and the declared Exception lets that reach the subscriber's error handler. A response that
     * is not a success changes nothing on screen.
     */
    private void handleSessionResponse(Resp resp) throws Exception {
        if (resp.isSuccess()) {
            tokenAvailable = EthUtil.weiToEther(new BigInteger((String) resp.getData()));
            textTokenAvailable.setText(tokenAvailable.toPlainString());
            // The six thresholds are checked independently, so a balance of 450 disables the 500,
            // 1000 and 2000 presets and shows their notes, while 100, 200 and 300 stay enabled.
            // Nothing re-enables a button, since the balance is loaded only once.
            if (tokenAvailable.compareTo(new BigDecimal("2000")) < 0) {
                findViewById(R.id.text_no_2000_pst).setVisibility(View.VISIBLE);
                btn2000Pst.setEnabled(false);
            }
            if (tokenAvailable.compareTo(new BigDecimal("1000")) < 0) {
                findViewById(R.id.text_no_1000_pst).setVisibility(View.VISIBLE);
                btn1000Pst.setEnabled(false);
            }
            if (tokenAvailable.compareTo(new BigDecimal("500")) < 0) {
                findViewById(R.id.text_no_500_pst).setVisibility(View.VISIBLE);
                btn500Pst.setEnabled(false);
            }
            if (tokenAvailable.compareTo(new BigDecimal("300")) < 0) {
                findViewById(R.id.text_no_300_pst).setVisibility(View.VISIBLE);
                btn300Pst.setEnabled(false);
            }
            if (tokenAvailable.compareTo(new BigDecimal("200")) < 0) {
                findViewById(R.id.text_no_200_pst).setVisibility(View.VISIBLE);
                btn200Pst.setEnabled(false);
            }
            if (tokenAvailable.compareTo(new BigDecimal("100")) < 0) {
                findViewById(R.id.text_no_100_pst).setVisibility(View.VISIBLE);
                btn100Pst.setEnabled(false);
            }
        }
    }

    /**
     * A preset tap only fills editToken and marks its own image; nothing is submitted until
     * btn_token_next or the keyboard action. Disabled presets receive no clicks.
     */
    @OnClick({R.id.btn_back, R.id.btn_token_next, R.id.btn_100_pst, R.id.btn_200_pst, R.id.btn_300_pst,
            R.id.btn_500_pst, R.id.btn_1000_pst, R.id.btn_2000_pst})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_100_pst:
                btn100Pst.setSelected(true);

                image100Pst.setVisibility(View.VISIBLE);
                image200Pst.setVisibility(View.GONE);
                image300Pst.setVisibility(View.GONE);
                image500Pst.setVisibility(View.GONE);
                image1000Pst.setVisibility(View.GONE);
                image2000Pst.setVisibility(View.GONE);

                editToken.setText("100");
                break;
            case R.id.btn_200_pst:
                btn200Pst.setSelected(true);

                image100Pst.setVisibility(View.GONE);
                image200Pst.setVisibility(View.VISIBLE);
                image300Pst.setVisibility(View.GONE);
                image500Pst.setVisibility(View.GONE);
                image1000Pst.setVisibility(View.GONE);
                image2000Pst.setVisibility(View.GONE);

                editToken.setText("200");
                break;
            case R.id.btn_300_pst:
                btn300Pst.setSelected(true);

                image100Pst.setVisibility(View.GONE);
                image200Pst.setVisibility(View.GONE);
                image300Pst.setVisibility(View.VISIBLE);
                image500Pst.setVisibility(View.GONE);
                image1000Pst.setVisibility(View.GONE);
                image2000Pst.setVisibility(View.GONE);

                editToken.setText("300");
                break;
            case R.id.btn_500_pst:
                btn500Pst.setSelected(true);

                image100Pst.setVisibility(View.GONE);
                image200Pst.setVisibility(View.GONE);
                image300Pst.setVisibility(View.GONE);
                image500Pst.setVisibility(View.VISIBLE);
                image1000Pst.setVisibility(View.GONE);
                image2000Pst.setVisibility(View.GONE);

                editToken.setText("500");
                break;
            case R.id.btn_1000_pst:
                btn1000Pst.setSelected(true);

                image100Pst.setVisibility(View.GONE);
                image200Pst.setVisibility(View.GONE);
                image300Pst.setVisibility(View.GONE);
                image500Pst.setVisibility(View.GONE);
                image1000Pst.setVisibility(View.VISIBLE);
                image2000Pst.setVisibility(View.GONE);

                editToken.setText("1000");
                break;
            case R.id.btn_2000_pst:
                btn2000Pst.setSelected(true);

                image100Pst.setVisibility(View.GONE);
                image200Pst.setVisibility(View.GONE);
                image300Pst.setVisibility(View.GONE);
                image500Pst.setVisibility(View.GONE);
                image1000Pst.setVisibility(View.GONE);
                image2000Pst.setVisibility(View.VISIBLE);

                editToken.setText("2000");
                break;
            case R.id.btn_token_next:
                submitAmount();
                break;
            default:
                break;
        }
    }

    /**
     * Submits on the IME Done action or on the Enter key's down event only, so one Enter press
     * does not submit twice through its down and up events. Returning false leaves the event to
     * the default handling.
     */
    @OnEditorAction(R.id.edit_token)
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent
                .getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            submitAmount();
        }
        return false;
    }

    /**
     * Validates in order: non-empty, parseable, at least 100, within the balance. BigDecimal
     * accepts forms like "1e3" (1000), and compareTo ignores scale, so "100.00" passes the
     * minimum. With a balance of 450, "300" opens the dialog, "500" shows the exceed toast and
     * "99.9" shows the at-least toast.
     */
    private void submitAmount() {
        String num = editToken.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showShortToast(mAuthorizedInputPstNum);
            return;
        }

        BigDecimal value;
        try {
            value = new BigDecimal(num);
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast(mAuthorizedInputPstNum);
            return;
        }
        if (value.compareTo(new BigDecimal(100)) < 0) {
            ToastUtil.showShortToast(mAuthorizedInputAtLeast);
            return;
        }

        // If the balance never loaded, tokenAvailable is null and the amount is treated as
        // exceeding it.
        if (tokenAvailable == null || value.compareTo(tokenAvailable) > 0) {
            ToastUtil.showShortToast(mAuthorizedInputExceed);
            return;
        }

        // The dialog gets the field text as the cost and the displayed balance text. Nothing is
        // signed or sent until its confirm listener hands the entered password to recharge.
        CostPSTDialog dialog = CostPSTDialog.newInstance(
                Consumption.create(ConsumptionType.AUTHORIZE, editToken.getText().toString(),
                        textTokenAvailable.getText().toString()), true);
        dialog.show(getSupportFragmentManager(), "costPst");
        dialog.setConfirmListener(p -> recharge(p));
    }

    /**
     * Generates a 32-character hex value from a random UUID with the dashes removed and uses the
     * same value both when signing and in the signLock request, so the signed payment and the
     * request carry the same nonce. The amount and the session key are read at call time.
     */
    @SuppressLint("CheckResult")
    private void recharge(String password) {
        String amount = editToken.getText().toString();
        String user = EthDroid.getInstance().getAddress();
        String sign = UUID.randomUUID().toString().replaceAll("-", "");
        String sessionKey = LocalUser.get().getSessionkey();
        EthDroid.getInstance().signPaymentAsync(new BigDecimal(amount), sign, password)
                .flatMap((Function) ((Function<String, ObservableSource>) sig ->
                        requestRecharge(user, amount, sign, sessionKey, sig)))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(AuthorizationIntoActivity.this) {

                    @Override
                    public void onData(Resp resp) {
                        // The success event is posted before finish so any EventBus subscriber
                        // sees it while this screen is still closing.
                        EventBus.getDefault().post(new AuthorizationSuccessEvent());
                        ToastUtil.showShortToast(mAuthorizedRecharged);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A signing or network failure shows the exception's message and keeps the
                        // screen open, so the user can retry.
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    /**
     * Static, so it captures nothing from the activity. Note the order in the call: signLock takes
     * signedPayment before sign, the reverse of this method's parameters.
     */
    private static ObservableSource requestRecharge(String user, String amount, String sign, String sessionkey,
                                                    String
                                                            signedPayment) throws Exception {
        return Api.getService(UserService.class).signLock(user, amount, signedPayment, sign, sessionkey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorization_into;
    }
}
