// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// The media row's gallery button.
package io.primas.aztec.toolbar;

public class MediaToolbarGalleryButton extends MediaToolbarButton {

    public MediaToolbarGalleryButton(AztecToolbar toolbar) {
        super(toolbar, "Gallery");
    }
}
