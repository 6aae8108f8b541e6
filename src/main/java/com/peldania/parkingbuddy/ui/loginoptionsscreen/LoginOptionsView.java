/*
 * Callbacks through which a login flow sends the user to the main, DPA or tutorial screen.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.os.Bundle;

import com.peldania.parkingbuddy.ui.BaseView;

public interface LoginOptionsView extends BaseView<Object> {
    void onLoginToMain();
    void onLoginToDpa(Bundle extras);
    void onLoginToTutorial();
}
