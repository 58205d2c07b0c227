/*
 * Connects a ReportListActivity's back button to the activity's onClick, and removes that link in
 * unbind. The constructor fails if the layout has no btn_back view. Clicks go through
 * DebouncingOnClickListener, which passes each click on to the same activity method.
 */
package io.primas.ui.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ReportListActivity_ViewBinding implements Unbinder {
    private ReportListActivity target;

    private View backButton;

    @UiThread
    public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backButton = view;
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
        // Clearing target first makes a second unbind call throw here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The click listener holds the old target, so it is removed before the view reference is
        // dropped.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
