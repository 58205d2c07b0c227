/*
 * Links a BaseCaptureActivity's scanner field to its view when constructed, and clears the field
 * in unbind.
 */
package io.primas.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.primas.R;

public class BaseCaptureActivity_ViewBinding implements Unbinder {
  private BaseCaptureActivity target;

  @UiThread
  public BaseCaptureActivity_ViewBinding(BaseCaptureActivity target, View source) {
    this.target = target;

    // Throws if the source has no view with id scanner, or if that view is not a
    // DecoratedBarcodeView.
    target.mDecoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'mDecoratedBarcodeView'", DecoratedBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCaptureActivity target = this.target;
    // Nulling target makes a second unbind throw instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDecoratedBarcodeView = null;
  }
}
