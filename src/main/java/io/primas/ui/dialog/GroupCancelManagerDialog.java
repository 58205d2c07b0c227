/*
 * Asks the user to confirm removing a group admin, naming that admin in the message. newInstance
 * stores the name under "emn", onCreate reads it, and getMessage formats it into
 * cancel_admin_message. Cancel only dismisses; confirm notifies the optional listener and then
 * dismisses.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class GroupCancelManagerDialog extends CommonDialogFragment {

    private OnButtonClickListener listener;

   private String adminName;

    public static GroupCancelManagerDialog newInstance(String adminName) {
        GroupCancelManagerDialog dialog = new GroupCancelManagerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("emn", adminName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            adminName = bundle.getString("emn");
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.common_notice);
    }

    @Override
    protected String getMessage() {
        String total = getString(R.string.cancel_admin_message);
        // The admin name fills the single placeholder; it is null if the dialog was built without
        // arguments.
        return String.format(total, adminName);
    }

    @Override
    protected void initButtons() {
        // These ids are the values onButtonClick switches on.
        setButtons(new int[]{R.string.dialog_btn_cancel, R.string.dialog_btn_confirm});
    }

    @Override
    protected void onButtonClick(int resId) {
        switch (resId){
            case R.string.dialog_btn_cancel:
                dismiss();
                break;
            case R.string.dialog_btn_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    /**
     * Returns nothing, so unlike some sibling dialogs it cannot be chained. Without a listener,
     * confirm only closes the dialog.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener{
        void onConfirm();
    }
}
