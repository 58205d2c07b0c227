/*
 * Verification-code step of sign-up. When its views are set up, it shows the phone number and asks
 * the activity to send an SMS. Success starts a 60-second resend countdown on `code_time`. Text
 * typed into the code field is mirrored one character per box into five `TextView`s, and at
 * exactly five characters it asks the activity to verify. Success moves to the password step, and
 * failure clears the field. `isResendEnabled` is shared by the countdown callbacks and the
 * `code_time` click, and it is written on the UI thread through `postResendEnabled`.
 */
package io.primas.ui.register.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.R;
import io.primas.ui.BaseFragment;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignUpCodeFragment extends BaseFragment<SignupActivity> {

    /**
     * False while a countdown runs; set back to true when a send fails, the countdown completes or
     * it errors.
     */
    private boolean isResendEnabled = true;

    @BindViews({R.id.code_text1, R.id.code_text2, R.id.code_text3, R.id.code_text4, R.id.code_text5})
    List<TextView> codes;
    @BindView(R.id.edit_phone_code)
    EditText edit_phone_code;
    @BindView(R.id.code_time)
    TextView code_time;
    @BindView(R.id.phone_text)
    TextView phone_text;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup_code;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        //            点击事件不传递
        view.setOnClickListener(SignUpCodeFragment::ignoreClick);

        // Turning off long click and selection keeps the copy/paste menu from opening on the code
        // field.
        edit_phone_code.setLongClickable(false);
        edit_phone_code.setTextIsSelectable(false);

        // The subtitle is formatted with the `phone` value held by the hosting `SignupActivity`.
        String phoneString = String.format(getResources().getString(R.string.signup_sms_subtitle), ((SignupActivity) activity).phone);
        phone_text.setText(phoneString);

        edit_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic clear on a failed
                // verification, so the boxes always match the field.
                updateCodeBoxes();
            }
        });

        // The first code is sent while the screen is built, without any tap.
        sendCode();
    }


    private void updateCodeBoxes() {
        String code = edit_phone_code.getText().toString();
        // Example: text "123" gives boxes "1", "2", "3", "", ""; characters past the fifth are not
        // shown.
        for (int i = 0; i < codes.size(); i++) {
            if (i < code.length()) {
                codes.get(i).setText(String.valueOf(code.charAt(i)));
            } else {
                codes.get(i).setText("");
            }
        }

        // Only a length of exactly 5 triggers verification; clearing the field gives 0 and does
        // nothing.
        if (code.length() == 5) {
            verifyCode(code);
        }
    }

    private static void ignoreClick(View v) {
    }

    @OnClick({R.id.code_time, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.onBackPressed();
                break;
            case R.id.code_time:
                // Taps during the countdown are ignored.
                if (isResendEnabled) {
                    sendCode();
                }
                break;
        }
    }

    private void sendCode() {
        activity.trackEvent("verification_code");
        activity.sendSms(new SignupActivity.Callback() {
            @Override
            public void onSuccess() {
                startCountdown();
            }

            @Override
            public void onFailure() {
                // A failed send re-enables resending at once, without a countdown.
                postResendEnabled(true);
            }
        });
    }

    private void verifyCode(String code) {

        activity.verifyCode(code, new SignupActivity.Callback() {
            @Override
            public void onSuccess() {
                ((SignupActivity) activity).showPasswordFragment();
            }

            @Override
            public void onFailure() {
                // Clearing the text fires the watcher, which blanks all five boxes.
                edit_phone_code.setText("");
                ToastUtil.showShortToastRes(R.string.mine_enter_sms_code_error);
            }
        });
    }


    @SuppressLint({"StringFormatMatches", "CheckResult"})
    private void startCountdown() {
        // `interval(0, 1s)` emits 0 immediately, then 1, 2 and so on each second; `take(61)` stops
        // after 60. These map to 60 down to 0. The subscribe and complete callbacks are placed
        // before `observeOn`, so they can run off the main thread; that is why they go through
        // `postResendEnabled`. The chain is disposed when the fragment reaches DESTROY.
        Observable
            .interval(0, 1, TimeUnit.SECONDS)
                // 61 ticks, counting down from 60 to 0
            .take(60 + 1)
                // Simply map the ever-increasing counter to the remaining seconds
            .map(SignUpCodeFragment::toRemainingSeconds)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(this::onCountdownSubscribe)
            .doOnComplete(this::onCountdownComplete)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(this::onCountdownTick, this::onCountdownError);
    }

    /**
     * Example: elapsed 0 gives 60, elapsed 60 gives 0.
     */
    private static Long toRemainingSeconds(Long elapsedSeconds) throws Exception {
        return 60L - elapsedSeconds;
    }

    private void onCountdownSubscribe(Disposable disposable) throws Exception {
        postResendEnabled(false);
    }

    private void onCountdownComplete() throws Exception {
        postResendEnabled(true);
    }

    /**
     * Each tick keeps resending disabled and shows the remaining seconds in the `code_time` label.
     */
    private void onCountdownTick(@Nullable Long remainingSeconds) throws Exception {
        if (remainingSeconds == null) {
            return;
        }
        postResendEnabled(false);
        code_time.setText(String.format(getString(R.string.mine_resend_code), remainingSeconds));
    }

    private void onCountdownError(Throwable throwable) throws Exception {
        LogManager.logException(throwable);
        postResendEnabled(true);
    }

    /**
     * `runOnUiThread` runs the update at once when already on the UI thread, otherwise posts it
     * there.
     */
    private void postResendEnabled(boolean value) {
        activity.runOnUiThread(() -> setResendEnabled(value));
    }

    private void setResendEnabled(boolean enabled) {
        isResendEnabled = enabled;
        // Disabling leaves the label text alone; the countdown ticks write it instead.
        if (enabled) {
            code_time.setText(getResources().getString(R.string.mine_get_sms_code));
        }
    }
}
