/*
 * Presenter callbacks beyond those of BaseView: an inline validation message and login success.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen02;

import com.peldania.parkingbuddy.ui.BaseView;

public interface LoginManualScreen02View extends BaseView<Object> {

    void onValidationError(String message);

    void onLoginSuccess();
}
