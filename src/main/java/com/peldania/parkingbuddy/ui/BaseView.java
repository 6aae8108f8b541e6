package com.peldania.parkingbuddy.ui;

/**
 * Error hooks of every screen. By the project's convention showLoading shows the timeout dialog
 * and hideLoading the no-internet dialog.
 */
public interface BaseView<T> {

    void showLoading();

    void hideLoading();

    void showError();
}
