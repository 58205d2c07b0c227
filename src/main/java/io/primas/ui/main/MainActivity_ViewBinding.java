/*
 * Binds MainActivity's views: the constructor puts the content view and bottom bar into the
 * activity's fields and gives each of the five buttons a debouncing click listener that forwards
 * to MainActivity.onClick, keeping each button so it can be detached later. unbind clears those
 * fields and listeners and works once; a second call throws.
 */
package io.primas.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View groupButton;

  private View homeButton;

  private View postButton;

  private View valueButton;

  private View mineButton;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // target is kept so unbind can clear its fields, and its being null marks that unbinding has
    // already happened.
    this.target = target;

    View view;
    // A missing id throws, and the quoted text names the field or method in that error.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mBottomActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mBottomActionBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onClick'");
    homeButton = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group, "method 'onClick'");
    groupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onClick'");
    postButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_value, "method 'onClick'");
    valueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine, "method 'onClick'");
    mineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBottomActionBar = null;

    // Removing the listeners stops the views from holding listeners that point back at the
    // activity.
    homeButton.setOnClickListener(null);
    homeButton = null;
    groupButton.setOnClickListener(null);
    groupButton = null;
    postButton.setOnClickListener(null);
    postButton = null;
    valueButton.setOnClickListener(null);
    valueButton = null;
    mineButton.setOnClickListener(null);
    mineButton = null;
  }
}
