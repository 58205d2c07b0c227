/*
 * Connects EditFragment to its inflated layout. The constructor looks up each required view by id,
 * assigns it to the fragment's fields, and forwards title focus changes and back/preview clicks to
 * the fragment's handlers. unbind clears those fields and detaches the listeners, and it may run
 * only once.
 */
package io.primas.ui.publish.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.aztec.AztecText;
import io.primas.aztec.source.SourceViewEditText;
import io.primas.aztec.toolbar.AztecToolbar;
import io.primas.wap.ArticleWebView;

public class EditFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private EditFragment target;

  private View viewAztecTitle;

  private View viewBtnBack;

  private View viewBtnPreview;

  @UiThread
  public EditFragment_ViewBinding(final EditFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.aztec_title, "field 'mTitle' and method 'onToolbarFocusChange'");
    target.mTitle = Utils.castView(view, R.id.aztec_title, "field 'mTitle'", EditText.class);
    viewAztecTitle = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onToolbarFocusChange(v, hasFocus);
      }
    });
    target.visualEditor = Utils.findRequiredViewAsType(source, R.id.aztec, "field 'visualEditor'", AztecText.class);
    target.sourceEditor = Utils.findRequiredViewAsType(source, R.id.source, "field 'sourceEditor'", SourceViewEditText.class);
    target.mPreviewEditor = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreviewEditor'", ArticleWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.formatting_toolbar, "field 'toolbar'", AztecToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
    viewBtnPreview = view;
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
    EditFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.visualEditor = null;
    target.sourceEditor = null;
    target.mPreviewEditor = null;
    target.toolbar = null;

    // Detaching the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    viewAztecTitle.setOnFocusChangeListener(null);
    viewAztecTitle = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPreview.setOnClickListener(null);
    viewBtnPreview = null;
  }
}
