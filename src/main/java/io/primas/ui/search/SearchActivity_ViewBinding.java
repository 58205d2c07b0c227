/*
 * Binds SearchActivity's views and listeners from the layout and removes them again on unbind. The
 * search field forwards editor actions and after-text-changed events to the activity, and the
 * clear and cancel views forward clicks to its onClick. The search_tab string array is loaded into
 * mSearchTab. The view and watcher fields are kept so that unbind can detach exactly what the
 * constructor attached.
 */
package io.primas.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchEditView;

  private TextWatcher searchEditWatcher;

  private View clearView;

  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mHeaderTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves the field and both listeners, so its description names all three for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'editSearch', method 'onEditorAction', and method 'afterTextChanged'");
    target.editSearch = Utils.castView(view, R.id.search_edit, "field 'editSearch'", EditText.class);
    searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    searchEditWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchEditWatcher);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onClick'");
    target.searchClear = view;
    clearView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view has no activity field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The string array is read from the source view's context resources rather than found by a
    // view lookup.
    target.mSearchTab = source.getContext().getResources().getStringArray(R.array.search_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before any listener is touched.
    this.target = null;

    target.mHeaderTabLayout = null;
    target.mViewPager = null;
    target.editSearch = null;
    target.searchClear = null;

    ((TextView) searchEditView).setOnEditorActionListener(null);
    ((TextView) searchEditView).removeTextChangedListener(searchEditWatcher);
    // The watcher and edit view are kept until after the two removals above, which need the same
    // instances the constructor registered.
    searchEditWatcher = null;
    searchEditView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
