/*
 * Each test opens a screen the way the menu does, then drives it: swipes on the screenshot
 * flipper, a gallery pick and apply on the wallpaper screen, and a tap on the banner. Swipes are
 * fed straight to the flipper's registered touch listener rather than dispatched through the view
 * tree. Applied wallpapers are read back from the shadow WallpaperManager.
 */
package com.veltaro.Linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The screens that the main menu opens, each started from its menu button. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Asserts that the menu button targets the expected class, then builds that screen with the
	 * menu's own intent, so any extras the menu adds reach it.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T openFromMenu(int buttonId, Class<T> screen) {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(buttonId).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Sends a down event, one move at the midpoint, and an up event at y=300 over the given
	 * duration, so speed is distance over millis. For example, 400 to 100 in 100 ms is 300 px in
	 * 0.1 s, or 3000 px/s.
	 */
	private void fling(ViewFlipper flipper, float fromX, float toX, long millis) {
		long t = SystemClock.uptimeMillis();
		View.OnTouchListener listener = shadowOf(flipper).getOnTouchListener();
		listener.onTouch(flipper, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		listener.onTouch(flipper, MotionEvent.obtain(t, t + millis / 2, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		listener.onTouch(flipper, MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, toX, 300, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void screenshotsFlipOnFastLongFlingsOnly() {
		ScreenShoot2 screen = openFromMenu(R.id.bScreenshoot, ScreenShoot2.class);
		ViewFlipper flipper = (ViewFlipper) screen.findViewById(R.id.view_flipper);
		// At least three children are needed so that two forward flips stay in range.
		assertTrue(flipper.getChildCount() >= 3);
		assertEquals(0, flipper.getDisplayedChild());
		// A right-to-left fling moves forward one child, and a left-to-right fling moves back.
		fling(flipper, 400, 100, 100);
		assertEquals(1, flipper.getDisplayedChild());
		fling(flipper, 400, 100, 100);
		assertEquals(2, flipper.getDisplayedChild());
		fling(flipper, 100, 400, 100);
		assertEquals(1, flipper.getDisplayedChild());
		// Neither of these may flip: 80 px in 100 ms is too short, and 300 px over 5 s (60 px/s)
		// is too slow, so the child stays at 1.
		fling(flipper, 400, 320, 100);
		fling(flipper, 400, 100, 5000);
		assertEquals(1, flipper.getDisplayedChild());
	}

	/**
	 * Clicks apply, then reads the system wallpaper bitmap. The bitmap must be scaled to the
	 * display size, and its center pixel tells which image was used.
	 */
	private int appliedColor(SetWallpaper2 screen) {
		screen.findViewById(R.id.button6).performClick();
		assertEquals("Applied", ShadowToast.getTextOfLatestToast());
		Bitmap applied = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(screen.getResources().getDisplayMetrics().widthPixels, applied.getWidth());
		assertEquals(screen.getResources().getDisplayMetrics().heightPixels, applied.getHeight());
		return applied.getPixel(applied.getWidth() / 2, applied.getHeight() / 2);
	}

	@Test
	public void wallpaperPickedInTheGalleryIsPreviewedAndApplied() {
		SetWallpaper2 screen = openFromMenu(R.id.Wallpaper, SetWallpaper2.class);
		Gallery gallery = (Gallery) screen.findViewById(R.id.gallery1);
		assertEquals(5, gallery.getAdapter().getCount());
		// Before any pick, applying must use the screen's initial wallpaper.
		assertEquals(Color.rgb(0x1E, 0x3A, 0x8A), appliedColor(screen));

		// Position and id are both 2, matching GalleryImageAdapter, whose item id is the position.
		gallery.performItemClick(gallery.getAdapter().getView(2, null, gallery), 2, 2);
		ImageView preview = (ImageView) screen.findViewById(R.id.imageView1);
		// Position 2 is the third drawable, wallp3, and it must become the preview.
		assertEquals(R.drawable.wallp3, shadowOf(preview.getDrawable()).getCreatedFromResId());
		// The layout background must also switch to the picked image, so its pixel must match the
		// color that is later applied.
		BitmapDrawable background = (BitmapDrawable) screen.findViewById(R.id.layoutWall).getBackground();
		assertEquals(Color.rgb(0xB9, 0x1C, 0x1C), background.getBitmap().getPixel(1, 1));
		assertEquals(Color.rgb(0xB9, 0x1C, 0x1C), appliedColor(screen));
	}

	@Test
	public void otherAppsBannerOpensTheDeveloperPage() {
		BannerMarket screen = openFromMenu(R.id.bOtherApp, BannerMarket.class);
		screen.findViewById(R.id.bYellowCircleMarket).performClick();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(screen.getString(R.string.developer_link)), view.getData());
	}
}
