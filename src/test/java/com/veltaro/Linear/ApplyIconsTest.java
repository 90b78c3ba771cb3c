/*
 * Robolectric tests of the ApplyIcons screen, driven by the LAUNCHERS table. In one test, each
 * row's action is answered by a fake activity, and clicking the row's button must start an intent
 * with that action that carries this app's package name in the row's extra; afterwards the screen
 * must be finishing. In the other test nothing is registered, so each button must show the row's
 * not-installed toast, start nothing, and still finish. Both tests turn on checkActivities(true),
 * which makes an unresolved start fail instead of being recorded.
 */
package com.veltaro.Linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyIconsTest {

	/** Button, launcher package, request action, extra carrying this app's package, toast name. */
	private static final Object[][] LAUNCHERS = {
			{ R.id.bApex, "com.anddoes.launcher", "com.anddoes.launcher.SET_THEME", "com.anddoes.launcher.THEME_PACKAGE_NAME", "Apex Launcher" },
			{ R.id.bNova, "com.teslacoilsw.launcher", "com.teslacoilsw.launcher.APPLY_ICON_THEME", "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", "Nova Launcher" },
			{ R.id.bSmart, "ginlemon.smartlauncher", "ginlemon.smartlauncher.setGSLTHEME", "package", "Smart Launcher" },
			{ R.id.bAdw, "org.adw.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.THEME_PACKAGE_NAME", "ADW Launcher" },
			{ R.id.bAviate, "com.tul.aviate", "com.tul.aviate.SET_THEME", "THEME_PACKAGE", "Aviate" },
			{ R.id.bAction, "com.actionlauncher.playstore", Intent.ACTION_MAIN, "apply_icon_pack", "Action Launcher" } };

	/**
	 * Registers an activity named pkg + ".Theme" in the shadow package manager, with a filter for
	 * the action. DEFAULT is what lets an implicit start match, and LAUNCHER also covers an intent
	 * that carries that category. Registrations add up across loop iterations within one test.
	 */
	private void install(String pkg, String action) {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName activity = new ComponentName(pkg, pkg + ".Theme");
		pm.addActivityIfNotPresent(activity);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(activity, filter);
	}

	@Test
	public void eachLauncherButtonSendsThisPackToItsLauncherAndCloses() {
		// The screen intent comes from the main menu's ApplyIcons button, so the test also checks
		// that the menu targets ApplyIcons; that same intent then starts every new screen.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.ApplyIcons).performClick();
		Intent open = shadowOf(menu).getNextStartedActivity();
		assertEquals(ApplyIcons.class.getName(), open.getComponent().getClassName());
		for (Object[] launcher : LAUNCHERS) {
			install((String) launcher[1], (String) launcher[2]);
			// A fresh screen is built for each row, because each click finishes the screen it was
			// made on.
			ApplyIcons screen = Robolectric.buildActivity(ApplyIcons.class, open).setup().get();
			screen.findViewById((Integer) launcher[0]).performClick();
			Intent request = shadowOf(screen).getNextStartedActivity();
			assertEquals(launcher[2], request.getAction());
			// The row's fourth column names the extra, and it must hold this app's own package
			// name.
			assertEquals("com.veltaro.Linear", request.getStringExtra((String) launcher[3]));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void missingLauncherShowsItsToastAndCloses() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Object[] launcher : LAUNCHERS) {
			// Built with no launcher registered, so nothing resolves and the click must take the
			// screen's not-installed path.
			ApplyIcons screen = Robolectric.buildActivity(ApplyIcons.class).setup().get();
			screen.findViewById((Integer) launcher[0]).performClick();
			assertEquals(launcher[4] + " is not installed!", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(screen).getNextStartedActivity());
			assertTrue(screen.isFinishing());
		}
	}
}
