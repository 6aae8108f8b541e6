/*
 * Two network loads the main screen asks for: parking list and profile.
 */
package com.peldania.parkingbuddy.ui.mainscreen;

interface MainScreenPresenter {

    void loadParkingList();

    void loadProfile();
}
