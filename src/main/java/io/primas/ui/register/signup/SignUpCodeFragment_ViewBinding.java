/*
 * Binds the code fragment's views. It stores the code field, the timer label, the phone label and
 * the five digit boxes in the fragment. Debounced clicks on the timer label and the back button
 * are sent to its `onClick`. The two clickable views are kept so `unbind` can detach their
 * listeners after nulling the fragment's fields, and `unbind` throws on a second call.
 */
package io.primas.ui.register.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class SignUpCodeFragment_ViewBinding implements Unbinder {
  private SignUpCodeFragment target;

  /**
   * Saved so `unbind` can clear the click listener once the fragment's `code_time` field is null.
   */
  private View codeTimeView;

  private View btnBackView;

  @UiThread
  public SignUpCodeFragment_ViewBinding(final SignUpCodeFragment target, View source) {
    this.target = target;

    target.edit_phone_code = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'edit_phone_code'", EditText.class);
    View view;
    // `code_time` is both a bound field and a click target, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.code_time, "field 'code_time' and method 'onClick'");
    target.code_time = Utils.castView(view, R.id.code_time, "field 'code_time'", TextView.class);
    codeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
    // The back button has no field in the fragment; it is only a click source.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // List order follows `code_text1` to `code_text5`, so index i is the i-th digit box;
    // `updateCodeBoxes` depends on this order.
    target.codes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.code_text1, "field 'codes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.code_text2, "field 'codes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.code_text3, "field 'codes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.code_text4, "field 'codes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.code_text5, "field 'codes'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpCodeFragment target = this.target;
    // A second `unbind` throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_phone_code = null;
    target.code_time = null;
    target.phone_text = null;
    target.codes = null;

    // Listeners go last, after the fragment's fields are nulled, using the references saved here.
    codeTimeView.setOnClickListener(null);
    codeTimeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
