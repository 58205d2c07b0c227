/*
 * Binds the import-private-key fragment's views and handlers. The constructor looks up each
 * required view by id under `source` and stores it in the target's fields. It forwards editor
 * actions on the confirm-password field and debounced clicks on the import button to the target's
 * methods. It keeps the two views that got listeners so `unbind` can detach them. `unbind` works
 * once; a second call throws.
 */
package io.primas.ui.register.login;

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

public class ImportPrivateKeyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until `unbind`; null afterwards, which marks the binding as cleared.
   */
  private ImportPrivateKeyFragment target;

  /**
   * Kept only so `unbind` can remove the editor-action listener after the target's field is
   * nulled.
   */
  private View editConfirmPasswordView;

  private View btnImportView;

  @UiThread
  public ImportPrivateKeyFragment_ViewBinding(final ImportPrivateKeyFragment target, View source) {
    this.target = target;

    target.mEditPrivateKey = Utils.findRequiredViewAsType(source, R.id.edit_private_key, "field 'mEditPrivateKey'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    View view;
    // The description string names both the field and the handler, and is used in the error raised
    // when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.edit_confirm_password, "field 'mEditConfirmPassword' and method 'onEditorAction'");
    target.mEditConfirmPassword = Utils.castView(view, R.id.edit_confirm_password, "field 'mEditConfirmPassword'", EditText.class);
    editConfirmPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Passes the target's return value straight back; true tells the `TextView` the action was
        // consumed.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import, "field 'btnImport' and method 'onClick'");
    target.btnImport = Utils.castView(view, R.id.btn_import, "field 'btnImport'", TextView.class);
    btnImportView = view;
    // `DebouncingOnClickListener` filters rapid repeat clicks, so `onClick` is not run several
    // times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // `passwordTip` and the four strength blocks are bound as plain `View`s, with no cast.
    target.passwordTip = Utils.findRequiredView(source, R.id.tip_password, "field 'passwordTip'");
    target.txPasswordStrong = Utils.findRequiredViewAsType(source, R.id.password_strong_text, "field 'txPasswordStrong'", TextView.class);
    target.block0 = Utils.findRequiredView(source, R.id.password_strong_block0, "field 'block0'");
    target.block1 = Utils.findRequiredView(source, R.id.password_strong_block1, "field 'block1'");
    target.block2 = Utils.findRequiredView(source, R.id.password_strong_block2, "field 'block2'");
    target.block3 = Utils.findRequiredView(source, R.id.password_strong_block3, "field 'block3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so its fields can still be nulled after `this.target`
    // is cleared.
    ImportPrivateKeyFragment target = this.target;
    // A second `unbind` fails here instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPrivateKey = null;
    target.mEditPassword = null;
    target.mEditConfirmPassword = null;
    target.btnImport = null;
    target.passwordTip = null;
    target.txPasswordStrong = null;
    target.block0 = null;
    target.block1 = null;
    target.block2 = null;
    target.block3 = null;

    ((TextView) editConfirmPasswordView).setOnEditorActionListener(null);
    editConfirmPasswordView = null;
    btnImportView.setOnClickListener(null);
    btnImportView = null;
  }
}
