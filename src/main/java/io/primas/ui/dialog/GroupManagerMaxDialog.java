/*
 * Shows a title-only notice from the add_admin_num_max string with one confirm button that just
 * closes it.
 */
package io.primas.ui.dialog;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class GroupManagerMaxDialog extends CommonDialogFragment {

    public static GroupManagerMaxDialog newInstance() {
        GroupManagerMaxDialog dialog = new GroupManagerMaxDialog();
        return dialog;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_admin_num_max);
    }

    @Override
    protected String getMessage() {
        // No message body; all the text is in the title.
        return null;
    }

    @Override
    protected void initButtons() { setButtons(new int[]{R.string.dialog_btn_confirm}); }

    @Override
    protected void onButtonClick(int resId) {
        switch (resId){
            case R.string.dialog_btn_confirm:
                dismiss();
                break;
        }
    }
}
