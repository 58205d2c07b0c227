package io.primas.event;

import io.primas.ui.develop.DevelopDegree;

/**
 * Posted when the developer degree changes; carries the new degree.
 */
public class DevelopModeChangeEvent {

    /**
     * The class has no accessor, so only the type is visible here.
     */
    private DevelopDegree degree;

    public DevelopModeChangeEvent(DevelopDegree degree) {
        this.degree = degree;
    }
}
