// Stand-in for the Pangle SDK dynamic-layout text measurer (renamed by the shrinker): sizes text with an Android Paint at the style's font size.
package app.layout.flex;

import android.graphics.Paint;
import android.graphics.Typeface;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONObject;

public final class TextMeasurer {
    /** Types drawn as images, which are not measured as text. */
    public static final Set<String> IMAGE_TYPES = new HashSet<>(Arrays.asList("image", "video", "dislike", "close", "close-fill", "star", "score"));

    /** The style JSON text as an object; empty when it does not parse. */
    public static JSONObject parse(String style) {
        try {
            return new JSONObject(style == null ? "{}" : style);
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    public static double parseFontSize(String style) {
        return parse(style).optDouble("fontSize", 0);
    }

    public static MeasuredSize measureText(String text, String styleJson) {
        JSONObject style = parse(styleJson);
        Paint paint = new Paint();
        float fontSize = (float) style.optDouble("fontSize", 0);
        paint.setTextSize(fontSize);
        if (style.optInt("fontWeight", 400) >= 600) paint.setTypeface(Typeface.DEFAULT_BOLD);
        if (fontSize > 0) paint.setLetterSpacing((float) style.optDouble("letterSpacing", 0) / fontSize);
        float width = paint.measureText(text == null ? "" : text);
        double maxWidth = style.optDouble("maxWidth", 0);
        int lines = 1;
        if (maxWidth > 0 && width > maxWidth) {
            lines = (int) Math.ceil(width / maxWidth);
            width = (float) maxWidth;
        }
        double lineHeight = style.optDouble("lineHeight", 1.2);
        return new MeasuredSize(width, (float) (fontSize * lineHeight * lines));
    }

    /** The logo text (with the suffix, if any) measured as text into the given size. */
    public static MeasuredSize measureLogo(MeasuredSize size, String text, String style, String suffix) {
        MeasuredSize measured = measureText(suffix == null ? text : text + suffix, style);
        size.width = measured.width;
        size.height = measured.height;
        return size;
    }
}
