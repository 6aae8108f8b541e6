// Stand-in for Google Sign-In: GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        try {
            source.setResult(new GoogleSignInAccount(new JSONObject(data.getStringExtra("googleSignInAccount"))));
        } catch (JSONException | NullPointerException e) {
            // Every failure, cancel included, becomes one generic message here, whereas the real
            // ApiException carries the actual status code.
            source.setException(new ApiException("Status{statusCode=SIGN_IN_FAILED}"));
        }
        return source.getTask();
    }
}
