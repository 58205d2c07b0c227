/*
 * Fills a ReasonListAdapter.ViewHolder's row container, radio button and type label from an
 * item_report_type_list row, and clears them on unbind. A missing id or a view of the wrong type
 * makes the constructor fail. unbind copies and clears the holder first, so a repeat call throws.
 */
package io.primas.ui.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class ReasonListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReasonListAdapter.ViewHolder holder;

    @UiThread
    public ReasonListAdapter$ViewHolder_ViewBinding(ReasonListAdapter.ViewHolder holder,
                                                    View source) {
        this.holder = holder;

        holder.mItemView = Utils.findRequiredView(source, R.id.item_view, "field 'mItemView'");
        holder.mSelectRadio = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'mSelectRadio'", RadioButton.class);
        holder.mTypeName = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'mTypeName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReasonListAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mItemView = null;
        holder.mSelectRadio = null;
        holder.mTypeName = null;
    }
}
