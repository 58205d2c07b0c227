/*
 * Wires FeedbackActivity to its inflated layout. The constructor fills the two EditText fields,
 * routes clicks on the back and submit buttons to target.onClick, and copies six string resources
 * into the activity's string fields. It keeps the target and both button views so unbind can
 * detach the listeners and null the view fields, and unbind may run only once.
 */
package io.primas.ui.setting.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View backButton;
    private View submitButton;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or the view is not an EditText,
        // and the quoted text names the field in that error.
        target.mContactEditText = Utils.findRequiredViewAsType(source, R.id.feedback_contact, "field 'mContactEditText'", EditText.class);
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContentEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backButton = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous debounced
        // click has been handled, so a fast double tap on submit sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // String resources are read through the source view's context, so they follow whatever
        // locale that context carries.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mContactIsEmpty = res.getString(R.string.setting_feedback_contact_is_empty);
        target.mContactFormatError = res.getString(R.string.setting_feedback_contact_format_error);
        target.mFeedbackIsEmpty = res.getString(R.string.setting_feedback_content_is_empty);
        target.mSubmitSuccessful = res.getString(R.string.setting_feedback_submit_successful);
        target.mSubmitFailed = res.getString(R.string.setting_feedback_submit_failed);
        target.committing = res.getString(R.string.committing);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind hits the null check above
        // and throws.
        this.target = null;

        target.mContactEditText = null;
        target.mContentEditText = null;

        backButton.setOnClickListener(null);
        backButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
