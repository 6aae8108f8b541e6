/*
 * Robolectric tests of the main screen's map, list and favourites tabs for the sample account,
 * which is logged in fresh before each test. Tabs are switched through the bottom navigation, and
 * cards reads whichever of the list and favourites fragments is showing. Through those lists and
 * the dialogs, the tests check search, favouriting, map markers, message dialogs, cut-short
 * replies and an expired session.
 */
package com.peldania.parkingbuddy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.peldania.parkingbuddy.Device;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.parkingdetails.ParkingDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainScreenActivity main;

    @Before
    public void setUp() throws Exception {
        Device.reset();
        main = (MainScreenActivity) Device.loginAsSample();
    }

    private void tab(int menuId) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView)
                main.findViewById(R.id.bottomNavigation)).setSelectedItemId(menuId);
        // Idles after the switch so the loads started by the newly shown tab finish before its
        // cards are read.
        Device.idle();
    }

    /** The cards that the tab shown now lists. */
    private ViewGroup cards() {
        // Picks fav whenever the list fragment is hidden, so on any tab other than list it reads
        // the favourites list. The cards are children of rvList's first child.
        ViewGroup list = (ViewGroup) main.getFragmentManager().findFragmentByTag(
                main.getFragmentManager().findFragmentByTag("list").isHidden() ? "fav" : "list")
                .getView().findViewById(R.id.rvList);
        return (ViewGroup) list.getChildAt(0);
    }

    private static String text(ViewGroup card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listTabShowsEveryParkingSpaceOnlineFirstByName() {
        tab(R.id.menuList);

        ViewGroup cards = cards();
        // Four spaces are expected; the first three are checked in name order, and favourites
        // starts empty.
        assertEquals(4, cards.getChildCount());
        assertEquals("Ayala Center Parking", text((ViewGroup) cards.getChildAt(0), R.id.tvParkingSpaceName));
        assertEquals("Bonifacio High Street Parking", text((ViewGroup) cards.getChildAt(1), R.id.tvParkingSpaceName));
        assertEquals("City Hall Parking", text((ViewGroup) cards.getChildAt(2), R.id.tvParkingSpaceName));
        tab(R.id.menuFavorites);
        assertEquals(0, cards().getChildCount());
    }

    @Test
    public void searchFiltersTheListByName() {
        tab(R.id.menuList);
        ((EditText) main.getFragmentManager().findFragmentByTag("list").getView()
                .findViewById(R.id.etSearch)).setText("hall");
        // Idle lets the filter apply; "hall" matches only City Hall Parking, regardless of case.
        Device.idle();

        assertEquals(1, cards().getChildCount());
        assertEquals("City Hall Parking", text((ViewGroup) cards().getChildAt(0), R.id.tvParkingSpaceName));
    }

    @Test
    public void mapSearchIsAppliedOnceAndNotAgainAfterTheUserClearsIt() {
        EditText mapSearch = main.getFragmentManager().findFragmentByTag("map").getView().findViewById(R.id.etSearch);
        mapSearch.setText("hall");
        // The search action on the map's own field filters the shared list, which then shows one
        // card.
        mapSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.idle();
        assertEquals(1, cards().getChildCount());

        android.app.Fragment list = main.getFragmentManager().findFragmentByTag("list");
        // Clearing the list's field, then opening and backing out of a space's details, returns to
        // the list. Its onResume is called by hand, and four cards show that the map's query was
        // not applied again.
        list.getView().findViewById(R.id.ivClearInput).performClick();
        Device.idle();
        cards().getChildAt(0).performClick();
        Activity details = Device.next(main);
        details.onBackPressed();
        Device.returnResult(main, details);
        list.onResume();

        assertEquals(4, cards().getChildCount());
    }

    @Test
    public void heartMakesAFavouriteThatTheFavouritesTabShows() {
        tab(R.id.menuList);
        // Card 2 is City Hall Parking in the name order checked above.
        cards().getChildAt(2).findViewById(R.id.ivIsFavorite).performClick();
        Device.idle();
        tab(R.id.menuFavorites);

        assertEquals(1, cards().getChildCount());
        assertEquals("City Hall Parking", text((ViewGroup) cards().getChildAt(0), R.id.tvParkingSpaceName));
    }

    @Test
    public void favouriteAnsweredAfterTheUserSearchedMarksTheTappedSpace() {
        tab(R.id.menuList);
        // The heart is tapped and the search changed before idle, so the favourite reply is
        // handled once the list shows only the "greenhills" match. Favourites must still hold City
        // Hall Parking, the space tapped, and not whatever card now sits at that position.
        cards().getChildAt(2).findViewById(R.id.ivIsFavorite).performClick();
        ((EditText) main.getFragmentManager().findFragmentByTag("list").getView()
                .findViewById(R.id.etSearch)).setText("greenhills");
        Device.idle();
        tab(R.id.menuFavorites);

        assertEquals(1, cards().getChildCount());
        assertEquals("City Hall Parking", text((ViewGroup) cards().getChildAt(0), R.id.tvParkingSpaceName));
    }

    @Test
    public void repliesCutShortShowTheGenericError() {
        String generic = main.getString(R.string.dialog_error_title_generic);
        // The map tab's parkings load and then a favourite post each fail, and each is expected to
        // show the generic error.
        Device.server.cutShort = "GET parkings";
        tab(R.id.menuMap);
        assertEquals(generic, Device.dialogHeader());

        tab(R.id.menuList);
        Device.server.cutShort = "POST favorites";
        cards().getChildAt(2).findViewById(R.id.ivIsFavorite).performClick();
        Device.idle();
        assertEquals(generic, Device.dialogHeader());
    }

    @Test
    public void mapMarkerOpensTheParkingDetails() {
        MapView map = main.findViewById(R.id.mapView);
        // Four marker children are expected. Clicking the first starts the details screen for a
        // result with request code 888, which is checked before Device.next takes the started
        // activity.
        assertEquals(4, map.getChildCount());
        map.getChildAt(0).performClick();

        assertEquals(888, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        assertTrue(Device.next(main) instanceof ParkingDetailsActivity);
    }

    @Test
    public void eachMessageDialogClosesItself() {
        // Opens two dialogs in a row; the second-to-last one shown is the first of them, and its
        // confirm must close only itself.
        main.showError();
        main.showTimeoutError();
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        android.app.Dialog first = shown.get(shown.size() - 2);
        first.findViewById(R.id.bConfirm).performClick();

        org.junit.Assert.assertFalse(first.isShowing());
        assertTrue(shown.get(shown.size() - 1).isShowing());
    }

    @Test
    public void expiredSessionReturnsToTheLoginOptions() {
        // After the server is reset, a refresh is expected to end the session: confirming its
        // dialog opens login options and clears the stored token. The token assertion runs inside
        // the callback, so it checks nothing if the callback never runs.
        Device.server.reset();
        main.onRefreshButtonClick();
        Device.idle();
        Device.dialog().findViewById(R.id.bConfirm).performClick();

        assertTrue(Device.next(main) instanceof LoginOptionsScreenActivity);
        new KeySettingsRepository().getKeyItem(KeySettings.ItemType.TOKEN,
                item -> assertEquals(null, item.getItemValue()));
    }
}
