/*
 * Connects ConfirmPasswordActivity to its layout. It looks up the password field and the check
 * button in the given root view, stores the field on the activity, and forwards editor actions and
 * button clicks to the activity's handlers. unbind removes the field and both listeners, and it
 * can succeed only once.
 */
package io.primas.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ConfirmPasswordActivity_ViewBinding implements Unbinder {
  private ConfirmPasswordActivity target;

  private View viewBtnCheck;

  private View viewEditPassword;

  @UiThread
  public ConfirmPasswordActivity_ViewBinding(final ConfirmPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onEditorAction'");
    target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", EditText.class);
    viewEditPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    viewBtnCheck = view;
    // The debouncing listener filters rapid repeat taps, which keeps one burst of taps from
    // opening the verification screen several times.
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
    ConfirmPasswordActivity target = this.target;
    // The target is cleared before the views, so a second unbind call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;

    ((TextView) viewEditPassword).setOnEditorActionListener(null);
    viewEditPassword = null;
    viewBtnCheck.setOnClickListener(null);
    viewBtnCheck = null;
  }
}
