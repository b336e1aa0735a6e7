package android.app.wallpaper;

/**
 * Stand-in for the Android 16 platform class that Robolectric 4.18.1's ShadowWallpaperManager names
 * in its members: the SDK 35 jar lacks it, and without it WallpaperManager can't load under test.
 */
public final class WallpaperDescription {
}
