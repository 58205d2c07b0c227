/*
 * Security prompt built on the shared common dialog. The base class asks for the title, message
 * and button labels, and reports each click to onButtonClick as the string resource id of the
 * pressed button. Each of the two buttons notifies the optional listener and then dismisses the
 * dialog.
 */
package io.primas.ui.dialog;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class CheckBackUpDialog extends CommonDialogFragment {

    private OnButtonClickListener listener;

    public static CheckBackUpDialog newInstance() {
        CheckBackUpDialog fragment = new CheckBackUpDialog();
        return fragment;
    }

    public CheckBackUpDialog() {

    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.common_security_title);
    }

    @Override
    protected String getMessage() {
        return getResources().getString(R.string.address_backup_tip_content);
    }

    @Override
    protected void initButtons() {
        // These resource ids also serve as the button types, so they must match the case labels in
        // onButtonClick.
        setButtons(new int[]{R.string.common_backup_later, R.string.backup_now});
    }

    @Override
    protected void onButtonClick(int buttonType) {
        switch (buttonType) {
            // The listener is optional, and the dialog closes even when none is set.
            case R.string.common_backup_later:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;

            case R.string.backup_now:
                if (listener != null) {
                    listener.onBackup();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Returns this so creation and listener wiring can be chained in one expression.
     */
    public CheckBackUpDialog setListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnButtonClickListener {
        void onBackup();
        void onCancel();
    }
}
