/*
 * Connects AboutActivity to its layout. The constructor looks up each required view in the source
 * hierarchy, stores three of them in the activity's fields, and installs listeners that pass
 * clicks and long presses to the activity's onClick and onLongClick. It keeps its own references
 * to the four views that got listeners, so that unbind can later detach those listeners and clear
 * the activity's fields. unbind may run only once.
 */
package io.primas.ui.setting.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private AboutActivity target;

  private View developView;

  private View logoView;

  private View backView;

  private View headerHiddenView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the description
    // string names the affected field or method in that error.
    target.mAboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_develop, "field 'mDevelopView' and method 'onClick'");
    target.mDevelopView = Utils.castView(view, R.id.btn_develop, "field 'mDevelopView'", ImageView.class);
    developView = view;
    // Butter Knife's debouncing listener drops any click that arrives before the main thread has
    // run the re-enable step posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logo gets both a click and a long-click listener; when onLongClick returns true, Android
    // does not also deliver the click on release.
    view = Utils.findRequiredView(source, R.id.logo, "field 'mLogoView', method 'onClick', and method 'onLongClick'");
    target.mLogoView = Utils.castView(view, R.id.logo, "field 'mLogoView'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // header_hidden takes only a long-click listener and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.header_hidden, "method 'onLongClick'");
    headerHiddenView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutVersion = null;
    target.mDevelopView = null;
    target.mLogoView = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so views
    // that outlive it no longer keep it referenced.
    developView.setOnClickListener(null);
    developView = null;
    logoView.setOnClickListener(null);
    logoView.setOnLongClickListener(null);
    logoView = null;
    backView.setOnClickListener(null);
    backView = null;
    headerHiddenView.setOnLongClickListener(null);
    headerHiddenView = null;
  }
}
