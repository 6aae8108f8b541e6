// Stand-in for the Facebook SDK: LoginManager starts the stand-in login screen for result and
// hands its answer to the registered callback. The access token it issues carries the account,
// base64url-encoded, after "fb.".
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class LoginManager {

    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> {
                    // This stub never calls onError, since any result other than OK counts as a
                    // cancel; the SDK reports failures through onError.
                    if (resultCode != Activity.RESULT_OK) {
                        callback.onCancel();
                        return;
                    }
                    String account = data.getStringExtra("facebookAccount");
                    AccessToken.setCurrentAccessToken(new AccessToken("fb." + Base64.encodeToString(
                            account.getBytes(StandardCharsets.UTF_8),
                            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), account));
                    callback.onSuccess(new LoginResult());
                });
    }

    /**
     * The permissions are ignored here, unlike the SDK.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
