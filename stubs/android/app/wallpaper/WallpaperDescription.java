// Stand-in, for tests only: SDK 35's android-all lacks this class, which Robolectric 4.18.1's
// ShadowWallpaperManager names in its method signatures. Nothing in the app uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
