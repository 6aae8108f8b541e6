package com.peldania.parkingbuddy.ui.loginoptionsscreen.loginsocial;

import d.d.c.m;

interface LoginSocialPresenter {

    /**
     * Used when socialType is 0.
     */
    void loginWithFacebook(m profile);

    /**
     * Used when socialType is 1.
     */
    void loginWithGoogle(m profile);
}
