// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// Underline written as CSS in the real editor;
// android.text.Html writes it as <u>, which the stand-in keeps.
package io.primas.aztec.plugins;

public class CssUnderlinePlugin implements IAztecPlugin {
}
