/*
 * Binds the two country text views of a CountryAdapter.CountryViewHolder to views found by id in
 * its item view. It clears them again on unbind, which may run only once for each binding object.
 */
package io.primas.widget.country;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class CountryAdapter$CountryViewHolder_ViewBinding implements Unbinder {
    private CountryAdapter.CountryViewHolder target;

    @UiThread
    public CountryAdapter$CountryViewHolder_ViewBinding(CountryAdapter.CountryViewHolder target, View source) {
        this.target = target;

        target.mCountryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'mCountryName'", TextView.class);
        target.mCountryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCountryCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryAdapter.CountryViewHolder target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountryName = null;
        target.mCountryCode = null;
    }
}
