// Stand-in for EasyPopup 1.1.x (com.zyyoona7.popup, not served): a builder around a PopupWindow.
// Subclasses set their content in initAttributes() and look up views in initViews(); the window is
// built on first show, and the activity behind it can be dimmed while it is open.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ColorDrawable dimDrawable;

    /** Sets the content view and the popup's size, and builds it with the attributes given. */
    protected abstract void initAttributes();

    /** Called once the content view exists. */
    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.contentView = null;
        this.width = width;
        this.height = height;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return self();
    }

    public T setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return self();
    }

    public T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return self();
    }

    /** Builds the PopupWindow; the show methods call it when it has not run yet. */
    public T apply() {
        if (popupWindow == null) {
            initAttributes();
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(layoutId, null);
            }
            popupWindow = new PopupWindow(contentView, width, height);
            popupWindow.setFocusable(focusAndOutsideEnable);
            popupWindow.setOutsideTouchable(focusAndOutsideEnable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.setOnDismissListener(this);
            initViews(contentView, self());
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        return contentView == null ? null : (V) contentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        showDim();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup beside {@code anchor}. yGravity: 0 centre, 1 above, 2 below, 3 align top,
     * 4 align bottom; xGravity: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        apply();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int x = 0;
        int y = 0;
        switch (yGravity) {
            case 1:
                y = -(h + anchor.getHeight());
                break;
            case 3:
                y = -anchor.getHeight();
                break;
            case 4:
                y = -h;
                break;
            case 0:
                y = -(anchor.getHeight() + h) / 2;
                break;
            default:
                break;
        }
        switch (xGravity) {
            case 1:
                x = -w;
                break;
            case 2:
                x = anchor.getWidth();
                break;
            case 4:
                x = anchor.getWidth() - w;
                break;
            case 0:
                x = (anchor.getWidth() - w) / 2;
                break;
            default:
                break;
        }
        showDim();
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dismissing only removes the dim in this stub. EasyPopup's own onDismiss also calls the
     * listener given to its setOnDismissListener, which this stub does not offer.
     */
    @Override
    public void onDismiss() {
        clearDim();
    }

    private void showDim() {
        if (!backgroundDimEnable || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                || !(context instanceof Activity)) {
            return;
        }
        ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        clearDim();
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        parent.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimDrawable != null && context instanceof Activity) {
            ViewGroupOverlay overlay = ((ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView()).getOverlay();
            overlay.remove(dimDrawable);
            dimDrawable = null;
        }
    }
}
