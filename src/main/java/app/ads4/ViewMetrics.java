/*
 * Immutable snapshot of a view's size, padding, margins, layout weight, orientation and text, all
 * fixed at construction.
 */
package app.ads4;

import android.view.View;

public final class ViewMetrics {

    public final View view;

    public final int paddingLeft;

    public final int paddingTop;

    public final int paddingRight;

    public final int paddingBottom;

    public final int width;

    public final int height;

    public final int marginLeft;

    public final int marginTop;

    public final int marginRight;

    public final int marginBottom;

    /**
     * Weight is stored as an int, so fractional layout weights cannot be represented.
     */
    public final int weight;

    public final int orientation;

    public final String text;

    /**
     * The argument order differs from the field order. Width and height come right after the view,
     * before the four paddings, then the margins, weight, orientation and text, so positional
     * callers must follow this list.
     */
    public ViewMetrics(
            View view,
            int width,
            int height,
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom,
            int marginLeft,
            int marginTop,
            int marginRight,
            int marginBottom,
            int weight,
            int orientation,
            String text
    ) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.weight = weight;
        this.orientation = orientation;
        this.text = text;
    }
}
