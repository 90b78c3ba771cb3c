/*
 * Shows a full-screen picker of six buttons that each hand this app's package name to one
 * home-screen launcher as its icon theme. onCreate finds the buttons, sets each to one sixth of
 * the display height, and gives each its own click handler. Each handler builds an Intent in its
 * launcher's own action and extra format and starts it. If no activity answers, it shows a toast
 * instead. In both cases it finishes this activity, so the picker closes after one attempt.
 */
package com.veltaro.Linear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

public class ApplyIcons extends Activity {
		/**
		 * Set once in onCreate. They are used only there, to size the buttons and attach
		 * listeners.
		 */
		Button buApex,buNova,buAction,buAdw,buAviate,buSmart;
		/**
		 * height becomes one sixth of the display height in pixels. Integer division truncates, so
		 * a 1280-pixel-tall display gives 213.
		 */
		int width,height;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		
			// Window features must be requested before setContentView below, or Android throws at
			// runtime.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
			
			setContentView(R.layout.sceglilauncher);

			buApex = (Button) findViewById(R.id.bApex);
			buNova = (Button) findViewById(R.id.bNova);
			buSmart = (Button) findViewById(R.id.bSmart);
			buAction = (Button) findViewById(R.id.bAction);
			buAdw = (Button) findViewById(R.id.bAdw);
			buAviate = (Button) findViewById(R.id.bAviate);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
	 		height =metrics.heightPixels / 6;
	 		width = metrics.widthPixels /6;	 		
	 		
	 		// Only the layout params are changed, and no requestLayout is called. The new heights
	 		// take effect because onCreate runs before the first layout pass.
	 		buApex.getLayoutParams().height = height;
	 		buNova.getLayoutParams().height = height;
	 		buSmart.getLayoutParams().height = height;
	 		buAction.getLayoutParams().height = height;
	 		buAdw.getLayoutParams().height = height;
	 		buAviate.getLayoutParams().height = height;
			

			buApex.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intApex = new Intent("com.anddoes.launcher.SET_THEME");
					// The receiving launcher learns which package holds the icon theme from this
					// extra, filled with this app's own package name.
					intApex.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", getPackageName());
					// FLAG_ACTIVITY_NEW_TASK starts the launcher's activity in a task of its own
					// rather than on top of this one.
					intApex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					// startActivity throws ActivityNotFoundException when no installed activity
					// handles the action. Catching it turns a missing launcher into a toast
					// instead of a crash.
					try {
					    startActivity(intApex);
					} catch (android.content.ActivityNotFoundException ex) {
					   Toast.makeText(ApplyIcons.this, "Apex Launcher is not installed!", Toast.LENGTH_SHORT).show();
					}
				    // This runs whether or not the start succeeded, so a failed attempt also
				    // closes the picker.
				    finish();
				}
			});
			
			buNova.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intNova = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
					// setPackage restricts resolution to that single package, so no chooser is
					// shown and no other app can receive the request.
					intNova.setPackage("com.teslacoilsw.launcher");
					intNova.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
					intNova.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", getPackageName());
					
					try {
					    startActivity(intNova);
					} catch (android.content.ActivityNotFoundException ex) {
					   Toast.makeText(ApplyIcons.this, "Nova Launcher is not installed!", Toast.LENGTH_SHORT).show();
					}
				    finish();
				}
			});
			
			buAdw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intAdw = new Intent("org.adw.launcher.SET_THEME");
					intAdw.putExtra("org.adw.launcher.THEME_PACKAGE_NAME", getPackageName());
					intAdw.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					try {
					    startActivity(intAdw);
					} catch (android.content.ActivityNotFoundException ex) {
					   Toast.makeText(ApplyIcons.this, "ADW Launcher is not installed!", Toast.LENGTH_SHORT).show();
					}
				    finish();
				}
			});
			
			buSmart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// This handler adds no NEW_TASK flag. It passes the package under the plain
					// key "package".
					Intent intent = new Intent();
	                intent.setAction("ginlemon.smartlauncher.setGSLTHEME");
	                intent.putExtra("package", getPackageName());
	                
	                try {
					    startActivity(intent);
					} catch (android.content.ActivityNotFoundException ex) {
					   Toast.makeText(ApplyIcons.this, "Smart Launcher is not installed!", Toast.LENGTH_SHORT).show();
					}
				    finish();
				}
			});
			
			buAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// getLaunchIntentForPackage returns null when the package is absent or has no
					// launcher activity. The null check catches that before any extra is added.
					Intent intent = getPackageManager().getLaunchIntentForPackage("com.actionlauncher.playstore");
					// No launch intent means Action Launcher is not installed
					if (intent == null) {
					   Toast.makeText(ApplyIcons.this, "Action Launcher is not installed!", Toast.LENGTH_SHORT).show();
					   // The picker is closed and the handler returns early, matching how the
					   // other buttons behave on failure.
					   finish();
					   return;
					}
					// The icon pack travels as an extra on the launcher's ordinary launch intent,
					// not on a dedicated theme action.
					intent.putExtra("apply_icon_pack", getPackageName());
					
					try {
					    startActivity(intent);
					} catch (android.content.ActivityNotFoundException ex) {
					   Toast.makeText(ApplyIcons.this, "Action Launcher is not installed!", Toast.LENGTH_SHORT).show();
					}
				    finish();
				}
			});

			buAviate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intAviate = new Intent("com.tul.aviate.SET_THEME");
					// The theme package name goes under the bare key "THEME_PACKAGE", unlike the
					// prefixed keys used by the other buttons.
					intAviate.putExtra("THEME_PACKAGE", getPackageName());
					intAviate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					try {
					    startActivity(intAviate);
					} catch (android.content.ActivityNotFoundException ex) {
					   Toast.makeText(ApplyIcons.this, "Aviate is not installed!", Toast.LENGTH_SHORT).show();
					}
				    finish();
				}
			});
		}
	}
