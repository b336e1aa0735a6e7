/*
 * Mutable set of text drawing attributes. hashCode covers only text, fontName, textSize, align,
 * maxLines, lineSpacing and color.
 */
package ui.textlayout;

import android.graphics.PointF;

import util.HashUtil;

public final class TextStyle {

    public PointF offset;
    public PointF origin;
    public String text;

    public int color;

    public int shadowColor;

    public String fontName;

    public TextAlign align;

    public float textSize;

    public int maxLines;

    public float lineSpacing;

    public float letterSpacing;

    public boolean enabled;

    public float scale;

    @Override
    public final int hashCode() {
        // text and align must be non-null, or hashing throws NullPointerException.
        int hash = text.hashCode() * 31;
        // textSize is added as a float and then truncated to int, so sizes such as 12.2 and 12.9
        // contribute the same value.
        hash = (int) (HashUtil.combine(fontName, hash, 31) + textSize) * 31;
        hash = (align.ordinal() + hash) * 31 + maxLines;
        // For non-negative lineSpacing the fold yields the raw bits unchanged. For negative values
        // the sign-extended upper half flips them.
        final long bits = Float.floatToRawIntBits(lineSpacing);
        return (hash * 31 + (int) (bits ^ (bits >>> 32))) * 31 + color;
    }

}
