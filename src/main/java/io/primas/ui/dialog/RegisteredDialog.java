/*
 * Shows a notice dialog with two ways forward: unbinding the phone number or logging in. It is
 * built on CommonDialogFragment's title, message and button hooks. The buttons are identified by
 * their string resource ids, and onButtonClick switches on those same ids; each press notifies the
 * optional listener and then closes the dialog.
 */
package io.primas.ui.dialog;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

/**
 * 提示解绑手机号或登录的对话框
 */
public class RegisteredDialog extends CommonDialogFragment {
    /**
     * Optional; when it is null, either button only closes the dialog.
     */
    private OnDialogClickListener listener;

    public static RegisteredDialog newInstance() {
        return new RegisteredDialog();
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override protected String getTitle() {
        return getString(R.string.common_notice);
    }

    @Override protected String getMessage() {
        return getString(R.string.unbind_phone_message);
    }

    @Override protected void initButtons() {
        setButtons(new int[]{R.string.dialog_btn_unbind_phone, R.string.dialog_btn_login});
    }

    /**
     * An id that matches neither case is ignored and leaves the dialog open.
     */
    @Override protected void onButtonClick(int id) {
        switch (id) {
            case R.string.dialog_btn_unbind_phone:
                if (listener != null) {
                    listener.onUnbindClick();
                }
                dismiss();
                break;
            case R.string.dialog_btn_login:
                if (listener != null) {
                    listener.onLoginClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * Dropping the listener once the view is torn down stops the fragment from holding on to the
     * caller after it is no longer shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    // CommonDialogFragment declares no such hook; a DialogFragment is cancelable by default.
    protected boolean isDialogCancelable() {
        return true;
    }

    public interface OnDialogClickListener {
        void onUnbindClick();
        void onLoginClick();
    }
}
