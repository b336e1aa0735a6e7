/*
 * Key for a character in a given style and family, carrying its entries and a ratio. The hash
 * covers only code, style and family; entries and ratio do not affect it.
 */
package ui.textlayout;

import java.util.ArrayList;
import java.util.List;

import util.HashUtil;

public final class LookupKey {
    public final char code;
    public final String style;
    public final String family;
    public final List entries;
    public final double ratio;

    public LookupKey(ArrayList entries, char code, double ratio, String family, String style) {
        this.entries = entries;
        this.code = code;
        this.ratio = ratio;
        this.family = family;
        this.style = style;
    }

    @Override
    public final int hashCode() {
        return computeHash(code, style, family);
    }

    /**
     * This is static so callers can get the same hash without building a key.
     */
    public static int computeHash(char code, String style, String family) {
        // family.hashCode() throws NullPointerException when family is null.
        return HashUtil.combine(style, code * 31, 31) + family.hashCode();
    }
}
