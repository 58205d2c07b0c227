/*
 * Title-only confirmation for clearing the cache, built on the common dialog base. Both buttons
 * only notify the optional listener; no branch here calls dismiss.
 */
package io.primas.ui.dialog;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class ClearCacheDialog extends CommonDialogFragment {

    private OnButtonClickListener listener;

    public static ClearCacheDialog newInstance() {
        ClearCacheDialog fragment = new ClearCacheDialog();
        return fragment;
    }

    public ClearCacheDialog() {

    }

    @Override
    protected String getTitle() {
        return getString(R.string.dialog_clear_cache);
    }

    @Override
    protected String getMessage() {
        // Returns null, so no message text is supplied; how that is shown is left to the base
        // class.
        return null;
    }

    @Override
    protected void initButtons() {
        setButtons(new int[]{R.string.dialog_btn_cancel, R.string.dialog_btn_confirm});
    }

    @Override
    protected void onButtonClick(int buttonType) {
        // Neither case dismisses, so closing after a click is left to the base class or the
        // listener.
        switch (buttonType) {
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

            default:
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
