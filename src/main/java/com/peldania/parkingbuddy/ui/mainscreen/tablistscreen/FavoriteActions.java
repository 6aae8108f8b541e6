package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

/**
 * Position is returned unchanged through ParkingSpaceView.onFavoriteUpdated.
 */
interface FavoriteActions {
  void addFavorite(int position, String token, String parkingUuid);
  void removeFavorite(int position, String token, String parkingUuid);
}
