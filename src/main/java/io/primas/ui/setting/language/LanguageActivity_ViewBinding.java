/*
 * Binds LanguageActivity to its layout. The list view becomes mLanguageListView and forwards row
 * clicks to onItemClick, while the back and complete buttons forward taps to onClick. The three
 * views are kept in fields so unbind can remove their listeners, null the activity's list field
 * and refuse a second call.
 */
package io.primas.ui.setting.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class LanguageActivity_ViewBinding implements Unbinder {
    private LanguageActivity target;

    private View languageListView;
    private View backButton;
    private View completeButton;

    @UiThread
    public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the item-click handler. castView then checks that
        // the view really is a ListView before assigning it.
        view = Utils.findRequiredView(source, R.id.language_container, "field 'mLanguageListView' and method 'onItemClick'");
        target.mLanguageListView = Utils.castView(view, R.id.language_container, "field 'mLanguageListView'", ListView.class);
        languageListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
        completeButton = view;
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
        LanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLanguageListView = null;

        ((AdapterView<?>) languageListView).setOnItemClickListener(null);
        languageListView = null;
        backButton.setOnClickListener(null);
        backButton = null;
        completeButton.setOnClickListener(null);
        completeButton = null;
    }
}
