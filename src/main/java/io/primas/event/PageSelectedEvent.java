package io.primas.event;

/**
 * Posted when a pager page is selected; carries the page that was shown before.
 */
public class PageSelectedEvent {

    /**
     * The index of the page that was showing before the change, not of the new one.
     */
    private int lastPosition;

    public PageSelectedEvent(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getLastPosition() {
        return lastPosition;
    }
}
