/*
 * Checks where the splash screen leads under Robolectric after Device is reset: login options on a
 * first start, the main screen after a stored login, a blocking dialog on an emulator, an update
 * prompt that can be skipped, and an error when the configuration fetch fails. Several tests
 * change global state before the launch, because the splash screen acts on it while starting.
 */
package com.peldania.parkingbuddy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.widget.TextView;

import com.peldania.parkingbuddy.Device;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.splashscreen.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    @Test
    public void firstStartStoresLoggedOutAndOpensLoginOptions() {
        SplashScreenActivity splash = Device.launch(SplashScreenActivity.class);

        Activity next = Device.next(splash);

        assertTrue(next instanceof LoginOptionsScreenActivity);
        // The stored flag is read back through the repository's callback and must be the string
        // "false".
        new KeySettingsRepository().getKeyItem(KeySettings.ItemType.IS_LOGGED_IN,
                item -> assertEquals("false", item.getItemValue()));
    }

    @Test
    public void laterStartInANewProcessOpensTheMainScreenWithTheStoredProfile() {
        Device.loginAsSample();
        // The process restart sits between the login and the new launch, so the greeting checked
        // below must come from what was stored.
        Device.restartProcess();

        Activity main = Device.next(Device.launch(SplashScreenActivity.class));
        assertTrue(main instanceof MainScreenActivity);
        AccountTabTest.accountTab(main);
        assertEquals("Hi, Juan!", ((TextView) main.findViewById(R.id.tvHiName)).getText());
    }

    @Test
    public void emulatorIsBlockedWithItsDialog() {
        // Build.FINGERPRINT is a final static field, so it is written through ReflectionHelpers
        // before the launch reads it.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk_gphone_x86/generic");
        SplashScreenActivity splash = Device.launch(SplashScreenActivity.class);

        assertEquals(splash.getString(R.string.dialog_error_title_emulator),
                ((TextView) Device.dialog().findViewById(R.id.tvDialogHeader)).getText().toString());
        // No activity starts while the dialog is up, and confirming the dialog finishes the splash
        // screen.
        assertNull(Device.next(splash));
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionPromptsAndSkipGoesOn() {
        Device.server.remoteConfig.addProperty("android_version", 2);
        SplashScreenActivity splash = Device.launch(SplashScreenActivity.class);

        // The stub AppCompat AlertDialog extends the framework one, which is why ShadowAlertDialog
        // finds the prompt.
        ShadowAlertDialog prompt = org.robolectric.Shadows.shadowOf(
                (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(splash.getString(R.string.dialog_force_update_title), prompt.getTitle().toString());
        assertNull(Device.next(splash));

        // The negative button skips the update; after idling, the splash screen goes on to login
        // options as it does on a first start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertTrue(Device.next(splash) instanceof LoginOptionsScreenActivity);
    }

    @Test
    public void failedConfigFetchShowsErrorAndStops() {
        // The URL property is saved and restored in finally, because system properties outlive the
        // test.
        String url = System.getProperty("parkingbuddy.api.url");
        System.setProperty("parkingbuddy.api.url", "http://127.0.0.1:1/");
        try {
            SplashScreenActivity splash = Device.launch(SplashScreenActivity.class);

            assertEquals("Cannot connect to required Google Services.",
                    ((TextView) Device.dialog().findViewById(R.id.tvDialogMessage)).getText().toString());
            assertNull(Device.next(splash));
        } finally {
            System.setProperty("parkingbuddy.api.url", url);
        }
    }
}
