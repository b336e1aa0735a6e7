/*
 * Holds the state of one line in a flex layout: its items, index fields, main-axis span, cross
 * size, flex sums and the bounding box of the views placed on it.
 */
package flexbox.layout;

import android.view.View;

import com.bytedance.adsdk.ugeno.JXs.LD;

import java.util.ArrayList;

public final class FlexLine {
    public FlexLine() {
        items = new ArrayList();
        // Max bounds start at Integer.MIN_VALUE and min bounds at Integer.MAX_VALUE, so the first
        // updateExtents call replaces all four with that view's edges.
        maxBottom = Integer.MIN_VALUE;
        maxRight = Integer.MIN_VALUE;
        minTop = Integer.MAX_VALUE;
        minLeft = Integer.MAX_VALUE;
    }
    public final ArrayList items;
    public int firstIndex;
    public int firstLineIndex;
    public int lastItemIndex;
    public int minLeft;
    public int minTop;
    public int maxRight;
    public int maxBottom;
    public int itemCount;
    public int weightSum;
    public int startPos;
    public int endPos;
    public int crossSize;
    public boolean lastLine;
    public boolean wrapNext;
    public float flexGrow;
    public float flexShrink;

    public final int getMainSize() {
        // For example, startPos 20 and endPos 100 give 80.
        return this.endPos - this.startPos;
    }

    public final void updateExtents(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        final LD lp = (LD) view.getLayoutParams();

        // Each edge is pushed outward by a layout-param value and the passed margin. For example,
        // getLeft 10, T() 4 and leftMargin 2 give left 4. The view's params must be an LD, or the
        // cast fails.
        final int left = view.getLeft() - lp.T() - leftMargin;
        final int top = view.getTop() - lp.M() - topMargin;

        final int right = view.getRight() + lp.P() + rightMargin;
        final int bottom = view.getBottom() + lp.G0() + bottomMargin;

        this.minLeft = Math.min(this.minLeft, left);
        this.minTop = Math.min(this.minTop, top);

        this.maxRight = Math.max(this.maxRight, right);
        this.maxBottom = Math.max(this.maxBottom, bottom);
    }
}
