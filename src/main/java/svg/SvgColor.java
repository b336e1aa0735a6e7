/*
 * Paint holding one packed ARGB color.
 */
package svg;

import paint.SvgPaint;

public final class SvgColor extends SvgPaint {
    public static final SvgColor BLACK = new SvgColor(-16777216);
    public static final SvgColor TRANSPARENT = new SvgColor(0);
    public final int argb;

    public SvgColor(int argb) {
        this.argb = argb;
    }

    @Override
    public final String toString() {
        // Prints eight hex digits, e.g. BLACK gives #ff000000 and TRANSPARENT gives #00000000.
        return String.format("#%08x", new Object[]{Integer.valueOf(this.argb)});
    }
}
