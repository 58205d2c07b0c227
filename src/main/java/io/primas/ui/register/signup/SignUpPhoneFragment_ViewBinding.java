/*
 * Connects the sign-up phone fragment's fields to views in its layout and routes clicks and
 * touches on those views into the fragment's onClick and onTouch. The constructor looks up each
 * required view in source. If a view is missing, it fails with the quoted field or method
 * description. It keeps a reference to each view that received a listener. unbind reverses all of
 * this, clearing the fragment's fields and every listener, and may run only once per binding.
 */
package io.primas.ui.register.signup;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class SignUpPhoneFragment_ViewBinding implements Unbinder {
    private SignUpPhoneFragment target;

    /**
     * Held only so that unbind can remove the listeners set in the constructor.
     */
    private View viewEditPhone;
    private View viewCountryCode;
    private View viewBtnNext;
    private View viewImportBlockType;
    private View viewBtnBack;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public SignUpPhoneFragment_ViewBinding(final SignUpPhoneFragment target, View source) {
        this.target = target;

        View view;
        target.mContentScroll = Utils.findRequiredViewAsType(source, R.id.content_scroll, "field 'mContentScroll'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.edit_phone, "field 'mPhoneEdit', method 'onClick', and method 'onTouch'");
        target.mPhoneEdit = Utils.castView(view, R.id.edit_phone, "field 'mPhoneEdit'", EditText.class);
        viewEditPhone = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset post runs on the
        // main thread, so rapid repeated taps do not each reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The phone field gets both a touch and a click listener. The touch handler returns false,
        // so the click still follows, and adjustForKeyboard runs from both.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = view;
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'mEditArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.country_code_view, "method 'onClick'");
        viewCountryCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.import_block_type, "method 'onClick'");
        viewImportBlockType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpPhoneFragment target = this.target;
        // Because target is cleared first, a second unbind call fails here instead of
        // dereferencing listener views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields and the listeners means neither side keeps the other
        // reachable once the view is gone.
        target.mContentScroll = null;
        target.mPhoneEdit = null;
        target.btnNext = null;
        target.mEditArea = null;

        viewEditPhone.setOnClickListener(null);
        viewEditPhone.setOnTouchListener(null);
        viewEditPhone = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewCountryCode.setOnClickListener(null);
        viewCountryCode = null;
        viewImportBlockType.setOnClickListener(null);
        viewImportBlockType = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
