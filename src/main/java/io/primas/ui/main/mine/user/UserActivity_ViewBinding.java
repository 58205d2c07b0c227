/*
 * Connects UserActivity to its inflated layout. The constructor looks up the avatar, name and
 * phone views by id, failing at once if one is missing or of the wrong type, and wires the back,
 * avatar, name and phone buttons to UserActivity.onClick through debouncing listeners. unbind
 * reverses this: it nulls the activity's view fields, removes the click listeners and drops every
 * reference. It may run only once per binding.
 */
package io.primas.ui.main.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its marker that the bindings are
   * already cleared.
   */
  private UserActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View btnBackView;

  private View btnHeadView;

  private View btnNameView;

  private View btnPhoneView;

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserAvatar'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the picker or a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_head, "method 'onClick'");
    btnHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_name, "method 'onClick'");
    btnNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onClick'");
    btnPhoneView = view;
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
    UserActivity target = this.target;
    // A second unbind fails fast instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.userName = null;
    target.userPhone = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // reference back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnHeadView.setOnClickListener(null);
    btnHeadView = null;
    btnNameView.setOnClickListener(null);
    btnNameView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
  }
}
