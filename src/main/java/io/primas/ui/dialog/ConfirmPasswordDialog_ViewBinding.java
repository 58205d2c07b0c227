/*
 * Connects ConfirmPasswordDialog to its layout. The password field is bound both as a field and as
 * the source of editor actions. The cancel and confirm buttons both call the one onClick, which
 * tells them apart by view id. Each wired view is kept so that unbind can detach every listener
 * and clear the field, and it may do so only once.
 */
package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ConfirmPasswordDialog_ViewBinding implements Unbinder {
    private ConfirmPasswordDialog target;

    private View passwordEditView;

    private View cancelView;

    private View confirmView;

    @UiThread
    public ConfirmPasswordDialog_ViewBinding(final ConfirmPasswordDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the editor-action hookup; castView then checks that
        // the view is an EditText.
        view = Utils.findRequiredView(source, R.id.password_edit, "field 'mEditText' and method 'onEditorAction'");
        target.mEditText = Utils.castView(view, R.id.password_edit, "field 'mEditText'", EditText.class);
        passwordEditView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The target's boolean is returned so the view knows whether the action was
                // consumed.
                return target.onEditorAction(p0, p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        // Debounced so rapid repeated taps collapse into one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmPasswordDialog target = this.target;
        // Throws if unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;

        ((TextView) passwordEditView).setOnEditorActionListener(null);
        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released dialog.
        passwordEditView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
