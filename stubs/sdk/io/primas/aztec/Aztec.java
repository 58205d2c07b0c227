// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// Joins the visual editor, the optional HTML source editor and the toolbar, and takes the
// editor's settings and plugins.
package io.primas.aztec;

import android.text.Html;
import android.view.View;

import io.primas.aztec.plugins.IAztecPlugin;
import io.primas.aztec.plugins.IMediaToolbarButton;
import io.primas.aztec.source.SourceViewEditText;
import io.primas.aztec.toolbar.AztecToolbar;
import io.primas.aztec.toolbar.IAztecToolbarClickListener;

import java.util.ArrayList;
import java.util.List;

public class Aztec {
    private final AztecText visualEditor;
    private final SourceViewEditText sourceEditor;
    private final AztecToolbar toolbar;
    private final List<IAztecPlugin> plugins = new ArrayList<>();

    private Aztec(AztecText visualEditor, SourceViewEditText sourceEditor, AztecToolbar toolbar,
                  IAztecToolbarClickListener toolbarClickListener) {
        this.visualEditor = visualEditor;
        this.sourceEditor = sourceEditor;
        this.toolbar = toolbar;
        toolbar.setEditor(visualEditor, sourceEditor);
        toolbar.setToolbarListener(toolbarClickListener);
        visualEditor.setVisibility(View.VISIBLE);
        if (sourceEditor != null) {
            sourceEditor.setVisibility(View.GONE);
        }
    }

    public static Aztec with(AztecText visualEditor, SourceViewEditText sourceEditor, AztecToolbar toolbar,
                             IAztecToolbarClickListener toolbarClickListener) {
        return new Aztec(visualEditor, sourceEditor, toolbar, toolbarClickListener);
    }

    public static Aztec with(AztecText visualEditor, AztecToolbar toolbar,
                             IAztecToolbarClickListener toolbarClickListener) {
        return new Aztec(visualEditor, null, toolbar, toolbarClickListener);
    }

    public Aztec setImageGetter(Html.ImageGetter imageGetter) {
        visualEditor.setImageGetter(imageGetter);
        return this;
    }

    public Aztec setOnImeBackListener(AztecText.OnImeBackListener listener) {
        visualEditor.setOnImeBackListener(listener);
        return this;
    }

    public Aztec setOnTouchListener(View.OnTouchListener listener) {
        visualEditor.setOnTouchListener(listener);
        if (sourceEditor != null) {
            sourceEditor.setOnTouchListener(listener);
        }
        return this;
    }

    public Aztec setHistoryListener(IHistoryListener listener) {
        visualEditor.setHistoryListener(listener);
        return this;
    }

    public Aztec setOnImageTappedListener(AztecText.OnImageTappedListener listener) {
        visualEditor.setOnImageTappedListener(listener);
        return this;
    }

    public Aztec setOnMediaDeletedListener(AztecText.OnMediaDeletedListener listener) {
        visualEditor.setOnMediaDeletedListener(listener);
        return this;
    }

    /**
     * Media buttons go into the toolbar's media row.
     */
    public Aztec addPlugin(IAztecPlugin plugin) {
        // Plugins stay in this list only and never reach the visual editor here. Aztec also hands
        // its plugin list to the AztecText.
        plugins.add(plugin);
        if (plugin instanceof IMediaToolbarButton) {
            toolbar.addButton((IMediaToolbarButton) plugin);
        }
        return this;
    }

    public AztecText getVisualEditor() {
        return visualEditor;
    }

    public SourceViewEditText getSourceEditor() {
        return sourceEditor;
    }

    public AztecToolbar getToolbar() {
        return toolbar;
    }

    /**
     * The source editor's edits join the visual editor's history.
     */
    public void initSourceEditorHistory() {
        if (sourceEditor != null) {
            sourceEditor.setHistory(visualEditor.history);
        }
    }
}
