/*
 * Remembers the line limit set from outside as the collapsed one, so expand() can lift the limit
 * and collapse() can bring it back.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view shown up to its maximum lines until expand() shows all of it. */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Field initialisers run after the super constructor, so a limit the super constructor set
     * through setMaxLines is overwritten here. The constructors below read it back when
     * getMaxLines gives a non-negative value.
     */
    public int collapsedMaxLines = Integer.MAX_VALUE;
    public boolean expanded = false;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getMaxLines() >= 0) collapsedMaxLines = getMaxLines();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getMaxLines() >= 0) collapsedMaxLines = getMaxLines();
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Any outside call becomes the new collapsed limit and ends the expanded state. expand()
        // and collapse() call the super method so they keep this value.
        collapsedMaxLines = maxLines;
        expanded = false;
        super.setMaxLines(maxLines);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void collapse() {
        expanded = false;
        super.setMaxLines(collapsedMaxLines);
    }
}
