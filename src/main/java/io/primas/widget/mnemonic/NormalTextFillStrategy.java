/*
 * Replaces the field's text with its completion when the user has added characters, and selects
 * the appended suffix so that further typing overwrites it.
 */
package io.primas.widget.mnemonic;

import android.widget.EditText;

import io.primas.util.StringUtil;

public class NormalTextFillStrategy extends TextFillStrategy {
    public NormalTextFillStrategy(EditText editText) {
        super(editText);
    }

    @Override
    protected void applyFill(String newText, String completedText) {
        if (lastText.length() >= newText.length()) {
            settingText = false;
            lastText = newText;
            return;
        }
        // The setText below calls back into this method through onTextChanged, and this flag turns
        // that call into a no-op.
        if (settingText) {
            settingText = false;
            return;
        }
        if (StringUtil.isNotBlank(completedText)) {
            settingText = true;
            editText.setText(completedText);
            // For example, "ab" completed to "abandon" selects positions 2 to 7.
            editText.setSelection(newText.length(), completedText.length());
            lastText = newText;
        }
    }
}
