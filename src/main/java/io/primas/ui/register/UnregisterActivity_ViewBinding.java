/*
 * Attaches UnregisterActivity to its layout. The constructor finds the country, phone, SMS-code,
 * send-button and countdown views and assigns them to the activity's fields. Clicks from the send,
 * back, country-code and check buttons all go to the activity's single onClick, which tells them
 * apart by view id. Views that carry only a click listener are kept here, so unbind can remove
 * those listeners. unbind clears the activity's fields, detaches all four listeners and can run
 * only once.
 */
package io.primas.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class UnregisterActivity_ViewBinding implements Unbinder {
  private UnregisterActivity target;

  private View viewBtnBack;

  private View viewBtnCheckSms;

  private View viewBtnSms;

  private View viewCountryCode;

  @UiThread
  public UnregisterActivity_ViewBinding(final UnregisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type, and the
    // description string names the field in the error.
    target.mEditCountry = Utils.findRequiredViewAsType(source, R.id.edit_country, "field 'mEditCountry'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editSms = Utils.findRequiredViewAsType(source, R.id.user_sms, "field 'editSms'", EditText.class);
    // The send button is looked up once, both stored in the activity and given a listener, with
    // the cast done on that same view.
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onClick'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", TextView.class);
    viewBtnSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDownView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // Back, country code and check have no field in the activity; the click listener is their only
    // binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_code_view, "method 'onClick'");
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_sms, "method 'onClick'");
    viewBtnCheckSms = view;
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
    UnregisterActivity target = this.target;
    // A second call finds target null and throws, because the views below were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCountry = null;
    target.editPhone = null;
    target.editSms = null;
    target.btnSms = null;
    target.mCountDownView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the finished activity.
    viewBtnSms.setOnClickListener(null);
    viewBtnSms = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewBtnCheckSms.setOnClickListener(null);
    viewBtnCheckSms = null;
  }
}
