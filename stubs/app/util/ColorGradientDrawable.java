// Stand-in for app.util.ColorGradientDrawable, a Pangle (ByteDance) ad SDK internal (renamed): the battery's charging flag and level; only the members the bundled code calls.
package app.util;

public class ColorGradientDrawable {
    public final int charging;
    public final float level;
    public ColorGradientDrawable(int charging, float level) { this.charging = charging; this.level = level; }
}
