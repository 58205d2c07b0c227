package io.primas.event;

/**
 * Posted when a group is dissolved; carries the group's title.
 */
public class DissolveGroup {

    /**
     * The class has no accessor, so only the type is visible here.
     */
    private String title;

    public DissolveGroup(String title) {
        this.title = title;
    }
}
