// Stand-in for BitmapGradientDrawable, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package sdkutil;

public class BitmapGradientDrawable {
    public BitmapGradientDrawable() {}
    public static sdkutil.BitmapGradientDrawable getInstance(android.content.Context a0) { return new sdkutil.BitmapGradientDrawable(); }
    public void start() {}
}
