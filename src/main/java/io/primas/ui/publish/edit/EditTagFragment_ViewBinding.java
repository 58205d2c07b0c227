/*
 * Connects EditTagFragment to its inflated layout. The constructor looks up the tag layout and
 * both buttons, routes each button's clicks to the fragment's onClick through a debouncing
 * listener, and fills the tag string array from resources. unbind reverses this and can succeed
 * only once: it clears target first, so a second call throws.
 */
package io.primas.ui.publish.edit;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.widget.tag.TagLayout;

public class EditTagFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private EditTagFragment target;

  /**
   * Button references are kept only so that unbind can remove their listeners.
   */
  private View btnPreviewView;

  private View btnPostView;

  @UiThread
  public EditTagFragment_ViewBinding(final EditTagFragment target, View source) {
    this.target = target;

    View view;
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onClick'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array is read from the layout's context resources, so it follows the current locale
    // configuration.
    target.mTagArray = res.getStringArray(R.array.tag_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagLayout = null;

    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
