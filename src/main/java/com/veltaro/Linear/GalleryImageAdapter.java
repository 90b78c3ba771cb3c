package com.veltaro.Linear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Adapter of SetWallpaper2's gallery: the five wallpapers, in the order wallp1 to wallp5
 * that SetWallpaper2's positions follow.
 */
public class GalleryImageAdapter extends BaseAdapter {

	private Context mContext;

	private Integer[] mImageIds = { R.drawable.wallp1, R.drawable.wallp2,
			R.drawable.wallp3, R.drawable.wallp4, R.drawable.wallp5 };

	public GalleryImageAdapter(Context context) {
		mContext = context;
	}

	public int getCount() {
		return mImageIds.length;
	}

	public Object getItem(int position) {
		return mImageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(mContext);
		image.setImageResource(mImageIds[position]);
		image.setLayoutParams(new Gallery.LayoutParams(200, 200));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		return image;
	}
}
