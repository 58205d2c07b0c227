// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// The HTML source editor: the article's HTML as plain text; its edits join the history it shares
// with the visual editor.
package io.primas.aztec.source;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import io.primas.aztec.History;

public class SourceViewEditText extends EditText {
    private History history;
    private boolean calypsoMode;
    private boolean restoring;

    public SourceViewEditText(Context context) {
        super(context);
        init();
    }

    public SourceViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (history != null && !restoring) {
                    history.record(s.toString());
                }
            }
        });
    }

    public void setHistory(History history) {
        this.history = history;
    }

    public void setCalypsoMode(boolean calypsoMode) {
        this.calypsoMode = calypsoMode;
    }

    /**
     * Shows the given HTML for editing, one tag-closed block a line in calypso mode.
     */
    public void displayStyledAndFormattedHtml(String html) {
        restoring = true;
        try {
            String source = html == null ? "" : html;
            // Aztec also colours tags and attributes here; this stub shows the HTML as uncoloured
            // plain text.
            setText(calypsoMode ? source : source.replace("><", ">\n<"));
        } finally {
            restoring = false;
        }
    }

    public String getPureHtml() {
        return getText().toString().replace(">\n<", "><");
    }
}
