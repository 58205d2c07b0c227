/*
 * Shows a screen with a create-account button that hands off to MainActivity.goToAccount and a
 * settings button that is visible only when the is_mine argument is true. initArguments reads that
 * flag before initViews uses it to set the button's visibility.
 */
package io.primas.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarFragment;

public class NotLoggedFragment extends ImmersionBarFragment {

    @BindView(R.id.btn_setting)
    View mSettingBtn;

    private boolean isMine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_logged;
    }

    public static NotLoggedFragment createInstance() {
        NotLoggedFragment fragment = new NotLoggedFragment();
        Bundle args = new Bundle();
        // createInstance always stores false, so fragments made through it hide the settings
        // button.
        args.putBoolean("is_mine", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        // A missing key also reads as false.
        isMine = args.getBoolean("is_mine", false);
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mSettingBtn.setVisibility(isMine ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_setting, R.id.btn_create_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_setting:
                ARouterUtil.go("/app/setting");
                break;
            case R.id.btn_create_account:
                // The tap leads to the account screen only when the host is MainActivity; in any
                // other activity it does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).goToAccount();
                }
                break;
        }
    }
}
