// Stand-in for a renamed Lottie font, used by app/json3/JsonUtils.kt.
package app.lottie.font;

public class Font {
    public final String family, name, style;

    public Font(String family, String name, String style) {
        this.family = family;
        this.name = name;
        this.style = style;
    }
}
