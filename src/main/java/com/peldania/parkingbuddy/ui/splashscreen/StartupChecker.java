/*
 * Runs the startup sequence behind the splash screen. checkForUpdate compares the installed
 * versionCode with a remote config value and either asks the view for a forced or optional update
 * prompt or goes straight on to checkLoginAndNavigate. On a first run, that call creates a random
 * database key kept as a keystore alias, configures the encrypted database, stores a logged-out
 * flag and heads to login. On later runs it reads the stored login flag to pick home or login.
 * PrefsStore flags for initialized, configured and tutorial state link the runs, and each
 * navigation is delayed 800 ms.
 */
package com.peldania.parkingbuddy.ui.splashscreen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.repository.IKeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.apptutorial.AppTutorialActivity;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import d.f.support.PrefsStore;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Enumeration;

import javax.security.auth.x500.X500Principal;

public class StartupChecker {

	public StartupChecker(BaseActivity activity, SplashScreenView view) {
		this.view = view;
		this.activity = activity;
		settingsRepository = new KeySettingsRepository();
	}

	/**
	 * initialized is set right after the database is configured, so the next launch takes the
	 * read-the-login-flag path of checkLoginAndNavigate instead of making a new key.
	 */
	private void setupRealm(byte[] key) {
		configureRealm(activity, key);

		PrefsStore.getInstance(activity).setInitialized(true);
		PrefsStore.getInstance(activity).setTutorialDue(false);

		initSession();
	}

	/**
	 * Sets the default database configuration. Every process needs it: the first launch sets it up
	 * here, later ones from the app's start with the key of keyAlias().
	 */
	public static void configureRealm(Context context, byte[] key) {
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		builder.directory(context.getExternalFilesDir(null));
		// A schema change wipes the local database instead of migrating it.
		builder.deleteRealmIfMigrationNeeded();
		// The key must be 64 bytes, the length setupKeystore generates.
		builder.encryptionKey(key);
		RealmConfiguration config = builder.build();

		Realm.setDefaultConfiguration(config);
	}

	private void initSession() {
		// The configured flag and login are set only after the save reports success, so the
		// logged-out entry is written only on the first pass.
		if (!PrefsStore.getInstance(activity).isConfigured()) {
			settingsRepository
					.saveKeyItem(KeySettings.ItemType.IS_LOGGED_IN, "false", new IKeySettingsRepository.onSaveCallback() {
				@Override
				public void onSuccess() {
					PrefsStore.getInstance(activity).setConfigured(true);
					goToLogin();
				}

			});
		} else {
			goToLogin();
		}
	}

	private void navigateTo(Class<?> cls) {
		// Handler() uses the calling thread's looper. The 800 ms delay keeps the splash up before
		// launchActivityClearTask starts the target.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.launchActivityClearTask(cls);
			}
		}, 800);
	}

	private KeyStore keyStore;
	private KeySettingsRepository settingsRepository;

	/**
	 * The last alias enumerated wins. If the keystore failed to load, the resulting exception is
	 * caught and the alias stays empty.
	 */
	public static String keyAlias() {
		KeyStore keyStore = null;
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
		} catch (Exception e) {
		}

		String alias = "";
		try {
			Enumeration<String> aliases = keyStore.aliases();

			while (aliases.hasMoreElements()) {
				alias = aliases.nextElement();
			}
		} catch (Exception e) {
		}
		return alias;
	}

	private void setupKeystore() {
		// With no alias a new key is made below.
		String alias = keyAlias();
		if (!TextUtils.isEmpty(alias)) {
			// The alias string is itself the Base64 form of the 64 database key bytes, so decoding
			// it recovers the key made on an earlier run.
			setupRealm(Base64.decode(alias, Base64.NO_WRAP));
		} else {
			byte[] encryptionKey = new byte[64];
			SecureRandom secureRandom = new SecureRandom();
			secureRandom.nextBytes(encryptionKey);

			// NO_WRAP keeps the encoding on one line: 64 bytes form 22 groups of 3 (the last one
			// padded) and give 88 characters, which become the key alias.
			final String key = Base64.encodeToString(encryptionKey, Base64.NO_WRAP);

			try {
				keyStore = KeyStore.getInstance("AndroidKeyStore");
				keyStore.load(null);

				if (!keyStore.containsAlias(key)) {
					// Create new key if needed
					Calendar start = Calendar.getInstance();
					Calendar end = Calendar.getInstance();
					end.add(Calendar.YEAR, 10);
					KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(activity)
							.setAlias(key)
							.setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
							.setSerialNumber(BigInteger.ONE)
							.setStartDate(start.getTime())
							.setEndDate(end.getTime())
							.build();
					// The RSA pair is made so that the keystore keeps the alias; the pair itself
					// is not read again here.
					KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
					generator.initialize(spec);
					generator.generateKeyPair();

					// The database is configured with the raw bytes; on later runs the same bytes
					// come back through keyAlias.
					setupRealm(encryptionKey);
				}
			} catch (Exception e) {
				// Any keystore or generator failure ends in the generic error, and no navigation
				// follows.
				view.showGenericError();
			}
		}
	}

	private void goToLogin() {
		navigateTo(LoginOptionsScreenActivity.class);
	}

	private void goToHome() {
		// A due tutorial takes precedence over the main screen.
		navigateTo(PrefsStore.getInstance(activity).isTutorialDue()
				? AppTutorialActivity.class
				: MainScreenActivity.class);
	}

	public void checkForUpdate() {
		if (remoteConfigEnabled) {
			remoteConfig = FirebaseRemoteConfig.getInstance();
			FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
			// A zero interval makes every fetch go to the server instead of reusing cached values.
			configSettings.setMinimumFetchIntervalInSeconds(0L);
			FirebaseRemoteConfigSettings remoteConfigSettings = configSettings.build();
			remoteConfig.setConfigSettingsAsync(remoteConfigSettings);

			remoteConfig.fetch()
				.addOnCompleteListener(new OnCompleteListener() {
					@Override
					public void onComplete(Task task) {
						// A failed fetch returns here without navigating, and the failure listener
						// below shows the error.
						if (!task.isSuccessful()) {
							return;
						}
						remoteConfig.activate();

						try {
							boolean isForceUpdate = remoteConfig.getBoolean("app_force");
							String link = remoteConfig.getString("app_link");
							// A key missing from remote config reads as 0 here, which is not above
							// any positive versionCode, so startup just continues.
							Long appVersionRemote = remoteConfig.getLong("android_version");

							PackageInfo pInfo = activity.getPackageManager()
									.getPackageInfo(activity.getPackageName(), 0);
							Long appVersion = Long.valueOf(pInfo.versionCode);
							// Example: remote 42 with installed 40 shows the forced or optional
							// prompt, depending on app_force; a remote value of 40 or lower
							// continues straight to the login check.
							if(isForceUpdate){
								if(appVersionRemote > appVersion){
									view.showForceUpdate(link);
								} else {
									checkLoginAndNavigate();
								}
							} else {
								if (appVersionRemote > appVersion) {
									view.showOptionalUpdate(link);
								} else {
									checkLoginAndNavigate();
								}
							}

						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
							view.showGenericError();
						}
					}
				}).addOnFailureListener(new OnFailureListener(){
					@Override
					public void onFailure(Exception e) {
						view.showGoogleServicesError();
					}
				});

		} else {
			checkLoginAndNavigate();
		}
	}

	public void checkLoginAndNavigate(){
		// Not yet initialized means a first run: the keystore path makes the key, configures the
		// database and goes to login.
		if (!PrefsStore.getInstance(activity).isInitialized()) {
			setupKeystore();
		} else {
			settingsRepository.getKeyItem(KeySettings.ItemType.IS_LOGGED_IN,
					new IKeySettingsRepository.onGetKeyItemCallback() {
						@Override
						public void onSuccess(KeySettings keySettings) {
							String isLoggedIn = keySettings.getItemValue();
							// A null value counts as logged out. parseBoolean is true only for
							// "true" in any letter case, so "false" or any other text leads to
							// login.
							StartupChecker.this.isLoggedIn = (isLoggedIn != null)
									? Boolean.parseBoolean(isLoggedIn) : false;

							if (StartupChecker.this.isLoggedIn) {
								goToHome();
							} else {
								goToLogin();
							}
						}
					});
		}
	}

	private BaseActivity activity;
	private SplashScreenView view;
	private FirebaseRemoteConfig remoteConfig;
	private final Boolean remoteConfigEnabled = true;
	private boolean isLoggedIn = false;
}
