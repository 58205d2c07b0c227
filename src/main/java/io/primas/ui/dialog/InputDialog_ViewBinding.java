/*
 * Binds InputDialog's text field, its editor-action handler, and the cancel and confirm click
 * handlers, and undoes all of it in unbind. The edit view is looked up once and used both as the
 * dialog's EditText field and as the source of editor actions. The three views are kept so unbind
 * can detach their listeners after the target is released.
 */
package io.primas.ui.dialog;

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

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View viewInputEdit;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.input_edit, "field 'input_edit' and method 'onEditorAction'");
    // castView throws if the found view is not an EditText, so the field's type is checked at bind
    // time.
    target.input_edit = Utils.castView(view, R.id.input_edit, "field 'input_edit'", EditText.class);
    viewInputEdit = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The dialog's return value is passed straight back, so its false keeps default editor
        // handling.
        return target.onEditorAction(v, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    // The click listeners are debounced; the editor-action listener is not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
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
    InputDialog target = this.target;
    // Throws on a second unbind because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_edit = null;

    ((TextView) viewInputEdit).setOnEditorActionListener(null);
    viewInputEdit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
