// Stand-in for a renamed Pangle display helper, used by ad/splash/view/BrushMaskView.java.
package app.util3;

public final class DisplayUtils {
    public static int dpToPx(float dp, android.content.Context context) {
        return Math.round(display.DisplayUtils.dpToPx(dp, context));
    }
}
