/*
 * Adds nothing to BaseView beyond tying it to LogoutAllPresenter.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

import com.peldania.parkingbuddy.ui.BaseView;

public interface LogoutAllView extends BaseView<LogoutAllPresenter> {

}
