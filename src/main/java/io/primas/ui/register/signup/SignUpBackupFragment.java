/*
 * Last step of sign-up: it shows the backup layout and swallows taps on its root view. Confirm
 * routes to "/app/register" and finishes the hosting activity, and cancel only finishes it. Both
 * buttons reach `onClick` through the generated binding.
 */
package io.primas.ui.register.signup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseFragment;

public class SignUpBackupFragment extends BaseFragment<SignupActivity> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup_backup;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        //            点击事件不传递
        view.setOnClickListener(SignUpBackupFragment::ignoreClick);

    }

    /**
     * Does nothing on purpose; having a listener makes the root consume the tap.
     */
    private static void ignoreClick(View v) {
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel closes the whole sign-up activity, not just this fragment.
                activity.finish();
                break;
            case R.id.btn_confirm:
                // Navigation is started before `finish`, so the register screen opens as the
                // sign-up activity closes.
                ARouterUtil.go("/app/register");
                activity.finish();
                break;
        }
    }
}
