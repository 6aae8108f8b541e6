/*
 * Entry points for social login; each takes the profile JSON built by the social screen.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.loginsocial;

import com.google.gson.JsonObject;

interface LoginSocialPresenter {

    void loginWithFacebook(JsonObject profile);

    void loginWithGoogle(JsonObject profile);
}
