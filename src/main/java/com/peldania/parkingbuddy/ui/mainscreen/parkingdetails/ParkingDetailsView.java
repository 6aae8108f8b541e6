/*
 * Declares the callbacks the presenter uses to push results to the screen: the fetched parking
 * list, a refresh interval in milliseconds, a favorite change for a list position, and which
 * navigation app to open once navigation is recorded.
 */
package com.peldania.parkingbuddy.ui.mainscreen.parkingdetails;

import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;
import com.peldania.parkingbuddy.ui.BaseView;

import java.util.List;

interface ParkingDetailsView extends BaseView<ParkingDetailsPresenter> {
    void showParkingSpaces(List<ParkingSpaceResponseItem> parkingSpaceResponseItemList);
    void showRefreshInterval(int refreshIntervalInMilliseconds);
    void updateFavoriteState(int itemPosition, boolean isFavorite);
    void openNavigationApp(UserProfile.NavigationAppType navigationAppType);
}
