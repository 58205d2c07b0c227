/*
 * Asks the user to confirm dissolving a group, showing its title, article count and member count
 * in the message. newInstance stores the three strings in the arguments, and onCreate reads them
 * back. getMessage then fills them into the dissolve_group_tip string in that order. Buttons are
 * declared by string resource id. onButtonClick matches the same ids, notifies the optional
 * listener, and dismisses for either button.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import io.primas.R;
import io.primas.widget.dialog.CommonDialogFragment;

public class DisbandGroupTipDialog extends CommonDialogFragment {

    /**
     * All three are kept as strings and handed to String.format as they are, with no number
     * formatting here.
     */
    private String title, articlesCount, membersCount;

    private OnButtonClickListener listener;

    public static DisbandGroupTipDialog newInstance(String title, String articlesCount, String membersCount) {

        DisbandGroupTipDialog fragment = new DisbandGroupTipDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("articlesCount", articlesCount);
        args.putString("membersCount", membersCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.dissolve_hint);
    }

    @Override
    protected String getMessage() {
        String total = getString(R.string.dissolve_group_tip);
        // Placeholders are filled by position: title first, then the article count, then the
        // member count.
        return String.format(total, title, articlesCount, membersCount);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            articlesCount = bundle.getString("articlesCount");
            membersCount = bundle.getString("membersCount");
        }
    }

    @Override
    protected void initButtons() {
        // Each resource id here is also the value onButtonClick receives and switches on.
        setButtons(new int[]{R.string.cancel_button, R.string.group_dissolve});
    }

    @Override
    protected void onButtonClick(int resId) {
        switch (resId) {
        case R.string.cancel_button:
            // The listener is optional; without one, either button just closes the dialog.
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
            break;
        case R.string.group_dissolve:
            if (listener != null) {
                listener.onDissolve();
            }
            dismiss();
            break;
        }
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    public DisbandGroupTipDialog setOnButtonClickListener(OnButtonClickListener l) {
        listener = l;
        return this;
    }

    public interface OnButtonClickListener {

        void onDissolve();

        void onCancel();
    }
}
