/*
 * Robolectric tests that drive the main screen's account tab through taps, as a user would, and
 * check what each row opens. Each test starts from Device.reset and then reaches the main screen
 * in one of two ways: as a guest through guestMainScreen, or as the sample account through
 * Device.loginAsSample. The helpers accountTab and open are shared with other test classes and
 * find rows by position: 0 opens a screen closed by Done, 1 about us, 2 FAQ, 3 consent, 4 devices
 * and 5 log out. Failed replies are staged by setting Device.server.cutShort before the step that
 * sends the request.
 */
package com.peldania.parkingbuddy.ui;

import static com.peldania.parkingbuddy.ui.ManualLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldania.parkingbuddy.Device;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.AccountAboutUsActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.AccountDpaActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.AccountFaqActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices.AccountManageDevicesActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.editprofilescreen.EditProfileScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    /** Shows the account tab of main and returns its menu rows. */
    static ViewGroup accountTab(Activity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menuAccount);
        // Lets the work queued by the tab switch run before the fragment's view is searched, so
        // the account fragment has its rows by then.
        Device.idle();
        // The rows sit inside the first child of rvList rather than directly in it, so callers
        // count or tap the children of that child.
        ViewGroup list = main.getFragmentManager().findFragmentByTag("account").getView().findViewById(R.id.rvList);
        return (ViewGroup) list.getChildAt(0);
    }

    /** Taps the menu row at position and returns the screen it opens. */
    private static Activity open(Activity main, int position) {
        // The position is the row's index among those children, so it shifts when rows are hidden,
        // as for guests who see only four.
        accountTab(main).getChildAt(position).performClick();
        return Device.next(main);
    }

    /**
     * Walks the guest path: login later, agree to the consent text, submit the navigation app
     * choice, then close the tutorial with Done. The activity started after the tutorial is
     * returned, which the guest test expects to be MainScreenActivity.
     */
    static Activity guestMainScreen() {
        Activity loginOptions = Device.startApp();
        Device.click(loginOptions, R.id.tvLoginLater);
        Activity dpa = Device.next(loginOptions);
        LoginOptionsTest.agree(dpa);
        Activity navApp = Device.next(dpa);
        Device.click(navApp, R.id.bSubmit);
        Activity tutorial = Device.next(navApp);
        Device.click(tutorial, R.id.bDone);
        return Device.next(tutorial);
    }

    private static String storedToken() {
        String[] value = new String[1];
        // The repository hands the value to a callback, and a lambda can only capture effectively
        // final locals, so a one-slot array carries it out. The slot is read as soon as getKeyItem
        // returns, so null comes back if the callback has not run by then.
        new KeySettingsRepository().getKeyItem(KeySettings.ItemType.TOKEN, item -> value[0] = item.getItemValue());
        return value[0];
    }

    @Test
    public void guestsSeeOnlyTheRowsWithoutLoginAndTheGuestHeader() {
        Activity guest = guestMainScreen();
        assertTrue(guest instanceof MainScreenActivity);
        ViewGroup rows = accountTab(guest);
        // A guest sees four rows against six for a logged-in user, and the sign-up button marks
        // the guest header.
        assertEquals(4, rows.getChildCount());
        assertNotNull(guest.findViewById(R.id.bSignUp));
    }

    /** Fetches the page that the FAQ screen loads, with the headers it sends. */
    private static String faqPage(Activity faq) throws IOException {
        // The shadow keeps the URL and extra headers of the last page load, and this helper
        // replays them over a real HTTP connection so the assertion sees the body served for that
        // URL; a failed connection throws IOException into the test.
        ShadowWebView web = shadowOf((WebView) faq.findViewById(R.id.wvFaq));
        HttpURLConnection connection = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        // Copies each extra header onto the request before getInputStream opens it, so the server
        // gets the same headers the WebView sends.
        web.getLastAdditionalHttpHeaders().forEach(connection::setRequestProperty);
        // try-with-resources closes the stream even when reading fails, and the body is decoded as
        // UTF-8 whatever charset the reply names.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loggedInUsersSeeEveryRowAndTheirGreeting() throws IOException {
        Activity main = Device.loginAsSample();
        ViewGroup rows = accountTab(main);
        assertEquals(6, rows.getChildCount());
        // Row 5 is checked by its label because later tests use open(main, 5) as the log out
        // screen.
        assertEquals("Log Out", ((TextView) rows.getChildAt(5).findViewById(R.id.tvSettingName)).getText());
        assertEquals("Hi, Juan!", ((TextView) main.findViewById(R.id.tvHiName)).getText());

        // Row 0 opens a screen that finishes itself when Done is tapped.
        Activity tutorial = open(main, 0);
        Device.click(tutorial, R.id.bDone);
        assertTrue(tutorial.isFinishing());
        assertTrue(open(main, 1) instanceof AccountAboutUsActivity);
        Activity faq = open(main, 2);
        assertTrue(faq instanceof AccountFaqActivity);
        assertTrue(faqPage(faq).contains("<h3>How do I find a parking space?</h3>"));
        WebView page = faq.findViewById(R.id.wvFaq);
        // Reports a failed image request to the FAQ's WebViewClient with a null error. The page
        // staying visible and the activity not finishing show that an error outside the main frame
        // leaves the screen alone.
        shadowOf(page).getWebViewClient().onReceivedError(page, new SubresourceRequest(), null);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertFalse(faq.isFinishing());
        assertTrue(open(main, 3) instanceof AccountDpaActivity);
    }

    /** A request for one of the page's images that the WebView failed to load. */
    private static class SubresourceRequest implements WebResourceRequest {
        public Uri getUrl() { return Uri.parse(System.getProperty("parkingbuddy.api.url") + "faq.png"); }
        /**
         * The assertions depend on this false value, which marks the request as a subresource
         * rather than the page itself.
         */
        public boolean isForMainFrame() { return false; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Map.of(); }
    }

    /** Drags the list of activity down from its top, as a user pulls to refresh. */
    private static void pull(Activity activity) {
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srlRefresh);
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and an x of 10. The move goes from y 10 to the layout's
        // full height, so the drag starts at the top and covers the whole list. Idle then lets the
        // refresh and its request finish.
        refresh.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, refresh.getHeight(), 0));
        Device.idle();
    }

    @Test
    public void repliesCutShortShowTheGenericErrorAndEachScreenCanRetry() {
        Activity main = Device.loginAsSample();
        String generic = main.getString(R.string.dialog_error_title_generic);
        accountTab(main);
        Device.click(main, R.id.tvEditProfile);
        Activity edit = Device.next(main);
        type(edit, R.id.etFirstName, "Juanito");
        // cutShort takes the method and path of one request, written as they appear here; after
        // each one, the test expects the generic error header rather than a screen-specific
        // message.
        Device.server.cutShort = "PUT profile";
        Device.click(edit, R.id.bSubmit);
        assertEquals(generic, Device.dialogHeader());

        Activity devices = open(main, 4);
        Device.server.cutShort = "GET devices";
        pull(devices);
        assertEquals(generic, Device.dialogHeader());
        // The pull after the failure must send a request of its own for the count of /devices
        // requests to reach three.
        pull(devices);
        assertEquals(3, Device.server.requests.stream().filter(r -> r.endsWith("/devices")).count());

        Activity logout = open(main, 5);
        Device.server.cutShort = "POST logout";
        Device.click(logout, R.id.bConfirm);
        assertEquals(generic, Device.dialogHeader());
        // After the failed logout the same screen is still usable: its delete-account link opens
        // the confirm screen, whose own request is cut short next.
        Device.click(logout, R.id.tvLogoutAndDeleteAccount);
        Activity confirm = Device.next(logout);
        Device.server.cutShort = "POST logout_all_devices";
        Device.click(confirm, R.id.bConfirm);
        assertEquals(generic, Device.dialogHeader());
    }

    @Test
    public void editProfileSavesAndTheHeaderShowsIt() {
        Activity main = Device.loginAsSample();
        accountTab(main);
        Device.click(main, R.id.tvEditProfile);
        Activity edit = Device.next(main);
        assertTrue(edit instanceof EditProfileScreenActivity);
        assertEquals("Juan", ((TextView) edit.findViewById(R.id.etFirstName)).getText().toString());

        type(edit, R.id.etFirstName, "Juanito");
        Device.click(edit, R.id.bSubmit);
        assertEquals(edit.getString(R.string.dialog_header_profile_updated),
                ((TextView) Device.dialog().findViewById(R.id.tvDialogHeader)).getText().toString());
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        // The account fragment is resumed by hand after the dialog closes, so the tab reloads the
        // profile as it would on returning to it; the greeting is read only after idle.
        main.getFragmentManager().findFragmentByTag("account").onResume();
        Device.idle();
        assertEquals("Hi, Juanito!", ((TextView) main.findViewById(R.id.tvHiName)).getText());
    }

    @Test
    public void manageDevicesListsThisDeviceAndLogsOutAll() {
        Activity main = Device.loginAsSample();
        Activity devices = open(main, 4);
        assertTrue(devices instanceof AccountManageDevicesActivity);
        // Same layout as the account list: the device rows are children of rvList's first child.
        ViewGroup rows = (ViewGroup) ((ViewGroup) devices.findViewById(R.id.rvList)).getChildAt(0);
        assertEquals(1, rows.getChildCount());
        // The single row is named after Build.MODEL, the model Robolectric reports for the running
        // device.
        assertEquals(android.os.Build.MODEL, ((TextView) rows.getChildAt(0).findViewById(R.id.tvDeviceName)).getText());

        Device.click(devices, R.id.bLogoutAllDevices);
        // The first confirm answers the question. After idle, the second confirm closes the result
        // dialog, and only then does the login options screen open.
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        Device.idle();
        Device.dialog().findViewById(R.id.bConfirm).performClick();
        assertTrue(Device.next(devices) instanceof LoginOptionsScreenActivity);
    }

    @Test
    public void logOutClearsTheLoginAndReturnsToTheLoginOptions() {
        Activity main = Device.loginAsSample();
        Activity logout = open(main, 5);
        Device.click(logout, R.id.bConfirm);

        assertTrue(Device.next(logout) instanceof LoginOptionsScreenActivity);
        // After logout the stored token reads as null; storedToken also returns null if no value
        // arrived.
        assertNull(storedToken());
    }

    @Test
    public void deleteAccountRemovesItFromTheServer() {
        Activity main = Device.loginAsSample();
        Activity logout = open(main, 5);
        Device.click(logout, R.id.tvLogoutAndDeleteAccount);
        Activity confirm = Device.next(logout);
        Device.click(confirm, R.id.bConfirm);
        Activity loginOptions = Device.next(confirm);
        assertTrue(loginOptions instanceof LoginOptionsScreenActivity);

        // Logging in again with the deleted account's email shows the server's message on the
        // email field, which shows the account is gone from the server.
        Device.click(loginOptions, R.id.rlManualLogin);
        Activity login = Device.next(loginOptions);
        type(login, R.id.etEmailAddress, "juan@example.com");
        Device.click(login, R.id.bNext);
        assertEquals("The selected email is invalid.",
                ((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.tilEmailAddress))
                        .getError().toString());
    }
}
