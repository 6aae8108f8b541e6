/*
 * Callbacks the presenter uses to redraw the visible tab and schedule the next automatic list
 * reload.
 */
package com.peldania.parkingbuddy.ui.mainscreen;

import com.peldania.parkingbuddy.ui.BaseView;

interface MainScreenView extends BaseView<MainScreenPresenter> {
    void refreshCurrentTab();

    void startCountdown(int milliseconds);

}
