// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// The media row's camera button.
package io.primas.aztec.toolbar;

public class MediaToolbarCameraButton extends MediaToolbarButton {

    public MediaToolbarCameraButton(AztecToolbar toolbar) {
        super(toolbar, "Camera");
    }
}
