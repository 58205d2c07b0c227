/*
 * Fills a LanguageListAdapter row holder's text and tick views from a row view, throwing if either
 * id is missing or has the wrong type. unbind nulls both fields, and only once.
 */
package io.primas.ui.setting.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class LanguageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LanguageListAdapter.ViewHolder target;

    @UiThread
    public LanguageListAdapter$ViewHolder_ViewBinding(LanguageListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mLanguageItem = Utils.findRequiredViewAsType(source, R.id.language_item, "field 'mLanguageItem'", TextView.class);
        target.mSelectImageView = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'mSelectImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
        // silently passing.
        LanguageListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLanguageItem = null;
        target.mSelectImageView = null;
    }
}
