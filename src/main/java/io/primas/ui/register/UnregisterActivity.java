/*
 * Lets the user unbind a phone number: they pick a country code, ask the server for an SMS code,
 * then submit the phone number and the code. onClick reads all three inputs on every click and
 * branches on the view id. A successful SMS request starts a 60-second countdown that swaps the
 * send button for a countdown label, and a successful unbind closes the screen. The country picker
 * is opened with request code 3000, and its result returns through onActivityResult, which fills
 * the country field that later clicks read. Both network calls and the countdown are bound to the
 * activity's DESTROY event.
 */
package io.primas.ui.register;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.KeyBoardUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.country.Country;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/app/unregister")
public class UnregisterActivity extends ImmersionBarActivity {

  @BindView(R.id.edit_country)
  TextView mEditCountry;
  @BindView(R.id.edit_phone)
  EditText editPhone;
  @BindView(R.id.user_sms)
  EditText editSms;
  @BindView(R.id.btn_sms)
  TextView btnSms;
  @BindView(R.id.count_down)
  TextView mCountDownView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_unregister;
  }

  @Override
  protected ImmersionBar configImmersionBar(ImmersionBar mImmersionBar) {
    return mImmersionBar.statusBarDarkFont(true, 0.2f);
  }

  @Override
  protected void onDestroy() {
    // Hides the soft keyboard as part of teardown, so it does not stay open after the screen
    // closes.
    KeyBoardUtil.hideKeyboard(this);
    super.onDestroy();
  }

  @OnClick({R.id.btn_back, R.id.btn_sms, R.id.btn_check_sms, R.id.country_code_view})
  public void onClick(View view) {
    // The inputs are read before the switch for every button, back included, so each branch sees
    // the values current at click time.
    final String inputPhone = editPhone.getText().toString();
    final String countryCode = mEditCountry.getText().toString();
    final String inputSms = editSms.getText().toString();
    // An empty country field falls back to "+86"; a value set by the picker, such as "+44", is
    // sent unchanged.
    final String mobileCountryCode = TextUtils.isEmpty(countryCode) ? "+86" : countryCode;
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.country_code_view:
        // Request code 3000 must match the check in onActivityResult, otherwise the picked country
        // is ignored.
        ARouterUtil.go("/app/country", UnregisterActivity.this, 3000);
        break;
      case R.id.btn_sms:
        if (TextUtils.isEmpty(inputPhone)) {
          ToastUtil.showShortToast(getString(R.string.mine_input_mobile));
          return;
        }
        // Sends the country code, the current language code and the phone number. The countdown
        // starts only when the server reports success, so a rejected send leaves the send button
        // available.
        Api.getService(UserService.class)
            .sendSystemSms(mobileCountryCode, LocaleUtil.getLanguageType().getCode(), inputPhone)
            .compose(RxSchedulersHelper.applyIoSchedulers())
            .compose(this.<Resp>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new LoadingSubscriber<Resp>(this) {
              @Override
              public void onData(Resp resp) {
                if (resp.isSuccess()) {
                  startCountDown();
                  ToastUtil.showShortToast(getString(R.string.mine_send_success));
                } else {
                  // A server rejection is shown to the user and reported, while a transport
                  // failure below is logged as an exception.
                  ToastUtil.showShortToast(resp.getMessage());
                  LogManager.reportError(resp.getMessage());
                }
              }

              @Override
              public void onFailure(Throwable throwable) {
                ToastUtil.showShortToast(throwable.getMessage());
                LogManager.logException(throwable);
              }
            });
        break;
      case R.id.btn_check_sms:
        if (TextUtils.isEmpty(inputPhone)) {
          ToastUtil.showShortToast(getString(R.string.mine_input_mobile));
          return;
        } else if (TextUtils.isEmpty(inputSms)) {
          ToastUtil.showShortToast(getString(R.string.mine_enter_sms_code));
          return;
        }
        // The phone is checked before the code, so when both are empty only the phone prompt is
        // shown.
        Api.getService(UserService.class)
            .unbindIdentity(mobileCountryCode, LocaleUtil.getLanguageType().getCode(), inputPhone, inputSms)
            .compose(RxSchedulersHelper.applyIoSchedulers())
            .compose(this.<Resp>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new LoadingSubscriber<Resp>(this) {
              @Override
              public void onData(Resp resp) {
                if (resp.isSuccess()) {
                  ToastUtil.showShortToastRes(R.string.unbind_phone_success);
                  // Success closes the screen; a rejection keeps it open so the user can correct
                  // the code.
                  finish();
                } else {
                  ToastUtil.showShortToast(resp.getMessage());
                  LogManager.reportError(resp.getMessage());
                }
              }

              @Override
              public void onFailure(Throwable e) {
                if (e != null) {
                  // This exact server message, trailing space included, is replaced by a localized
                  // wrong-code text, and any other message is shown as is. A null throwable shows
                  // nothing and is not logged.
                  if (("please input right phoneid and authcode ").equals(
                      e.getMessage())) {
                    ToastUtil.showShortToastRes(R.string.common_wrong_auth_code);
                  } else {
                    ToastUtil.showShortToast(e.getMessage());
                  }
                  LogManager.logException(e);
                }
              }
            });
        break;
    }
  }

  @SuppressLint("CheckResult")
  private void startCountDown() {
    // interval with zero delay emits 0, 1, 2 … once a second, and take(61) keeps 0 through 60.
    // After mapping, the label shows 60, 59 … 0, and the stream completes about 60 seconds after
    // the send.
    Observable.interval(0L, 1L, TimeUnit.SECONDS)
        .take(61L)
        .map(UnregisterActivity::toRemainingSeconds)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(disposable -> onCountDownSubscribe(disposable))
        .doOnComplete(() -> onCountDownComplete())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(aLong -> onCountDownTick(aLong),
            throwable -> onCountDownError(throwable));
  }

  private static Long toRemainingSeconds(Long integer) throws Exception {
    // Turns the tick index into seconds left: index 0 gives 60 and index 60 gives 0.
    return 60L - integer;
  }

  private void onCountDownSubscribe(Disposable disposable) throws Exception {
    setCountDownState(false);
  }

  /**
   * Runs on completion of the countdown and shows the SMS button again.
   */
  private void onCountDownComplete() throws Exception {
    setCountDownState(true);
  }

  /**
   * Hides the send button on every tick as well as at subscribe, then writes the seconds left into
   * the label through the mine_resend_code format string.
   */
  private void onCountDownTick(Long aLong) throws Exception {
    if (aLong != null) {
      setCountDownState(false);
      mCountDownView.setText(String.format(getString(R.string.mine_resend_code), aLong));
    }
  }

  /**
   * An error in the countdown brings the send button back, so the user can still request a new
   * code.
   */
  private void onCountDownError(Throwable throwable) throws Exception {
    LogManager.logException(throwable);
    setCountDownState(true);
  }

  /**
   * doOnSubscribe and doOnComplete sit before observeOn, so they run off the main thread. Posting
   * through runOnUiThread keeps every visibility change on the UI thread.
   */
  private void setCountDownState(boolean enabled) {
    runOnUiThread(() -> updateButtonVisibility(enabled));
  }

  /**
   * The send button and the countdown label are always in opposite states: enabled shows the
   * button and hides the label.
   */
  private void updateButtonVisibility(boolean enabled) {
    btnSms.setVisibility(enabled ? View.VISIBLE : View.GONE);
    mCountDownView.setVisibility(enabled ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request code 3000 is used; a cancelled picker leaves the
    // country field unchanged.
    if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
      final Country mCountry = data.getParcelableExtra("country");
      // A country with code 0 is ignored, so the field keeps its old value, or stays empty and
      // falls back to +86 on send. For example, code 44 becomes "+44".
      if (mCountry != null && mCountry.getCode() != 0) {
        String countryCodeStr = "+" + mCountry.getCode();
        mEditCountry.setText(countryCodeStr);
      }
    }
  }
}
