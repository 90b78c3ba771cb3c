/*
 * Serves a given array of drawable resource ids to a Gallery. The count and items come straight
 * from the array, the item id is just the position, and each view is a fresh image cell.
 */
package com.veltaro.Linear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Adapter of SetWallpaper2's gallery: it shows SetWallpaper2's own wallpaper list, so gallery
 * positions match that list.
 */
public class GalleryImageAdapter extends BaseAdapter {

	private Context mContext;

	private Integer[] mImageIds;

	public GalleryImageAdapter(Context context, Integer[] imageIds) {
		mContext = context;
		mImageIds = imageIds;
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
		// convertView is never reused, so each call creates a new ImageView.
		ImageView image = new ImageView(mContext);
		image.setImageResource(mImageIds[position]);
		// A fixed 200 by 200 pixel cell; FIT_XY stretches the image to it without keeping the
		// aspect ratio.
		image.setLayoutParams(new Gallery.LayoutParams(200, 200));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		return image;
	}
}
