/*
 * Wires BackupCodeFragment's confirm and back buttons to its onClick and fills its codeTexts list
 * with the twelve word views. It holds the two buttons so unbind() can clear their listeners. The
 * text views are reached only through the fragment's list, which unbind() sets to null.
 * Construction needs the inflated fragment layout, and unbind() may run once.
 */
package io.primas.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class BackupCodeFragment_ViewBinding implements Unbinder {
  private BackupCodeFragment target;

  private View backupCodeButton;

  private View backButton;

  @UiThread
  public BackupCodeFragment_ViewBinding(final BackupCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_backup_code, "method 'onClick'");
    backupCodeButton = view;
    // Both buttons go to the same onClick, which tells them apart by view id.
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
    // listOf keeps the argument order, so code_text1 becomes index 0 and code_text12 index 11,
    // matching the word positions the fragment fills.
    target.codeTexts = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.code_text1, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text2, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text3, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text4, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text5, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text6, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text7, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text8, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text9, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text10, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text11, "field 'codeTexts'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.code_text12, "field 'codeTexts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled
    // to mark the binding as spent.
    BackupCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer refers to the word views.
    target.codeTexts = null;

    backupCodeButton.setOnClickListener(null);
    backupCodeButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
