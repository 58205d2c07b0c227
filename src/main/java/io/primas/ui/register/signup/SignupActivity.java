/*
 * Runs the sign-up flow as a stack of fragments added one over another in a single container:
 * phone, code, password, then backup. Back closes the screen at the first and last of these steps.
 * The activity stores the country code and phone passed to showCodeFragment and uses them in later
 * network calls, so showCodeFragment must run before sendSms, verifyCode or signUp. Those three
 * methods report back to the calling fragment only through Callback, after showing any error as a
 * toast. signUp chains wallet creation, session creation and account registration into one Rx
 * pipeline, and the first failure in it ends in Callback.onFailure.
 */
package io.primas.ui.register.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.UserInfo;
import io.primas.api.request.PostSendSmsRequest;
import io.primas.api.request.PostSignAccountRequest;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.api.service.VerifyService;
import io.primas.db.module.Account;
import io.primas.domain.DomainManager;
import io.primas.ethdroid.EthDroid;
import io.primas.ethdroid.HDWalletUtils;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.HandleResultBaseActivity;
import io.primas.util.DeviceUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;

import java.util.Calendar;

@Route(path = "/app/signup")
public class SignupActivity extends HandleResultBaseActivity {
    /**
     * Both fields are set only in showCodeFragment. countryCode holds the area label text, such as
     * "+86", not a bare number.
     */
    String phone;
    String countryCode;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Runs only on first creation; after recreation the restored back stack is kept.
        if (savedInstanceState == null) {
            showPhoneFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    public void onBackPressed() {
        // Each show method adds one back stack entry. A count of 1 means only the phone step is
        // present, and 4 means phone, code, password and backup have all been added. At either
        // count back closes the activity instead of popping, so no pop leaves the container empty
        // or returns from the backup step.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1 || getSupportFragmentManager().getBackStackEntryCount() == 4) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    public void showPhoneFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_layout, new SignUpPhoneFragment())
                .addToBackStack("sign_up_phone")
                .commitAllowingStateLoss();
    }

    public void showCodeFragment(String countryCode, String phone) {
        this.phone = phone;
        this.countryCode = countryCode;
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out, R.anim.anim_slide_left_in, R.anim.anim_slide_right_out)
                .add(R.id.fragment_layout, new SignUpCodeFragment())
                .addToBackStack("sign_up_code")
                .commitAllowingStateLoss();
    }

    public void showPasswordFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out, R.anim.anim_slide_left_in, R.anim.anim_slide_right_out)
                .add(R.id.fragment_layout, new SignUpPasswordFragment())
                .addToBackStack("sign_up_password")
                .commitAllowingStateLoss();
    }

    public void showBackupFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out, R.anim.anim_slide_left_in, R.anim.anim_slide_right_out)
                .add(R.id.fragment_layout, new SignUpBackupFragment())
                .addToBackStack("sign_up_backup")
                .commitAllowingStateLoss();
    }

    public void sendSms(Callback callback) {
        // Requests an SMS for the stored country code and phone in the current locale's language,
        // also passing the wallet's current address. If the activity is destroyed first, the
        // request is disposed and the Callback never fires.
        Api.getService(UserService.class).sendPhoneSms(new PostSendSmsRequest(
                countryCode,
                LocaleUtil.getLanguageType().getCode(),
                phone,
                EthDroid.getInstance().getAddress(),
                "",
                ""
        ))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        if (resp.isSuccess()) {
                            ToastUtil.showShortToast(SignupActivity.this.getString(R.string.mine_send_success));
                            callback.onSuccess();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                            LogManager.reportError(resp.getMessage());
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                        callback.onFailure();
                    }
                });
    }

    public void verifyCode(String code, Callback callback) {
        // Checks the code the user typed against the same country code and phone. Unlike sendSms,
        // it shows no toast on success and leaves the next move to the caller.
        Api.getService(UserService.class).checkPhoneSms(new PostSendSmsRequest(
                countryCode,
                LocaleUtil.getLanguageType().getCode(),
                phone,
                "",
                "",
                code
        ))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        if (resp.isSuccess()) {
                            callback.onSuccess();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                            LogManager.reportError(resp.getMessage());
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                        callback.onFailure();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void signUp(String password, String code, Callback callback) {
        // One timestamp is both the message signed in the first step and the value sent to
        // addUserSession, so the two always match.
        String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
        Observable.just(code)
                .flatMap(s -> {
                    // Generate eth account and save.
                    return Observable
                            .create(observableEmitter -> {
                                try {
                                    // A fresh mnemonic is generated on every call. Its master seed
                                    // is saved and the derived account is added to EthDroid before
                                    // anything is sent.
                                    String mnemonic = HDWalletUtils.generateMnemonic();
                                    // The second argument is `code` carried through
                                    // Observable.just: SignUpPasswordFragment passes the typed
                                    // password there (and the user name as `password`).
                                    Account account = HDWalletUtils.accountFromMnemonic(mnemonic, s);
                                    HDWalletUtils.saveMasterSeed(mnemonic);
                                    EthDroid ethDroid = EthDroid.getInstance();
                                    ethDroid.addAccount(account);
                                    // On success the emitter sends one signature and completes. An
                                    // exception instead goes to onError, which ends the chain in
                                    // the subscriber's onFailure.
                                    observableEmitter.onNext(ethDroid.signMessage(timeStamp, code));
                                } catch (Exception e) {
                                    observableEmitter.onError(e);
                                } finally {
                                    observableEmitter.onComplete();
                                }
                            })
                            .compose(RxSchedulersHelper.applyIoSchedulers());
                })
                .flatMap(s -> {
                    // Submit verification
                    return Api.getService(VerifyService.class)
                            .addUserSession(
                                    timeStamp,
                                    EthDroid.getInstance().getAddress(),
                                    s.toString()
                            )
                            .compose(RxSchedulersHelper.applyIoSchedulers());
                })
                .flatMap(getSessionResponse -> {
                    // On success the session key is stored locally and also sent in the
                    // registration request. That request also carries a signature of the node
                    // address and the number joined as countryCode-phone, for example
                    // "+86-5551234".
                    if (getSessionResponse.isSuccess()) {
                        String address = EthDroid.getInstance().getAddress();
                        String nodeSignature = EthDroid.getInstance().signMessage(DomainManager.getInstance().getNodeAddress(), code);
                        LocalUser.setSessionKey(getSessionResponse.getData().getSessionkey());

                        return Api.getService(UserService.class)
                                .signAccount(
                                        address,
                                        new PostSignAccountRequest(
                                                password,
                                                "{}",
                                                address,
                                                countryCode + "-" + this.phone,
                                                getSessionResponse.getData().getSessionkey(),
                                                DeviceUtil.getDeviceId(),
                                                nodeSignature
                                        )
                                )
                                .compose(RxSchedulersHelper.applyIoSchedulers());
                    }

                    // A refused session becomes an error carrying the server message. Registration
                    // is skipped, and the message reaches onFailure below as a toast.
                    return Observable.error(new RuntimeException(getSessionResponse.getMessage()));
                })
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp<UserInfo>>(this) {
                    @Override
                    public void onData(Resp<UserInfo> resp) {
                        // Only a successful registration updates LocalUser. A refusal shows its
                        // message but, unlike the other requests here, is not reported to
                        // LogManager.
                        if (resp.isSuccess()) {
                            LocalUser.update(resp.getData());
                            callback.onSuccess();
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Catches a failure from any of the three steps, including the session
                        // refusal above.
                        callback.onFailure();
                        ToastUtil.showShortToast(e.getMessage());
                        LogUtils.e(e);
                    }
                });
    }

    /**
     * The single result channel from sendSms, verifyCode and signUp back to the caller. Each
     * branch of their onData and onFailure calls exactly one of these two methods.
     */
    public interface Callback {
        void onSuccess();

        void onFailure();
    }
}
