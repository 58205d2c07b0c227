/*
 * Binds the keystore import fragment to its layout. The constructor finds the keystore field,
 * password field and import button in the source view and stores them on the fragment. It forwards
 * the password field's editor actions and the button's clicks to the fragment's handlers. unbind
 * nulls those fields and detaches both listeners, and works only once per binding.
 */
package io.primas.ui.register.login;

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

public class ImportKeystoreFragment_ViewBinding implements Unbinder {
    private ImportKeystoreFragment target;

    /**
     * Kept so unbind can remove the listeners from these views after the fragment's own fields
     * have been cleared.
     */
    private View editPasswordView;
    private View btnImportView;

    @UiThread
    public ImportKeystoreFragment_ViewBinding(final ImportKeystoreFragment target, View source) {
        this.target = target;

        target.editKeystore = Utils.findRequiredViewAsType(source, R.id.edit_keystore, "field 'editKeystore'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onEditorAction'");
        target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", EditText.class);
        editPasswordView = view;
        ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The fragment's boolean is returned unchanged, so the fragment decides whether
                // the action is consumed.
                return target.onEditorAction(textView, actionId, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_import, "field 'btnImport' and method 'onClick'");
        target.btnImport = view;
        btnImportView = view;
        // Butter Knife's debouncing listener ignores clicks that follow in quick succession, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImportKeystoreFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editKeystore = null;
        target.editPassword = null;
        target.btnImport = null;

        ((TextView)editPasswordView).setOnEditorActionListener(null);
        editPasswordView = null;
        btnImportView.setOnClickListener(null);
        btnImportView = null;
    }
}
