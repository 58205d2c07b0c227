/*
 * Adds the back button to the base binding. After the scanner is bound, btn_back's clicks go
 * through a debouncing listener into route. unbind removes the listener, drops the view and then
 * runs the base unbind.
 */
package io.primas.widget.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class MyCaptureActivity_ViewBinding extends BaseCaptureActivity_ViewBinding {
  private MyCaptureActivity target;

  private View backView;

  @UiThread
  public MyCaptureActivity_ViewBinding(final MyCaptureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'route'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.route(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before backView, which is already null, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    backView.setOnClickListener(null);
    backView = null;
    // The base unbind clears the scanner field, and it also throws if that part was already
    // cleared.
    super.unbind();
  }
}
