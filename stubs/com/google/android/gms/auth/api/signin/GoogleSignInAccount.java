// Stand-in for Google Sign-In: the signed-in account, read from the JSON that the stand-in
// sign-in screen returns.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import org.json.JSONObject;

public class GoogleSignInAccount {

    private final JSONObject account;

    GoogleSignInAccount(JSONObject account) {
        this.account = account;
    }

    public String getIdToken() {
        return account.optString("id_token");
    }

    public String getEmail() {
        return account.optString("email");
    }

    public String getGivenName() {
        return account.optString("given_name");
    }

    public String getFamilyName() {
        return account.optString("family_name");
    }

    public Uri getPhotoUrl() {
        return account.has("photo_url") ? Uri.parse(account.optString("photo_url")) : null;
    }

    public String getId() {
        return account.optString("id");
    }
}
