/*
 * Declares the four actions the details screen asks of its presenter: reload the list, add or
 * remove a favorite, and record navigation.
 */
package com.peldania.parkingbuddy.ui.mainscreen.parkingdetails;

import com.peldania.parkingbuddy.data.local.model.UserProfile;

interface ParkingDetailsPresenter {
    void loadParkingList();
    void addFavorite(int itemPosition, String parkingUuid);
    void removeFavorite(int itemPosition, String parkingUuid);
    void recordNavigation(UserProfile.NavigationAppType navigationAppType, String uuid);
}
