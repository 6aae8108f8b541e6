package com.peldania.parkingbuddy;

import android.app.Application;
import android.util.Base64;

import com.peldania.parkingbuddy.ui.splashscreen.StartupChecker;

import d.f.support.PrefsStore;

import io.realm.Realm;

/**
 * Sets the database going in every process: Realm itself, and once the first launch has set up
 * the key, the same default configuration.
 */
public class ParkingBuddyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        if (PrefsStore.getInstance(this).isInitialized()) {
            StartupChecker.configureRealm(this, Base64.decode(StartupChecker.keyAlias(), Base64.NO_WRAP));
        }
    }
}
