/*
 * Hosts four tab fragments under a bottom navigation bar and holds the shared state they and the
 * presenter read and write: the parking list, token, search query and guest flag. Switching tabs
 * hides the current fragment and shows the chosen one, then redraws it from the shared list. The
 * presenter fills the list from the network and calls back into refreshCurrentTab and
 * startCountdown. A CountDownTimer reloads the list when it runs out; it is cancelled in onPause
 * and restarted from the remaining time in onResume. Results from other screens with request codes
 * 888 and 889 can replace the list or set a new timer interval.
 */
package com.peldania.parkingbuddy.ui.mainscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.BaseFragment;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.AccountTabFragment;
import com.peldania.parkingbuddy.ui.mainscreen.tablistscreen.FavoritesTabFragment;
import com.peldania.parkingbuddy.ui.mainscreen.tablistscreen.ListTabFragment;
import com.peldania.parkingbuddy.ui.mainscreen.tabmapscreen.MapTabFragment;

import d.f.support.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainScreenActivity extends BaseActivity implements MainScreenView, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * One list instance, created in onCreate and then cleared and refilled in place by the
     * presenter and onActivityResult, so anything holding the reference sees updates.
     */
    public List<ParkingSpaceResponseItem> parkingSpaces;

    /**
     * Filled asynchronously by the presenter from stored settings; until that callback runs,
     * requests send the empty string.
     */
    public String token = "";
    /**
     * Non-empty only inside searchParking, while the list tab restores it.
     */
    public String searchQuery = "";

    /**
     * While false, selecting the list tab triggers a load; this class only reads the flag.
     */
    public boolean listLoaded = false;

    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigationView;

    private CountDownTimer countDownTimer;
    private MainScreenPresenter presenter;
    /**
     * Starts at 5*60*1000 = 300000 ms, is overwritten with the remaining time on every tick, and
     * lets onResume continue the countdown rather than restart the full interval.
     */
    private long timerIntervalMillis = 5 * 60 * 1000;
    /**
     * Set by the presenter from the stored guest setting.
     */
    public boolean isGuest = false;

    // Create our 4 fragments here
    private BaseFragment currentTab = null;
    /**
     * Created once per activity and only hidden or shown afterwards, so each tab keeps its state
     * while hidden.
     */
    final MapTabFragment mapTab = new MapTabFragment();
    final ListTabFragment listTab = new ListTabFragment();
    final FavoritesTabFragment favoritesTab = new FavoritesTabFragment();
    final AccountTabFragment accountTab = new AccountTabFragment();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before the presenter is created, because presenter callbacks write into it.
        parkingSpaces = new ArrayList<>();

        presenter = new MainScreenPresenterImpl(this, this);

        //STARTS THIS ON MAP-TAB FRAGMENT
        currentTab = mapTab;

        // All four fragments share one container with only the map visible; tab switches never add
        // them again.
        getFragmentManager().beginTransaction().add(R.id.frameLayout, mapTab, "map").commit();
        getFragmentManager().beginTransaction().add(R.id.frameLayout, listTab, "list").hide(listTab).commit();
        getFragmentManager().beginTransaction().add(R.id.frameLayout, favoritesTab, "fav").hide(favoritesTab).commit();
        getFragmentManager().beginTransaction().add(R.id.frameLayout, accountTab, "account").hide(accountTab).commit();

        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // Goes through onNavigationItemSelected, which hides and reshows the map and starts the
        // first parking-list load.
        bottomNavigationView.setSelectedItemId(R.id.menuMap);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops background reloads while paused; timerIntervalMillis keeps the time left.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public void onRefreshButtonClick() {
        presenter.loadParkingList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts only once a countdown exists, that is after startCountdown has run at least
        // once; before that, nothing is scheduled here.
        if (countDownTimer != null)
            startCountdown((int) timerIntervalMillis);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The presenter clears this preference after a successful profile fetch, so the pull
        // happens only until then.
        if (PrefsStore.getInstance(this).isProfilePullEnabled()) {
            presenter.loadProfile();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuAccount:
                // Each branch hides whatever tab is current before showing the chosen one, then
                // updates currentTab for the next switch.
                getFragmentManager().beginTransaction().hide(currentTab).show(accountTab).commit();
                currentTab = accountTab;
                // The account tab refetches the profile on every selection.
                presenter.loadProfile();
                break;

            case R.id.menuFavorites:
                getFragmentManager().beginTransaction().hide(currentTab).show(favoritesTab).commit();
                currentTab = favoritesTab;
                break;

            case R.id.menuMap:
                getFragmentManager().beginTransaction().hide(currentTab).show(mapTab).commit();
                currentTab = mapTab;
                // The map reloads on every selection, the list only until it has been loaded.
                onRefreshButtonClick();
                break;

            case R.id.menuList:
                getFragmentManager().beginTransaction().hide(currentTab).show(listTab).commit();
                currentTab = listTab;
                if (!listLoaded)
                    onRefreshButtonClick();
                break;
        }

        // Redraws the newly shown tab from the current list at once, before any network response
        // arrives.
        refreshCurrentTab();

        return true;
    }

    @Override
    public void refreshCurrentTab() {
        // The account tab has no branch and is not redrawn; the list and favorites branches stop
        // their swipe spinners through static layouts after redrawing.
        if (currentTab instanceof MapTabFragment) {
            ((MapTabFragment)currentTab).refreshList();
        } else if (currentTab instanceof ListTabFragment) {
            ((ListTabFragment) currentTab).refreshList();
            ListTabFragment.refreshLayout.setRefreshing(false);
        } else if (currentTab instanceof FavoritesTabFragment){
            ((FavoritesTabFragment)currentTab).refreshList();
            FavoritesTabFragment.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The cast relies on currentTab being listTab once the list item is selected; the query is
     * cleared after the fragment restores it so later tab switches do not reapply it.
     */
    public void searchParking(String query) {
        searchQuery = query;
        bottomNavigationView.setSelectedItemId(R.id.menuList);
        ((ListTabFragment) currentTab).restoreSearchText();
        searchQuery = "";
    }

    @Override
    public void startCountdown(int milliseconds) {
        // Cancelling first keeps a single pending timer. Each 1000 ms tick stores the time left,
        // and onFinish reloads the list; a successful load calls this again, so reloads repeat.
        timerIntervalMillis = milliseconds;
        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(timerIntervalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerIntervalMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                presenter.loadParkingList();
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK, the JSON array in "jsonParkingList" replaces the list.
        if (requestCode == 888) {

            if (resultCode == RESULT_OK) {
                String json = data.getStringExtra("jsonParkingList");
                Gson converter = new Gson();
                ParkingSpaceResponseItem[] itemsArray = converter.fromJson(json, ParkingSpaceResponseItem[].class);

                parkingSpaces.clear();
                // Clear plus addAll keeps the same list instance instead of assigning a new one.
                parkingSpaces.addAll(new ArrayList<ParkingSpaceResponseItem>(Arrays.asList(itemsArray)));
                refreshCurrentTab();
            }

        } else if (requestCode == 889) {

            if (resultCode == RESULT_OK) {
                // With RESULT_OK the list spinner is shown and a reload starts; otherwise a
                // returned array replaces the list, while a null result from Gson leaves it as it
                // was.
                ListTabFragment.refreshLayout.setRefreshing(true);
                onRefreshButtonClick();
            } else {
                String json = data.getStringExtra("jsonParkingList");
                Gson converter = new Gson();
                ParkingSpaceResponseItem[] itemsArray = converter.fromJson(json, ParkingSpaceResponseItem[].class);
                if (itemsArray != null) {
                    parkingSpaces.clear();
                    parkingSpaces.addAll(new ArrayList<ParkingSpaceResponseItem>(Arrays.asList(itemsArray)));
                }

                refreshCurrentTab();
            }
        }

        // Runs for every request code: a positive extra restarts the countdown with that many ms,
        // zero reloads now, and the default -1 or any other negative value does nothing.
        int timerInterval = data.getIntExtra("timerInterval", -1);
        if (timerInterval > 0) {
            startCountdown(timerInterval);
        } else if (timerInterval == 0) {
            presenter.loadParkingList();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError() {
        // Each error handler redraws the current tab first so refresh spinners stop, then shows
        // its dialog; the timeout dialog reuses the no-internet message text.
        refreshCurrentTab();
        getDialogBuilder().showMessage(getString(R.string.dialog_error_title_generic), getString(R.string.dialog_error_message_generic));
    }

    @Override
    public void showTimeoutError() {
        refreshCurrentTab();
        getDialogBuilder().showMessage(getString(R.string.dialog_error_title_timeout), getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showNoInternetError() {
        refreshCurrentTab();
        getDialogBuilder().showMessage(getString(R.string.dialog_error_title_no_internet), getString(R.string.dialog_error_message_no_internet));
    }
}
