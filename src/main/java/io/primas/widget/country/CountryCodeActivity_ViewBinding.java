/*
 * Wires CountryCodeActivity's views and listeners on construction and undoes all of it in unbind.
 * Views are looked up under the source view and assigned to the activity's fields. The views that
 * carry listeners are kept here, so unbind can detach those listeners after clearing the fields.
 */
package io.primas.widget.country;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

/**
 * Binds the list, search field, side bar, letter hint and clear button of CountryCodeActivity,
 * with the back and clear clicks and the search text watcher.
 */
public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  private View viewSearchEdit;

  private TextWatcher viewSearchEditTextWatcher;

  private View viewSearchClear;

  private View viewBtnBack;

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mCountryListView = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'mCountryListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit' and method 'afterTextChanged'");
    target.mSearchEdit = Utils.castView(view, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    viewSearchEdit = view;
    // Only afterTextChanged is forwarded to the activity; the other two callbacks do nothing.
    viewSearchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchEditTextWatcher);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side, "field 'mSideBar'", SideBar.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'mLetterView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onClick'");
    target.searchClear = view;
    viewSearchClear = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, then
    // passes the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button keeps no field on the activity and shares the same onClick as the clear
    // button.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    CountryCodeActivity target = this.target;
    // A second unbind fails here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryListView = null;
    target.mSearchEdit = null;
    target.mSideBar = null;
    target.mLetterView = null;
    target.searchClear = null;

    ((TextView) viewSearchEdit).removeTextChangedListener(viewSearchEditTextWatcher);
    viewSearchEditTextWatcher = null;
    viewSearchEdit = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
