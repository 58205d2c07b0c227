// Stands in for the rich-text editor (Aztec, repackaged as io.primas.aztec; not served).
// The attributes of an element in the editor, here those of an image (src, id, ...).
package io.primas.aztec;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class AztecAttributes extends AttributesImpl {

    public AztecAttributes() {
        super();
    }

    public AztecAttributes(Attributes attributes) {
        super(attributes);
    }

    /**
     * Sets the attribute named key, adding it when it is not there yet.
     */
    public void setValue(String key, String value) {
        int index = getIndex(key);
        if (index == -1) {
            addAttribute("", key, key, "string", value);
        } else {
            setValue(index, value);
        }
    }
}
