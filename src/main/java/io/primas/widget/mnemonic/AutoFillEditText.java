/*
 * Base edit field that, after every text change except the first, asks the subclass for a
 * completed version of the typed text and passes both strings to a fill strategy. The subclass
 * supplies the strategy through the abstract factory, which is called from each constructor, so an
 * override runs before the subclass's own field initializers and constructor body.
 */
package io.primas.widget.mnemonic;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public abstract class AutoFillEditText extends AppCompatEditText {
    private TextFillStrategy fillStrategy;
    private boolean firstChangeSkipped;

    public AutoFillEditText(Context context) {
        super(context);
        initFillStrategy();
    }

    public AutoFillEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFillStrategy();
    }

    public AutoFillEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFillStrategy();
    }

    private void initFillStrategy() {
        fillStrategy = getTextFillStrategy();
    }

    protected abstract TextFillStrategy getTextFillStrategy();

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // the first text change is skipped
        if (!firstChangeSkipped) {
            firstChangeSkipped = true;
            return;
        }
        // The factory may return null; then changes are ignored and completeText is never called.
        if (fillStrategy != null) {
            String typed = text.toString();
            String completedText = completeText(typed);
            fillStrategy.applyFill(typed, completedText);
        }
    }

    protected abstract String completeText(String typed);
}
