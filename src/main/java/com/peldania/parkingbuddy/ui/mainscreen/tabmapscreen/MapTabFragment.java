/*
 * Data comes from MainScreenActivity: the fragment reads parkingSpaces and token from it, draws
 * markers once the map arrives, and sends searches, refreshes and marker taps back through it. The
 * MapView needs each lifecycle call forwarded by hand. map stays null until getMapAsync delivers
 * it, so refreshList does nothing before that and is called again from the map callback.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabmapscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;
import com.peldania.parkingbuddy.ui.BaseFragment;
import com.peldania.parkingbuddy.ui.mainscreen.MainScreenActivity;
import com.peldania.parkingbuddy.ui.mainscreen.parkingdetails.ParkingDetailsActivity;
import com.peldania.parkingbuddy.widgets.MarkerBubble;

/**
 * The start tab: each parking space as a marker with its name and free slots (offline spaces in
 * grey), a search box that hands its text to the list tab, and a refresh.
 */
public class MapTabFragment extends BaseFragment {

    /**
     * Set in onCreateView by casting getActivity(), so this fragment works only inside
     * MainScreenActivity.
     */
    private MainScreenActivity mainActivity;
    private MapView mapView;
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_map, container, false);
        mainActivity = (MainScreenActivity) getActivity();

        mapView = rootView.findViewById(R.id.mapView);
        // savedInstanceState is handed on so the map view can restore its own state.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(googleMap -> {
            map = googleMap;
            // openParkingDetails returns true to consume the tap, so the map's default reaction
            // (centering the camera and opening an info window) does not run.
            map.setOnMarkerClickListener(this::openParkingDetails);
            // Draws any spaces the activity loaded before the map was ready.
            refreshList();
        });

        EditText etSearch = rootView.findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false, so the keyboard handles them as it normally
            // would.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            mainActivity.searchParking(view.getText().toString());
            // The box is cleared after its text is handed over, so the next search starts empty.
            view.setText("");
            return true;
        });
        rootView.findViewById(R.id.ivRefresh).setOnClickListener(view -> mainActivity.onRefreshButtonClick());
        return rootView;
    }

    /**
     * Redraws the markers from the activity's list; does nothing until the map is ready.
     */
    public void refreshList() {
        if (map == null) {
            return;
        }
        // clear removes every marker, so each refresh rebuilds the whole set instead of adding to
        // it.
        map.clear();
        // One MarkerBubble is reused for every item, and its text color is set again before each
        // label is drawn.
        MarkerBubble bubble = new MarkerBubble(mainActivity);
        for (ParkingSpaceResponseItem item : mainActivity.parkingSpaces) {
            bubble.setTextColor(getResources().getColor(item.isOnline()
                    ? R.color.colorPrimary : R.color.colorOfflineText, null));
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(item.getLatitude(), item.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            bubble.createLabelBitmap(item.getName(), item.getAvailableSlotsString()))));
            // The item travels on the marker as its tag, which openParkingDetails serializes when
            // the marker is tapped.
            marker.setTag(item);
        }
    }

    private boolean openParkingDetails(Marker marker) {
        Bundle params = new Bundle();
        params.putString("token", mainActivity.token);
        // Gson turns the tapped item and the whole list into JSON strings for the extras, so the
        // details screen works on copies, not on the activity's objects.
        params.putString("parkingSpaceItem", new Gson().toJson(marker.getTag()));
        params.putString("parkingList", new Gson().toJson(mainActivity.parkingSpaces));
        // 888 is the request code under which the result comes back to MainScreenActivity.
        mainActivity.launchActivityForResult(ParkingDetailsActivity.class, params, 888);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // onPause is forwarded before super, in the reverse order of onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // mapView is still null if onCreateView never ran, so it is guarded here.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
