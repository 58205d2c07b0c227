/*
 * Connects RegisterUserNameActivity to its layout: the constructor finds the username field and
 * the complete button, stores them in the activity's fields, and forwards text edits to
 * afterTextChanged and clicks to onClick. The views and the text watcher are also kept here, so
 * unbind can detach exactly the listeners it added and then drop every reference. unbind can run
 * only once per binding.
 */
package io.primas.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class RegisterUserNameActivity_ViewBinding implements Unbinder {
  private RegisterUserNameActivity target;

  private View viewEditUsername;

  private TextWatcher viewEditUsernameTextWatcher;

  private View viewBtnComplete;

  @UiThread
  public RegisterUserNameActivity_ViewBinding(final RegisterUserNameActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_username, "field 'editUsername' and method 'afterTextChanged'");
    target.editUsername = Utils.castView(view, R.id.edit_username, "field 'editUsername'", EditText.class);
    viewEditUsername = view;
    // Only afterTextChanged is forwarded and the other two callbacks stay empty, so the activity
    // hears about each edit once, after the text has changed.
    viewEditUsernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEditUsernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = view;
    viewBtnComplete = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterUserNameActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it reaches the view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.btnComplete = null;

    ((TextView) viewEditUsername).removeTextChangedListener(viewEditUsernameTextWatcher);
    viewEditUsernameTextWatcher = null;
    viewEditUsername = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
