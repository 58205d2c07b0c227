/*
 * Re-establishes a server session by having the user pass a human check and then prove they know
 * the wallet password. A click on the check button, or Done/Enter in the password field, opens the
 * verification screen. When that screen succeeds, its callback hands the returned session ID to
 * verifyPassword. verifyPassword signs the current timestamp with the password and sends the
 * signature, the address cached in onPostCreated, the session ID and a device token to
 * VerifyService. A successful reply stores the session key and closes the screen.
 */
package io.primas.ui.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetSessionResponse;
import io.primas.api.service.VerifyService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.LogManager;
import io.primas.util.SecurityUtil;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.ObservableSource;

import java.util.Calendar;
import java.util.Map;

@Route(path = "/app/confirm_password")
public class ConfirmPasswordActivity extends ImmersionBarActivity {

    @BindView(R.id.edit_password)
    EditText editPassword;

    private String address;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar mImmersionBar) {
        //处理输入法 adjustResize 和 沉浸式状态栏的冲突
        return mImmersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        // Read once here and used later by createVerifyRequest, so it must be set before any
        // verification can finish.
        address = EthDroid.getInstance().getAddress();
    }

    @OnClick(R.id.btn_check)
    public void onClick(View view) {
        if(view.getId() == R.id.btn_check) {
            startVerify();
        }
    }

    @OnEditorAction(R.id.edit_password)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Covers both the soft keyboard's Done action and a hardware Enter key; event can be null
        // for editor actions, so it is checked first. Matching only ACTION_DOWN stops one Enter
        // press, which also sends an up event, from starting verification twice.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction())) {
            startVerify();
        }
        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs.
        return false;
    }

    /**
     * Because this does nothing, the back key never leaves this screen; within this class the only
     * finish() call follows a successful session response.
     */
    @Override
    public void onBackPressed() {
        // eat it
    }

    private void startVerify() {
        // The verification screen reports its outcome through verifyCallback, not through a return
        // value.
        VerifyActivity.startSimpleVerifyUI(this, VerifyType.NOCAPTCHA, "0335", null, verifyCallback);
    }

    @SuppressLint("CheckResult")
    private void verifyPassword(String sessionUser) {
        // A blank session ID ends the flow silently: no request is made and no message is shown.
        if (StringUtil.isBlank(sessionUser)) {
            return;
        }

        String password = editPassword.getText().toString();
        // The same timestamp string is both the message being signed and a request parameter, so
        // the server can check the signature against the value it receives.
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
        String deviceToken = SecurityUtil.getDeviceToken();

        // The signature from signMessageAsync becomes the challenge for the request built in
        // flatMap. bindToLifecycle drops the result if the activity goes away before the reply
        // arrives.
        EthDroid.getInstance()
                .signMessageAsync(timestamp, password)
                // create verify request
                .flatMap(challenge -> createVerifyRequest(timestamp, sessionUser, deviceToken, challenge))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<GetSessionResponse>(this) {
                   @Override
                   public void onData(GetSessionResponse response) {
                       // A reply can arrive without an error but still report failure; that case
                       // shows and reports the server message and keeps the typed password.
                       if (response.isSuccess()) {
                           LocalUser.setSessionKey(response.getData().getSessionkey());
                           finish();
                       } else {
                           ToastUtil.showShortToast(response.getMessage());
                           LogManager.reportError(response.getMessage());
                       }
                   }

                   @Override
                   public void onFailure(Throwable e) {
                       // Any error from signing or from the request ends here. It is shown as the
                       // password error, and the field is cleared so the user can try again.
                       ToastUtil.showShortToast(getString(R.string.setting_password_error));
                       editPassword.setText("");
                       LogManager.logException(e);
                   }
               });
    }

    private ObservableSource createVerifyRequest(String timestamp, String sessionUser, String deviceToken, String challenge) throws Exception {
        return Api.getService(VerifyService.class).addUserSessionWithChallenge(timestamp, address, challenge, sessionUser, deviceToken);
    }

    IActivityCallback verifyCallback = new IActivityCallback() {
        @Override
        public void onResult(int code, Map<String,String> ret) {
            // Code 0 closes the verification screen and shows a failure toast. Code 1 forwards the
            // "sessionID" entry. Any other code is ignored.
            switch (code) {
                case 0:
                    // 验证失败
                    VerifyActivity.finishVerifyUI();
                    ToastUtil.showShortToastRes(R.string.verify_failed);
                    break;
                case 1:
                    // 验证成功
                    String sessionId = ret.get("sessionID");
                    verifyPassword(sessionId);
                    break;
            }
        }

        @Override
        public void onNotifyBackPressed() {
            ToastUtil.showShortToastRes(R.string.verify_canceled);
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_password;
    }
}
