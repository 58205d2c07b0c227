// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// WordPress [caption] shortcodes; android.text.Html has none, so nothing to convert.
package io.primas.aztec.plugins.shortcodes;

import io.primas.aztec.AztecText;
import io.primas.aztec.plugins.IAztecPlugin;

public class CaptionShortcodePlugin implements IAztecPlugin {

    public CaptionShortcodePlugin(AztecText visualEditor) {
        // nothing to keep: see above
    }
}
