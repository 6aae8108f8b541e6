/*
 * View contract for social login; it adds tutorial navigation and a server-error dialog to
 * BaseView.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.loginsocial;

import com.peldania.parkingbuddy.ui.BaseView;

interface LoginSocialView extends BaseView {

    void openTutorial();

    void showServerError();

}
