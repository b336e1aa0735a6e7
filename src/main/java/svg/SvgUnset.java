/*
 * Paint marker with no data, shared through its single INSTANCE.
 */
package svg;

import paint.SvgPaint;

public final class SvgUnset extends SvgPaint {
    public static final SvgUnset INSTANCE = new SvgUnset();
}
