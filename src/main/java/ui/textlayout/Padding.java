/*
 * An immutable label paired with a float width and height.
 */
package ui.textlayout;

public final class Padding {
    public final String label;
    public final float width, height;

    public Padding(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }
}
