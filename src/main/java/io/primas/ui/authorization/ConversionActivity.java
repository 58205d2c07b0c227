/*
 * Redeems a code for the current wallet. The confirm button is enabled only while the input is not
 * blank; the button, or the keyboard's done or enter key, opens a password dialog whose password
 * signs the address followed by the trimmed code. The address, code and signature go to the
 * activatePad endpoint with the session key, and a toast reports success or failure, unsuccessful
 * responses included.
 */
package io.primas.ui.authorization;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetConversionCodeResponse;
import io.primas.api.service.UserService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

@Route(path = "/app/authorization/conversion")
public class ConversionActivity extends ImmersionBarActivity {

    @BindView(R.id.input_code)
    EditText mInputEdit;
    @BindView(R.id.btn_confirm)
    TextView mConfirmBtn;
    /**
     * Message for the error raised when signing returns a blank signature; the binder fills it
     * from resources.
     */
    @BindString(R.string.signature_failure)
    String mSignatureFailure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversion;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true);
    }


    @OnTextChanged(value = R.id.input_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Runs after every edit, so the button state always follows the current text.
        mConfirmBtn.setEnabled(StringUtil.isNotBlank(editable.toString()));
    }

    /**
     * 输完兑换码之后
     */
    @OnEditorAction(R.id.input_code)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME done action or a hardware enter key-down; event is null for plain IME
        // actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            showPasswordDialog();
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                showPasswordDialog();
                break;
        }
    }

    /**
     * 密码校验框
     */
    private void showPasswordDialog() {
        ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
        // The lambda captures this dialog so the callback dismisses the same instance.
        dialog.setListener(password -> onPasswordConfirmed(dialog, password));
        dialog.show(getSupportFragmentManager(), "conversion");
    }

    private void onPasswordConfirmed(ConfirmPasswordDialog dialog, String password) {
        convert(password);
        // convert only starts the asynchronous chain, so the dialog closes before signing
        // finishes.
        dialog.dismiss();
    }

    /**
     * 用户电子签名，后去api请求
     */
    private void convert(String password) {
        String code = mInputEdit.getText().toString().trim();
        String address = EthDroid.getInstance().getAddress();
        // The signed text is the address directly followed by the code, so address A and code XYZ
        // give AXYZ.
        String message = address + code;
        // The signature emitted by signMessageAsync is swapped for the conversion request by
        // flatMap, and the LoadingSubscriber gets the response or any error from signing or the
        // request.
        EthDroid.getInstance().signMessageAsync(message, password)
                .flatMap((Function) ((Function<String, ObservableSource>) signature -> requestConversion(address, code, signature)))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetConversionCodeResponse>(this) {
                    @Override
                    public void onData(GetConversionCodeResponse response) {
                        // A refused code (wrong or used) comes back as an unsuccessful response.
                        if (!response.isSuccess()) {
                            onFailure(new Throwable(response.getMessage()));
                            return;
                        }
                        ToastUtil.showShortToast(ConversionActivity.this.getString(R.string.recharge_successfully));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The error message is appended directly to the failure text; a blank
                        // signature shows mSignatureFailure here.
                        ToastUtil.showShortToast(ConversionActivity.this.getString(R.string.recharge_failed) + throwable.getMessage());

                    }
                });
    }

    /**
     * 请求conversioncode的api
     * 将电子地址、兑换码和签名发送到后台
     */
    private ObservableSource requestConversion(String address, String code, String signature) throws Exception {
        // A blank signature becomes an error carrying mSignatureFailure, so no request is sent.
        if (StringUtil.isNotBlank(signature)) {
            return Api.getService(UserService.class).activatePad(address, code, signature, LocalUser.get().getSessionkey());
        } else {
            return Observable.error(new Throwable(mSignatureFailure));
        }
    }
}
