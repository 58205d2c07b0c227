/*
 * Runs the app's main screen: a bottom bar of tab buttons plus a post button, with tab fragments
 * shown in a container through the inherited selectTab, which relies on createFragment,
 * getPageName and onTabSelected defined here. On a fresh start it opens the home tab, or the group
 * tab for guests, checks for an upgrade, and for non-guests reads the wallet address, checks the
 * session and uploads device info. Camera scan results reach handleScanResult and lead either to a
 * login-confirmation dialog or to a draft fetch that opens the publish screen. Login and logout
 * events clear the fragments and recreate the activity, so the whole startup runs again for the
 * new user state.
 */
package io.primas.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.request.PostAppScanRequest;
import io.primas.api.request.PostDeviceInfoRequest;
import io.primas.api.request.PostDraftsRequest;
import io.primas.api.response.GetGraftsResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ScanningService;
import io.primas.api.service.UserService;
import io.primas.conf.PrimasConfiguration;
import io.primas.ethdroid.EthDroid;
import io.primas.event.LoginEvent;
import io.primas.event.LogoutEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.statistic.AutoPageTrackDisabled;
import io.primas.ui.AbstractMainActivity;
import io.primas.ui.dialog.ScanToLoginDialog;
import io.primas.ui.dialog.UpgradeDialog;
import io.primas.ui.main.discover.DiscoverFragment;
import io.primas.ui.main.home.HomeFragment;
import io.primas.ui.main.mine.MineFragment;
import io.primas.ui.main.value.ValueFragment;
import io.primas.util.BuglyManager;
import io.primas.util.DeviceUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.ScanningCode;
import io.primas.util.ScanningUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.post.PostWindow;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AutoPageTrackDisabled
@Route(path = "/app/main")
public class MainActivity extends AbstractMainActivity {

    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.action_bar)
    ViewGroup mBottomActionBar;

    private String walletAddress;

    private ScanToLoginDialog loginDialog;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tabs are chosen only on a first creation, so a restore keeps whatever the base class
        // brings back. Guests get home selected first and then the group tab, which ends as
        // current.
        if (savedInstanceState == null) {
            showHomeTab();
            if (LocalUser.isGuest()) {
                selectTab(R.id.btn_group);
            }
        }
        // This runs for guests too, because it comes before the guest return below.
        checkUpgrade();

        // Everything below needs a signed-in user; guests stop here, and walletAddress stays null
        // for them.
        if (LocalUser.isGuest()) {
            return;
        }

        walletAddress = EthDroid.getInstance().getAddress();

        checkSession();

        uploadDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan-login dialog that is still showing is dismissed so it does not outlive the
        // activity.
        if (loginDialog != null && loginDialog.getShowsDialog()) {
            loginDialog.dismiss();
        }
    }

    @Override
    protected void onTabSelected(int tabId) {
        // Every child of the bar is compared, and only the one whose id equals tabId ends up
        // selected; an id that no child has leaves none selected.
        int childCount = mBottomActionBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View btn = mBottomActionBar.getChildAt(i);
            btn.setSelected(btn.getId() == tabId);
        }
    }

    @Override
    protected String getPageName(int tabId) {
        // Unknown ids give null; names come from string resources, so they follow the app's
        // locale.
        switch (tabId) {
            case R.id.btn_home:
                return getString(R.string.tab_home);
            case R.id.btn_group:
                return getString(R.string.tab_group);
            case R.id.btn_value:
                return getString(R.string.tab_value);
            case R.id.btn_mine:
                return getString(R.string.tab_mine);
            default:
                return null;
        }
    }

    @Override
    protected Fragment createFragment(int tabId) {
        // Each of the four tab ids gets a new fragment; btn_post has no fragment and, like any
        // other id, gets null.
        switch (tabId) {
            case R.id.btn_home:
                return HomeFragment.newInstance();
            case R.id.btn_group:
                return DiscoverFragment.newInstance();
            case R.id.btn_value:
                return ValueFragment.lazyLoad();
            case R.id.btn_mine:
                return MineFragment.createInstance();
            default:
                return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getContainerId() {
        return R.id.container;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        // The bar is returned as given, with no settings of its own added.
        return immersionBar;
    }

    // Move the app to the background instead of finishing the activity
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void handleScanResult(ScanningCode code) {
        // Only LOGIN and PUBLISH are handled, and any other type is ignored; LOGIN uses the code's
        // content, PUBLISH its payload.
        switch (code.getType()) {
            case LOGIN:
                showScanToLoginDialog(code.getContent());
                break;
            case PUBLISH:
                handlePublishScan(code.getPayload());
                break;
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.btn_home, R.id.btn_group, R.id.btn_post, R.id.btn_value, R.id.btn_mine})
    public void onClick(View view) {
        // The four tab buttons switch tabs; the post button opens the post menu only for
        // authorized users and sends everyone else to the account screen.
        switch (view.getId()) {
            case R.id.btn_home:
            case R.id.btn_group:
            case R.id.btn_value:
            case R.id.btn_mine:
                selectTab(view.getId());
                break;
            case R.id.btn_post:
                if (LocalUser.isAuthorized()) {
                    showPostWindow();
                } else {
                    goToAccount();
                }
                break;
        }
    }

    private void showPostWindow() {
        // A new PostWindow, anchored to mContentView, is built on each tap; its listener sends the
        // article choice to the editor and the scan choice through a camera permission request.
        PostWindow postWindow = new PostWindow(this, mContentView, new PostWindow.onPostClickListener() {
            @Override
            public void onArticleClick() {
                ARouterUtil.go("/app/publish/edit");
                // Logs an add_article event with article_type set to the given label.
                MainActivity.this.trackEvent("add_article", new String[]{"article_type", "文章"});
            }

            @SuppressLint("CheckResult")
            @Override
            public void onScanClick() {
                // The camera permission is requested at run time, and the answer arrives as one
                // Boolean.
                new RxPermissions(MainActivity.this)
                        .request(new String[]{Manifest.permission.CAMERA})
                        .subscribe(this::handleCameraPermission);
            }

            private void handleCameraPermission(Boolean granted) throws Exception {
                // The scanner starts only if permission was granted; a refusal shows a toast about
                // the camera permission.
                if (granted) {
                    ScanningUtil.startScan(MainActivity.this);
                } else {
                    ToastUtil.showShortToast(getString(R.string.permission_camera));
                }
            }
        });
        postWindow.show();
    }

    public void showHomeTab() {
        selectTab(R.id.btn_home);
    }

    private void showScanToLoginDialog(final String content) {
        // Each login scan makes a new dialog and overwrites loginDialog, which the listener
        // dismisses after confirm or cancel and onDestroy dismisses if still showing.
        loginDialog = ScanToLoginDialog.newInstance();
        loginDialog.setListener(new ScanToLoginDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                // The request is tied to the activity's lifecycle, not the dialog's, so dismissing
                // the dialog right after does not stop it.
                sendScanLogin(content);
                loginDialog.dismiss();
            }

            @Override
            public void onCancel() {
                loginDialog.dismiss();
            }
        });
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction transaction = fragMgr.beginTransaction();
        transaction.add(loginDialog, "login");
        // Allowing state loss lets the dialog be added even if the activity's state was already
        // saved when the scan result arrived.
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("CheckResult")
    private void sendScanLogin(String content) {
        // The address is read at call time rather than taken from walletAddress.
        String wallet = EthDroid.getInstance().getAddress();
        // bindToLifecycle drops the response once the activity goes away; errors are only logged,
        // with no message to the user.
        Api.getService(ScanningService.class)
                .submitAppScan(PostAppScanRequest.create(wallet, content))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(resp -> handleSessionResponse(resp),
                        LogManager::logException);
    }

    private void handleSessionResponse(Resp resp) throws Exception {
        // A code the server refuses (e.g. one already used) shows the server's reason.
        ToastUtil.showShortToast(resp.isSuccess() ? getString(R.string.common_authorized_login_success) : resp.getMessage());
    }

    @SuppressLint("CheckResult")
    private void handlePublishScan(String payload) {
        // The payload is expected as "wallet&tsx"; a payload with fewer than two parts is
        // ignored, and parts after the second are ignored.
        String[] data = payload.split("&");
        if (data.length < 2) {
            return;
        }
        // For "0xab&42&x" wallet is "0xab" and tsx "42"; "&42" passes with an empty wallet, while
        // "0xab&" splits to one part, because split drops trailing empties, and is ignored.
        String wallet = data[0];
        String tsx = data[1];
        // The request also carries the code of the current app language.
        String language = LocaleUtil.getLanguageType().getCode();
        Api.getService(ScanningService.class)
                .getDrafts(PostDraftsRequest.create(wallet, tsx, language))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetGraftsResponse>(this) {
                    @Override
                    public void onData(GetGraftsResponse response) {
                        // Only a successful response with data opens the publish screen, with the
                        // drafts passed as a parcelable extra; any other response does nothing
                        // visible.
                        if (response.isSuccess() && response.getData() != null) {
                            ARouterUtil.build("/app/publish/post").withParcelable("publish_post_grafts", response.getData()).navigation();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged.
                        LogManager.logException(e);
                    }
                });
    }

    /**
     * Uses the same gate as the post button: authorized users go to group creation, others to the
     * account screen.
     */
    public void onCreateGroupClick() {
        if (LocalUser.isAuthorized()) {
            ARouterUtil.go("/app/group/create");
        } else {
            goToAccount();
        }
    }

    public void goToAccount() {
        ARouterUtil.go("/app/account");
    }

    @SuppressLint("CheckResult")
    public void uploadDeviceInfo() {
        // Nothing is sent without a session key.
        if (TextUtils.isEmpty(LocalUser.get().getSessionkey())) {
            return;
        }

        // Combines the wallet address, device serial, Build.DEVICE, the SDK level, the device id
        // and the session key, plus two fixed strings.
        PostDeviceInfoRequest info = new PostDeviceInfoRequest(
                EthDroid.getInstance().getAddress(),
                DeviceUtil.getSerial(), "1", Build.DEVICE,
                "2.7.0.0",
                String.valueOf(Build.VERSION.SDK_INT),
                DeviceUtil.getDeviceId(), LocalUser.get().getSessionkey()
        );
        // The response is only logged at debug level and errors are logged; the screen is not
        // touched.
        Api.getService(UserService.class)
                .postDeviceInfo(info)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(LogManager::logDebug, LogManager::logException);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent e) {
        // Login and logout are handled alike: fragments are cleared, then recreate reruns
        // onCreate, whose guest checks now see the new state.
        clearFragments();
        recreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent e) {
        clearFragments();
        recreate();
    }

    @SuppressLint("CheckResult")
    private void checkUpgrade() {
        // Upgrade checks run only where BuglyManager reports a channel other than Google.
        if (!BuglyManager.isNotGoogleChannel()) {
            return;
        }

        Beta.checkUpgrade(false, true);

        // Give Bugly time to fetch the upgrade info before checking it
        Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::onUpgradeCheck, LogUtils::e);
    }

    private void onUpgradeCheck(Long aLong) throws Exception {
        // A fresh result from Bugly replaces the cached upgradeInfo; if Bugly has none yet, a
        // previously cached value is still used.
        if (Beta.getUpgradeInfo() != null) {
            BuglyManager.upgradeInfo = Beta.getUpgradeInfo();
        }
        // The dialog shows only if the offered versionCode is strictly greater than the installed
        // one: 121 against 120 shows it, while 120 against 120 does not.
        if (BuglyManager.upgradeInfo != null && BuglyManager.upgradeInfo.versionCode > PrimasConfiguration.getVersionCode()) {
            UpgradeDialog
                    .newInstance()
                    .show(getSupportFragmentManager(), "upgrade");
        }
    }
}
