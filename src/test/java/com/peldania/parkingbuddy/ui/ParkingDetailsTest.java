/*
 * Drives the parking-space details screen under Robolectric, starting from a main screen that
 * setUp reaches by resetting Device and logging in as the sample account. The details helper
 * selects the list tab, clicks one card and returns the activity that click started. The tests
 * check the rate rows for each day and vehicle, the navigate button, the favourite flag in the
 * result sent back on leaving, and the generic error for a reply that is cut short.
 */
package com.peldania.parkingbuddy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.peldania.parkingbuddy.Device;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParkingDetailsTest {

    private MainScreenActivity main;

    @Before
    public void setUp() throws Exception {
        // Comes first so that no state left on Device by an earlier test, such as a cutShort
        // setting, carries into this one.
        Device.reset();
        main = (MainScreenActivity) Device.loginAsSample();
    }

    /** Opens the details of the list tab's card at position (online first, by name). */
    private Activity details(int position) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menuList);
        Device.idle();
        // rvList is the stub RecyclerView, a ScrollView whose only child is the column of item
        // views, so the next line clicks the card at that position in the column.
        ViewGroup list = main.getFragmentManager().findFragmentByTag("list").getView().findViewById(R.id.rvList);
        ((ViewGroup) list.getChildAt(0)).getChildAt(position).performClick();
        return Device.next(main);
    }

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDayShowsItsRatesPerVehicle() {
        Activity details = details(1);
        ViewGroup cars = details.findViewById(R.id.llParkingRateCars);

        Device.click(details, R.id.tvCarsSat);
        assertEquals("60.00", text((ViewGroup) cars.getChildAt(0), R.id.tvParkingRateItemFlatRate));
        Device.click(details, R.id.tvCarsMon);
        // Child 0 is read again after the day switch rather than kept from Saturday, because the
        // rows shown belong to the chosen day.
        ViewGroup hourly = (ViewGroup) cars.getChildAt(0);
        assertEquals("07:00 - 22:00", text(hourly, R.id.tvParkingRateItemOperatingHours));
        assertEquals("50.00", text(hourly, R.id.tvParkingRateItemFirstHours));
        assertEquals("First 2 hours", text(hourly, R.id.tvInitialHours));
        assertEquals("25.00", text(hourly, R.id.tvParkingRateItemSucceeding));
        assertEquals("250.00", text(hourly, R.id.tvParkingRateItemOvernight));

        // A second details screen, for card 2; its Sunday motorcycle slot holds a single text with
        // the inactive label instead of rate rows.
        Activity cityHall = details(2);
        Device.click(cityHall, R.id.tvMotorcyclesSun);
        ViewGroup motorcycles = cityHall.findViewById(R.id.llParkingRateMotorcycles);
        assertEquals(cityHall.getString(R.string.label_rate_inactive), ((TextView) motorcycles.getChildAt(0)).getText());
    }

    @Test
    public void navigateRecordsTheDestinationAndOpensTheStoredApp() {
        Activity full = details(1);
        Device.click(full, R.id.llNavigateButton);
        assertEquals(full.getString(R.string.dialog_header_navigate_no_slot),
                ((TextView) Device.dialog().findViewById(R.id.tvDialogHeader)).getText().toString());

        Activity details = details(0);
        Device.click(details, R.id.llNavigateButton);
        // Card 0 starts an outside ACTION_VIEW intent, which Robolectric records for
        // getNextStartedActivity instead of launching it; only the start of its link is compared.
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertTrue(navigation.getDataString().startsWith("https://www.waze.com/ul?ll=14.5509"));
    }

    @Test
    public void heartMarksTheFavouriteAndLeavingReturnsTheList() {
        Activity details = details(0);
        Device.click(details, R.id.ivIsFavorite);
        Device.click(details, R.id.ivRefresh);
        assertEquals("Ayala Center Parking", ((TextView) details.findViewById(R.id.tvParkingSpaceName)).getText());
        details.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        ParkingSpaceResponseItem[] list = new Gson().fromJson(
                shadowOf(details).getResultIntent().getStringExtra("jsonParkingList"), ParkingSpaceResponseItem[].class);
        assertTrue(list[0].isFavorite());
        // -1 is the default for a missing extra, so the check fails both when the interval is
        // absent and when it is zero or negative.
        assertTrue(shadowOf(details).getResultIntent().getIntExtra("timerInterval", -1) > 0);
    }

    @Test
    public void repliesCutShortShowTheGenericError() {
        Activity details = details(0);
        // Set only after the details are open, so the requests made while opening are not affected
        // and the favourite click is the first one to meet it.
        Device.server.cutShort = "POST favorites";
        Device.click(details, R.id.ivIsFavorite);

        assertEquals(details.getString(R.string.dialog_error_title_generic), Device.dialogHeader());
    }
}
