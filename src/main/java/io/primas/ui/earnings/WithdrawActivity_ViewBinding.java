package io.primas.ui.earnings;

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

/**
 * Wires the layout views and listeners to the activity, and detaches them in unbind.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View editTokenView;

  private View btnBackView;

  private View btnTokenNextView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.mTextTokenAvailable = Utils.findRequiredViewAsType(source, R.id.text_token_available, "field 'mTextTokenAvailable'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_token, "field 'mEditToken' and method 'onEditorAction'");
    target.mEditToken = Utils.castView(view, R.id.edit_token, "field 'mEditToken'", EditText.class);
    editTokenView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so "next" does not start two withdraw
    // checks from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_token_next, "method 'onClick'");
    btnTokenNextView = view;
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
    WithdrawActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTokenAvailable = null;
    target.mEditToken = null;

    ((TextView) editTokenView).setOnEditorActionListener(null);
    editTokenView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnTokenNextView.setOnClickListener(null);
    btnTokenNextView = null;
  }
}
