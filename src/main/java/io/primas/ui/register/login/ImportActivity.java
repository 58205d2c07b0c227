/*
 * Hosts the wallet import screen: a tab strip over a pager of three import pages, with titles from
 * a resource array. It also runs the human-verification step for its fragments. A fragment
 * registers a callback through setBindResultCallBack, which starts the verification UI, and
 * activityCallback passes the resulting session ID to that callback. Fragments clear the callback
 * with clearVerifyCallback and can close the verification UI with finishVerify. A LoginEvent
 * delivered on the main thread closes the screen.
 */
package io.primas.ui.register.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.event.LoginEvent;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.ToastUtil;
import io.primas.widget.OptimizedFragmentPagerAdapter;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/import")
public class ImportActivity extends ImmersionBarActivity {

  @BindArray(R.array.import_tab)
  String[] mImportTab;
  @BindView(R.id.tab_layout)
  SlidingTabLayout mHeaderTabLayout;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  /**
   * Holds at most one pending receiver; a later setBindResultCallBack replaces an earlier one.
   * While it is null, a verification result is dropped.
   */
  private OnGetBindResultCallBack bindResultCallBack;

  protected interface OnGetBindResultCallBack {
    void onResult(String sessionId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected ImmersionBar configImmersionBar(ImmersionBar mImmersionBar) {
    return mImmersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true);
  }

  @Override
  protected void onPostCreated(Bundle savedInstanceState) {
    super.onPostCreated(savedInstanceState);
    setupViewPager();
  }

  private void setupViewPager() {
    mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), mImportTab));
    // The adapter must be set before the tab layout is attached, because the tabs take their count
    // and titles from it.
    mHeaderTabLayout.setViewPager(mViewPager);
  }

  protected void setBindResultCallBack(OnGetBindResultCallBack callBack) {
    this.bindResultCallBack = callBack;
    // The callback is stored before the verification UI starts, because activityCallback reads
    // this field when the result arrives.
    VerifyActivity.startSimpleVerifyUI(this, VerifyType.NOCAPTCHA, "0335", null, activityCallback);
  }

  protected void clearVerifyCallback() {
    bindResultCallBack = null;
  }

  /**
   * Closes the verify UI.
   */
  protected void finishVerify() {
    VerifyActivity.finishVerifyUI();
  }

  IActivityCallback activityCallback = new IActivityCallback() {
    @Override
    public void onResult(int errorCode, Map<String, String> result) {
      // Error codes other than 0 and 1 are ignored and leave the verification UI as it is.
      switch (errorCode) {
        case 0:
          // 0代表失败
          VerifyActivity.finishVerifyUI();
          ToastUtil.showShortToastRes(R.string.verify_failed);
          break;
        case 1:
          // 1代表成功
          String sessionId = result.get("sessionID");
          // On success closing the verify UI is left to the captcha library, as in
          // ConfirmPasswordActivity; the app closes it only on a failure.
          if (bindResultCallBack != null) {
            // The session ID may be null if the result map has no sessionID entry; it goes to the
            // registered fragment either way.
            bindResultCallBack.onResult(sessionId);
          }
          break;
      }
    }

    @Override
    public void onNotifyBackPressed() {
      // Backing out of verification only shows a toast. No callback runs, so the pending import
      // does not continue.
      ToastUtil.showShortToastRes(R.string.verify_canceled);
    }
  };

  private class TabsAdapter extends OptimizedFragmentPagerAdapter {

    private String[] titles;

    TabsAdapter(FragmentManager fm, String[] titles) {
      super(fm);
      this.titles = titles;
    }

    @Override
    protected long resolveItemId(int position) {
      return position;
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public Fragment createFragment(int position) {
      // Position 0 is the keystore page, 1 the mnemonic page and 2 the private-key page. getCount
      // follows the titles array, so only the first three titles have a page.
      switch (position) {
        case 0:
          return ImportKeystoreFragment.newInstance();
        case 1:
          return ImportMnemonicFragment.newInstance();
        case 2:
          return ImportPrivateKeyFragment.newInstance();
        default:
          return null;
      }
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }

  @OnClick(R.id.btn_back)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LoginEvent mLoginEvent) {
    // Any LoginEvent, such as the one the keystore page posts after an import, closes this screen.
    finish();
  }
}
