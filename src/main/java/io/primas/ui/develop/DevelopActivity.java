/*
 * Debug settings screen whose rows depend on the stored develop degree: the device-info row shows
 * only at ENGINEER, and the run-mode row at any level above CONSUMER. A run mode picked in
 * SelectRunModeDialog is held in currentRunMode. It is written through RunMode.setCurrentMode only
 * when the user leaves by the back button or system back, and only if it differs from the active
 * mode. Degree changes arrive as DevelopModeChangeEvent, and a drop to CONSUMER closes the screen.
 */
package io.primas.ui.develop;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.primas.R;
import io.primas.api.RunMode;
import io.primas.api.module.LocalUser;
import io.primas.event.DevelopModeChangeEvent;
import io.primas.statistic.AutoPageTrackDisabled;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/develop")
@AutoPageTrackDisabled
public class DevelopActivity extends ImmersionBarActivity implements SelectRunModeDialog.OnRunModeSelectListener {

    @BindView(R.id.item_umeng_device_info)
    View mUmengDeviceInfo;

    @BindView(R.id.item_run_mode)
    View mRunModeView;

    @BindView(R.id.run_mode)
    TextView mRunMode;

    /**
     * Pending run mode from the picker dialog. It stays null until a choice is made, and in that
     * case leaving the screen changes nothing.
     */
    private RunMode currentRunMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_develop;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar mImmersionBar) {
        return mImmersionBar
                .statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        // Shows the active mode at start; onRunModeSelect later replaces this text with the
        // pending choice.
        RunMode mode = RunMode.getCurrentMode(RunMode.Type.GENERIC);
        mRunMode.setText(mode.toString());

        DevelopDegree degree = DevelopManager.getDegree();
        updateViews(degree);
    }

    private void updateViews(DevelopDegree degree) {
        mUmengDeviceInfo.setVisibility(degree == DevelopDegree.ENGINEER ? View.VISIBLE : View.GONE);
        // Uses isDeveloperMode, so a DEBUGGER also sees this row, but onClick opens the picker
        // only for ENGINEER.
        mRunModeView.setVisibility(DevelopManager.isDeveloperMode() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_back,
            R.id.item_close_device_mode,
            R.id.item_umeng_device_info,
            R.id.item_clear_session,
            R.id.item_run_mode})
    public void onClick(View v) {
        // Degree is read fresh from storage on each click, so a change made in a dialog takes
        // effect on the next tap.
        DevelopDegree degree = DevelopManager.getDegree();

        switch (v.getId()) {
            case R.id.btn_back:
                // Commits the pending mode before finishing; the returned flag is not used here.
                applyRunMode();
                finish();

                break;

            case R.id.item_run_mode:
                if (degree == DevelopDegree.ENGINEER) {
                    SelectRunModeDialog.newInstance(RunMode.Type.GENERIC).show(getSupportFragmentManager(), "run_mode");
                }
                break;

            case R.id.item_clear_session:
                // Clears the stored user session at once, with no confirmation step.
                LocalUser.clear();
                break;

            case R.id.item_close_device_mode:
                CloseDevelopModeDialog.newInstance().show(getSupportFragmentManager(), "close_develop");
                break;

            case R.id.item_umeng_device_info:
                // The device-info dialog opens only after READ_PHONE_STATE is granted; a denial
                // shows a toast instead.
                final RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(this::onPhonePermissionResult);
                break;
        }
    }

    private void onPhonePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            DeviceInfoDialog.newInstance().show(getSupportFragmentManager(), "device_info");
        } else {
            ToastUtil.showShortToast(getString(R.string.permission_agreement));
        }
    }

    /**
     * Returns true only when a pending mode exists and is not equal to the current GENERIC mode.
     * For example, picking the mode that is already active writes nothing and returns false.
     */
    private boolean applyRunMode() {
        boolean updated = false;
        if (currentRunMode != null && !RunMode.getCurrentMode(RunMode.Type.GENERIC).equals(currentRunMode)) {
            RunMode.setCurrentMode(currentRunMode, RunMode.Type.GENERIC);

            updated = true;
        }
        return updated;
    }

    /**
     * Runs on the main thread because it either finishes the activity or changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DevelopModeChangeEvent event) {
        final DevelopDegree degree = DevelopManager.getDegree();
        if (degree == DevelopDegree.CONSUMER) {
            finish();
        } else {
            updateViews(degree);
        }
    }

    @Override
    public void onBackPressed() {
        // System back commits the pending mode the same way as the back button.
        applyRunMode();
        super.onBackPressed();
    }

    @Override
    public void onRunModeSelect(RunMode mode, RunMode.Type type) {
        // Only GENERIC selections are kept; a selection for any other type is ignored.
        switch (type) {
            case GENERIC:
                currentRunMode = mode;
                mRunMode.setText(currentRunMode.toString());
                break;
            default:
                break;
        }
    }
}
