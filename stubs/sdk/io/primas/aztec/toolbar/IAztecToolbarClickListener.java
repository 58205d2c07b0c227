// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// Told of the toolbar's clicks.
package io.primas.aztec.toolbar;

import io.primas.aztec.ITextFormat;

public interface IAztecToolbarClickListener {
    /**
     * Returns true when the listener handled it; otherwise the toolbar opens its media row.
     */
    boolean onToolbarMediaButtonClicked();

    void onToolbarHtmlButtonClicked();

    void onToolbarPreviewButtonClicked();

    /**
     * Unlike Aztec, no stub button calls this.
     */
    void onToolbarHeadingButtonClicked();

    void onToolbarFormatButtonClicked(ITextFormat format, boolean isKeyboardShortcut);

    void onToolbarUndoButtonClicked();

    void onToolbarRedoButtonClicked();

    void onToolbarExpandButtonClicked();

    void onToolbarCollapseButtonClicked();

    void onToolbarListButtonClicked();
}
