/*
 * Fills InfoImageAdapter.ViewHolder.mImageInfo from the image_info view of a row, and nulls it on
 * unbind. The constructor fails if that view is missing or is not an ImageView. Once unbind has
 * run, the holder field is null, so a second call throws IllegalStateException.
 */
package io.primas.ui.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class InfoImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InfoImageAdapter.ViewHolder holder;

    @UiThread
    public InfoImageAdapter$ViewHolder_ViewBinding(InfoImageAdapter.ViewHolder holder,
                                                   View source) {
        this.holder = holder;

        holder.mImageInfo = Utils.findRequiredViewAsType(source, R.id.image_info, "field 'mImageInfo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoImageAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mImageInfo = null;
    }
}
