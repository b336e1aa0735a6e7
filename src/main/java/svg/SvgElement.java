/*
 * Base element with optional id, visibility, fill and stroke paints and an attribute list, all
 * null at construction; toString reports the tag name.
 */
package svg;

import java.util.ArrayList;

public abstract class SvgElement extends SvgNode {
    public String elementId;
    /**
     * Boxed so that null can mean visibility was not specified.
     */
    public Boolean visible;
    public SvgPaintReference fillPaint;
    public SvgPaintReference strokePaint;
    public ArrayList attributes;

    public SvgElement() {
        this.elementId = null;
        this.visible = null;
        this.fillPaint = null;
        this.strokePaint = null;
        this.attributes = null;
    }

    @Override
    public final String toString() {
        return getTagName();
    }
}
