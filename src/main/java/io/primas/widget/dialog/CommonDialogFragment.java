/*
 * Builds a dialog without a title bar, in code, from hooks that subclasses fill in. It holds a
 * title, an optional message, an optional content view, then one row of buttons from the string
 * resource ids passed to setButtons. A button click calls onButtonClick with that id; the click
 * itself does not dismiss the dialog.
 */
package io.primas.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog: a title, a message or a content view of its own, and a row of buttons named by
 * string resources; a click reports the button's string id to onButtonClick.
 */
public abstract class CommonDialogFragment extends DialogFragment {
    /**
     * Empty until initButtons calls setButtons; if it never does, the button row stays empty.
     */
    private int[] buttons = new int[0];

    protected abstract String getTitle();

    protected String getMessage() {
        return null;
    }

    /**
     * Calls setButtons with the dialog's buttons.
     */
    protected abstract void initButtons();

    protected abstract void onButtonClick(int id);

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void setButtons(int[] buttons) {
        this.buttons = buttons;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels: at density 2 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        addText(root, getTitle(), 18);
        addText(root, getMessage(), 14);
        View content = onCreateContentView(LayoutInflater.from(getActivity()), root);
        if (content != null) {
            root.addView(content);
        }
        // Runs each time the dialog is built, and must run before the loop below reads buttons.
        initButtons();
        LinearLayout buttonRow = new LinearLayout(getActivity());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        for (final int id : buttons) {
            Button button = new Button(getActivity());
            // The int is used as a string resource id, not as the text itself.
            button.setText(id);
            button.setOnClickListener(v -> onButtonClick(id));
            // Zero width with weight 1 gives every button an equal share of the row, a third each
            // for three buttons.
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttonRow);
        dialog.setContentView(root);
        return dialog;
    }

    private void addText(LinearLayout root, String text, int sizeSp) {
        // A null or empty title or message adds no view at all.
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(getActivity());
            view.setText(text);
            view.setTextSize(sizeSp);
            root.addView(view);
        }
    }
}
