/*
 * Binds the letter header's text view of a CountryAdapter.LetterViewHolder to the tv_letter view
 * in its item view, and releases it on unbind.
 */
package io.primas.widget.country;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class CountryAdapter$LetterViewHolder_ViewBinding implements Unbinder {
    private CountryAdapter.LetterViewHolder target;

    @UiThread
    public CountryAdapter$LetterViewHolder_ViewBinding(CountryAdapter.LetterViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryAdapter.LetterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail the null check above,
        // so the fields are never released twice.
        this.target = null;

        target.textView = null;
    }
}
