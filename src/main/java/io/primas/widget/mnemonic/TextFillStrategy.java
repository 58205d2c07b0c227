/*
 * Shared state for fill strategies: the edited field, a re-entry flag and the previously seen
 * text, which starts empty.
 */
package io.primas.widget.mnemonic;

import android.widget.EditText;

public abstract class TextFillStrategy {
    protected EditText editText;
    protected boolean settingText;
    protected String lastText;

    public TextFillStrategy(EditText editText) {
        this.editText = editText;
        lastText = "";
    }

    protected abstract void applyFill(String newText, String completedText);
}
