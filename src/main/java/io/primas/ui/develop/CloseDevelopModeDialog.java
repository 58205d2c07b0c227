/*
 * Confirmation dialog that, on confirm, sets the stored develop degree back to CONSUMER.
 * DevelopManager then posts a change event, and DevelopActivity closes itself on that event.
 * Cancel only dismisses.
 */
package io.primas.ui.develop;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class CloseDevelopModeDialog extends CommonDialogFragment {

    @Override
    protected String getTitle() {
        return "关闭调试模式？";
    }

    @Override
    protected String getMessage() {
        return null;
    }

    public static CloseDevelopModeDialog newInstance() {
        return new CloseDevelopModeDialog();
    }

    @Override
    protected void initButtons() {
        // Button ids are string resource ids, and onButtonClick switches on those same ids to tell
        // which button was pressed.
        setButtons(new int[]{
                R.string.dialog_btn_cancel,
                R.string.dialog_btn_confirm
        });
    }

    @Override
    protected void onButtonClick(int id) {
        switch (id) {
            case R.string.dialog_btn_cancel:
                dismiss();
                break;

            case R.string.dialog_btn_confirm:
                // If the degree is already CONSUMER, setDegree returns early and no change event
                // is posted.
                DevelopManager.setDegree(DevelopDegree.CONSUMER);
                dismiss();
                break;
        }
    }
}
