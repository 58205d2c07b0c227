/*
 * Lets a user set a display name after registering. The complete button is enabled only while the
 * trimmed name is non-empty. Completing needs the wallet password, taken from the launching intent
 * or, when that is absent, from a ConfirmPasswordDialog. registerUsername then signs a fixed
 * message containing the wallet address, sends name, address, session key and signature to the
 * user service, and finishes on success. Back is disabled, so a successful update is the way off
 * this screen.
 */
package io.primas.ui.register;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.request.UpdateUserNameRequest;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

@Route(path = "/app/update/username")
public class RegisterUserNameActivity extends ImmersionBarActivity {

    @BindView(R.id.btn_complete)
    View btnComplete;
    @BindView(R.id.edit_username)
    EditText editUsername;

    /**
     * Package-private so the ARouter injector can assign it; null or empty means the password must
     * be asked for.
     */
    String password;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar bar) {
        return bar.statusBarDarkFont(true, 0.2f);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @OnTextChanged(value = R.id.edit_username, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Trimming means a name of only spaces keeps the button disabled.
        if (StringUtil.allNotEmpty(new String[]{editUsername.getText().toString().trim()})) {
            btnComplete.setEnabled(true);
        } else {
            btnComplete.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_complete)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_complete) {
            // TextUtils.isEmpty treats null and "" alike, so both open the dialog.
            if (TextUtils.isEmpty(password)) {
                ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                // The dialog passes the entered password straight to registerUsername.
                dialog.setListener(this::registerUsername);
                dialog.show(getSupportFragmentManager(), "password");
            } else {
                registerUsername(password);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void registerUsername(String password){
        // Read when called, so on the dialog path it holds whatever is in the field when the
        // password is entered.
        String name = editUsername.getText().toString();
        String address = EthDroid.getInstance().getAddress();
        // The request is built in flatMap from the signature, so it is sent only after signing
        // succeeds, and a signing error ends the chain before any request.
        EthDroid.getInstance().signMessageAsync("info}{primas+SigMsg" + address, password)
                .flatMap((Function<String, ObservableSource<Resp>>) s -> buildUpdateRequest(name, address, s))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                          @Override
                          public void onData(Resp resp) {
                              // A response that reports failure has its server message logged and
                              // shown, and the screen stays open for another attempt.
                              if (resp.isSuccess()) {
                                  finish();
                              } else {
                                  LogManager.reportError(resp.getMessage());
                                  ToastUtil.showShortToast(resp.getMessage());
                              }
                          }

                          @Override
                          public void onFailure(Throwable e) {
                              // Errors delivered here get a fixed message instead of a server
                              // message.
                              LogManager.logException(e);
                              ToastUtil.showShortToast(getString(R.string.fail_to_edit_username));
                          }
                      }
                );
    }

    /**
     * Declared to throw so it can serve as the flatMap function body.
     */
    private static ObservableSource<Resp> buildUpdateRequest(String nickname, String address, String signMsg) throws Exception {
        String session = LocalUser.get().getSessionkey();
        // The session key comes from the stored local user; the literal "{}" is passed unchanged
        // as the second argument.
        UpdateUserNameRequest request = new UpdateUserNameRequest(nickname, "{}", address, session, signMsg);
        return Api.getService(UserService.class).updateUserName(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_user_name;
    }
}
