// Stand-in for Google Sign-In's sign-in screen: it signs in the account that the system property
// "google.account" names as JSON (id, email, given_name, family_name, optional photo_url) and
// cancels when none is set. The ID token it issues carries that account, base64url-encoded, as
// its middle part, the way a JWT does.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("google.account");
        if (account == null) {
            setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus",
                    "Status{statusCode=SIGN_IN_CANCELLED, resolution=null}"));
        } else {
            try {
                JSONObject json = new JSONObject(account);
                json.put("id_token", "stand-in." + Base64.encodeToString(account.getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".unsigned");
                setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", json.toString()));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", e.getMessage()));
            }
        }
        finish();
    }
}
