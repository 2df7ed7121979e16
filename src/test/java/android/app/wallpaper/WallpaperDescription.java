// Host fix for Robolectric 4.18.1 at SDK 35: its WallpaperManager shadow names this class, which
// SDK 35 lacks, so setWallpaper would throw NoClassDefFoundError without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
