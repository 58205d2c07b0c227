// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// WordPress <!--more--> and <!--nextpage--> comments; android.text.Html drops comments.
package io.primas.aztec.plugins.wpcomments;

import io.primas.aztec.AztecText;
import io.primas.aztec.plugins.IAztecPlugin;

public class WordPressCommentsPlugin implements IAztecPlugin {

    public WordPressCommentsPlugin(AztecText visualEditor) {
        // nothing to keep: see above
    }
}
