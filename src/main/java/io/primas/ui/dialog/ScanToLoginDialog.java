/*
 * Shows the scan-login title with Cancel and Confirm buttons and no message. Each button forwards
 * to the matching listener method. Unlike the other confirm dialogs, neither branch calls dismiss,
 * so the dialog stays open after a press until something else closes it.
 */
package io.primas.ui.dialog;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class ScanToLoginDialog extends CommonDialogFragment {

    public static ScanToLoginDialog newInstance() {
        return new ScanToLoginDialog();
    }

    private OnButtonClickListener listener;


    @Override protected String getTitle() {
        return getString(R.string.scan_login_in);
    }

    /**
     * Returning null leaves the message out, so only the title and the two buttons are supplied.
     */
    @Override protected String getMessage() {
        return null;
    }

    @Override protected void initButtons() {
        setButtons(new int[]{R.string.dialog_btn_cancel, R.string.dialog_btn_confirm});
    }

    /**
     * With no listener set, both buttons do nothing at all.
     */
    @Override protected void onButtonClick(int id) {
        switch (id) {
            case R.string.dialog_btn_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.string.dialog_btn_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onConfirm();
        void onCancel();
    }
}
