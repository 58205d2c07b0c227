/*
 * Shows an alert about going over the unlock limit, with a single Confirm button that only closes
 * the dialog. There is no listener, so no other code is told of the press.
 */
package io.primas.ui.dialog;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class UnlockLimitDialog extends CommonDialogFragment {

    public static UnlockLimitDialog newInstance() {
        return new UnlockLimitDialog();
    }

    @Override protected String getTitle() {
        return getString(R.string.unlock_overflow_alert_title);
    }

    @Override protected String getMessage() {
        return getString(R.string.unlock_overflow_alert_message);
    }

    @Override protected void initButtons() {
        setButtons(new int[]{R.string.dialog_btn_confirm});
    }

    @Override protected void onButtonClick(int id) {
        // Any other id is ignored and the dialog stays open.
        if (id == R.string.dialog_btn_confirm) {
            dismiss();
        }
    }
}
