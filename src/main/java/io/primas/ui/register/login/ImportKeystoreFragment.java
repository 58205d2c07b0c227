/*
 * Imports a wallet from a keystore and password, then signs the user in. The import button is
 * enabled only while both fields are non-blank. Pressing it, or Done, decrypts the keystore into
 * an account, adds it to EthDroid, stores its address and asks ImportActivity for human
 * verification. The returned session ID drives importWallet, which signs a timestamp with the
 * password, sends it with the address, session ID and device token to create a session, and uses
 * the session key to load user info. Success posts LoginEvent; a 404 leads to the username screen
 * instead.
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
import io.primas.util.SecurityUtil;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ImportKeystoreFragment extends BaseFragment<ImportActivity> {

  @BindView(R.id.edit_keystore)
  EditText editKeystore;
  @BindView(R.id.edit_password)
  EditText editPassword;
  @BindView(R.id.btn_import)
  View btnImport;

  /**
   * Set in importAccount's success handler and read later by requestVerify and requestUserInfo, so
   * those steps are valid only after an account has been imported.
   */
  private String address;

  @SuppressLint("CheckResult")
  @Override
  protected void initViews(View contentView, @Nullable Bundle savedInstanceState) {
    super.initViews(contentView, savedInstanceState);

    // combineLatest recomputes the button state whenever either field changes, using the latest
    // text of both.
    Observable
        .combineLatest(RxTextView.textChanges(editKeystore),
            RxTextView.textChanges(editPassword),
            ImportKeystoreFragment::isInputValid)
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .subscribe(this::setImportEnabled, this::onValidationError);
  }

  private void setImportEnabled(Boolean isEnabled) throws Exception {
    btnImport.setEnabled(isEnabled);
  }

  private void onValidationError(Throwable throwable) throws Exception {
    // A validation error leaves the button disabled rather than in a stale enabled state.
    btnImport.setEnabled(false);
  }

  private static Boolean isInputValid(CharSequence keystore, CharSequence password) throws Exception {
    return StringUtil.allNotBlank(keystore, password);
  }

  public static ImportKeystoreFragment newInstance() {
    ImportKeystoreFragment fragment = new ImportKeystoreFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_import_keystore;
  }

  @OnEditorAction({R.id.edit_password})
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Fires on the Done action or on Enter key down only, so a hardware Enter imports once rather
    // than once for down and once for up. Returning false lets the editor's default action
    // handling continue.
    if (actionId == EditorInfo.IME_ACTION_DONE
        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
      importAccount();
    }
    return false;
  }

  @OnClick({R.id.btn_import})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_import:
        importAccount();
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the activity's reference to this fragment's callback, so a verification result that
    // arrives after the view is gone does not start importWallet.
    activity.clearVerifyCallback();
  }

  private void requestBindResult(String password) {
    // The password is captured now and passed on with the session ID once verification succeeds.
    activity.setBindResultCallBack(sessionId -> onBindResult(password, sessionId));
  }

  private void onBindResult(String password, String s) {
    importWallet(s, password);
  }

  @SuppressLint("CheckResult")
  private void importAccount() {
    // Both inputs are trimmed, so leading or trailing spaces are not part of the password used to
    // decrypt the keystore.
    String keystore = editKeystore.getText().toString().trim();
    final String password = editPassword.getText().toString().trim();
    HDWalletUtils.accountFromKeystoreObservable(keystore, password)
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .compose(this.<Account>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new LoadingSubscriber<Account>(activity) {
          @Override
          public void onData(Account account) {
            EthDroid ethDroid = EthDroid.getInstance();
            ethDroid.addAccount(account);
            address = ethDroid.getAddress();
            // Verification is requested only after the account is in EthDroid and the address is
            // stored, because the later steps sign with that account and send the address.
            requestBindResult(password);
          }

          @Override
          public void onFailure(Throwable throwable) {
            ToastUtil.showShortToast(getString(R.string.import_failure));
            LogManager.logException(throwable);
          }
        });
  }

  private void importWallet(String hash, final String password) {
    // A blank session ID, for example when the verification result had no sessionID entry, ends
    // the flow silently.
    if (StringUtil.isBlank(hash)) {
      return;
    }
    // The current time in milliseconds, as text, serves as the app id and as the message signed
    // with the password, so each attempt signs a different value.
    final String appId = String.valueOf(Calendar.getInstance().getTimeInMillis());
    final String deviceId = SecurityUtil.getDeviceToken();
    // The signature feeds requestVerify, whose session response feeds requestUserInfo; the raw
    // Function casts only bridge the differing generic types.
    EthDroid.getInstance().signMessageAsync(appId, password)
        .flatMap((Function) ((Function<String, ObservableSource>) r -> requestVerify(appId, hash, deviceId, r)))
        .flatMap((Function) ((Function<GetSessionResponse, ObservableSource>) response -> requestUserInfo(response)))
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .compose(this.<GetUserInfoResponse>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new LoadingSubscriber<GetUserInfoResponse>(activity) {
          @Override
          public void onData(GetUserInfoResponse getUserInfoResponse) {
            ToastUtil.showShortToast(getString(R.string.import_success));
            EventBus.getDefault().post(new LoginEvent());
          }

          @Override
          public void onFailure(Throwable throwable) {
            // A 404 HTTP error still posts LoginEvent, which closes ImportActivity, and opens the
            // username screen with the password as the user_password extra.
            if ((throwable instanceof ServerHttpException)
                && ((ServerHttpException) throwable).getCode() == 404) {
              EventBus.getDefault().post(new LoginEvent());
              ARouterUtil.go("/app/update/username", new String[]{"user_password", password});
            } else {
              // Any other failure closes the verification UI, recreates the database tables and
              // reports the import as failed.
              activity.finishVerify();
              DBManager.recreateTables();
              ToastUtil.showShortToast(getString(R.string.import_failure));
              LogManager.logException(throwable);
            }
          }
        });
  }

  private ObservableSource requestVerify(String appId, String hash, String deviceId, String response) throws Exception {
    return Api.getService(VerifyService.class)
        .addUserSessionWithChallenge(appId, address, response, hash, deviceId);
  }

  private ObservableSource requestUserInfo(GetSessionResponse getSessionResponse) throws Exception {
    // Only a successful session stores its key, and the user info request then uses that stored
    // key. A non-success response becomes an error carrying the import_failure text; it reaches
    // onFailure as a plain Throwable and so takes the non-404 branch.
    if (getSessionResponse.isSuccess()) {
      LocalUser.setSessionKey(getSessionResponse.getData().getSessionkey());
      return Api.getService(UserService.class)
          .getUserInfo(address, LocaleUtil.getLanguageType().getCode(), LocalUser.get().getSessionkey());
    }
    return Observable.error(new Throwable(getString(R.string.import_failure)));
  }
}
