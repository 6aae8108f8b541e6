/*
 * Walks the sign-up flow under Robolectric: consent screen, form with an avatar, mailed passcode
 * and new password, then a login with the new account. The static helpers openForm, submit and
 * verify run in that order. Tests start either from the manual login screen opened in setUp or
 * from a guest's account tab. One test makes each request fail in turn through
 * Device.server.cutShort, and one submits an email that is already taken.
 */
package com.peldania.parkingbuddy.ui;

import static com.peldania.parkingbuddy.ui.ManualLoginTest.lastPin;
import static com.peldania.parkingbuddy.ui.ManualLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.Device;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.apptutorial.AppTutorialActivity;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.registration.signupscreen.SignUpNextScreenActivity;
import com.peldania.parkingbuddy.ui.registration.signupscreen.SignUpScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private Activity login;

    @Before
    public void setUp() throws Exception {
        Device.reset();
        login = Device.manualLogin();
    }

    /** From the consent screen's Agree: the form with its first avatar chosen. */
    static Activity openForm(Activity dpa) {
        // LoginOptionsTest.agree accepts the consent screen, and the activity it starts must be
        // the sign-up form.
        LoginOptionsTest.agree(dpa);
        Activity signUp = Device.next(dpa);
        assertTrue(signUp instanceof SignUpScreenActivity);
        // The form opens the avatar picker by itself, so the next activity from signUp is the
        // picker; returnResult then carries its confirm back to the form.
        Activity avatars = Device.next(signUp);
        Device.click(avatars, R.id.bConfirm);
        Device.returnResult(signUp, avatars);
        return signUp;
    }

    static void submit(Activity signUp, String email) {
        type(signUp, R.id.etFirstName, "Carla");
        type(signUp, R.id.etLastName, "Santos");
        type(signUp, R.id.etEmailAddress, email);
        Device.click(signUp, R.id.bSubmit);
    }

    /** Passcode-sent OK, the mailed passcode, then the password; returns the verification screen. */
    static Activity verify(Activity signUp, String password) {
        // Closes the passcode-sent dialog that a successful submit leaves open; its confirm opens
        // the verification screen checked on the next lines.
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        Activity next = Device.next(signUp);
        assertTrue(next instanceof SignUpNextScreenActivity);
        String pin = lastPin();
        int[] boxes = {R.id.etPinCode1, R.id.etPinCode2, R.id.etPinCode3, R.id.etPinCode4};
        // One character per box: for a passcode 4821, box 1 gets "4", box 2 gets "8" and so on; a
        // passcode shorter than four characters makes substring throw.
        for (int i = 0; i < 4; i++) {
            type(next, boxes[i], pin.substring(i, i + 1));
        }
        Device.click(next, R.id.bNext);
        type(next, R.id.etNewPassword, password);
        type(next, R.id.etConfirmPassword, password);
        Device.click(next, R.id.bSubmit);
        // Closes the success dialog, and idling lets what it started run so the caller can read
        // the next activity.
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        Device.idle();
        return next;
    }

    @Test
    public void signUpVerifiesThenTheAccountLogsIn() {
        Device.click(login, R.id.tvSignUp);
        Activity dpa = Device.next(login);
        Activity signUp = openForm(dpa);
        submit(signUp, "carla@example.com");
        Activity next = verify(signUp, "carla2026x");
        // The recorded requests, read as text, must not contain the new password in plain form.
        assertFalse(Device.server.requests.toString().contains("carla2026x"));
        // Results are passed back by hand down the chain: verification to form, form to consent
        // screen, consent screen to login, and the consent screen must have finished with
        // RESULT_OK.
        Device.returnResult(signUp, next);
        Device.returnResult(dpa, signUp);
        assertEquals(Activity.RESULT_OK, shadowOf(dpa).getResultCode());
        Device.returnResult(login, dpa);

        type(login, R.id.etEmailAddress, "carla@example.com");
        Device.click(login, R.id.bNext);
        type(login, R.id.etPassword, "carla2026x");
        Device.click(login, R.id.bLogin);
        assertTrue(Device.next(login) instanceof AppTutorialActivity);
    }

    @Test
    public void guestSignsUpFromTheAccountTabAndLogsInAsTheNewAccount() {
        Activity guest = AccountTabTest.guestMainScreen();
        AccountTabTest.accountTab(guest);
        Device.click(guest, R.id.bSignUp);
        Activity signUp = openForm(Device.next(guest));
        submit(signUp, "gina@example.com");
        // After verification a guest's flow opens the manual login screen, which the asserts below
        // check.
        Activity manual = Device.next(verify(signUp, "gina2026xy"));

        assertTrue(manual instanceof LoginManualScreenActivity);
        type(manual, R.id.etEmailAddress, "gina@example.com");
        Device.click(manual, R.id.bNext);
        type(manual, R.id.etPassword, "gina2026xy");
        Device.click(manual, R.id.bLogin);
        Activity main = Device.next(manual);
        assertTrue(main instanceof MainScreenActivity);
        // Six account rows and a greeting with the first name typed in submit show that the main
        // screen now holds the new account, not the guest.
        assertEquals(6, AccountTabTest.accountTab(main).getChildCount());
        assertEquals("Hi, Carla!", ((TextView) main.findViewById(R.id.tvHiName)).getText());
    }

    @Test
    public void repliesCutShortShowTheGenericErrorAtEachStep() {
        String generic = login.getString(R.string.dialog_error_title_generic);
        Device.click(login, R.id.tvSignUp);
        Activity signUp = openForm(Device.next(login));
        Device.server.cutShort = "POST signup";
        submit(signUp, "carla@example.com");
        assertEquals(generic, Device.dialogHeader());

        // The same submit is repeated, and this time it must reach the passcode-sent dialog that
        // the next line confirms.
        submit(signUp, "carla@example.com");
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        Activity next = Device.next(signUp);
        Device.server.cutShort = "POST resend_pin";
        Device.click(next, R.id.tvResend);
        assertEquals(generic, Device.dialogHeader());

        // The passcode is typed here instead of through verify, so that cutShort can be set
        // between the typing and bNext.
        String pin = lastPin();
        int[] boxes = {R.id.etPinCode1, R.id.etPinCode2, R.id.etPinCode3, R.id.etPinCode4};
        for (int i = 0; i < 4; i++) {
            type(next, boxes[i], pin.substring(i, i + 1));
        }
        Device.server.cutShort = "POST validate_pin";
        Device.click(next, R.id.bNext);
        assertEquals(generic, Device.dialogHeader());

        // A second bNext passes the passcode step before the password fields are filled.
        Device.click(next, R.id.bNext);
        type(next, R.id.etNewPassword, "carla2026x");
        type(next, R.id.etConfirmPassword, "carla2026x");
        Device.server.cutShort = "POST update_password";
        Device.click(next, R.id.bSubmit);
        assertEquals(generic, Device.dialogHeader());
    }

    @Test
    public void takenEmailIsShownOnItsField() {
        Device.click(login, R.id.tvSignUp);
        Activity signUp = openForm(Device.next(login));
        submit(signUp, "juan@example.com");

        assertEquals("The email has already been taken.",
                ((TextInputLayout) signUp.findViewById(R.id.tilEmailAddress)).getError().toString());
    }
}
