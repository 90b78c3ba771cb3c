/*
 * A full-screen activity with no title bar whose only control is a button; clicking it starts a
 * view intent for the URI held in the developer_link string resource, and the system picks
 * whichever app handles that URI.
 */
package com.veltaro.Linear;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Other apps: the banner opens the store page that lists the developer's apps.
 */
public class BannerMarket extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or the platform throws, so the
		// title bar is dropped first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.marketlayout);

		Button bBanner = (Button) findViewById(R.id.bYellowCircleMarket);
		bBanner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getString(R.string.developer_link)));
				startActivity(intent);
			}
		});
	}
}
