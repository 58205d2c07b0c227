/*
 * Lets a signed-in user bind a new mobile number using an SMS code. The send button checks the
 * number and asks the server to send a code; on success it starts a 60-second countdown that swaps
 * the button for a timer. The confirm button checks the number and code and opens a confirm
 * dialog. submitPhoneBinding then chains a message signature, agent registration and the SMS
 * check, stores the number in LocalUser and closes. The country picker returns through
 * onActivityResult with request code 3000 and fills in the dialing prefix.
 */
package io.primas.ui.main.mine.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.UserInfo;
import io.primas.api.request.PostSendSmsRequest;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.util.KeyBoardUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.country.Country;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/app/mine/phone")
public class PhoneActivity extends ImmersionBarActivity {
  @BindView(R.id.edit_country) TextView mEditCountry;
  @BindView(R.id.edit_phone) EditText editPhone;
  @BindView(R.id.user_sms) EditText editSms;
  @BindView(R.id.btn_sms) TextView btnSms;
  @BindView(R.id.count_down) TextView mCountDownView;
  @BindView(R.id.btn_check_sms) View btnCheckSms;
  /**
   * Read once when the activity is created: the send and check requests use this copy, while
   * verifyCode reads the session key from LocalUser again.
   */
  String sessionKey = LocalUser.get().getSessionkey();

  @Override protected int getLayoutId() {
    return R.layout.activity_phone;
  }

  @Override protected ImmersionBar configImmersionBar(ImmersionBar mImmersionBar) {
    return mImmersionBar.statusBarDarkFont(true, 0.2f);
  }

  @OnClick({ R.id.btn_back, R.id.country_code_view, R.id.btn_sms, R.id.btn_check_sms }) public void onClick(View view) {
    String mPhone = editPhone.getText().toString();
    String inputCode = mEditCountry.getText().toString();
    String smsCode = editSms.getText().toString();
    // An empty country field falls back to +86, the same prefix form that onActivityResult writes.
    String mCode = TextUtils.isEmpty(inputCode) ? "+86" : inputCode;
    switch (view.getId()) {
      case R.id.country_code_view:
        ARouterUtil.go("/app/country", this, 3000);
        break;
      case R.id.btn_back:
        finish();
        break;
      case R.id.btn_sms:
        if (TextUtils.isEmpty(mPhone)) {
          ToastUtil.showShortToast(getString(R.string.mine_input_mobile));
          return;
        }
        // The stored phone id may carry a prefix, so the typed number is compared with its end. A
        // stored id ending in the typed digits counts as the current number and is refused.
        if (!TextUtils.isEmpty(LocalUser.get().getPhoneid()) && LocalUser.get().getPhoneid().endsWith(mPhone)) {
          ToastUtil.showShortToast(getString(R.string.mine_cannot_bind_the_same_mobile));
          return;
        }
        // This request sends an empty code; the check step later sends the same fields with the
        // typed code.
        Api.getService(UserService.class)
          .sendSms(new PostSendSmsRequest(mCode, LocaleUtil.getLanguageType().getCode(), mPhone,
            EthDroid.getInstance().getAddress(), sessionKey, ""))
          .compose(RxSchedulersHelper.applyIoSchedulers())
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(new LoadingSubscriber<Resp>(this) {
            @Override public void onData(Resp resp) {
              if (resp.isSuccess()) {
                startCountDown();
                ToastUtil.showShortToast(getString(R.string.mine_send_success));
              } else {
                ToastUtil.showShortToast(resp.getMessage());
                LogManager.reportError(resp.getMessage());
              }
            }

            @Override public void onFailure(Throwable e) {
              ToastUtil.showShortToast(e.getMessage());
              LogManager.logException(e);
            }
          });
        break;
      case R.id.btn_check_sms:
        if (TextUtils.isEmpty(mPhone)) {
          ToastUtil.showShortToast(getString(R.string.mine_input_mobile));
          return;
        }
        if (!TextUtils.isEmpty(LocalUser.get().getPhoneid()) && LocalUser.get().getPhoneid().endsWith(mPhone)) {
          ToastUtil.showShortToast(getString(R.string.mine_cannot_bind_the_same_mobile));
          return;
        }

        if (TextUtils.isEmpty(smsCode)) {
          ToastUtil.showShortToast(getString(R.string.mine_enter_sms_code));
          return;
        }
        // The string the dialog returns goes to submitPhoneBinding, which passes it as the second
        // argument to signMessageAsync; nothing is sent until the dialog calls back.
        ConfirmPasswordDialog confirmPasswordDialog = ConfirmPasswordDialog.newInstance();
        confirmPasswordDialog.setListener(s -> {
          submitPhoneBinding(mCode, mPhone, s);
        });
        confirmPasswordDialog.show(getSupportFragmentManager(), "password");
        break;
      default:
        break;
    }
  }

  private void submitPhoneBinding(String mCode, String mPhone, String signature) {
    String agentOfficeId = String.format("agent%s", "0x1234567890abcdef1234567890abcdef12345678");
    // Each step needs the previous one's output: the signed message feeds verifyCode, whose Resp
    // decides in sendBindSms whether checkSms runs. An error at any step, including a failed
    // signature, ends in onFailure, which shows the wrong-code toast.
    EthDroid.getInstance().signMessageAsync(agentOfficeId, signature)
      .flatMap(new Function<String, ObservableSource<Resp>>() {
        @Override public ObservableSource<Resp> apply(String s) throws Exception {
          return verifyCode("0x1234567890abcdef1234567890abcdef12345678", s);
        }
      })
      .flatMap(new Function<Resp, ObservableSource<Resp>>() {
        @Override public ObservableSource<Resp> apply(Resp resp) throws Exception {
          return sendBindSms(mCode, mPhone, resp);
        }
      })
      .compose(RxSchedulersHelper.applyIoSchedulers())
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(new LoadingSubscriber<Resp>(PhoneActivity.this) {
        @Override public void onData(Resp resp) {
          if (resp.isSuccess()) {
            ToastUtil.showShortToast(getString(R.string.mine_set_mobile_success));
            UserInfo userInfo = LocalUser.getUserInfo();
            // The new number is saved locally only after the server accepts the code, so the
            // same-number check in onClick sees it on the next attempt.
            userInfo.setPhoneid(mPhone);
            LocalUser.update(userInfo);
            finish();
          } else {
            ToastUtil.showShortToast(resp.getMessage());
            LogManager.reportError(resp.getMessage());
          }
        }

        @Override public void onFailure(Throwable e) {
          ToastUtil.showShortToastRes(R.string.mine_enter_sms_code_error);
          LogManager.logException(e);
        }
      });
  }

  private static ObservableSource verifyCode(String ao, String signature) throws Exception {
    // A user whose agent flag is 1 skips registerAgent, and a locally built successful Resp lets
    // the chain go straight on to the SMS check.
    if (LocalUser.get().getAgent() == 1) {
      Resp object = new Resp();
      object.setSuccess(true);
      return Observable.just(object);
    }
    return Api.getService(UserService.class)
      .registerAgent(EthDroid.getInstance().getAddress(), ao, signature, LocalUser.get().getSessionkey());
  }

  private ObservableSource sendBindSms(String code, String phone, Resp resp)
    throws Exception {
    // A failed registration becomes an error carrying the server message, so checkSms is not
    // called and the subscriber's onFailure runs instead of onData.
    if (resp.isSuccess()) {
      // The code is read from the field when this step runs, not taken from the value checked in
      // onClick, so an edit made while the dialog was open is the one sent.
      return Api.getService(UserService.class)
        .checkSms(new PostSendSmsRequest(code, LocaleUtil.getLanguageType().getCode(), phone,
          EthDroid.getInstance().getAddress(), sessionKey, editSms.getText().toString()));
    }
    return Observable.error(new Throwable(resp.getMessage()));
  }

  //开始倒计时
  @SuppressLint("CheckResult")
  private void startCountDown() {
    final long USER_INFO_COUNT_DOWN_TIME = 60L;
    // interval emits 0, 1, 2 and so on once a second, starting at once. take(61) keeps 61 ticks
    // and the map turns them into 60, 59 … 0, so the timer shows 60 down to 0 before it completes.
    final Observable<Long> mCountDownObservable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
      .take(USER_INFO_COUNT_DOWN_TIME + 1L)
      .map(time -> USER_INFO_COUNT_DOWN_TIME - time)
      .subscribeOn(Schedulers.io())
      .doOnSubscribe(this::onCountDownStart)
      .doOnComplete(this::onCountDownFinish)
      .observeOn(AndroidSchedulers.mainThread())
      .compose(bindUntilEvent(ActivityEvent.DESTROY));
    // doOnComplete sits before observeOn and so runs on the interval's timer thread; that is why
    // the button callbacks go through postButtonState instead of touching views. The chain is
    // disposed on DESTROY.
    mCountDownObservable.subscribe(this::onCountDownTick,
      this::onCountDownError);
  }

  //重新发送按钮，倒计时
  private void onCountDownStart(Disposable disposable) throws Exception {
    postButtonState(false);
  }

  private void onCountDownFinish() throws Exception {
    postButtonState(true);
  }

  private void onCountDownTick(Long time) throws Exception {
    if (time != null) {
      // Each tick hides the send button again and writes the remaining seconds into the
      // mine_resend_code template.
      postButtonState(false);
      mCountDownView.setText(String.format(getString(R.string.mine_resend_code), time));
    }
  }

  private void onCountDownError(Throwable throwable) throws Exception {
    LogManager.logException(throwable);
    // On an error the send button comes back, so the user can request a code again.
    postButtonState(true);
  }

  @Override protected void onDestroy() {
    KeyBoardUtil.hideKeyboard(this);
    super.onDestroy();
  }

  private void postButtonState(boolean state) {
    runOnUiThread(() ->
      updateButtonVisibility(state)
    );
  }

  private void updateButtonVisibility(boolean state) {
    // true shows the send button and hides the timer, and false does the reverse, so exactly one
    // of the two is visible.
    btnSms.setVisibility(state ? View.VISIBLE : View.GONE);
    mCountDownView.setVisibility(!state ? View.VISIBLE : View.GONE);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 3000 matches the request code used to open the country picker in onClick; a cancelled pick,
    // or a returned code of 0, leaves the prefix unchanged.
    if (requestCode == 3000 && RESULT_OK == resultCode) {
      Country obj = data.getParcelableExtra("country");
      if (obj != null && obj.getCode() != 0) {
        mEditCountry.setText("+" + obj.getCode());
      }
    }
  }
}
