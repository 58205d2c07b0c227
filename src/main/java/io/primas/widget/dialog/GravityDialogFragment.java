package io.primas.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that sits at the bottom of the screen, full width, holding the view that
 * onCreateView(Bundle) makes; getWindowHeight sets its height.
 */
public abstract class GravityDialogFragment extends DialogFragment {

    /**
     * Not Fragment's onCreateView(LayoutInflater, ViewGroup, Bundle); this one is called only from
     * onCreateDialog.
     */
    protected abstract android.view.View onCreateView(Bundle savedInstanceState);

    /**
     * Subclasses may return a height in pixels or MATCH_PARENT.
     */
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(onCreateView(savedInstanceState));
        Window window = dialog.getWindow();
        // getWindow can return null; gravity and size are applied only after the content is set.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getWindowHeight());
        }
        return dialog;
    }
}
