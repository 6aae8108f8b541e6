// Stand-in for the Facebook SDK's login screen: it signs in the account that the system property
// "facebook.account" names as JSON (id, email, first_name, last_name, optional
// picture.data.url) and cancels when none is set.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("facebook.account");
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("facebookAccount", account));
        }
        finish();
    }
}
