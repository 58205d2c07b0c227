// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// Told when the editor's undo/redo history changes.
package io.primas.aztec;

public interface IHistoryListener {
    void onRedoEnabled();

    void onUndoEnabled();
}
