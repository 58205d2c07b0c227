// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// A button the plugin adds to the toolbar's media row.
package io.primas.aztec.plugins;

import android.view.View;
import android.view.ViewGroup;

public interface IMediaToolbarButton extends IAztecPlugin {

    interface IMediaToolbarClickListener {
        void onClick(View view);
    }

    void setMediaToolbarButtonClickListener(IMediaToolbarClickListener clickListener);

    /**
     * Adds the button's view to the given row.
     */
    void inflateButton(ViewGroup parent);
}
