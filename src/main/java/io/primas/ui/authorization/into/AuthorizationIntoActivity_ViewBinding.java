/*
 * Binds the into activity's views, handlers and strings for Butter Knife. The constructor finds
 * every required view by id, writes each into the activity's fields, and also keeps its own
 * reference to every view it gives a listener: the six presets, editToken, back and next. All
 * button clicks go to target.onClick through debouncing listeners, the edit field's editor actions
 * go straight to target.onEditorAction, and four strings are copied from resources. unbind throws
 * if called twice, clears the activity's view fields, then uses the kept references to detach each
 * listener.
 */
package io.primas.ui.authorization.into;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class AuthorizationIntoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private AuthorizationIntoActivity target;

  /**
   * These fields hold only the views that received listeners, so unbind can detach them after the
   * activity's fields are cleared.
   */
  private View btnBack;

  private View btn100Pst;

  private View btn200Pst;

  private View btn2000Pst;

  private View btn300Pst;

  private View btn1000Pst;

  private View btn500Pst;

  /**
   * Typed as View and cast to TextView wherever an editor listener is set or removed; an EditText
   * is a TextView, so the cast holds.
   */
  private View editToken;

  private View btnTokenNext;

  @UiThread
  public AuthorizationIntoActivity_ViewBinding(final AuthorizationIntoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is missing from the layout or the
    // view has the wrong type.
    target.textTokenAvailable = Utils.findRequiredViewAsType(source, R.id.text_token_available, "field 'textTokenAvailable'", TextView.class);
    // The quoted description names both the field and the method, so a missing btn_100_pst reports
    // both uses in the exception.
    view = Utils.findRequiredView(source, R.id.btn_100_pst, "field 'btn100Pst' and method 'onClick'");
    // The same view goes to the activity for enabling and selection and to this binding for
    // unbinding.
    target.btn100Pst = view;
    btn100Pst = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image100Pst = Utils.findRequiredViewAsType(source, R.id.image_100_pst, "field 'image100Pst'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_200_pst, "field 'btn200Pst' and method 'onClick'");
    target.btn200Pst = view;
    btn200Pst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image200Pst = Utils.findRequiredViewAsType(source, R.id.image_200_pst, "field 'image200Pst'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_300_pst, "field 'btn300Pst' and method 'onClick'");
    target.btn300Pst = view;
    btn300Pst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image300Pst = Utils.findRequiredViewAsType(source, R.id.image_300_pst, "field 'image300Pst'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_500_pst, "field 'btn500Pst' and method 'onClick'");
    target.btn500Pst = view;
    btn500Pst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image500Pst = Utils.findRequiredViewAsType(source, R.id.image_500_pst, "field 'image500Pst'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_1000_pst, "field 'btn1000Pst' and method 'onClick'");
    target.btn1000Pst = view;
    btn1000Pst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image1000Pst = Utils.findRequiredViewAsType(source, R.id.image_1000_pst, "field 'image1000Pst'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_2000_pst, "field 'btn2000Pst' and method 'onClick'");
    target.btn2000Pst = view;
    btn2000Pst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image2000Pst = Utils.findRequiredViewAsType(source, R.id.image_2000_pst, "field 'image2000Pst'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_token, "field 'editToken' and method 'onEditorAction'");
    // castView checks that edit_token really is an EditText before assigning it, throwing with the
    // quoted field name otherwise.
    target.editToken = Utils.castView(view, R.id.edit_token, "field 'editToken'", EditText.class);
    editToken = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // Editor actions are not debounced; the target's return value is passed back, so the default
      // handling still runs when it returns false.
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    // Back and next have no activity field; only this binding holds them, for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_token_next, "method 'onClick'");
    btnTokenNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Strings are resolved through the source view's context, so they follow its locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAuthorizedInputPstNum = res.getString(R.string.authorized_input_pst_num);
    target.mAuthorizedInputAtLeast = res.getString(R.string.authorized_input_at_least);
    target.mAuthorizedInputExceed = res.getString(R.string.authorized_input_exceed);
    target.mAuthorizedRecharged = res.getString(R.string.authorized_recharged);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationIntoActivity target = this.target;
    // A second call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the string fields keep their values after unbind.
    target.textTokenAvailable = null;
    target.btn100Pst = null;
    target.image100Pst = null;
    target.btn200Pst = null;
    target.image200Pst = null;
    target.btn300Pst = null;
    target.image300Pst = null;
    target.btn500Pst = null;
    target.image500Pst = null;
    target.btn1000Pst = null;
    target.image1000Pst = null;
    target.btn2000Pst = null;
    target.image2000Pst = null;
    target.editToken = null;

    // The listeners are removed through the binding's own references, because the activity's
    // fields were nulled just above; the edit field's editor listener is cleared the same way.
    btn100Pst.setOnClickListener(null);
    btn100Pst = null;
    btn200Pst.setOnClickListener(null);
    btn200Pst = null;
    btn300Pst.setOnClickListener(null);
    btn300Pst = null;
    btn500Pst.setOnClickListener(null);
    btn500Pst = null;
    btn1000Pst.setOnClickListener(null);
    btn1000Pst = null;
    btn2000Pst.setOnClickListener(null);
    btn2000Pst = null;
    ((TextView) editToken).setOnEditorActionListener(null);
    editToken = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnTokenNext.setOnClickListener(null);
    btnTokenNext = null;
  }
}
