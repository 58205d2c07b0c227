/*
 * Asks the user to confirm removing an article. Cancel only closes the dialog. Remove first tells
 * the listener, if one was set, and then dismisses, so the listener runs before dismissal.
 */
package io.primas.ui.dialog;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class RemoveArticleConfirmDialog extends CommonDialogFragment {

    public static RemoveArticleConfirmDialog newInstance() {
        return new RemoveArticleConfirmDialog();
    }

    /**
     * Set through setListener; if it is left null, Remove behaves like Cancel and only closes the
     * dialog.
     */
    private OnButtonClickListener listener;

    @Override protected String getTitle() {
        return getString(R.string.delete_hint);
    }

    @Override protected String getMessage() {
        return getString(R.string.remove_article_hint_content);
    }

    /**
     * onButtonClick matches on these same string ids, so each label and its case must stay in
     * step.
     */
    @Override protected void initButtons() {
        setButtons(new int[]{R.string.dialog_btn_cancel, R.string.dialog_btn_remove});
    }

    @Override protected void onButtonClick(int id) {
        switch (id) {
            case R.string.dialog_btn_cancel:
                dismiss();
                break;
            case R.string.dialog_btn_remove:
                if (listener != null) {
                    listener.onConfirmClick();
                }
                dismiss();
                break;
        }
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onConfirmClick();
    }
}
