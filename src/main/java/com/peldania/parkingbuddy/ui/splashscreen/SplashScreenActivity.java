/*
 * Decides at launch whether the app may run. Build properties and known emulator launcher packages
 * mark an emulator, and a RootBeer check marks a rooted device; either outcome shows a dialog
 * whose button closes the activity. On an accepted device, control passes to a StartupChecker,
 * which checks for updates and moves on to the next screen; the activity also creates the default
 * notification channel and enables profile pulling. The activity serves as the checker's
 * SplashScreenView, showing update prompts and errors when the checker calls back, and its skip
 * button hands the flow back to the checker.
 */
package com.peldania.parkingbuddy.ui.splashscreen;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.scottyab.rootbeer.RootBeer;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity;

import d.f.support.DialogHelper;
import d.f.support.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends BaseActivity implements SplashScreenView {
    /**
     * Created only for an accepted device. skipUpdate relies on it, and skipUpdate is reachable
     * only from the update dialog that this checker requested.
     */
    private StartupChecker startupChecker;
    /**
     * Set from showMain once the dialog is up, so the close listeners, which run only on a later
     * click, can dismiss it.
     */
    private AlertDialog errorDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash_screen;
    }

    /**
     * Returns true as soon as one of the listed packages has a launch intent that also resolves to
     * at least one activity; a package without a launch intent is skipped.
     */
    private boolean hasEmulatorLauncher() {
        List<String> possibleLocations = new ArrayList<>();
        possibleLocations.add("com.google.android.launcher.layouts.genymotion");
        possibleLocations.add("com.bluestacks");
        possibleLocations.add("com.bignox.app");

        PackageManager packageManager = getPackageManager();
        for (String packageName: possibleLocations) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                continue;
            }
            List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!resolves.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the build properties group by group and returns on the first match, ending with a
     * case-insensitive search for nox across board, bootloader, hardware, product and serial. A
     * device whose values match none of these counts as real.
     */
    private boolean isEmulator() {
        String buildFingerprint = Build.FINGERPRINT;
        if (buildFingerprint.startsWith("generic")
                || buildFingerprint.startsWith("unknown")
                || buildFingerprint.contains("generic")) {
            return true;
        }

        String model = Build.MODEL;
        if (model.contains("google_sdk")
                || model.contains("Emulator")
                || model.toLowerCase().contains("droid4x")
                || model.contains("Android SDK built for x86")) {
            return true;
        }

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))) {
            return true;
        }

        String hardware = Build.HARDWARE;
        if (hardware.contains("golfdish")
                || hardware.equals("goldfish")
                || hardware.equals("vbox86")) {
            return true;
        }


        String product = Build.PRODUCT;
        if (product.equals("sdk")
                || product.equals("google_sdk")
                || product.equals("sdk_x86")
                || product.equals("vbox86p")) {
            return true;
        }
        String nox = "nox";
        return Build.BOARD.toLowerCase().contains(nox)
                || Build.BOOTLOADER.toLowerCase().contains(nox)
                || hardware.toLowerCase().contains(nox)
                || product.toLowerCase().contains(nox)
                || Build.SERIAL.toLowerCase().contains(nox);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RootBeer rootBeer = new RootBeer(this);
        View.OnClickListener closeListener;
        DialogHelper dialogBuilder;
        String errorTitle;
        String errorMessage;

        // The emulator check runs before the root check, so an emulator always gets the emulator
        // message even if it also looks rooted.
        if (isEmulator() || hasEmulatorLauncher()) {
            closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    errorDialog.dismiss();
                }
            };
            dialogBuilder = getDialogBuilder();
            errorTitle = getString(R.string.dialog_error_title_emulator);
            errorMessage = getString(R.string.dialog_error_message_emulator);
        } else if (rootBeer.isRooted()) {
            closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    errorDialog.dismiss();
                }
            };
            dialogBuilder = getDialogBuilder();
            errorTitle = getString(R.string.dialog_error_title_rooted);
            errorMessage = getString(R.string.dialog_error_message_rooted);
        } else {
            // The checker receives this activity twice: once as the activity to navigate from and
            // once as the view it reports to.
            startupChecker = new StartupChecker(this, this);
            startupChecker.checkForUpdate();

            // Notification channels exist from API 26 onward. Creating a channel whose ID already
            // exists leaves a single channel, so repeating this on each launch adds nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                String channelId  = getString(R.string.default_notification_channel_id);
                String channelName = getString(R.string.default_notification_channel_name);
                NotificationManager notificationManager =
                        getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW));
            }

            PrefsStore.getInstance(this).setProfilePullEnabled(true);
            // The return skips the error dialog below, which only the two rejected branches reach.
            return;
        }
        // Each of the two branches that get here has assigned the builder, title, message and
        // listener.
        errorDialog = dialogBuilder
                .showMain(errorTitle, errorMessage, closeListener);
    }

    /**
     * Called when the remote config fetch fails; only a message is shown, and no navigation
     * follows.
     */
    @Override
    public void showGoogleServicesError(){
        getDialogBuilder()
                .showMessage(getString(R.string.dialog_error_title_generic), "Cannot connect to required Google Services.");
    }

    @Override
    public void showGenericError(){
        getDialogBuilder()
                .showMessage(getString(R.string.dialog_error_title_generic), getString(R.string.dialog_error_message_generic));

    }

    /**
     * Negative button of the optional-update dialog: continues with the login check and navigation
     * as if no update had been offered.
     */
    private void skipUpdate(DialogInterface dialogInterface, int i){
        startupChecker.checkLoginAndNavigate();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick update or skip; update opens the link
     * and closes the activity.
     */
    @Override
    public void showOptionalUpdate(String link){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_force_update_title));
        builder.setMessage(getString(R.string.dialog_force_update_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.button_update), (dialogInterface, i) -> {
            openUrlAndFinish(link, dialogInterface, i);
        });
        builder.setNegativeButton(getString(R.string.button_link_skip), (dialogInterface, i) -> {
            skipUpdate(dialogInterface, i);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showForceUpdate(String link){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_force_update_title));
        builder.setMessage(getString(R.string.dialog_force_update_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.button_update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        builder.create().show();
    }


    private void openUrlAndFinish(String link, DialogInterface dialogInterface, int i){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
