// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// A plugin added with Aztec.addPlugin.
package io.primas.aztec.plugins;

public interface IAztecPlugin {
}
