/*
 * Connects SettingActivity to its layout. It looks up required views in the given root, assigns
 * the single-view fields and the six-view list on the activity, and routes every clickable row and
 * the back button to the activity's one onClick. Each clickable view is also kept in a private
 * field so unbind can detach its listener. The backup, feedback and logout rows are looked up
 * twice, once as click targets and once for the list, but both lookups return the same views. As a
 * result, hiding them through the list also hides their click targets. unbind clears the fields
 * and listeners and can succeed only once.
 */
package io.primas.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these fields holds one clickable view only so unbind can remove its listener; none is
   * read anywhere else.
   */
  private View viewSettingClearCache;

  private View viewBtnBack;

  private View viewSettingBackup;

  private View viewSettingLang;

  private View viewSettingAbout;

  private View viewSettingHelp;

  private View viewSettingFeedback;

  private View viewSettingLogout;

  private View viewSettingUpgrade;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView, so a layout change surfaces at bind time
    // rather than as a later null.
    target.mSettingCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_cache_size, "field 'mSettingCacheSize'", TextView.class);
    target.mSettingUpgradeVersion = Utils.findRequiredViewAsType(source, R.id.setting_upgrade_version, "field 'mSettingUpgradeVersion'", TextView.class);
    target.mSettingUpgradeDivider = Utils.findRequiredView(source, R.id.setting_upgrade_divider, "field 'mSettingUpgradeDivider'");
    // The upgrade row is both a field, whose visibility is toggled in onPostCreated, and a click
    // target, so one lookup fills both roles.
    view = Utils.findRequiredView(source, R.id.setting_upgrade, "field 'mUpgradeSetting' and method 'onClick'");
    target.mUpgradeSetting = view;
    viewSettingUpgrade = view;
    // Every click listener forwards to the same onClick, which chooses the action from the view
    // id; the debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lang, "method 'onClick'");
    viewSettingLang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_backup, "method 'onClick'");
    viewSettingBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onClick'");
    viewSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'onClick'");
    viewSettingFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_help, "method 'onClick'");
    viewSettingHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "method 'onClick'");
    viewSettingClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onClick'");
    viewSettingLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list order follows the @BindViews order, and ButterKnife.apply walks it in that order.
    target.mLoggedSettingView = Utils.listOf(
        Utils.findRequiredView(source, R.id.setting_backup, "field 'mLoggedSettingView'"), 
        Utils.findRequiredView(source, R.id.setting_backup_divider, "field 'mLoggedSettingView'"), 
        Utils.findRequiredView(source, R.id.setting_feedback, "field 'mLoggedSettingView'"), 
        Utils.findRequiredView(source, R.id.setting_feedback_divider, "field 'mLoggedSettingView'"), 
        Utils.findRequiredView(source, R.id.setting_logout, "field 'mLoggedSettingView'"), 
        Utils.findRequiredView(source, R.id.setting_logout_divider, "field 'mLoggedSettingView'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields on the activity are cleared first, then each kept view loses its listener, so the
    // released views no longer call back into the activity.
    target.mSettingCacheSize = null;
    target.mSettingUpgradeVersion = null;
    target.mSettingUpgradeDivider = null;
    target.mUpgradeSetting = null;
    target.mLoggedSettingView = null;

    viewSettingUpgrade.setOnClickListener(null);
    viewSettingUpgrade = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewSettingLang.setOnClickListener(null);
    viewSettingLang = null;
    viewSettingBackup.setOnClickListener(null);
    viewSettingBackup = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingFeedback.setOnClickListener(null);
    viewSettingFeedback = null;
    viewSettingHelp.setOnClickListener(null);
    viewSettingHelp = null;
    viewSettingClearCache.setOnClickListener(null);
    viewSettingClearCache = null;
    viewSettingLogout.setOnClickListener(null);
    viewSettingLogout = null;
  }
}
