/*
 * Connects PicturePreviewActivity's pager and page-counter fields to their views inside a given
 * root view, and sets them back to null on unbind. The constructor has to run before the activity
 * touches those fields.
 */
package io.primas.ui.detail.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
    private PicturePreviewActivity target;

    @UiThread
    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field, so a layout mismatch fails at bind time.
        target.mPicturePage = Utils.findRequiredViewAsType(source, R.id.picture_page, "field 'mPicturePage'", ViewPager.class);
        target.mPageInfo = Utils.findRequiredView(source, R.id.page_info, "field 'mPageInfo'");
        target.mCurrentPosition = Utils.findRequiredViewAsType(source, R.id.preview_cut_position, "field 'mCurrentPosition'", TextView.class);
        target.mTotalNumber = Utils.findRequiredViewAsType(source, R.id.preview_total, "field 'mTotalNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicturePreviewActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPicturePage = null;
        target.mPageInfo = null;
        target.mCurrentPosition = null;
        target.mTotalNumber = null;
    }
}
