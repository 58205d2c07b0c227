/*
 * Connects AddressActivity's four view fields and three buttons to the inflated layout, and undoes
 * this on unbind. The constructor looks up each id in source. Clicks on back, copy and share all
 * go to the activity's single onclick method through debouncing listeners. unbind clears the
 * target's view fields and the button listeners, and can succeed only once.
 */
package io.primas.ui.main.value.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View backButton;

  private View copyAddressButton;

  private View shareAddressButton;

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The quoted text names the field
    // or method in that error message.
    target.mHeader = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mViewQRCode = Utils.findRequiredView(source, R.id.view_QRCode, "field 'mViewQRCode'");
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'mAddressText'", TextView.class);
    target.mAddressQRCode = Utils.findRequiredViewAsType(source, R.id.address_QRCode, "field 'mAddressQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onclick'");
    // The button view is kept so unbind can remove its listener later.
    backButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_address, "method 'onclick'");
    copyAddressButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_address, "method 'onclick'");
    shareAddressButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mViewQRCode = null;
    target.mAddressText = null;
    target.mAddressQRCode = null;

    // Each listener holds the activity. Removing the listeners and dropping the button references
    // releases that link from the views.
    backButton.setOnClickListener(null);
    backButton = null;
    copyAddressButton.setOnClickListener(null);
    copyAddressButton = null;
    shareAddressButton.setOnClickListener(null);
    shareAddressButton = null;
  }
}
