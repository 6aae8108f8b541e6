package com.peldania.parkingbuddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Security;
import java.time.Duration;

import d.f.support.PrefsStore;
import device.AndroidKeyStoreProvider;
import server.StandInServer;

/**
 * Plays the device for the tests and the run command: a fresh key store, the stand-in server,
 * starting each activity the app starts, handing results back, and letting network calls and
 * delayed posts finish on the main looper.
 */
public class Device {

    public static StandInServer server;

    /** Starts the stand-in server once per JVM, points the app at it and resets the device. */
    public static void reset() throws IOException {
        if (server == null) {
            server = new StandInServer();
            System.setProperty("parkingbuddy.api.url", server.start(0));
        }
        server.reset();
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        ReflectionHelpers.setStaticField(PrefsStore.class, "instance", null);
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        System.clearProperty("facebook.account");
        System.clearProperty("google.account");
    }

    /**
     * Ends the app's process and starts a new one: Realm forgets its start and configuration, the
     * preferences, key store and stored data stay, and the app's start runs again.
     */
    public static void restartProcess() {
        ReflectionHelpers.setStaticField(io.realm.Realm.class, "applicationContext", null);
        ReflectionHelpers.setStaticField(io.realm.Realm.class, "defaultConfiguration", null);
        ReflectionHelpers.setStaticField(PrefsStore.class, "instance", null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Starts the app from its splash screen and returns the login options screen it opens. */
    public static Activity startApp() {
        return next(launch(com.peldania.parkingbuddy.ui.splashscreen.SplashScreenActivity.class));
    }

    /** Starts the app and opens its manual login screen. */
    public static Activity manualLogin() {
        Activity loginOptions = startApp();
        click(loginOptions, com.peldania.parkingbuddy.R.id.rlManualLogin);
        return next(loginOptions);
    }

    /** Logs the sample account in with email and password and returns the screen that opens. */
    public static Activity loginAsSample() {
        Activity login = manualLogin();
        ((android.widget.EditText) login.findViewById(com.peldania.parkingbuddy.R.id.etEmailAddress))
                .setText("juan@example.com");
        click(login, com.peldania.parkingbuddy.R.id.bNext);
        ((android.widget.EditText) login.findViewById(com.peldania.parkingbuddy.R.id.etPassword))
                .setText("parking123");
        click(login, com.peldania.parkingbuddy.R.id.bLogin);
        return next(login);
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    /**
     * Starts the activity that from started last (null when it started none). When it was started
     * for a result, the result goes back to from once the new activity has finished.
     */
    public static Activity next(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            if (forResult != null && forResult.intent.filterEquals(intent) && started.isFinishing()) {
                returnResult(from, started);
            }
            return started;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result of a finished activity back to the one that started it for result. */
    public static void returnResult(Activity from, Activity finished) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** Runs the main looper until network calls and posts of the next second are done. */
    public static void idle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 10_000;
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 300) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dialog shown last, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The header of the dialog shown last. */
    public static String dialogHeader() {
        return ((android.widget.TextView) dialog().findViewById(com.peldania.parkingbuddy.R.id.tvDialogHeader))
                .getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Saves what the activity shows (and a dialog over it) as target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f,
                    (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
