/*
 * Compares two version strings that the constructor reads once. The constructor takes the version
 * stored in the default preferences and the installed versionName, then overwrites the stored one
 * at once, so firstRun() keeps the same answer for the life of the object. getLogDialog() builds
 * an alert dialog whose message is the raw changelog resource, read line by line.
 */
package com.veltaro.Linear;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Changelog shown by the main menu. The versionName seen at the last start is kept in the
 * default preferences, so firstRun() is true once for each new install or update.
 */
public class ChangeLog {

	private static final String VERSION_KEY = "PREFS_VERSION_KEY";

	private final Context context;
	private final String lastVersion, thisVersion;

	public ChangeLog(Context context) {
		this.context = context;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		lastVersion = sp.getString(VERSION_KEY, "");
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// When the package is not found, "?" is stored as the version, so a later start reads
			// "?" back and firstRun() is false.
			version = "?";
		}
		thisVersion = version;
		// Written before any caller asks firstRun(), so a second ChangeLog made in the same run
		// reports false, while this instance keeps the old value in lastVersion. commit() writes
		// synchronously.
		sp.edit().putString(VERSION_KEY, thisVersion).commit();
	}

	public boolean firstRun() {
		return !lastVersion.equals(thisVersion);
	}

	public AlertDialog getLogDialog() {
		return new AlertDialog.Builder(context)
				.setTitle(R.string.changelog_title)
				.setMessage(readLog())
				.setPositiveButton(R.string.changelog_ok_button, null)
				.create();
	}

	private String readLog() {
		StringBuilder log = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.changelog), "UTF-8"))) {
			String line;
			// readLine strips line terminators, so each line gets '\n' back. On IOException the
			// text read so far is returned, which may be empty.
			while ((line = reader.readLine()) != null) {
				log.append(line).append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return log.toString();
	}
}
