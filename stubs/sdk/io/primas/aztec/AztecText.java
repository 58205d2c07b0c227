// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// The visual editor: an EditText whose content is read and written as HTML through the
// platform's android.text.Html; formats are spans, images are ImageSpans carrying their
// attributes, and each edit is a step of the undo/redo history.
package io.primas.aztec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class AztecText extends EditText {
    private static final String TAG = "AztecText";

    public interface OnImageTappedListener {
        void onImageTapped(AztecAttributes attrs, int naturalWidth, int naturalHeight);
    }

    public interface OnImeBackListener {
        void onImeBack();
    }

    public interface OnMediaDeletedListener {
        void onMediaDeleted(AztecAttributes attrs);
    }

    public interface AttributePredicate {
        boolean matches(Attributes attributes);
    }

    /**
     * Decides whether a crash is logged with the editor's content.
     */
    public interface ExceptionHandlerHelper {
        boolean shouldLog(Throwable ex);
    }

    public final History history = new History();

    private Html.ImageGetter imageGetter;
    private OnImageTappedListener onImageTappedListener;
    private OnImeBackListener onImeBackListener;
    private OnMediaDeletedListener onMediaDeletedListener;
    private boolean calypsoMode;
    private boolean restoring;
    private final List<AztecAttributes> deletedMedia = new ArrayList<>();
    private Thread.UncaughtExceptionHandler crashHandler;
    private Thread.UncaughtExceptionHandler previousHandler;

    public AztecText(Context context) {
        super(context);
        init();
    }

    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count > 0 && s instanceof Spanned) {
                    Spanned text = (Spanned) s;
                    for (AztecImageSpan span : text.getSpans(start, start + count, AztecImageSpan.class)) {
                        if (text.getSpanStart(span) >= start && text.getSpanEnd(span) <= start + count) {
                            deletedMedia.add(span.getAttributes());
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!deletedMedia.isEmpty()) {
                    List<AztecAttributes> deleted = new ArrayList<>(deletedMedia);
                    deletedMedia.clear();
                    if (onMediaDeletedListener != null && !restoring) {
                        for (AztecAttributes attrs : deleted) {
                            onMediaDeletedListener.onMediaDeleted(attrs);
                        }
                    }
                }
                if (!restoring) {
                    history.record(toFormattedHtml());
                }
            }
        });
    }

    /**
     * The getter is the platform's android.text.Html.ImageGetter, which returns each drawable at
     * once while the HTML is parsed; Aztec's own Html.ImageGetter instead loads images through
     * callbacks and is given a maximum width.
     */
    public void setImageGetter(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
    }

    public void setOnImageTappedListener(OnImageTappedListener listener) {
        this.onImageTappedListener = listener;
    }

    public void setOnImeBackListener(OnImeBackListener listener) {
        this.onImeBackListener = listener;
    }

    public void setOnMediaDeletedListener(OnMediaDeletedListener listener) {
        this.onMediaDeletedListener = listener;
    }

    public void setHistoryListener(IHistoryListener listener) {
        history.setHistoryListener(listener);
    }

    /**
     * In calypso mode (WordPress's) paragraphs are written as plain lines instead of p elements.
     */
    public void setCalypsoMode(boolean calypsoMode) {
        this.calypsoMode = calypsoMode;
    }

    /**
     * The content as HTML; an empty editor gives "".
     */
    public String toFormattedHtml() {
        // The markup here comes from android.text.Html, not from Aztec's own parser, so its tags
        // and whitespace need not match what Aztec writes for the same content.
        String html = Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL).trim();
        if (calypsoMode) {
            html = html.replaceAll("<p[^>]*>", "").replace("</p>", "").trim();
        }
        return html;
    }

    /**
     * Replaces the content with the given HTML; its images are loaded through the image getter.
     */
    public void fromHtml(String html) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT, imageGetter, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        for (ImageSpan span : builder.getSpans(0, builder.length(), ImageSpan.class)) {
            AztecAttributes attributes = new AztecAttributes();
            attributes.setValue("src", span.getSource());
            replaceSpan(builder, span, new AztecImageSpan(span.getDrawable(), attributes));
        }
        setText(builder);
        setSelection(length());
    }

    public int getMaxImagesWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Inserts the image on a line of its own at the cursor.
     */
    public void insertImage(Drawable drawable, AztecAttributes attributes) {
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        SpannableStringBuilder image = new SpannableStringBuilder();
        if (start > 0 && text.charAt(start - 1) != '\n') {
            image.append('\n');
        }
        int imageStart = image.length();
        image.append('\uFFFC');
        image.setSpan(new AztecImageSpan(drawable, attributes), imageStart, imageStart + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        image.append('\n');
        text.replace(start, end, image);
    }

    /**
     * The attributes of the first image matching the predicate; empty ones when none does.
     */
    public AztecAttributes getElementAttributes(AttributePredicate predicate) {
        for (AztecImageSpan span : imageSpans()) {
            if (predicate.matches(span.getAttributes())) {
                return span.getAttributes();
            }
        }
        return new AztecAttributes();
    }

    public void removeMedia(AttributePredicate predicate) {
        Editable text = getText();
        for (AztecImageSpan span : imageSpans()) {
            if (predicate.matches(span.getAttributes())) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                if (start >= 0 && end > start) {
                    text.delete(start, end);
                }
            }
        }
    }

    /**
     * Loads again each image whose src changed since it was shown.
     */
    public void loadImages() {
        if (imageGetter == null) {
            return;
        }
        Editable text = getText();
        for (AztecImageSpan span : imageSpans()) {
            String src = span.getSource();
            if (src != null && !src.equals(span.loadedSource)) {
                Drawable drawable = imageGetter.getDrawable(src);
                if (drawable != null) {
                    replaceSpan(text, span, new AztecImageSpan(drawable, span.getAttributes()));
                }
            }
        }
    }

    /**
     * Lays the content out again, keeping its spans (and so the attributes handed out).
     */
    public void refreshText() {
        Editable text = getText();
        for (AztecImageSpan span : imageSpans()) {
            replaceSpan(text, span, span);
        }
        requestLayout();
        invalidate();
    }

    public void undo() {
        if (history.undoValid()) {
            restore(history.undo());
        }
    }

    public void redo() {
        if (history.redoValid()) {
            restore(history.redo());
        }
    }

    private void restore(String html) {
        restoring = true;
        try {
            fromHtml(html);
        } finally {
            restoring = false;
        }
    }

    /**
     * Applies the format to the selection, or takes it off when the whole selection has it.
     */
    public void toggleFormatting(ITextFormat format) {
        if (!(format instanceof AztecTextFormat)) {
            return;
        }
        AztecTextFormat textFormat = (AztecTextFormat) format;
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        if (textFormat.isParagraph()) {
            while (start > 0 && text.charAt(start - 1) != '\n') {
                start--;
            }
            while (end < text.length() && text.charAt(end) != '\n') {
                end++;
            }
            // A paragraph span ends after its line's newline (android.text.Html writes list
            // items only for SPAN_PARAGRAPH spans).
            if (end < text.length()) {
                end++;
            }
        }
        // In this stub an empty selection changes nothing; in Aztec, toggling an inline style at a
        // bare cursor applies that style to the text typed next.
        if (start == end) {
            return;
        }
        List<Object> matching = new ArrayList<>();
        for (Object span : text.getSpans(start, end, Object.class)) {
            if ((text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == 0 && textFormat.matches(span)) {
                matching.add(span);
            }
        }
        if (covers(text, matching, start, end)) {
            for (Object span : matching) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (!textFormat.isParagraph()) {
                    if (spanStart < start) {
                        text.setSpan(textFormat.newSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (spanEnd > end) {
                        text.setSpan(textFormat.newSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }
        } else {
            text.setSpan(textFormat.newSpan(), start, end, textFormat.isParagraph()
                    ? Spanned.SPAN_PARAGRAPH : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        history.record(toFormattedHtml());
    }

    private static boolean covers(Spanned text, List<Object> spans, int start, int end) {
        for (int i = start; i < end; i++) {
            boolean covered = false;
            for (Object span : spans) {
                if (text.getSpanStart(span) <= i && text.getSpanEnd(span) > i) {
                    covered = true;
                    break;
                }
            }
            if (!covered) {
                return false;
            }
        }
        return true;
    }

    private List<AztecImageSpan> imageSpans() {
        Editable text = getText();
        List<AztecImageSpan> spans = new ArrayList<>();
        for (AztecImageSpan span : text.getSpans(0, text.length(), AztecImageSpan.class)) {
            spans.add(span);
        }
        return spans;
    }

    private void replaceSpan(Editable text, Object oldSpan, Object newSpan) {
        int start = text.getSpanStart(oldSpan);
        int end = text.getSpanEnd(oldSpan);
        int flags = text.getSpanFlags(oldSpan);
        text.removeSpan(oldSpan);
        if (start >= 0 && end >= start) {
            text.setSpan(newSpan, start, end, flags);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onImageTappedListener != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            Editable text = getText();
            for (AztecImageSpan span : text.getSpans(offset, offset, AztecImageSpan.class)) {
                Drawable drawable = span.getDrawable();
                onImageTappedListener.onImageTapped(span.getAttributes(),
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onImeBackListener != null) {
            onImeBackListener.onImeBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * While enabled, an uncaught crash is logged with the editor's content when the helper says
     * so, then handed on.
     */
    public void enableCrashLogging(ExceptionHandlerHelper helper) {
        disableCrashLogging();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        final Thread.UncaughtExceptionHandler previous = previousHandler;
        crashHandler = (thread, ex) -> {
            try {
                if (helper.shouldLog(ex)) {
                    Log.e(TAG, "Crash while editing; content: " + toFormattedHtml(), ex);
                }
            } catch (RuntimeException ignored) {
                // logging must not hide the crash
            }
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    public void disableCrashLogging() {
        if (crashHandler != null && Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        crashHandler = null;
        previousHandler = null;
    }

    /**
     * An image in the text; its src is read from its attributes, so a changed src is written out.
     */
    public class AztecImageSpan extends ImageSpan {
        private final AztecAttributes attributes;
        final String loadedSource;

        AztecImageSpan(Drawable drawable, AztecAttributes attributes) {
            super(drawable, attributes.getValue("src"));
            this.attributes = attributes;
            this.loadedSource = attributes.getValue("src");
            if (drawable != null) {
                drawable.setCallback(AztecText.this);
            }
        }

        public AztecAttributes getAttributes() {
            return attributes;
        }

        @Override
        public String getSource() {
            return attributes.getValue("src");
        }
    }
}
