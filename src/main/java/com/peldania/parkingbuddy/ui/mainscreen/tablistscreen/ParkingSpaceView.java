package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import com.peldania.parkingbuddy.ui.BaseView;

interface ParkingSpaceView extends BaseView<FavoriteActions> {
  /**
   * Called only on 200 or 201. isAdd tells whether the item became a favorite.
   */
  void onFavoriteUpdated(int position, boolean isAdd);
}
