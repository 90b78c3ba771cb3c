/*
 * Lets the user pick one of five bundled images as the device wallpaper. Tapping a gallery item
 * previews that image in an image view and as the screen layout's background, and records its
 * index in posizione. The apply button reads that index, decodes the matching drawable, stretches
 * it to the display's pixel size captured in onCreate, and hands it to WallpaperManager, reporting
 * the outcome with a toast. Because posizione starts at 0, pressing apply before any tap applies
 * the first image.
 */
package com.veltaro.Linear;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class SetWallpaper2 extends Activity {

	Gallery gallery;
	ImageView selectedImage;
	WallpaperManager myWallpaperManager;
	/**
	 * height and width hold the default display's size in pixels and become the exact target size
	 * of the wallpaper bitmap; posizione is written by the gallery listener and read by the apply
	 * button.
	 */
	int posizione, height, width, heightDen, widthDen;
	/**
	 * The order here defines gallery positions 0 to 4, and the position branches in both listeners
	 * name the same drawables by index, so reordering or adding images means changing those
	 * branches too.
	 */
	private Integer[] mImageIds = { R.drawable.wallp1, R.drawable.wallp2,
			R.drawable.wallp3, R.drawable.wallp4, R.drawable.wallp5 };

/**
 * l'activity scegli sfondo permette agli utenti di scegliere un wallpaper
 * tra quelli presenti nella gallery della schermata.
 * Se nella schermata scelta sfondi non si preme nessun bottone ma si torna indietro con il tasto back
 * lo sfondo rimarrà quello che si aveva prima.
 */

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Android requires window features to be requested before setContentView, otherwise the
		// call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scegliwallpaper);

		gallery = (Gallery) findViewById(R.id.gallery1);
		selectedImage = (ImageView) findViewById(R.id.imageView1);
		Button bApplica = (Button) findViewById(R.id.button6);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// For example, a 480 by 800 display gives width 480 and height 800, the size every applied
		// wallpaper is scaled to.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		gallery.setSpacing(1);
		// The adapter receives the same array, so a clicked position is a valid index into
		// mImageIds.
		gallery.setAdapter(new GalleryImageAdapter(this, mImageIds));
		gallery.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// qui scelgo lo wallpaper da applicare
				selectedImage.setImageResource(mImageIds[position]);
				// Storing the index here is what lets the apply button act on the last tapped
				// image.
				posizione = position;

				// Each branch sets the tapped drawable as the background of the whole layout, so
				// the user sees a full-screen preview while the real wallpaper stays unchanged
				// until apply is pressed.
				if (position == 0) {

					Drawable wallpaper = getResources().getDrawable(
							R.drawable.wallp1);
					RelativeLayout layoutWall = (RelativeLayout) findViewById(R.id.layoutWall);
					layoutWall.setBackgroundDrawable(wallpaper);

				}

				if (position == 1) {

					Drawable wallpaper = getResources().getDrawable(
							R.drawable.wallp2);
					RelativeLayout layoutWall = (RelativeLayout) findViewById(R.id.layoutWall);
					layoutWall.setBackgroundDrawable(wallpaper);

				}

				if (position == 2) {
					Drawable wallpaper = getResources().getDrawable(
							R.drawable.wallp3);
					RelativeLayout layoutWall = (RelativeLayout) findViewById(R.id.layoutWall);
					layoutWall.setBackgroundDrawable(wallpaper);

				}

				if (position == 3) {
					Drawable wallpaper = getResources().getDrawable(
							R.drawable.wallp4);
					RelativeLayout layoutWall = (RelativeLayout) findViewById(R.id.layoutWall);
					layoutWall.setBackgroundDrawable(wallpaper);

				}

				if (position == 4) {
					Drawable wallpaper = getResources().getDrawable(
							R.drawable.wallp5);
					RelativeLayout layoutWall = (RelativeLayout) findViewById(R.id.layoutWall);
					layoutWall.setBackgroundDrawable(wallpaper);

				}

			}
		});

		// The apply handler fetches its own local instance from the application context, which
		// hides this field inside the handler.
		myWallpaperManager = WallpaperManager.getInstance(this);
		
		bApplica.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if (posizione == 0) {
					// openRawResource opens the drawable's encoded file, so decodeStream builds
					// the bitmap from the image file's own pixel dimensions.
					InputStream raw = getResources().openRawResource(R.drawable.wallp1);
					Bitmap bmap2 = BitmapFactory.decodeStream(raw);

					// Scaling ignores aspect ratio: a 1000 by 1000 image on a 480 by 800 display
					// is stretched to 480 by 800, with filtering smoothing the result.
					Bitmap bitmap2 = Bitmap.createScaledBitmap(bmap2, width,
							height, true);

					WallpaperManager myWallpaperManager = WallpaperManager
							.getInstance(getApplicationContext());
					try {

						// The decoded bitmap no longer depends on the stream, so closing it first
						// is fine; a failing close also jumps to the Not Applied toast.
						raw.close();
						// setBitmap replaces the system wallpaper and may throw IOException, which
						// leads to the Not Applied toast below.
						myWallpaperManager.setBitmap(bitmap2);
						Toast.makeText(SetWallpaper2.this, "Applied",
								Toast.LENGTH_SHORT).show();
					} catch (IOException e) {

					// On failure the stack trace is printed and a toast says so.
					e.printStackTrace();
					Toast.makeText(SetWallpaper2.this, "Not Applied",
							Toast.LENGTH_SHORT).show();
					}
				}
				// The remaining branches repeat the same decode, scale and apply steps, each for
				// the drawable at its own index.
				if (posizione == 1) {

					InputStream raw = getResources().openRawResource(R.drawable.wallp2);
					Bitmap bmap2 = BitmapFactory.decodeStream(raw);

					Bitmap bitmap2 = Bitmap.createScaledBitmap(bmap2, width,
							height, true);

					WallpaperManager myWallpaperManager = WallpaperManager
							.getInstance(getApplicationContext());
					try {

						raw.close();
						myWallpaperManager.setBitmap(bitmap2);
						Toast.makeText(SetWallpaper2.this, "Applied",
								Toast.LENGTH_SHORT).show();
					} catch (IOException e) {

					e.printStackTrace();
					Toast.makeText(SetWallpaper2.this, "Not Applied",
							Toast.LENGTH_SHORT).show();
					}
				}

				if (posizione == 2) {

					InputStream raw = getResources().openRawResource(R.drawable.wallp3);
					Bitmap bmap2 = BitmapFactory.decodeStream(raw);

					Bitmap bitmap2 = Bitmap.createScaledBitmap(bmap2, width,
							height, true);

					WallpaperManager myWallpaperManager = WallpaperManager
							.getInstance(getApplicationContext());
					try {

						raw.close();
						myWallpaperManager.setBitmap(bitmap2);
						Toast.makeText(SetWallpaper2.this, "Applied",
								Toast.LENGTH_SHORT).show();
					} catch (IOException e) {

						e.printStackTrace();
						Toast.makeText(SetWallpaper2.this, "Not Applied",
								Toast.LENGTH_SHORT).show();
					}
				}

				if (posizione == 3) {

					InputStream raw = getResources().openRawResource(R.drawable.wallp4);
					Bitmap bmap2 = BitmapFactory.decodeStream(raw);

					Bitmap bitmap2 = Bitmap.createScaledBitmap(bmap2, width,
							height, true);

					WallpaperManager myWallpaperManager = WallpaperManager
							.getInstance(getApplicationContext());
					try {

						raw.close();
						myWallpaperManager.setBitmap(bitmap2);
						Toast.makeText(SetWallpaper2.this, "Applied",
								Toast.LENGTH_SHORT).show();
					} catch (IOException e) {

					e.printStackTrace();
					Toast.makeText(SetWallpaper2.this, "Not Applied",
							Toast.LENGTH_SHORT).show();
					}
				}

				if (posizione == 4) {

					InputStream raw = getResources().openRawResource(R.drawable.wallp5);
					Bitmap bmap2 = BitmapFactory.decodeStream(raw);

					Bitmap bitmap2 = Bitmap.createScaledBitmap(bmap2, width,
							height, true);

					WallpaperManager myWallpaperManager = WallpaperManager
							.getInstance(getApplicationContext());
					try {

						raw.close();
						myWallpaperManager.setBitmap(bitmap2);
						Toast.makeText(SetWallpaper2.this, "Applied",
								Toast.LENGTH_SHORT).show();
					} catch (IOException e) {

					e.printStackTrace();
					Toast.makeText(SetWallpaper2.this, "Not Applied",
							Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

}
