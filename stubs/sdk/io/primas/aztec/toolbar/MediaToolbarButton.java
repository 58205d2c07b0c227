// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// A button of the toolbar's media row, labelled in text.
package io.primas.aztec.toolbar;

import android.view.ViewGroup;
import android.widget.TextView;

import io.primas.aztec.plugins.IMediaToolbarButton;

public abstract class MediaToolbarButton implements IMediaToolbarButton {
    private final AztecToolbar toolbar;
    private final String label;
    private IMediaToolbarClickListener clickListener;

    protected MediaToolbarButton(AztecToolbar toolbar, String label) {
        this.toolbar = toolbar;
        this.label = label;
    }

    @Override
    public void setMediaToolbarButtonClickListener(IMediaToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void inflateButton(ViewGroup parent) {
        TextView button = toolbar.createButton(label);
        button.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
        parent.addView(button);
    }
}
