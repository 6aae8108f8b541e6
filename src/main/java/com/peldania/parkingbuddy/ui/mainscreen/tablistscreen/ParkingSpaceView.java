package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import com.peldania.parkingbuddy.ui.BaseView;

interface ParkingSpaceView extends BaseView<FavoriteActions> {
  /**
   * Called only on 200 or 201 with the space's uuid. isAdd tells whether it became a favorite.
   */
  void onFavoriteUpdated(String parkingUuid, boolean isAdd);
}
