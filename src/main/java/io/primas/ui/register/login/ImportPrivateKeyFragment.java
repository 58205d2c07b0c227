/*
 * Imports a wallet account from a typed private key and a chosen password, then opens a server
 * session and fetches the user's profile. Input streams keep the import button enabled only while
 * StringUtil.allNotBlank accepts all three fields, and they redraw a four-block strength meter
 * whenever the password changes. doImport checks that the passwords match and are at least 8
 * characters, then builds and adds the account. It stores EthDroid's address in privateKey and
 * registers a callback with the host activity. Only when the activity invokes that callback does
 * importAndLogin sign a timestamp, request a session and load the user info, posting a LoginEvent
 * on success or on a 404. requestVerify and fetchUserInfo read privateKey, so doImport must have
 * set it first.
 */
package io.primas.ui.register.login;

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

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.exception.ServerHttpException;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetSessionResponse;
import io.primas.api.response.GetUserInfoResponse;
import io.primas.api.service.UserService;
import io.primas.api.service.VerifyService;
import io.primas.db.DBManager;
import io.primas.db.module.Account;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.event.LoginEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseFragment;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.PasswordStrongUtil;
import io.primas.util.SecurityUtil;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ImportPrivateKeyFragment extends BaseFragment<ImportActivity> {
  @BindView(R.id.edit_password) EditText mEditPassword;
  @BindView(R.id.edit_confirm_password) EditText mEditConfirmPassword;
  @BindView(R.id.btn_import) TextView btnImport;
  @BindView(R.id.tip_password) View passwordTip;
  @BindView(R.id.password_strong_text) TextView txPasswordStrong;
  @BindView(R.id.password_strong_block0) View block0;
  @BindView(R.id.password_strong_block1) View block1;
  @BindView(R.id.password_strong_block2) View block2;
  @BindView(R.id.password_strong_block3) View block3;
  @BindView(R.id.edit_private_key) EditText mEditPrivateKey;

  /**
   * Set in doImport's onData to the value of EthDroid.getAddress(); it stays null until an import
   * succeeds.
   */
  private String privateKey;

  /**
   * Attaches an empty arguments Bundle, so getArguments() returns non-null.
   */
  public static ImportPrivateKeyFragment newInstance() {
    ImportPrivateKeyFragment importPrivateKeyFragment = new ImportPrivateKeyFragment();
    Bundle args = new Bundle();
    importPrivateKeyFragment.setArguments(args);
    return importPrivateKeyFragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_import_private_key;
  }

  @SuppressLint("CheckResult")
  @Override protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    super.initViews(view, savedInstanceState);

    // combineLatest emits only after all three sources have emitted, and textChanges emits the
    // current text on subscribe, so the button state is set at startup and again on every edit to
    // any field. An error in the stream disables the button.
    Observable.combineLatest(RxTextView.textChanges(mEditPrivateKey), RxTextView.textChanges(mEditPassword),
        RxTextView.textChanges(mEditConfirmPassword),
        ImportPrivateKeyFragment::isInputValid)
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .subscribe(enabled -> ImportPrivateKeyFragment.this.setImportEnabled(enabled),
            throwable -> ImportPrivateKeyFragment.this.disableImport(throwable));

    // This stream is separate from the one above, so the meter updates on password edits alone,
    // without waiting for the other two fields.
    RxTextView.textChanges(mEditPassword)
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .subscribe(text -> ImportPrivateKeyFragment.this.onPasswordChanged(text));
  }

  private static Boolean isInputValid(CharSequence a, CharSequence b, CharSequence c) throws Exception {
        return StringUtil.allNotBlank(a, b, c);
    }

  private void setImportEnabled(Boolean enabled) throws Exception {
      btnImport.setEnabled(enabled);
  }

  private void disableImport(Throwable throwable) throws Exception {
        btnImport.setEnabled(false);
    }

  private void onPasswordChanged(CharSequence text) throws Exception {
      updatePasswordStrength(text.toString());
    }

  /**
   * The strength is computed once, then passed with each block's position, 1 to 4, so each block's
   * colour depends on both the position and the strength.
   */
  private void updatePasswordStrength(String password) {
      int strength = PasswordStrongUtil.getStrength(password);
      String text = PasswordStrongUtil.getStrengthText(getContext(), strength);
      txPasswordStrong.setText(text);

      block0.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 1, strength));
      block1.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 2, strength));
      block2.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 3, strength));
      block3.setBackgroundColor(PasswordStrongUtil.getStrengthColor(getContext(), 4, strength));
    }

  /**
   * Fires on the IME Done action or on the key-down half of an Enter press only, so one hardware
   * Enter (down plus up) imports once. Returning false leaves the event unconsumed, so the default
   * handling still runs.
   */
  @OnEditorAction(R.id.edit_confirm_password) public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_DONE
          || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
          doImport();
      }
      return false;
    }

  @OnClick(R.id.btn_import) public void onClick(View view) {
      // The switch has one case, matching the only id that @OnClick binds.
      int id = view.getId();
      switch (id) {
        case R.id.btn_import:
          doImport();
      }
    }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Counterpart to the callback registered in verifySessionPassword, called after the view is
    // torn down.
    activity.clearVerifyCallback();
  }

  /**
   * Registers a callback on the activity. The import continues only when the activity invokes it
   * with a value m, which becomes importAndLogin's privateKey argument together with the password
   * captured here.
   */
  private void verifySessionPassword(String password) {
    activity.setBindResultCallBack(m -> {
      proceedImport(password, m);
    });
  }

  private void proceedImport(String password, String privateKey) {
    importAndLogin(privateKey, password);
  }

  /**
   * All three inputs are trimmed before checks, so surrounding spaces never cause a mismatch. The
   * mismatch check runs before the length check: "abc" against "abd" shows the mismatch toast, not
   * the length tip.
   */
  @SuppressLint("CheckResult") public void doImport() {
      String inputPrivateKey = mEditPrivateKey.getText()
          .toString()
          .trim();
      final String inputPassword = mEditPassword.getText()
          .toString()
          .trim();
      String confirmPassword = mEditConfirmPassword.getText()
          .toString()
          .trim();

      if (!inputPassword.equals(confirmPassword)) {
        ToastUtil.showShortToast(getResources().getString(R.string.input_different));
        return;
      }

      // Length counts the trimmed text, so "  1234567  " has 7 characters and is rejected.
      if (inputPassword.length() < 8) {
        passwordTip.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast(getString(R.string.common_password_require));
        return;
      }

      // bindUntilEvent(DESTROY_VIEW) ends the work if the view is destroyed first, so neither
      // callback below runs against torn-down views.
      HDWalletUtils.accountFromPrivateKeyObservable(inputPrivateKey, inputPassword)
          .compose(RxSchedulersHelper.applyIoSchedulers())
          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribe(new LoadingSubscriber<Account>(activity) {
              @Override public void onData(Account account) {
                EthDroid ethDroid = EthDroid.getInstance();
                ethDroid.addAccount(account);
                // The address is read from the shared EthDroid instance right after addAccount.
                privateKey = ethDroid.getAddress();
                verifySessionPassword(inputPassword);
              }

              @Override public void onFailure(Throwable e) {
                ToastUtil.showShortToast(getString(R.string.import_failure));
                LogManager.logException(e);
              }
            });
    }

  private void importAndLogin(String privateKey, String password) {
    // Returns with no toast and no loading state when the value passed in is blank.
    if (StringUtil.isBlank(privateKey)) return;

    // The current time in milliseconds, as a decimal string, is both signed and sent with the
    // session request.
    final String timeStamp = String.valueOf(Calendar.getInstance()
        .getTimeInMillis());
    final String deviceToken = SecurityUtil.getDeviceToken();

    // The chain signs the timestamp with the password, then calls requestVerify, then
    // fetchUserInfo. The raw Function casts let the flatMaps accept the untyped ObservableSource
    // those methods return.
    EthDroid.getInstance()
        .signMessageAsync(timeStamp, password)
        .flatMap((Function) ((Function<String, ObservableSource>) signature -> requestVerify(timeStamp, privateKey, deviceToken, signature)))
        .flatMap((Function) ((Function<GetSessionResponse, ObservableSource>) sessionResponse -> fetchUserInfo(sessionResponse)))
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new LoadingSubscriber<GetUserInfoResponse>(ImportPrivateKeyFragment.this.activity) {
            @Override public void onData(GetUserInfoResponse response) {
              ToastUtil.showShortToast(getString(R.string.import_success));
              EventBus.getDefault().post(new LoginEvent());
            }

            @Override public void onFailure(Throwable e) {
              // A 404 from the server does not count as a failure here: LoginEvent is still
              // posted, and the password is passed to the route for the username screen.
              if (e instanceof ServerHttpException && ((ServerHttpException) e).getCode() == 404) {
                EventBus.getDefault().post(new LoginEvent());
                ARouterUtil.go("/app/update/username", "user_password", password);
              } else {
                // Any other error ends the activity's verify step and recreates the local database
                // tables before showing the failure toast.
                activity.finishVerify();
                DBManager.recreateTables();
                ToastUtil.showShortToast(getString(R.string.import_failure));
                LogManager.logException(e);
              }
            }
          });
  }

  /**
   * Arguments bind by position, so this password parameter receives importAndLogin's privateKey
   * value. The service call gets the privateKey field as its second argument and this parameter as
   * its fourth.
   */
  private ObservableSource requestVerify(String timeStamp, String password, String deviceToken, String signature)
      throws Exception {
      return Api.getService(VerifyService.class)
          .addUserSessionWithChallenge(timeStamp, privateKey, signature, password, deviceToken);
    }

  private ObservableSource fetchUserInfo(GetSessionResponse response) throws Exception {
      // On success the session key is stored in LocalUser before getUserInfo reads it back through
      // LocalUser.get(). On failure, an error Observable carries the import_failure text to
      // importAndLogin's onFailure, where it is not a ServerHttpException, so the general-failure
      // branch runs.
      if (response.isSuccess()) {
        LocalUser.setSessionKey(response.getData()
            .getSessionkey());
        return Api.getService(UserService.class)
            .getUserInfo(privateKey, LocaleUtil.getLanguageType()
                .getCode(), LocalUser.get()
                .getSessionkey());
      } else {
        return io.reactivex.Observable.error(new Throwable(getString(R.string.import_failure)));
      }
    }
}
