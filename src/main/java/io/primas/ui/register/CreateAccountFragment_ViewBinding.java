/*
 * Binds the create-account form's three inputs, password tip and create button to
 * CreateAccountFragment's fields, and connects the user actions. Done on the confirmation field
 * goes to onEditorAction, and the create and back buttons go to onClick. Views that carry a
 * listener are also kept here so unbind() can detach them. unbind() then nulls the fragment fields
 * and may run only once.
 */
package io.primas.ui.register;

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

public class CreateAccountFragment_ViewBinding implements Unbinder {
  private CreateAccountFragment target;

  private View confirmPasswordView;

  private View createAccountButton;

  private View backButton;

  @UiThread
  public CreateAccountFragment_ViewBinding(final CreateAccountFragment target, View source) {
    this.target = target;

    View view;
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'userNameEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEdit'", EditText.class);
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.edit_confirm_password, "field 'passwordConfirmEdit' and method 'onEditorAction'");
    target.passwordConfirmEdit = Utils.castView(view, R.id.edit_confirm_password, "field 'passwordConfirmEdit'", EditText.class);
    confirmPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // The fragment's return value is passed straight back, so the fragment decides whether the
      // action is consumed.
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The tip is bound as a plain View because the fragment only toggles its visibility.
    target.passwordTip = Utils.findRequiredView(source, R.id.tip_password, "field 'passwordTip'");
    view = Utils.findRequiredView(source, R.id.btn_create_account, "field 'createBtn' and method 'onClick'");
    // createBtn and createAccountButton hold the same view: the fragment uses its field to enable
    // or disable it, and this object uses its copy to detach the click listener.
    target.createBtn = view;
    createAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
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
    CreateAccountFragment target = this.target;
    // A second unbind() throws rather than touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEdit = null;
    target.passwordEdit = null;
    target.passwordConfirmEdit = null;
    target.passwordTip = null;
    target.createBtn = null;

    ((TextView) confirmPasswordView).setOnEditorActionListener(null);
    confirmPasswordView = null;
    createAccountButton.setOnClickListener(null);
    createAccountButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
