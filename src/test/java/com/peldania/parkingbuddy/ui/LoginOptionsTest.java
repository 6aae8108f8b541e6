/*
 * Robolectric tests of the login options screen. They cover Facebook and Google sign-up and
 * log-in, a guest linking Facebook, the login-later guest path, the consent buttons, and the
 * generic error on cancelled or cut-short sign-ins. Each test gets a fresh start from Device.reset
 * and Device.startApp, held in loginOptions, which tests replace when they relaunch the screen.
 * The account a social sign-in returns is set as JSON in a system property before the tap. Results
 * are checked through the next activity and the values saved in KeySettingsRepository.
 */
package com.peldania.parkingbuddy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peldania.parkingbuddy.Device;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.ui.apptutorial.AppTutorialActivity;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.guestloginselectnavapp.GuestLoginSelectNavAppActivity;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.loginsocial.LoginSocialActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.showdpa.DpaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginOptionsTest {

    /**
     * socialLogin always clicks on this screen, so it is reassigned after a relaunch and when a
     * guest reaches login options from the account tab.
     */
    private Activity loginOptions;

    @Before
    public void setUp() throws Exception {
        Device.reset();
        loginOptions = Device.startApp();
    }

    private static String stored(KeySettings.ItemType type) {
        String[] value = new String[1];
        // Same one-slot array as in the account tests: null comes back unless the callback ran
        // before getKeyItem returned.
        new KeySettingsRepository().getKeyItem(type, item -> value[0] = item.getItemValue());
        return value[0];
    }

    /** Scrolls the consent text to its end, then taps Agree. */
    static void agree(Activity dpa) {
        View scroll = dpa.findViewById(R.id.detectScrollView);
        // Scrolls to the child's height minus the view's height, the furthest position, because
        // the consent buttons stay disabled until the end of the text is reached.
        scroll.scrollTo(0, ((android.view.ViewGroup) scroll).getChildAt(0).getHeight() - scroll.getHeight());
        Device.click(dpa, R.id.bAgree);
    }

    /** Signs in with a social account: the stand-in sign-in screen, then the app's next screen. */
    private Activity socialLogin(int button) {
        Device.click(loginOptions, button);
        // Both calls read from loginOptions. The first takes the sign-in screen it started. The
        // second takes the screen it started once that sign-in was answered: consent for a new
        // account, or the main screen for a known one.
        Device.next(loginOptions);
        return Device.next(loginOptions);
    }

    @Test
    public void facebookSignsUpNewAccountThenLogsItIn() {
        // The JSON is the profile the sign-in returns; the Facebook form uses first_name and
        // last_name, while the Google tests use given_name and family_name.
        System.setProperty("facebook.account",
                "{\"id\":\"fb-77\",\"email\":\"ana@example.com\",\"first_name\":\"Ana\",\"last_name\":\"Reyes\"}");
        Activity dpa = socialLogin(R.id.rlFacebookLogin);
        assertTrue(dpa instanceof DpaActivity);
        agree(dpa);
        Activity social = Device.next(dpa);
        assertTrue(social instanceof LoginSocialActivity);
        Device.click(social, R.id.bSubmit);
        // A new account goes through consent and the social details screen, then reaches the
        // tutorial.
        assertTrue(Device.next(social) instanceof AppTutorialActivity);

        // Relaunching and signing in with the same account skips consent and lands on the main
        // screen, with a bearer token saved and the guest flag stored as the text "false".
        loginOptions = Device.launch(LoginOptionsScreenActivity.class);
        assertTrue(socialLogin(R.id.rlFacebookLogin) instanceof MainScreenActivity);
        assertEquals("false", stored(KeySettings.ItemType.IS_GUEST));
        assertTrue(stored(KeySettings.ItemType.TOKEN).startsWith("Bearer "));
    }

    @Test
    public void googleSignsUpNewAccountThenLogsItIn() {
        System.setProperty("google.account",
                "{\"id\":\"g-5\",\"email\":\"ben@example.com\",\"given_name\":\"Ben\",\"family_name\":\"Cruz\"}");
        Activity dpa = socialLogin(R.id.rlGoogleLogin);
        agree(dpa);
        Activity social = Device.next(dpa);
        Device.click(social, R.id.bSubmit);
        assertTrue(Device.next(social) instanceof AppTutorialActivity);

        loginOptions = Device.launch(LoginOptionsScreenActivity.class);
        assertTrue(socialLogin(R.id.rlGoogleLogin) instanceof MainScreenActivity);
        assertTrue(stored(KeySettings.ItemType.TOKEN).startsWith("Bearer "));
    }

    @Test
    public void guestLinksAFacebookAccountFromTheAccountTab() {
        Activity guest = AccountTabTest.guestMainScreen();
        AccountTabTest.accountTab(guest);
        Device.click(guest, R.id.tvLogin);
        loginOptions = Device.next(guest);
        System.setProperty("facebook.account",
                "{\"id\":\"fb-88\",\"email\":\"dan@example.com\",\"first_name\":\"Dan\",\"last_name\":\"Lim\"}");

        // A guest who links an account goes straight back to the main screen and is no longer
        // stored as a guest.
        assertTrue(socialLogin(R.id.rlFacebookLogin) instanceof MainScreenActivity);
        assertEquals("false", stored(KeySettings.ItemType.IS_GUEST));
    }

    @Test
    public void loginLaterMakesAGuestAndOpensTheTutorial() {
        Device.click(loginOptions, R.id.tvLoginLater);
        Activity dpa = Device.next(loginOptions);
        agree(dpa);
        Activity navApp = Device.next(dpa);
        assertTrue(navApp instanceof GuestLoginSelectNavAppActivity);
        Device.click(navApp, R.id.bSubmit);

        assertTrue(Device.next(navApp) instanceof AppTutorialActivity);
        // The guest path also stores a bearer token, with the guest flag saved as the text "true".
        assertEquals("true", stored(KeySettings.ItemType.IS_GUEST));
        assertTrue(stored(KeySettings.ItemType.TOKEN).startsWith("Bearer "));
    }

    @Test
    public void consentButtonsWaitForTheEndOfTheTextAndDontAgreeGoesBack() {
        Device.click(loginOptions, R.id.tvLoginLater);
        Activity dpa = Device.next(loginOptions);
        assertFalse(dpa.findViewById(R.id.bAgree).isEnabled());
        assertFalse(dpa.findViewById(R.id.bDontAgree).isEnabled());

        View scroll = dpa.findViewById(R.id.detectScrollView);
        // Same scroll as agree, written out so the disabled state can be checked before it.
        scroll.scrollTo(0, ((android.view.ViewGroup) scroll).getChildAt(0).getHeight() - scroll.getHeight());
        assertTrue(dpa.findViewById(R.id.bAgree).isEnabled());
        Device.click(dpa, R.id.bDontAgree);

        assertTrue(Device.next(dpa) instanceof LoginOptionsScreenActivity);
    }

    @Test
    public void cancelledGoogleSignInShowsTheGenericError() {
        // This test sets no google.account property, and the sign-in is expected to end in the
        // generic error dialog.
        socialLogin(R.id.rlGoogleLogin);

        assertEquals(loginOptions.getString(R.string.dialog_error_title_generic),
                ((TextView) Device.dialog().findViewById(R.id.tvDialogHeader)).getText().toString());

        // Backing out of the sign-in screen returns no data at all.
        Device.dialog().dismiss();
        Device.click(loginOptions, R.id.rlGoogleLogin);
        shadowOf(loginOptions).receiveResult(shadowOf(loginOptions).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(loginOptions.getString(R.string.dialog_error_title_generic), Device.dialogHeader());
    }

    @Test
    public void repliesCutShortDuringGoogleSignUpShowTheGenericError() {
        System.setProperty("google.account",
                "{\"id\":\"g-6\",\"email\":\"eva@example.com\",\"given_name\":\"Eva\",\"family_name\":\"Tan\"}");
        String generic = loginOptions.getString(R.string.dialog_error_title_generic);
        // The first attempt breaks on the email check and shows the generic error. The test
        // expects the second attempt, with cutShort left unchanged, to reach consent, so it relies
        // on a cut hitting a single reply.
        Device.server.cutShort = "POST check_gmail";
        socialLogin(R.id.rlGoogleLogin);
        assertEquals(generic, Device.dialogHeader());

        Activity dpa = socialLogin(R.id.rlGoogleLogin);
        agree(dpa);
        Activity social = Device.next(dpa);
        Device.server.cutShort = "POST google_signup";
        Device.click(social, R.id.bSubmit);
        assertEquals(generic, Device.dialogHeader());
    }
}
