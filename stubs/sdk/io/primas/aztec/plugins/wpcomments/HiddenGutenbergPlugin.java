// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// Gutenberg block comments, hidden; android.text.Html drops comments.
package io.primas.aztec.plugins.wpcomments;

import io.primas.aztec.AztecText;
import io.primas.aztec.plugins.IAztecPlugin;

public class HiddenGutenbergPlugin implements IAztecPlugin {

    public HiddenGutenbergPlugin(AztecText visualEditor) {
        // nothing to keep: see above
    }
}
