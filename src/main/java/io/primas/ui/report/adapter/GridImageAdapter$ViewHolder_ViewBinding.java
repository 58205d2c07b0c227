/*
 * Fills a GridImageAdapter.ViewHolder's three view fields from an inflated view_grid_image row,
 * and nulls them again on unbind. findRequiredView and findRequiredViewAsType fail at construction
 * if an id is missing or the image view has another type. After the first unbind, the stored
 * holder is null, so a second call throws.
 */
package io.primas.ui.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class GridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GridImageAdapter.ViewHolder holder;

    @UiThread
    public GridImageAdapter$ViewHolder_ViewBinding(GridImageAdapter.ViewHolder holder,
                                                   View source) {
        this.holder = holder;

        holder.mImageView = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'mImageView'", ImageView.class);
        holder.mAddImage = Utils.findRequiredView(source, R.id.image_add, "field 'mAddImage'");
        holder.mDeleteIco = Utils.findRequiredView(source, R.id.ico_delete, "field 'mDeleteIco'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local so the field can be cleared before its views are nulled.
        GridImageAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mImageView = null;
        holder.mAddImage = null;
        holder.mDeleteIco = null;
    }
}
