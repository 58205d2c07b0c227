/*
 * Shows the signed-in user's profile, the message badge and a menu, and routes menu taps. Each
 * onResume first switches between the login layout and the user layout. For an authorized user it
 * then shows the cached UserInfo at once, fetches fresh data from UserService, redraws the badge
 * from MessageUtil and posts MessageUpdateEvent. The MessageUpdateCompleteEvent reply redraws the
 * badge again. showUserInfo is the one path that writes userInfo back to LocalUser, and most menu
 * entries send guests to the account screen instead of their target.
 */
package io.primas.ui.main.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.MessageNumber;
import io.primas.api.module.UserInfo;
import io.primas.api.response.GetUserInfoResponse;
import io.primas.api.service.UserService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.MessageUpdateCompleteEvent;
import io.primas.event.MessageUpdateEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.ui.BaseActivity;
import io.primas.ui.ImmersionBarFragment;
import io.primas.util.LocaleUtil;
import io.primas.util.MessageUtil;
import io.primas.util.ScanningUtil;
import io.primas.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

public class MineFragment extends ImmersionBarFragment {
    @BindView(R.id.image_mine_head)
    RoundedImageView mineHead;
    @BindView(R.id.text_mine_name)
    TextView mineName;
    @BindView(R.id.text_mine_level)
    TextView mineLevel;
    @BindView(R.id.text_mine_hp)
    TextView mineHp;
    @BindView(R.id.message_number)
    TextView mMessageNumber;
    @BindView(R.id.mine_login_layout)
    View loginLayout;
    @BindView(R.id.mine_user_layout)
    View userLayout;
    /**
     * Starts as the locally stored user. showUserInfo compares against this reference to decide
     * whether to save the new info.
     */
    private UserInfo userInfo = LocalUser.getUserInfo();

    public static MineFragment createInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(false, 0.2f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the authorization check, so a logged-out user still gets the login layout.
        refreshLoginState();
        if (LocalUser.isAuthorized()) {
            userInfo = LocalUser.getUserInfo();
            // Shows the cached info first, so the screen is filled while loadUserInfo is still
            // waiting for the server.
            showUserInfo(userInfo);
            loadUserInfo();
            refreshMessageNumber();
            // MessageUtil fetches the counts again and answers with MessageUpdateCompleteEvent.
            EventBus.getDefault().post(new MessageUpdateEvent());
        }
    }

    @OnClick({R.id.mine_user, R.id.mine_group, R.id.mine_content,
            R.id.mine_collect, R.id.mine_application, R.id.mine_report,
            R.id.mine_message, R.id.mine_setting, R.id.mine_grafts, R.id.mine_login_btn, R.id.mine_scan})
    public void onClick(View view) {
        // Each guest check returns early instead of breaking, so the guarded route is never
        // reached. Only settings and the login button skip the check.
        switch (view.getId()) {
            case R.id.mine_user:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/mine/user");
                break;
            case R.id.mine_group:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/mine/group");
                break;
            case R.id.mine_content:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/mine/content");
                break;
            case R.id.mine_collect:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/mine/collect");
                break;
            case R.id.mine_application:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/mine/application");
                break;
            case R.id.mine_report:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/mine/report");
                break;
            case R.id.mine_message:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/mine/message");
                break;
            case R.id.mine_setting:
                ARouterUtil.go("/app/setting");
                break;
            case R.id.mine_grafts:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                ARouterUtil.go("/app/mine/graft");
                break;
            case R.id.mine_login_btn:
                ARouterUtil.go("/app/account");
                break;
            case R.id.mine_scan:
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                    return;
                }
                // Camera permission is requested on every tap. The result arrives in
                // onCameraPermissionResult, which starts the scanner when permission is granted
                // and shows a toast otherwise.
                new RxPermissions(getActivity())
                        .request(new String[]{Manifest.permission.CAMERA})
                        .subscribe(this::onCameraPermissionResult);
                break;
            default:
                break;
        }
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        // Records a scan event tagged with its source screen before the scanner opens.
        if (granted) {
            ((BaseActivity) activity).trackEvent("scan",
                    new String[]{"event_from_params", "我的"});
            ScanningUtil.startScan(getActivity());
        } else {
            Toast.makeText(getActivity(), getString(R.string.permission_camera), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // bindToLifecycle drops the result if the fragment's lifecycle ends first, so
        // handleUserInfo does not run against views that are no longer bound.
        Api.getService(UserService.class)
                .getUserInfo(EthDroid.getInstance().getAddress(),
                        LocaleUtil.getLanguageType().getCode(),
                        LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(this::handleUserInfo, MineFragment::handleUserInfoError);
    }

    /**
     * getData may be null. showUserInfo ignores null, which leaves the cached values on screen.
     */
    private void handleUserInfo(GetUserInfoResponse response) throws Exception {
        showUserInfo(response.getData());
    }

    private static void handleUserInfoError(Throwable e) throws Exception {
        // A 404 for this address routes to the username screen. Every other error is ignored and
        // the cached info stays on screen.
        if (e instanceof HttpException && ((HttpException) e).code() == 404) {
            ARouterUtil.go("/app/update/username");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    private void showUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        // This is a reference comparison. The cached object passed from onResume is not written
        // back, while a new object from the server replaces the stored user both in LocalUser and
        // in this field.
        if (userInfo != info) {
            LocalUser.update(info);
            userInfo = info;
        }
        mineName.setText(info.getName());
        // A blank path leaves the current avatar image in place rather than loading the
        // placeholder.
        if (StringUtil.isNotBlank(info.getFilePath()))
            ImageLoader.load(this, mineHead, info.getFilePath(),
                    R.drawable.ico_avatar);
        mineHp.setText(info.getHp());
        // The grade string resource is a format pattern that receives the score.
        mineLevel.setText(String.format(getString(R.string.setting_mine_grade), info.getScore()));
    }

    /**
     * Exactly one of the two layouts is visible, chosen by authorization.
     */
    private void refreshLoginState() {
        boolean loggedIn = LocalUser.isAuthorized();
        loginLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        userLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    private void refreshMessageNumber() {
        MessageNumber messageNumber = MessageUtil.getInstance().getMessageNumber();
        // The badge shows only when the user is authorized and MessageUtil reports messages.
        // Otherwise it is hidden, so logging out clears it on the next resume.
        if (LocalUser.isAuthorized() && messageNumber.hasMessage()) {
            mMessageNumber.setVisibility(View.VISIBLE);
            mMessageNumber.setText(messageNumber.getTotalString());
        } else {
            mMessageNumber.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageUpdateCompleteEvent event) {
        refreshMessageNumber();
    }

}
