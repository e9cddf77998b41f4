/*
 * Stand-in, test class path only: an empty android.app.wallpaper.WallpaperDescription. The class
 * comes with Android SDK 36; Robolectric 4.18.1's wallpaper shadow names it, and without it
 * WallpaperManager can't load on SDK 35.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
