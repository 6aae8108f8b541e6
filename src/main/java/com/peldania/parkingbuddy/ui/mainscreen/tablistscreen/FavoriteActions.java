package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

/**
 * The uuid is returned unchanged through ParkingSpaceView.onFavoriteUpdated.
 */
interface FavoriteActions {
  void addFavorite(String token, String parkingUuid);
  void removeFavorite(String token, String parkingUuid);
}
