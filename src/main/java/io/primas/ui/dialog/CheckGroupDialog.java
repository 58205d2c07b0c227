/*
 * Notice dialog on the common dialog base that tells the user a circle must be joined and offers
 * cancel and confirm. The pressed button's string id picks which listener callback runs, and then
 * the dialog dismisses itself.
 */
package io.primas.ui.dialog;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class CheckGroupDialog extends CommonDialogFragment {

    private OnButtonClickListener listener;

    public static CheckGroupDialog newInstance() {
        return new CheckGroupDialog();
    }

    public CheckGroupDialog() {

    }

    @Override
    protected String getTitle() {
        return getString(R.string.common_notice);
    }

    @Override
    protected String getMessage() {
        return getString(R.string.need_join_circle);
    }

    @Override
    protected void initButtons() {
        // These ids are the values onButtonClick later switches on.
        setButtons(new int[]{R.string.dialog_btn_cancel, R.string.dialog_btn_confirm});
    }

    @Override
    protected void onButtonClick(int buttonType) {
        switch (buttonType) {
            // Any id other than these two falls to default and leaves the dialog open.
            case R.string.dialog_btn_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;

            case R.string.dialog_btn_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Unlike the backup dialog, this setter returns nothing, so it cannot be chained.
     */
    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onConfirm();
        void onCancel();
    }
}
