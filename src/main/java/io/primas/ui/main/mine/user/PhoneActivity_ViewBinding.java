/*
 * Looks up the phone activity's views by id and routes its four clickable views to one onClick.
 * The three inputs and the countdown text are stored as typed fields. btn_sms and btn_check_sms
 * are stored as fields too, and are also kept here with btn_back and country_code_view so unbind
 * can remove their listeners. unbind nulls every field and listener, and it throws if called a
 * second time.
 */
package io.primas.ui.main.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  private View smsButton;

  private View checkSmsButton;

  private View backButton;

  private View countryCodeView;

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEditCountry = Utils.findRequiredViewAsType(source, R.id.edit_country, "field 'mEditCountry'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editSms = Utils.findRequiredViewAsType(source, R.id.user_sms, "field 'editSms'", EditText.class);
    // btn_sms is found once and cast separately, so the same view serves both as the btnSms field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onClick'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", TextView.class);
    smsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDownView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_sms, "field 'btnCheckSms' and method 'onClick'");
    // btnCheckSms is declared as a plain View, so no cast is needed.
    target.btnCheckSms = view;
    checkSmsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back and country_code_view have no field on the activity; only this class keeps them,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_code_view, "method 'onClick'");
    countryCodeView = view;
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
    PhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCountry = null;
    target.editPhone = null;
    target.editSms = null;
    target.btnSms = null;
    target.mCountDownView = null;
    target.btnCheckSms = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the released activity.
    smsButton.setOnClickListener(null);
    smsButton = null;
    checkSmsButton.setOnClickListener(null);
    checkSmsButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
  }
}
