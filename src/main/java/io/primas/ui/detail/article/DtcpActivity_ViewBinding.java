/*
 * Binds the nine TextView fields of a DtcpActivity to views by id and sends back-button clicks to
 * its onClick method. unbind reverses this: it clears the fields, detaches the click listener and
 * drops the target, so calling it a second time throws.
 */
package io.primas.ui.detail.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class DtcpActivity_ViewBinding implements Unbinder {
  private DtcpActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnBackView;

  @UiThread
  public DtcpActivity_ViewBinding(final DtcpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is not a TextView, with the quoted field name
    // in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.lang = Utils.findRequiredViewAsType(source, R.id.lang, "field 'lang'", TextView.class);
    target.blockHash = Utils.findRequiredViewAsType(source, R.id.block_hash, "field 'blockHash'", TextView.class);
    target.blockNum = Utils.findRequiredViewAsType(source, R.id.block_number, "field 'blockNum'", TextView.class);
    target.ctime = Utils.findRequiredViewAsType(source, R.id.ctime, "field 'ctime'", TextView.class);
    target.contentHash = Utils.findRequiredViewAsType(source, R.id.content_hash, "field 'contentHash'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DtcpActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.author = null;
    target.address = null;
    target.lang = null;
    target.blockHash = null;
    target.blockNum = null;
    target.ctime = null;
    target.contentHash = null;
    target.sign = null;

    // Detaching the listener stops the button view from keeping a reference to the activity
    // through the anonymous listener.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
