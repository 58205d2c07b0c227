/*
 * Binds the password fragment's views. It fills the name, password and confirm fields, the next
 * button, the tip and the four strength blocks. Editor actions on the confirm field go to
 * `onEditorAction`, and debounced clicks on next and back go to `onClick`. The three views with
 * listeners are saved here so `unbind` can detach them after nulling the fragment's fields.
 */
package io.primas.ui.register.signup;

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

public class SignUpPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; `unbind` checks it to reject a second call.
   */
  private SignUpPasswordFragment target;

  /**
   * Saved so `unbind` can remove the editor-action listener once the fragment's field is null.
   */
  private View editConfirmPasswordView;

  private View btnNextView;

  private View btnBackView;

  @UiThread
  public SignUpPasswordFragment_ViewBinding(final SignUpPasswordFragment target, View source) {
    this.target = target;

    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    View view;
    // The confirm field is looked up once and used both as a field and as the editor-action
    // source.
    view = Utils.findRequiredView(source, R.id.edit_password_confirm, "field 'edit_password_confirm' and method 'onEditorAction'");
    target.edit_password_confirm = Utils.castView(view, R.id.edit_password_confirm, "field 'edit_password_confirm'", EditText.class);
    editConfirmPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returns whatever the fragment returns; its `onEditorAction` as written always returns
        // false, so the action is never consumed.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    // `btnNext` is stored as a plain `View`, so no cast is needed; only its enabled state and
    // clicks are used.
    target.btnNext = view;
    btnNextView = view;
    // The debouncing listener keeps a quick double tap from running the sign-up request twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordTip = Utils.findRequiredView(source, R.id.tip_password, "field 'passwordTip'");
    target.txPasswordStrong = Utils.findRequiredViewAsType(source, R.id.password_strong_text, "field 'txPasswordStrong'", TextView.class);
    target.block0 = Utils.findRequiredView(source, R.id.password_strong_block0, "field 'block0'");
    target.block1 = Utils.findRequiredView(source, R.id.password_strong_block1, "field 'block1'");
    target.block2 = Utils.findRequiredView(source, R.id.password_strong_block2, "field 'block2'");
    target.block3 = Utils.findRequiredView(source, R.id.password_strong_block3, "field 'block3'");
    // The back button is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    SignUpPasswordFragment target = this.target;
    // A second `unbind` throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.edit_password = null;
    target.edit_password_confirm = null;
    target.btnNext = null;
    target.passwordTip = null;
    target.txPasswordStrong = null;
    target.block0 = null;
    target.block1 = null;
    target.block2 = null;
    target.block3 = null;

    ((TextView) editConfirmPasswordView).setOnEditorActionListener(null);
    editConfirmPasswordView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
