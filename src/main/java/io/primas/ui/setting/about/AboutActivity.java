/*
 * Shows the about screen: a version label, a back button, a developer-tools button and two hidden
 * gestures. The developer-tools button is visible only while developer mode is on. Rapid taps on
 * the logo are counted in countLogoClick, which first toasts version details and, after more rapid
 * taps, switches the developer degree between DEBUGGER and CONSUMER. Long-pressing the logo and
 * then, within three seconds, long-pressing the header_hidden view opens a developer confirmation
 * dialog. updateDevelopView runs at creation and again when a DevelopModeChangeEvent is delivered,
 * so the button follows the current mode.
 */
package io.primas.ui.setting.about;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.conf.PrimasConfiguration;
import io.primas.event.DevelopModeChangeEvent;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.develop.DevelopConfirmDialog;
import io.primas.ui.develop.DevelopDegree;
import io.primas.ui.develop.DevelopManager;
import io.primas.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/setting/about")
public class AboutActivity extends ImmersionBarActivity {

    @BindView(R.id.about_version) TextView mAboutVersion;
    @BindView(R.id.logo) ImageView mLogoView;
    @BindView(R.id.btn_develop) ImageView mDevelopView;

    /**
     * Time of the latest logo long press on the elapsedRealtime clock; it stays 0 until the first
     * long press.
     */
    private long longPressTime;
    /**
     * Sliding window holding the times of the last five logo taps on the uptimeMillis clock; it is
     * created lazily and set back to null after a full cycle, so the next run starts empty.
     */
    private long[] logoClickTimes = null;
    /**
     * Counts the fast taps in the current run; countLogoClick uses it to choose what each tap
     * does.
     */
    private int logoClickCount;

    @Override protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the placeholder in common_app_version with the configured version name.
        mAboutVersion.setText(String.format(getString(R.string.common_app_version), PrimasConfiguration.getVersionName()));
        // Sets the develop button's starting visibility from the current mode.
        updateDevelopView();
    }

    @Override protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @OnClick({R.id.btn_back,
            R.id.btn_develop,
            R.id.logo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.logo:
                countLogoClick();
                break;

            case R.id.btn_develop:
                ARouterUtil.go("/app/develop");
                break;
        }
    }

    @OnLongClick({R.id.logo,
            R.id.header_hidden})
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.logo:
                // Only the time is recorded; returning true consumes the long press, so the logo's
                // click handler does not also count a tap.
                longPressTime = SystemClock.elapsedRealtime();
                return true;

            case R.id.header_hidden:
                // Reacts only if the logo was long-pressed less than 3000 ms earlier: a logo press
                // at 10000 ms and a header press at 12500 ms give 2500 and open the dialog, but a
                // header press at 13200 ms gives 3200 and does nothing.
                if ((SystemClock.elapsedRealtime() - longPressTime) < 3000) {
                    DevelopConfirmDialog dialog = new DevelopConfirmDialog();
                    dialog.show(getSupportFragmentManager(), "dev_confirm");
                }
                return true;
        }
        // Long presses on other ids are left unconsumed.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DevelopModeChangeEvent event) {
        // Reads the mode again so the button appears or disappears after the mode changes.
        updateDevelopView();
    }

    private void updateDevelopView() {
        mDevelopView.setVisibility(DevelopManager.isDeveloperMode() ? View.VISIBLE : View.GONE);
    }

    /**
     * 连续快速点击logo：显示版本信息，并切换调试模式
     */
    private void countLogoClick() {
        if (null == logoClickTimes) {
            logoClickTimes = new long[5];
        }

        // Shifts the window left by one slot, dropping the oldest time, so the current time can go
        // into the last slot.
        System.arraycopy(logoClickTimes, 1, logoClickTimes, 0, logoClickTimes.length - 1);
        logoClickTimes[logoClickTimes.length - 1] = SystemClock.uptimeMillis();

        // Passes only when the oldest of the five stored taps, counting this one, is at most 1000
        // ms old, meaning five taps within one second; slots still at 0 in a fresh array normally
        // make the gap far larger, so a new run needs five taps before anything happens.
        if (SystemClock.uptimeMillis() - logoClickTimes[0] <= 1000) {
            // The post-increment means each case sees the count from before this tap. With every
            // tap within 1 s of the tap four before it, taps 1 to 4 only fill the window, tap 5
            // hits case 0 and toasts the version, taps 6 to 9 hit cases 1 to 4, tap 10 hits case 5
            // and switches the mode, and tap 11 resets everything.
            switch (logoClickCount++) {
                case 0:
                    ToastUtil.showLongToast("\n versionCode: " + PrimasConfiguration.getVersionCode()
                            + "\n versionName: " + PrimasConfiguration.getVersionName());
                    break;
                case 1:
                case 3:
                    break;
                case 2:
                    ToastUtil.showShortToast("点这么多遍干嘛...");
                    break;
                case 4:
                    ToastUtil.showShortToast("这么无聊的吗...");
                    break;
                case 5:

                    // Switches the mode: if developer mode is on, the degree drops back to
                    // CONSUMER; otherwise it becomes DEBUGGER.
                    if (DevelopManager.isDeveloperMode()) {
                        // 已开启调试模式
                        DevelopManager.setDegree(DevelopDegree.CONSUMER);
                        ToastUtil.showShortToast("调试模式关闭");
                    } else {
                        // 没有开启调试模式
                        DevelopManager.setDegree(DevelopDegree.DEBUGGER);
                        ToastUtil.showShortToast("调试模式开启");
                    }
                    break;
                default:
                    // From the sixth counted tap on, counting restarts and the window is dropped,
                    // so five fresh taps are needed again.
                    logoClickCount = 0;
                    logoClickTimes = null;
                    break;
            }
        } else {
            // A slow tap breaks the run but keeps the window, so the count can start again once
            // the last five taps fit inside one second.
            logoClickCount = 0;
        }
    }
}
