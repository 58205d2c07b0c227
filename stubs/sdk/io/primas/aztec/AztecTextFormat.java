// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// The formats the toolbar offers, each as the span android.text.Html reads and writes.
package io.primas.aztec;

import android.graphics.Typeface;
import android.text.style.BulletSpan;
import android.text.style.QuoteSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * This stub has only six formats; Aztec's own AztecTextFormat also has headings, ordered lists,
 * links and others.
 */
public enum AztecTextFormat implements ITextFormat {
    FORMAT_BOLD(false),
    FORMAT_ITALIC(false),
    FORMAT_UNDERLINE(false),
    FORMAT_STRIKETHROUGH(false),
    FORMAT_QUOTE(true),
    FORMAT_UNORDERED_LIST(true);

    private final boolean paragraph;

    AztecTextFormat(boolean paragraph) {
        this.paragraph = paragraph;
    }

    /**
     * A paragraph format covers whole lines.
     */
    boolean isParagraph() {
        return paragraph;
    }

    Object newSpan() {
        switch (this) {
            case FORMAT_BOLD:
                return new StyleSpan(Typeface.BOLD);
            case FORMAT_ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            case FORMAT_UNDERLINE:
                return new UnderlineSpan();
            case FORMAT_STRIKETHROUGH:
                return new StrikethroughSpan();
            case FORMAT_QUOTE:
                return new QuoteSpan();
            default:
                return new BulletSpan();
        }
    }

    boolean matches(Object span) {
        switch (this) {
            case FORMAT_BOLD:
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
            case FORMAT_ITALIC:
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
            case FORMAT_UNDERLINE:
                return span instanceof UnderlineSpan;
            case FORMAT_STRIKETHROUGH:
                return span instanceof StrikethroughSpan;
            case FORMAT_QUOTE:
                return span instanceof QuoteSpan;
            default:
                return span instanceof BulletSpan;
        }
    }
}
