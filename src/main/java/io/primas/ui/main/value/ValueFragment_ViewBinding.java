/*
 * Connects ValueFragment to its inflated layout. The constructor looks up the balance labels, the
 * address view, the login and backup layouts, the empty hint and the value list by id, failing at
 * once if one is missing or of the wrong type. It wires ten clickable views to
 * ValueFragment.onClick through debouncing listeners. Some of them, such as the address text and
 * the copy button, are both a fragment field and a click source and are found with a single
 * lookup. unbind nulls the fragment's view fields, removes each click listener and drops its
 * references; it may run only once per binding.
 */
package io.primas.ui.main.value;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ValueFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared, and a second
   * unbind then throws.
   */
  private ValueFragment target;

  /**
   * This and the following View fields hold every clickable view, including those without a
   * fragment field, such as value_stream and the login and rule buttons, so that unbind can detach
   * their listeners.
   */
  private View textAddressView;

  private View btnAddressCopyView;

  private View noBackupLayoutView;

  private View iconAddressQrcodeView;

  private View emptyHintView;

  private View valueStreamView;

  private View btnTokenAuthorizationView;

  private View btnTokenEarningsView;

  private View valueLoginBtnView;

  private View valueRuleBtnView;

  @UiThread
  public ValueFragment_ViewBinding(final ValueFragment target, View source) {
    this.target = target;

    View view;
    target.tokenSum = Utils.findRequiredViewAsType(source, R.id.text_sum_token, "field 'tokenSum'", TextView.class);
    target.moneySum = Utils.findRequiredViewAsType(source, R.id.text_sum_money, "field 'moneySum'", TextView.class);
    target.tokenAvailable = Utils.findRequiredViewAsType(source, R.id.text_token_available, "field 'tokenAvailable'", TextView.class);
    target.tokenAuthorization = Utils.findRequiredViewAsType(source, R.id.text_token_authorization, "field 'tokenAuthorization'", TextView.class);
    target.tokenEarnings = Utils.findRequiredViewAsType(source, R.id.text_token_earnings, "field 'tokenEarnings'", TextView.class);
    // One lookup serves both roles: castView checks that the same view is a TextView before
    // storing it as the fragment's address field.
    view = Utils.findRequiredView(source, R.id.text_address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.text_address, "field 'address'", TextView.class);
    textAddressView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the same screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_copy, "field 'copyAddress' and method 'onClick'");
    target.copyAddress = view;
    btnAddressCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_backup_layout, "field 'noBackUpLayout' and method 'onClick'");
    target.noBackUpLayout = view;
    noBackupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The login and logged-out layouts are only shown or hidden by the fragment and get no click
    // listener.
    target.loginPSTLayout = Utils.findRequiredView(source, R.id.value_login_pst_layout, "field 'loginPSTLayout'");
    target.noLoginLayout = Utils.findRequiredView(source, R.id.value_no_login_layout, "field 'noLoginLayout'");
    view = Utils.findRequiredView(source, R.id.icon_address_qrcode, "field 'addressQrCode' and method 'onClick'");
    target.addressQrCode = view;
    iconAddressQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The empty hint is both toggled by onResume and clickable; it shares the login route with
    // value_login_btn.
    view = Utils.findRequiredView(source, R.id.empty_hint, "field 'mEmptyHintView' and method 'onClick'");
    target.mEmptyHintView = view;
    emptyHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The value list is only toggled against the empty hint, so it is bound without a listener.
    target.mValueListView = Utils.findRequiredView(source, R.id.value_view, "field 'mValueListView'");
    // The remaining four views exist only as click sources; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.value_stream, "method 'onClick'");
    valueStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_token_authorization, "method 'onClick'");
    btnTokenAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_token_earnings, "method 'onClick'");
    btnTokenEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_login_btn, "method 'onClick'");
    valueLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_rule_btn, "method 'onClick'");
    valueRuleBtnView = view;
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
    ValueFragment target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment no longer holds the layout's views
    // once they are gone.
    target.tokenSum = null;
    target.moneySum = null;
    target.tokenAvailable = null;
    target.tokenAuthorization = null;
    target.tokenEarnings = null;
    target.address = null;
    target.copyAddress = null;
    target.noBackUpLayout = null;
    target.loginPSTLayout = null;
    target.noLoginLayout = null;
    target.addressQrCode = null;
    target.mEmptyHintView = null;
    target.mValueListView = null;

    // Listeners are removed before each view reference is dropped, so the views stop calling into
    // the fragment.
    textAddressView.setOnClickListener(null);
    textAddressView = null;
    btnAddressCopyView.setOnClickListener(null);
    btnAddressCopyView = null;
    noBackupLayoutView.setOnClickListener(null);
    noBackupLayoutView = null;
    iconAddressQrcodeView.setOnClickListener(null);
    iconAddressQrcodeView = null;
    emptyHintView.setOnClickListener(null);
    emptyHintView = null;
    valueStreamView.setOnClickListener(null);
    valueStreamView = null;
    btnTokenAuthorizationView.setOnClickListener(null);
    btnTokenAuthorizationView = null;
    btnTokenEarningsView.setOnClickListener(null);
    btnTokenEarningsView = null;
    valueLoginBtnView.setOnClickListener(null);
    valueLoginBtnView = null;
    valueRuleBtnView.setOnClickListener(null);
    valueRuleBtnView = null;
  }
}
