package com.peldania.parkingbuddy.ui;

/**
 * Error hooks of every screen: showTimeoutError shows the timeout dialog, showNoInternetError the
 * no-internet dialog and showError the generic one.
 */
public interface BaseView<T> {

    void showTimeoutError();

    void showNoInternetError();

    void showError();
}
