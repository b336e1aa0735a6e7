// Stand-in for a renamed Lottie font character, used by app/json3/JsonUtils.kt.
package app.lottie.font;

import java.util.List;

public class FontCharacter {
    public final List<app.lottie.shape.ShapeGroup> shapes;
    public final char character;
    public final double width;
    public final String style, fontFamily;

    public FontCharacter(List<app.lottie.shape.ShapeGroup> shapes, char character, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /** The same hash for the same character, style and family. */
    @Override public int hashCode() {
        int result = 31 * character + (fontFamily == null ? 0 : fontFamily.hashCode());
        return 31 * result + (style == null ? 0 : style.hashCode());
    }
}
