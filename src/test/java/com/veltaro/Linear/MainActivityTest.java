/*
 * Robolectric tests of MainActivity's menu. They cover row heights and the changelog dialog at
 * start, the icon-request file and its mail chooser, the share, rate and page buttons, and the
 * toast shown when there is no network. Helpers build the activity, click and then drain the main
 * looper, clear the active network, and register fake launcher apps in the shadow package manager.
 * Work that may finish after a click is awaited by polling the looper with short sleeps.
 */
package com.veltaro.Linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Draining the main looper after the click runs anything the click posted, such as toasts,
	 * before the test asserts.
	 */
	private void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * A null active network means no connectivity. Tests call this after start(), so only the
	 * later clicks see it.
	 */
	private void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/**
	 * Adds a ResolveInfo for the MAIN plus LAUNCHER intent, so a query for launcher activities
	 * returns this package and activity. nonLocalizedLabel supplies the label that appears as the
	 * drawable name in the request file.
	 */
	private void installLauncherApp(String pkg, String activity, String label) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = activity;
		info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = pkg;
		info.nonLocalizedLabel = label;
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);
	}

	@Test
	public void startShowsMenuWithSixthHighRowsAndChangelogOnce() {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = first.get();
		// Each row must be a sixth of the screen height, using integer division; for example, 1920
		// px gives 320.
		int sixth = activity.getResources().getDisplayMetrics().heightPixels / 6;
		for (int id : new int[] { R.id.blogo, R.id.Wallpaper, R.id.ApplyIcons, R.id.bReqIcons,
				R.id.bScreenshoot, R.id.tableRow1 }) {
			assertEquals(sixth, activity.findViewById(id).getLayoutParams().height);
		}
		// On the first start there is no stored version, so the changelog dialog must show, and
		// its message comes from the raw changelog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.changelog_title), shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Linear"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The first activity is dismissed and destroyed so the second start begins from a closed
		// screen.
		first.pause().stop().destroy();

		// The reset clears the first dialog, so it can't satisfy the check; the version stored by
		// the first start now matches, so no dialog may appear.
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void changelogShowsAgainAfterAnUpdate() {
		// A stored version that differs from the installed one counts as an update, so the
		// changelog must show again.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PREFS_VERSION_KEY", "0.9").commit();
		start();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void iconRequestListsMissingAppsOnceAndMailsTheFile() throws Exception {
		// Apps are registered out of order and include a settings package. The expected text has
		// Alpha before Zeta and no Settings line, so the list must be ordered and that package
		// left out.
		installLauncherApp("org.zeta", "org.zeta.Main", "Zeta");
		installLauncherApp("com.android.settings", "com.android.settings.Settings", "Settings");
		installLauncherApp("net.alpha", "net.alpha.Start", "Alpha");
		MainActivity activity = start();
		String expected = "<item component=\"ComponentInfo{net.alpha/net.alpha.Start}\" drawable=\"Alpha\"/>\n\n"
				+ "<item component=\"ComponentInfo{org.zeta/org.zeta.Main}\" drawable=\"Zeta\"/>\n\n";
		File file = new File(Environment.getExternalStorageDirectory(), "IconRequest.txt");
		// Two requests must produce the same file, so the second replaces the content instead of
		// appending to it, and each app is listed once.
		for (int request = 0; request < 2; request++) {
			click(activity, R.id.bReqIcons);
			// The chooser may appear only after work that outlasts one looper drain, so the test
			// polls for it instead of reading once.
			Intent chooser = waitForStartedActivity(activity);
			assertEquals("Saved", ShadowToast.getTextOfLatestToast());
			assertEquals(expected, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			// Intent.createChooser wraps the real send intent in EXTRA_INTENT, so the mail fields
			// are read from there.
			Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, email.getAction());
			assertEquals(activity.getString(R.string.oggetto_richiesta_icon), email.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(Uri.fromFile(file), email.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	@Test
	public void shareRateAndGooglePlusOpenTheirPages() {
		MainActivity activity = start();
		click(activity, R.id.bShare);
		// The share button also starts a chooser, so the send intent is unwrapped from
		// EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.oggetto_email_share), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.linear_playstore), share.getStringExtra(Intent.EXTRA_TEXT));

		click(activity, R.id.bVote);
		Intent vote = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vote.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.vota)), vote.getData());

		click(activity, R.id.bGoogle);
		Intent google = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, google.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.google_plus)), google.getData());
	}

	@Test
	public void withoutNetworkEachOnlineButtonShowsTheToastInstead() throws Exception {
		MainActivity activity = start();
		noNetwork();
		for (int id : new int[] { R.id.bReqIcons, R.id.bShare, R.id.bVote, R.id.bGoogle }) {
			// Toasts are reset before each click so the check sees only that click's toast.
			ShadowToast.reset();
			click(activity, id);
			assertEquals("Internet Connection Disabled", ShadowToast.getTextOfLatestToast());
		}
		// A wait and a second drain let any delayed start or file write happen before the checks
		// that none did.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "IconRequest.txt").exists());
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 seconds in all, draining the looper each time. It
	 * returns the first started intent and fails the test if none appears.
	 */
	private Intent waitForStartedActivity(MainActivity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) return started;
		}
		throw new AssertionError("no email chooser");
	}
}
