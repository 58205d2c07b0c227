/*
 * Binds the conversion screen's views and a string resource to the activity. The code input gets
 * an editor-action listener and a text watcher that forwards only afterTextChanged, the confirm
 * and back buttons get debounced clicks to onClick, and the signature-failure text is read from
 * the source's resources. Every view is remembered so unbind can detach its listeners and null the
 * activity's fields; a second unbind throws.
 */
package io.primas.ui.authorization;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ConversionActivity_ViewBinding implements Unbinder {
  private ConversionActivity target;

  /**
   * Raw input view, kept so unbind can remove both of its listeners.
   */
  private View inputEdit;

  /**
   * Held so the same watcher instance can be removed later, since removal matches by instance.
   */
  private TextWatcher textWatcher;

  private View confirmBtn;

  private View backBtn;

  @UiThread
  public ConversionActivity_ViewBinding(final ConversionActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and both callbacks; castView then throws if the view is not an
    // EditText.
    view = Utils.findRequiredView(source, R.id.input_code, "field 'mInputEdit', method 'onEditorAction', and method 'afterTextChanged'");
    target.mInputEdit = Utils.castView(view, R.id.input_code, "field 'mInputEdit'", EditText.class);
    inputEdit = view;
    // A TextView cast suffices for the listeners because EditText extends TextView.
    TextView inputView = (TextView) view;
    inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes back the activity's result, which is false, so the editor's default action still
        // runs.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    textWatcher = new TextWatcher() {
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
    inputView.addTextChangedListener(textWatcher);
    // The confirm view is stored both as the activity's field and locally for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", TextView.class);
    confirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The string is read through the source view's context, so it follows that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSignatureFailure = res.getString(R.string.signature_failure);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after the binding drops its reference.
    ConversionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdit = null;
    target.mConfirmBtn = null;

    ((TextView) inputEdit).setOnEditorActionListener(null);
    ((TextView) inputEdit).removeTextChangedListener(textWatcher);
    // The watcher is removed before its reference is dropped, since it could not be matched for
    // removal afterwards.
    textWatcher = null;
    inputEdit = null;
    // Listeners go before the view references, which unbind cannot reach once nulled.
    confirmBtn.setOnClickListener(null);
    confirmBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
