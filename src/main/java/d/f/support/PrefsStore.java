/*
 * Reads and writes boolean flags in the app's default SharedPreferences through a single
 * process-wide instance. Each flag has a getter with a fixed default and a setter that writes the
 * same key.
 */
package d.f.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {

	private static PrefsStore instance;

	private final SharedPreferences prefs;

	private PrefsStore(Context context) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. It stores the
	 * application context, so the singleton does not keep the caller's context alive. Later calls
	 * ignore their argument.
	 */
	public static synchronized PrefsStore getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsStore(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isLoginSent() {
		return this.prefs.getBoolean("pref_f_login_sent", false);
	}

	/**
	 * Defaults to true when the key has never been set, as does the tutorial flag; the other flags
	 * default to false.
	 */
	public boolean isProfilePullEnabled() {
		return this.prefs.getBoolean("pref_f_profile_pull", true);
	}

	public boolean isConfigured() {
		return this.prefs.getBoolean("pref_r_configured", false);
	}

	public boolean isInitialized() {
		return this.prefs.getBoolean("pref_r_initialized", false);
	}

	public boolean isTutorialDue() { 
		return this.prefs.getBoolean("pref_show_tutorial", true);
	}

	/**
	 * apply updates the in-memory values at once and writes them to disk asynchronously, so a
	 * getter called right afterwards already sees the new value.
	 */
	public void setLoginSent(boolean value) {
		this.prefs.edit().putBoolean("pref_f_login_sent", value).apply();
	}

	public void setProfilePullEnabled(boolean value) {
		this.prefs.edit().putBoolean("pref_f_profile_pull", value).apply();
	}

	public void setConfigured(boolean value) {
		this.prefs.edit().putBoolean("pref_r_configured", value).apply();
	}

	public void setInitialized(boolean value) {
		this.prefs.edit().putBoolean("pref_r_initialized", value).apply();
	}

	public void setTutorialDue(boolean value) {
		this.prefs.edit().putBoolean("pref_show_tutorial", value).apply();
	}

}
