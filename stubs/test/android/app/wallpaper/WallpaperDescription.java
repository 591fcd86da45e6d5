/*
 * Test-side stand-in: an empty class of the name that Robolectric's WallpaperManager shadow names.
 * The class belongs to Android SDK 36, so without it WallpaperManager cannot load at SDK 35.
 */
package android.app.wallpaper;

public class WallpaperDescription
{
}
