/*
 * Binds the detail activity's views, its click handler and its strings for Butter Knife. The
 * constructor looks each required view up by id in source, writes it into the activity's fields,
 * routes back-button clicks to target.onClick, and copies four strings from resources. unbind
 * undoes the view side: it clears the view fields and the back listener, and a second call throws.
 */
package io.primas.ui.authorization.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class AuthorizationDetailActivity_ViewBinding implements Unbinder {
    private AuthorizationDetailActivity target;

    /**
     * Held here as well as being wired, so unbind can still detach the listener after the target
     * has been released.
     */
    private View btnBack;

    @UiThread
    public AuthorizationDetailActivity_ViewBinding(AuthorizationDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, when the id is missing from the layout or
        // the view is not a TextView.
        target.mLockType = Utils.findRequiredViewAsType(source, R.id.lock_type, "field 'mLockType'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'amount'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'status'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'time'", TextView.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.text_from, "field 'from'", TextView.class);
        target.orderid = Utils.findRequiredViewAsType(source, R.id.text_orderid, "field 'orderid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBack = view;
        // The debouncing listener drops a click that comes too soon after another, so a fast
        // double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Strings are resolved through the source view's context, so they follow that context's
        // locale and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mAuthorizedFundWait = res.getString(R.string.authorized_fund_wait);
        target.mAuthorizedFundDone = res.getString(R.string.authorized_fund_done);
        target.mAvailableValue = res.getString(R.string.available_value);
        target.mAvailableUnlock = res.getString(R.string.available_unlock);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorizationDetailActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the four string fields keep their values after unbind.
        target.mLockType = null;
        target.amount = null;
        target.status = null;
        target.time = null;
        target.from = null;
        target.orderid = null;

        btnBack.setOnClickListener(null);
        btnBack = null;
    }
}
