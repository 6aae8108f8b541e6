/*
 * Callbacks the presenter drives; the timeout, no-internet and generic error calls come from
 * BaseView.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen03;

import com.peldania.parkingbuddy.ui.BaseView;

public interface ResetPasswordView extends BaseView<ResetPasswordPresenter> {

    void showServerError(String message);

    void showPasswordChangedDialog();
}
