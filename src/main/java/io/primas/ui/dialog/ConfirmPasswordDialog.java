/*
 * Password prompt that back presses and outside touches cannot close; it passes the typed password
 * on once. The keyboard's done or enter key and the confirm button both go through submit, which
 * uses the submitted flag so the listener fires at most once per instance. Cancel only dismisses,
 * with no callback, and every dismiss hides the keyboard first.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import io.primas.R;
import io.primas.util.KeyBoardUtil;
import io.primas.widget.dialog.GravityDialogFragment;

public class ConfirmPasswordDialog extends GravityDialogFragment {

    @BindView(R.id.password_edit)
    EditText mEditText;

    private OnPasswordConfirmListener listener;

    private boolean submitted;

    public interface OnPasswordConfirmListener {
        void onConfirmClick(String password);
    }

    public static ConfirmPasswordDialog newInstance() {
        ConfirmPasswordDialog preAuthorizeDialog = new ConfirmPasswordDialog();
        // With cancelable off, only the cancel button or a submit closes the dialog.
        preAuthorizeDialog.setCancelable(false);

        return preAuthorizeDialog;
    }

    public void setListener(OnPasswordConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateView(Bundle savedInstanceState) {
        // The inflated layout must contain the password_edit, cancel and confirm ids that are
        // bound here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_backup, null, false);
        ButterKnife.bind(this, view);

        // Delayed so the field is attached to the window before focus and the keyboard are
        // requested.
        KeyBoardUtil.showKeyboardDelayed(mEditText, getContext());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        KeyBoardUtil.hideKeyboard(mEditText);
        super.dismiss();
    }

    @OnEditorAction(R.id.password_edit)
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Accepts the IME done action, or a hardware enter key on its key-down event only, so the
        // matching key-up is not counted as a second press.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                        event.getAction() == KeyEvent.ACTION_DOWN)) {
            submit();
        }
        // Returning false lets the editor also run its default handling for the action.
        return false;
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.confirm:
                submit();
                break;

            default:
                break;
        }
    }

    private void submit() {
        // Guards against both routes firing. For example, pressing enter and then tapping confirm
        // submits once; the second call sees submitted already true and does nothing.
        if (!submitted) {
            submitted = true;

            // Trimmed, so leading and trailing spaces are dropped before the listener sees the
            // password.
            String password = mEditText.getText().toString().trim();

            if (listener != null) {
                listener.onConfirmClick(password);
            }

            dismiss();
        }
    }
}
