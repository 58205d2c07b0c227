// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// The undo/redo history of the article: each state is the editor's HTML.
package io.primas.aztec;

import java.util.ArrayDeque;
import java.util.Deque;

public class History {
    private static final int MAX_STEPS = 100;

    private final Deque<String> undoStack = new ArrayDeque<>();
    private final Deque<String> redoStack = new ArrayDeque<>();
    private String current = "";
    private IHistoryListener listener;

    public void setHistoryListener(IHistoryListener listener) {
        this.listener = listener;
    }

    public boolean undoValid() {
        return !undoStack.isEmpty();
    }

    public boolean redoValid() {
        return !redoStack.isEmpty();
    }

    /**
     * Records a new state after an edit; the redo steps are dropped.
     */
    public void record(String html) {
        String state = html == null ? "" : html;
        if (state.equals(current)) {
            return;
        }
        undoStack.push(current);
        if (undoStack.size() > MAX_STEPS) {
            undoStack.removeLast();
        }
        current = state;
        redoStack.clear();
        notifyListener();
    }

    /**
     * Steps back; returns the state to show.
     */
    String undo() {
        redoStack.push(current);
        current = undoStack.pop();
        notifyListener();
        return current;
    }

    /**
     * Steps forward again; returns the state to show.
     */
    String redo() {
        undoStack.push(current);
        current = redoStack.pop();
        notifyListener();
        return current;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onUndoEnabled();
            listener.onRedoEnabled();
        }
    }
}
