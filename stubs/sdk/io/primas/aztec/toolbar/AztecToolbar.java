// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// The formatting toolbar: a row of text buttons (media, bold, italic, underline, strikethrough,
// quote, list, undo, redo, HTML, preview) above a media row that the media plugins fill.
package io.primas.aztec.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.primas.aztec.AztecText;
import io.primas.aztec.AztecTextFormat;
import io.primas.aztec.plugins.IMediaToolbarButton;
import io.primas.aztec.source.SourceViewEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the buttons are plain text views built in code and never show which formats the
 * selection has; Aztec's toolbar uses icon toggle buttons that it highlights to match the styles
 * at the cursor.
 */
public class AztecToolbar extends LinearLayout {
    private final LinearLayout mediaRow;
    private final LinearLayout mainRow;
    private final List<View> buttons = new ArrayList<>();
    private TextView undoButton;
    private TextView redoButton;

    private IAztecToolbarClickListener listener;
    private AztecText visualEditor;
    private SourceViewEditText sourceEditor;
    private boolean previewMode;

    public AztecToolbar(Context context) {
        this(context, null);
    }

    public AztecToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mediaRow = new LinearLayout(context);
        mediaRow.setOrientation(HORIZONTAL);
        mediaRow.setVisibility(GONE);
        addView(mediaRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        mainRow = new LinearLayout(context);
        mainRow.setOrientation(HORIZONTAL);
        scroll.addView(mainRow);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addMainButton("+", v -> {
            if (listener == null || !listener.onToolbarMediaButtonClicked()) {
                toggleMediaToolbar();
            }
        });
        addFormatButton("B", AztecTextFormat.FORMAT_BOLD);
        addFormatButton("I", AztecTextFormat.FORMAT_ITALIC);
        addFormatButton("U", AztecTextFormat.FORMAT_UNDERLINE);
        addFormatButton("S", AztecTextFormat.FORMAT_STRIKETHROUGH);
        addFormatButton("\u201C", AztecTextFormat.FORMAT_QUOTE);
        // In this stub the list button always toggles an unordered list; Aztec's list button opens
        // a menu for choosing the list type.
        addMainButton("\u2022", v -> {
            if (listener != null) {
                listener.onToolbarListButtonClicked();
            }
            format(AztecTextFormat.FORMAT_UNORDERED_LIST);
        });
        undoButton = createButton("\u21B6");
        undoButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToolbarUndoButtonClicked();
            }
        });
        mainRow.addView(undoButton);
        redoButton = createButton("\u21B7");
        redoButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToolbarRedoButtonClicked();
            }
        });
        mainRow.addView(redoButton);
        enableUndoButtons(false);
        enableRedoButtons(false);
        addMainButton("HTML", v -> {
            if (listener != null) {
                listener.onToolbarHtmlButtonClicked();
            }
        });
        addMainButton("Preview", v -> {
            previewMode = !previewMode;
            if (listener != null) {
                listener.onToolbarPreviewButtonClicked();
            }
        });
    }

    /**
     * Joins the toolbar to its editors (the source editor may be null) and its listener.
     */
    public void setEditor(AztecText visualEditor, SourceViewEditText sourceEditor) {
        this.visualEditor = visualEditor;
        this.sourceEditor = sourceEditor;
    }

    public void setToolbarListener(IAztecToolbarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Puts a media plugin's button into the media row.
     */
    public void addButton(IMediaToolbarButton button) {
        button.inflateButton(mediaRow);
    }

    TextView createButton(String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private void addMainButton(String label, OnClickListener onClick) {
        TextView button = createButton(label);
        button.setOnClickListener(onClick);
        mainRow.addView(button);
        buttons.add(button);
    }

    private void addFormatButton(String label, AztecTextFormat format) {
        addMainButton(label, v -> {
            if (listener != null) {
                listener.onToolbarFormatButtonClicked(format, false);
            }
            format(format);
        });
    }

    private void format(AztecTextFormat format) {
        if (visualEditor != null && visualEditor.getVisibility() == VISIBLE) {
            visualEditor.toggleFormatting(format);
        }
    }

    /**
     * Enables or disables the buttons other than undo and redo, which follow the history.
     */
    public void enableButtons(boolean enable) {
        for (View button : buttons) {
            button.setEnabled(enable);
            button.setAlpha(enable ? 1f : 0.4f);
        }
        for (int i = 0; i < mediaRow.getChildCount(); i++) {
            mediaRow.getChildAt(i).setEnabled(enable);
        }
    }

    public void enableUndoButtons(boolean enable) {
        undoButton.setEnabled(enable);
        undoButton.setAlpha(enable ? 1f : 0.4f);
    }

    public void enableRedoButtons(boolean enable) {
        redoButton.setEnabled(enable);
        redoButton.setAlpha(enable ? 1f : 0.4f);
    }

    public void toggleMediaToolbar() {
        boolean show = mediaRow.getVisibility() != VISIBLE;
        mediaRow.setVisibility(show ? VISIBLE : GONE);
        if (listener != null) {
            if (show) {
                listener.onToolbarExpandButtonClicked();
            } else {
                listener.onToolbarCollapseButtonClicked();
            }
        }
    }

    /**
     * Switches between the visual editor and the HTML source editor, carrying the content over.
     */
    public void toggleEditorMode() {
        if (visualEditor == null || sourceEditor == null) {
            return;
        }
        if (visualEditor.getVisibility() == VISIBLE) {
            sourceEditor.displayStyledAndFormattedHtml(visualEditor.toFormattedHtml());
            visualEditor.setVisibility(GONE);
            sourceEditor.setVisibility(VISIBLE);
        } else {
            visualEditor.fromHtml(sourceEditor.getPureHtml());
            sourceEditor.setVisibility(GONE);
            visualEditor.setVisibility(VISIBLE);
        }
    }

    public boolean inPreViewMode() {
        return previewMode;
    }
}
