/*
 * Drives the settings screen. On creation it shows the cache size, shows or hides the logged-in
 * rows from LocalUser.isAuthorized(), and shows the upgrade row only on non-Google channels.
 * Clicks either route to other screens or run local flows. Clear cache goes through a confirm
 * dialog and then refreshes the size label. Logout takes a password from a dialog and removes the
 * wallet account. Upgrade starts a Bugly check and reads its result three seconds later. Event-bus
 * handlers close the screen on LogoutEvent and refresh the logged-in rows on LoginEvent.
 */
package io.primas.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.bugly.beta.Beta;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.primas.R;
import io.primas.api.module.LocalUser;
import io.primas.conf.PrimasConfiguration;
import io.primas.ethdroid.EthDroid;
import io.primas.event.LoginEvent;
import io.primas.event.LogoutEvent;
import io.primas.helper.rx.Ignores;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ClearCacheDialog;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.ui.dialog.UpgradeDialog;
import io.primas.util.BuglyManager;
import io.primas.util.GlideCacheUtil;
import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/setting")
public class SettingActivity extends ImmersionBarActivity {
    /**
     * Adapter used with ButterKnife.apply to give every view in a list the same visibility; the
     * index argument is not used.
     */
    static final ButterKnife.Setter<View, Boolean> VISIBILITY_SETTER = (view, value, index) -> {
        setVisible(view, value, index);
    };

    @BindView(R.id.setting_cache_size)
    TextView mSettingCacheSize;

    /**
     * These six rows and dividers are always shown or hidden together, so a new logged-in-only row
     * needs its id added here.
     */
    @BindViews({
            R.id.setting_backup,
            R.id.setting_backup_divider,
            R.id.setting_feedback,
            R.id.setting_feedback_divider,
            R.id.setting_logout,
            R.id.setting_logout_divider,
    })
    List<View> mLoggedSettingView;

    @BindView(R.id.setting_upgrade)
    View mUpgradeSetting;

    @BindView(R.id.setting_upgrade_version)
    TextView mSettingUpgradeVersion;

    @BindView(R.id.setting_upgrade_divider)
    View mSettingUpgradeDivider;

    private ClearCacheDialog clearCacheDialog;

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        updateLoggedInRows();
        showCacheSize();
        // The version text is set only when the row is visible; on Google channels both the row
        // and its divider are removed from the layout.
        if (BuglyManager.isNotGoogleChannel()) {
            mSettingUpgradeDivider.setVisibility(View.VISIBLE);
            mUpgradeSetting.setVisibility(View.VISIBLE);
            mSettingUpgradeVersion.setText(PrimasConfiguration.getVersionName());
        } else {
            mSettingUpgradeDivider.setVisibility(View.GONE);
            mUpgradeSetting.setVisibility(View.GONE);
        }
    }

    private void showCacheSize() {
        mSettingCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this));
    }

    /**
     * Shows the logged-in rows from LocalUser.isAuthorized(); it is called again on LoginEvent.
     */
    private void updateLoggedInRows() {
        // Applies the one boolean to each of the six views; for example, when not authorized,
        // every backup, feedback and logout row and its divider becomes GONE.
        ButterKnife.apply(mLoggedSettingView, VISIBILITY_SETTER, LocalUser.isAuthorized());
    }

    private static void setVisible(View view, Boolean visible, int index) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar mImmersionBar) {
        return mImmersionBar
                .statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({
            R.id.setting_help,
            R.id.setting_lang,
            R.id.setting_backup,
            R.id.setting_about,
            R.id.setting_feedback,
            R.id.setting_clear_cache,
            R.id.setting_logout,
            R.id.setting_upgrade,
            R.id.btn_back,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.setting_help:
                // Route extras are passed as alternating key/value strings. Any language other
                // than Chinese appends its language code to the help URL; Chinese uses a fixed
                // page.
                ARouterUtil.go("/app/web", new String[]{
                        "web_url",
                        LocaleUtil.getLanguageType() != LanguageType.CHINESE
                                ? "https://help.example/help/" + LocaleUtil.getLanguageType().getCode()
                                : "https://cn.help.example/help/zh",
                        "web_title",
                        getString(R.string.setting_helper_title)
                });
                break;
            case R.id.setting_lang:
                ARouterUtil.go("/app/setting/language");
                break;
            case R.id.setting_backup:
                ARouterUtil.go("/app/setting/backup");
                break;
            case R.id.setting_about:
                ARouterUtil.go("/app/setting/about");
                break;
            case R.id.setting_feedback:
                ARouterUtil.go("/app/setting/feedback");
                break;
            case R.id.setting_clear_cache:
                // A new dialog is built on every click and kept in the field so the listener
                // callbacks can dismiss it. After clearing, the size is read again so the label
                // shows the new value.
                clearCacheDialog = ClearCacheDialog.newInstance();
                    clearCacheDialog.setListener(new ClearCacheDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            GlideCacheUtil.getInstance().clearCache(SettingActivity.this);
                            showCacheSize();
                            clearCacheDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                        clearCacheDialog.dismiss();
                    } });
                clearCacheDialog.show(getSupportFragmentManager(), "cache");
                break;
            case R.id.setting_logout:
                ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                // The password typed in the dialog goes straight to confirmLogout.
                dialog.setListener(password -> confirmLogout(dialog, password));
                dialog.show(getSupportFragmentManager(), "logout");
                break;
            case R.id.setting_upgrade:
                Beta.checkUpgrade(true, true);
                // 3 秒后读取 Bugly 的升级信息
                Observable.timer(3000L, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulersHelper.applyIoSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(this::checkUpgrade);
                break;
        }
    }

    private void confirmLogout(ConfirmPasswordDialog dialog, String password) {
        // The dialog closes as soon as removal starts; its result is reported only through toasts
        // from quitAccount.
        quitAccount(password);
        dialog.dismiss();
    }

    private void checkUpgrade(Long l) throws Exception {
        // A non-null result from Beta replaces the cached BuglyManager.upgradeInfo; if Beta
        // returns null, an earlier cached value is still used.
        if (Beta.getUpgradeInfo()!= null) {
            BuglyManager.upgradeInfo = Beta.getUpgradeInfo();
        }
        // The version code must be strictly greater than 27000: for example, 27001 opens the
        // upgrade dialog, while 27000 or no info shows the no-new-version toast.
        if (BuglyManager.upgradeInfo != null && BuglyManager.upgradeInfo.versionCode > 27000) {
            UpgradeDialog.newInstance().show(getSupportFragmentManager(), "upgrade");
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.no_new_version_upgrade));
        }
    }

    public void quitAccount(String password) {
        // Removes the current account after checking the password. bindUntilEvent(DESTROY) stops
        // result handling once the activity is destroyed. Success clears the local user; failure
        // shows the exception's message. This method never finishes the activity itself.
        EthDroid.getInstance()
                .removeAccount(EthDroid.getInstance().getAccount(), password)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Ignores>(this) {
                    @Override
                    public void onData(Ignores data) {
                        LocalUser.clear();
                        ToastUtil.showShortToast(getString(R.string.setting_quit_account_success));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        updateLoggedInRows();
    }
}
