/*
 * Robolectric tests of manual login by email and password, of the forgot-password flow with its
 * four-digit code, and of the generic error when replies are cut short. Each test starts on the
 * manual login screen from Device.manualLogin. type and lastPin are also used by other test
 * classes. lastPin reads the code from the test server's log so that resetTo can enter it as a
 * user would.
 */
package com.peldania.parkingbuddy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.Device;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManualLoginTest {

    private Activity login;

    @Before
    public void setUp() throws Exception {
        Device.reset();
        login = Device.manualLogin();
    }

    /**
     * Sets the whole text at once rather than typing keys, so only the text-change listeners see
     * it.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String lastPin() {
        // Takes characters 4 to 7 of the latest log line, so it relies on the code sitting there
        // and on no other line being logged after it. A line shorter than eight characters throws
        // StringIndexOutOfBoundsException.
        String line = Device.server.log.get(Device.server.log.size() - 1);
        return line.substring(4, 8);
    }

    private void enterEmail(Activity activity, String email) {
        type(activity, R.id.etEmailAddress, email);
        Device.click(activity, R.id.bNext);
    }

    @Test
    public void verifiedAccountLogsInAndStoresItsProfile() {
        enterEmail(login, "juan@example.com");
        type(login, R.id.etPassword, "parking123");
        Device.click(login, R.id.bLogin);

        assertTrue(Device.next(login) instanceof MainScreenActivity);
        // The password string must appear nowhere in the recorded requests, so it never reaches
        // the server as plain text.
        assertFalse(Device.server.requests.toString().contains("parking123"));
        new ProfileRepository().getKeyItem(ProfileObject.ProfileType.FIRST_NAME,
                item -> assertEquals("Juan", item.getItemValue()));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageOnTheField() {
        enterEmail(login, "juan@example.com");
        type(login, R.id.etPassword, "wrong-password1");
        Device.click(login, R.id.bLogin);

        assertEquals("The password is incorrect.",
                ((TextInputLayout) login.findViewById(R.id.tilPassword)).getError().toString());
    }

    /** Forgot password: email, reset code, the new password; returns the reset screen. */
    private Activity resetTo(String password) {
        // The login screen gets the email before Forgot password is tapped, and the reset screen
        // then asks for it again.
        enterEmail(login, "juan@example.com");
        Device.click(login, R.id.tvForgotPassword);
        Activity reset = Device.next(login);
        assertTrue(reset instanceof ResetPasswordScreenActivity);
        enterEmail(reset, "juan@example.com");
        // Confirming the dialog and idling lets the code request finish, so the line lastPin reads
        // is the newest one.
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        Device.idle();
        String pin = lastPin();
        // Puts one digit in each of the four fields; a code of 4821 gives 4, 8, 2 and 1.
        for (int i = 0; i < 4; i++) {
            type(reset, new int[] {R.id.etPinCode1, R.id.etPinCode2, R.id.etPinCode3, R.id.etPinCode4}[i],
                    pin.substring(i, i + 1));
        }
        Device.click(reset, R.id.bNext);
        type(reset, R.id.etNewPassword, password);
        type(reset, R.id.etConfirmPassword, password);
        Device.click(reset, R.id.bSubmit);
        return reset;
    }

    @Test
    public void resetPasswordWithTheMailedCodeThenLogsInWithIt() {
        Activity reset = resetTo("newPass2026");
        assertEquals(reset.getString(R.string.dialog_header_password_changed),
                ((TextView) Device.dialog().findViewById(R.id.tvDialogHeader)).getText().toString());
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        // Hands the reset screen's result back to the login screen so the new password can be
        // tried there.
        Device.returnResult(login, reset);

        enterEmail(login, "juan@example.com");
        type(login, R.id.etPassword, "newPass2026");
        Device.click(login, R.id.bLogin);
        assertTrue(Device.next(login) instanceof MainScreenActivity);
        assertFalse(Device.server.requests.toString().contains("newPass2026"));
    }

    @Test
    public void repliesCutShortShowTheGenericErrorAndTheUserTriesAgain() {
        String generic = login.getString(R.string.dialog_error_title_generic);
        Device.server.cutShort = "POST login_email";
        enterEmail(login, "juan@example.com");
        assertEquals(generic, Device.dialogHeader());

        // Entering the email again is expected to succeed before the password step is cut.
        enterEmail(login, "juan@example.com");
        Device.server.cutShort = "POST login_password";
        type(login, R.id.etPassword, "parking123");
        Device.click(login, R.id.bLogin);
        assertEquals(generic, Device.dialogHeader());

        Device.click(login, R.id.tvForgotPassword);
        Activity reset = Device.next(login);
        // The reset screen sends the email check and then the forgot-password request, and each is
        // cut and checked on its own.
        Device.server.cutShort = "POST login_email";
        enterEmail(reset, "juan@example.com");
        assertEquals(generic, Device.dialogHeader());
        Device.server.cutShort = "POST forgot_password";
        enterEmail(reset, "juan@example.com");
        assertEquals(generic, Device.dialogHeader());
    }

    @Test
    public void rejectedNewPasswordShowsTheServerMessage() {
        // Resetting to the password the sample account already logs in with is rejected, and the
        // server's reason shows in the dialog message.
        resetTo("parking123");

        assertEquals("The new password must be different from the current one.",
                ((TextView) Device.dialog().findViewById(R.id.tvDialogMessage)).getText().toString());
    }
}
