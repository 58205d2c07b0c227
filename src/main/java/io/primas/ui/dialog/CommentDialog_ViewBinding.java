/*
 * Wires CommentDialog to its inflated layout. The constructor finds the comment field and the send
 * button and routes taps to click; unbind reverses this and may run only once.
 */
package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class CommentDialog_ViewBinding implements Unbinder {
    private CommentDialog target;

    private View sendCommentView;

    @UiThread
    public CommentDialog_ViewBinding(final CommentDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time if the layout lacks the id or the view has the wrong
        // type.
        target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_comment, "method 'click'");
        sendCommentView = view;
        // The debouncing listener drops taps that come too soon after a previous one, which limits
        // double sends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialog target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editComment = null;

        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
    }
}
