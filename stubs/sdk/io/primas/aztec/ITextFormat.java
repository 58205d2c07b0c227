// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// A format the toolbar offers (see AztecTextFormat).
package io.primas.aztec;

public interface ITextFormat {
}
