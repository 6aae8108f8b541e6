/*
 * Runs social sign-in for the login options screen. handleFacebookProfile and handleGoogleAccount
 * copy the provider's profile into fields and a loginData bundle, then branch on
 * activity.isFromGuestHeader. A guest coming from the guest header gets a link call that carries
 * activity.token. Anyone else gets an existence check: a 200 leads to a plain login call, and a
 * 400 hands loginData to view.onLoginToDpa. A successful login or link stores the guest flag and
 * bearer token, then saveLoginData writes the profile, and the callback of its last save picks the
 * next screen. Every network call is an enqueued Retrofit call, so the fields they read must be
 * set before the calls start, and the handle methods do that.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen;

import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.repository.IKeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.IProfileRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.response.LoginResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state of one sign-in attempt, shared between the public handle methods and the
 * Retrofit callbacks they start.
 */
public class SocialLoginHelper {
    private LoginOptionsScreenActivity activity;
    private LoginOptionsView view;
    private SetupService setupService;
    /**
     * Both repositories are created here rather than passed in, so every helper writes through its
     * own instances.
     */
    private ProfileRepository profileRepository;
    private KeySettingsRepository keySettingsRepository;

    /**
     * Profile values from the most recent handled sign-in. saveLoginData persists these fields,
     * not loginData, so they must already hold the current account when a login or link response
     * arrives.
     */
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String socialId = "";
    private String avatarUrl = "";
    /**
     * Stays -1 until a handle method runs, which sets 0 on the Facebook path and 1 on the Google
     * path.
     */
    private int socialType = -1;
    private String token = "";

    /**
     * Built by the handle methods and read by the link and login request bodies. It is null until
     * a handle method has run, so those private calls depend on that order.
     */
    private Bundle loginData;

    /**
     * Filled only from the stored profile in the constructor, and only for guest-header entry.
     * Otherwise it stays "" in the link bodies and is never saved.
     */
    private String navigationApp = "";
    /**
     * Set only by a link call's 200 response. The plain login path leaves it as it was, which
     * starts false.
     */
    private boolean firstLogIn = false;

    /**
     * The activity supplies device id, device model, the current token and the guest-header flag.
     * The view receives every navigation and error outcome.
     */
    public SocialLoginHelper(final LoginOptionsScreenActivity activity, LoginOptionsView view) {
        this.view = view;
        this.activity = activity;
        setupService = RestClient.getInstance().getSetupService();
        profileRepository = new ProfileRepository();
        keySettingsRepository = new KeySettingsRepository();

        // The navigation app arrives through a callback, so navigationApp keeps "" until onSuccess
        // runs. A link body built before then sends "" instead.
        if (this.activity.isFromGuestHeader) {
            profileRepository.getKeyItem(ProfileObject.ProfileType.SELECTED_NAVIGATION_APP, new IProfileRepository.onGetKeyItemCallback() {
                @Override
                public void onSuccess(ProfileObject profileData) {
                    navigationApp = profileData.getItemValue();
                }
            });
        }
    }

    /**
     * Checks by social id. A 200 moves on to facebookLogin, which reuses the token in loginData. A
     * 400 passes the whole loginData bundle to view.onLoginToDpa. Any other status shows the
     * generic error.
     */
    private void checkFacebookAccount(String socialID) {
        setupService.checkIfFacebookAccountIsExisting(socialID).enqueue(new Callback<BaseApi>() {
            @Override
            public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                switch (response.code()) {
                    case 200: {
                        facebookLogin();
                        break;
                    }
                    case 400: {
                        view.onLoginToDpa(loginData);
                        break;
                    }
                    default: {
                        view.showError();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseApi> call, Throwable t) {
                // Failures are sorted by matching text in the exception messages. An unreachable
                // network shows the no-internet error, a timeout or "failed to connect" the timeout
                // error, and anything else the generic error.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    //offline error
                    view.showNoInternetError();
                } else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    //timeout error
                    view.showTimeoutError();
                } else {
                    //other error
                    view.showError();
                }
            }
        });
    }

    /**
     * Same three-way branch as checkFacebookAccount, but the lookup key is the email, not the
     * social id, and a 200 moves on to googleLogin.
     */
    private void checkGoogleAccount(String email) {
        setupService.checkIfGoogleAccountIsExisting(email).enqueue(new Callback<BaseApi>() {
            @Override
            public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                switch (response.code()) {
                    case 200: {
                        googleLogin();
                        break;
                    }
                    case 400: {
                        view.onLoginToDpa(loginData);
                        break;
                    }
                    default: {
                        view.showError();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseApi> call, Throwable t) {
                // Uses the same message matching as checkFacebookAccount. A null cause skips both
                // cause checks, so only the "failed to connect" text on t itself can still give
                // the timeout error.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    //offline error
                    view.showNoInternetError();
                } else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    //timeout error
                    view.showTimeoutError();
                } else {
                    //other error
                    view.showError();
                }
            }
        });
    }

    /**
     * Ties the Facebook identity to the current guest session. The body is JSON, turned into UTF-8
     * bytes and then Base64. For example {"device_type":"android",...} becomes
     * "eyJkZXZpY2VfdHlwZSI6..." with the Base64.DEFAULT flag, which wraps long output into lines
     * and ends it with a newline. The request is authorised with activity.token as it stands
     * before the call.
     */
    private void linkFacebookAccount() {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", activity.deviceId);
        body.addProperty("device_name", activity.deviceModel);
        body.addProperty("device_type", "android");
        body.addProperty("token", loginData.getString("token"));
        body.addProperty("email", loginData.getString("email"));
        body.addProperty("first_name", loginData.getString("first_name"));
        body.addProperty("last_name", loginData.getString("last_name"));
        body.addProperty("navigation_app", navigationApp);
        // The avatar field is always the fixed "img_avatar01" name; the avatarUrl read from the
        // provider is not sent.
        body.addProperty("avatar", "img_avatar01");

        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run. If it did, the zero-length array would be what gets encoded.
        byte[] data = new byte[0];
        try {
            data = body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);

        setupService.linkFacebookLogIn(activity.token, base64).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                    case 200: {
                        // Must be read before saveLoginData, because the final save callback there
                        // uses firstLogIn to choose between tutorial and main.
                        firstLogIn = response.body().getData().isFirstLogIn();

                        // save guest mode status
                        keySettingsRepository.saveKeyItem(KeySettings.ItemType.IS_GUEST, "false", new IKeySettingsRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {
                            }
                        });
                        // Replaces the guest token on the activity, so later calls on this screen
                        // use the new account's bearer token, and it is also persisted. For
                        // example a returned "abc" becomes "Bearer abc". A 200 with no body would
                        // throw here.
                        activity.token = "Bearer " + response.body().getData().getToken();
                        keySettingsRepository.saveKeyItem(KeySettings.ItemType.TOKEN, activity.token, new IKeySettingsRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // save login data
                        saveLoginData();
                        break;
                    }
                    // The 422 error body is parsed, but the user still only sees the generic
                    // error. If reading the body throws IOException, the trace is printed and no
                    // error is shown.
                    case 422: {
                        Gson converter = new Gson();
                        try {
                            ErrorResponse errorResponse = converter.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showError();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        view.showError();
                    }
                }
            }

            // Uses the same failure classification as checkFacebookAccount.
            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    //offline error
                    view.showNoInternetError();
                } else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    //timeout error
                    view.showTimeoutError();
                } else {
                    //other error
                    view.showError();
                }
            }
        });
    }

    /**
     * Same body, encoding and response handling as linkFacebookAccount, but sent to the Google
     * link endpoint. Here the token in loginData is the account's ID token.
     */
    private void linkGoogleAccount() {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", activity.deviceId);
        body.addProperty("device_name", activity.deviceModel);
        body.addProperty("device_type", "android");
        body.addProperty("token", loginData.getString("token"));
        body.addProperty("email", loginData.getString("email"));
        body.addProperty("first_name", loginData.getString("first_name"));
        body.addProperty("last_name", loginData.getString("last_name"));
        body.addProperty("navigation_app", navigationApp);
        body.addProperty("avatar", "img_avatar01");

        byte[] data = new byte[0];
        try {
            data = body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);

        setupService.linkGoogleSignIn(activity.token, base64).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                    case 200: {
                        // Captured before saveLoginData, whose last save callback reads it.
                        firstLogIn = response.body().getData().isFirstLogIn();

                        // save guest mode status
                        keySettingsRepository.saveKeyItem(KeySettings.ItemType.IS_GUEST, "false", new IKeySettingsRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {
                            }
                        });
                        // Swaps activity.token for the returned bearer token before persisting it,
                        // as linkFacebookAccount does.
                        activity.token = "Bearer " + response.body().getData().getToken();
                        keySettingsRepository.saveKeyItem(KeySettings.ItemType.TOKEN, activity.token, new IKeySettingsRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // save login data
                        saveLoginData();
                        break;
                    }
                    // A 422 shows the generic error once the body has been read, and nothing if
                    // the read throws.
                    case 422: {
                        Gson converter = new Gson();
                        try {
                            ErrorResponse errorResponse = converter.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showError();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        view.showError();
                    }
                }
            }

            // Uses the same failure classification as checkFacebookAccount.
            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    //offline error
                    view.showNoInternetError();
                } else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    //timeout error
                    view.showTimeoutError();
                } else {
                    //other error
                    view.showError();
                }
            }
        });
    }

    /**
     * Reached only after checkFacebookAccount gets a 200. The body carries just the device fields
     * and the provider token, with no names, avatar or navigation app, and the call sends no
     * authorisation token.
     */
    private void facebookLogin() {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", activity.deviceId);
        body.addProperty("device_name", activity.deviceModel);
        body.addProperty("device_type", "android");
        body.addProperty("token", loginData.getString("token"));

        byte[] data = new byte[0];
        try {
            data = body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);

        setupService.facebookLogIn(base64).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                    case 200: {
                        // save guest mode status
                        keySettingsRepository.saveKeyItem(KeySettings.ItemType.IS_GUEST, "false", new IKeySettingsRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {
                            }
                        });
                        // Only the stored TOKEN changes on this path; activity.token keeps
                        // whatever value it had.
                        keySettingsRepository.saveKeyItem(KeySettings.ItemType.TOKEN, "Bearer " + response.body().getData().getToken(), new IKeySettingsRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // save login data
                        saveLoginData();
                        break;
                    }
                    // A 422 shows the generic error unless reading the error body throws.
                    case 422: {
                        Gson converter = new Gson();
                        try {
                            ErrorResponse errorResponse = converter.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showError();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        view.showError();
                    }
                }
            }

            // Uses the same failure classification as checkFacebookAccount.
            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    //offline error
                    view.showNoInternetError();
                } else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    //timeout error
                    view.showTimeoutError();
                } else {
                    //other error
                    view.showError();
                }
            }
        });
    }

    /**
     * Reached only after checkGoogleAccount gets a 200. Like facebookLogin, it sends only device
     * fields and the token, and stores the bearer token without updating activity.token.
     */
    private void googleLogin() {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", activity.deviceId);
        body.addProperty("device_name", activity.deviceModel);
        body.addProperty("device_type", "android");
        body.addProperty("token", loginData.getString("token"));

        byte[] data = new byte[0];
        try {
            data = body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);

        setupService.googleSignIn(base64).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                    case 200: {
                        // save guest mode status
                        keySettingsRepository.saveKeyItem(KeySettings.ItemType.IS_GUEST, "false", new IKeySettingsRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // For example a returned "xyz" is stored as "Bearer xyz"; a 200 with no
                        // body would throw here.
                        keySettingsRepository.saveKeyItem(KeySettings.ItemType.TOKEN, "Bearer " + response.body().getData().getToken(), new IKeySettingsRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // save login data
                        saveLoginData();
                        break;
                    }
                    // A 422 shows the generic error unless reading the error body throws.
                    case 422: {
                        Gson converter = new Gson();
                        try {
                            ErrorResponse errorResponse = converter.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showError();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        view.showError();
                    }
                }
            }

            // Uses the same failure classification as checkFacebookAccount.
            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    //offline error
                    view.showNoInternetError();
                } else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    //timeout error
                    view.showTimeoutError();
                } else {
                    //other error
                    view.showError();
                }
            }
        });
    }

    /**
     * Writes the current fields into the key and profile stores, then navigates. Each save has its
     * own callback, and only the SOCIAL_ID save acts on success. Navigation therefore waits on
     * that save, and if it never reports success the screen does not move.
     */
    private void saveLoginData() {
        keySettingsRepository.saveKeyItem(KeySettings.ItemType.IS_GUEST, "false", new IKeySettingsRepository.onSaveCallback() {
            @Override
            public void onSuccess() {}
        });
        profileRepository.saveKeyItem(ProfileObject.ProfileType.FIRST_NAME, firstName, new IProfileRepository.onSaveCallback() {
            @Override
            public void onSuccess() {

            }
        });
        profileRepository.saveKeyItem(ProfileObject.ProfileType.LAST_NAME, lastName, new IProfileRepository.onSaveCallback() {
            @Override
            public void onSuccess() {

            }
        });
        profileRepository.saveKeyItem(ProfileObject.ProfileType.EMAIL, email, new IProfileRepository.onSaveCallback() {
            @Override
            public void onSuccess() {

            }
        });
        // Avatar type "1" and the "img_avatar01" file name are written for every provider,
        // whatever photo the account has.
        profileRepository.saveKeyItem(ProfileObject.ProfileType.AVATAR_TYPE, "1", new IProfileRepository.onSaveCallback() {
            @Override
            public void onSuccess() {
            }
        });

        profileRepository.saveKeyItem(ProfileObject.ProfileType.AVATAR_FILE_URL, "img_avatar01", new IProfileRepository.onSaveCallback() {
            @Override
            public void onSuccess() {

            }
        });

        // Only guest-header entry carries a navigation app over; other sign-ins leave the stored
        // value untouched.
        if (activity.isFromGuestHeader) {
            profileRepository.saveKeyItem(ProfileObject.ProfileType.SELECTED_NAVIGATION_APP, navigationApp, new IProfileRepository.onSaveCallback() {
                @Override
                public void onSuccess() {

                }
            });
        }
        // The int is stored as text. For example Google's 1 becomes "1", and -1 would be stored if
        // no handle method had run.
        profileRepository.saveKeyItem(ProfileObject.ProfileType.SOCIAL_TYPE, String.valueOf(socialType), new IProfileRepository.onSaveCallback() {
            @Override
            public void onSuccess() {
            }
        });
        // This is the last save, and its callback decides the screen.
        profileRepository.saveKeyItem(ProfileObject.ProfileType.SOCIAL_ID, socialId, new IProfileRepository.onSaveCallback() {
            @Override
            public void onSuccess() {
                // The tutorial needs both conditions. A guest who links and gets isFirstLogIn true
                // goes to the tutorial; a non-guest login always goes to main, since firstLogIn is
                // only set on the link path.
                if (activity.isFromGuestHeader && firstLogIn) {
                    view.onLoginToTutorial();
                } else {
                    view.onLoginToMain();
                }
            }
        });
    }

    /**
     * Takes the profile JSON and access token delivered by Facebook sign-in. Each missing key
     * gives "", so absent fields are never null. It then builds loginData and calls either the
     * link request or the existence check.
     */
    public void handleFacebookProfile(JSONObject object, String token) {
        try {
            socialId = object.has("id") ? object.get("id").toString() : "";
            firstName = object.has("first_name") ? object.get("first_name").toString() : "";
            lastName = object.has("last_name") ? object.get("last_name").toString() : "";
            email = object.has("email") ? object.get("email").toString() : "";

            // Expects the nested shape {"picture":{"data":{"url":...}}}. The contains("url") test
            // runs on the picture object's JSON text before the data object is opened, and
            // avatarUrl keeps its earlier value when the test fails.
            if (object.has("picture")) {
                JSONObject picture = (JSONObject) object.get("picture");
                if (picture != null && picture.toString().contains("url")) {
                    avatarUrl = ((JSONObject) picture.get("data")).get("url").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.showError();
        }

        loginData = new Bundle();
        loginData.putString("email", email);
        loginData.putString("first_name", firstName);
        loginData.putString("last_name", lastName);
        loginData.putString("avatar", avatarUrl);
        loginData.putString("device_id", activity.deviceId);
        loginData.putString("device_name", activity.deviceModel);
        loginData.putString("id", socialId);
        // The token goes into both the field and the bundle; the request bodies read it from the
        // bundle.
        this.token = token;
        loginData.putString("token", token);
        // The assignment inside putInt sets the field to 0 and stores that same 0 in the bundle.
        loginData.putInt("socialType", socialType = 0);

        // Guest-header entry links the account at once with the guest token; otherwise the
        // existence check decides between login and onLoginToDpa.
        if (activity.isFromGuestHeader) {
            linkFacebookAccount();
        } else {
            checkFacebookAccount(socialId);
        }
    }

    /**
     * Copies the signed-in Google account into the same fields and bundle keys as the Facebook
     * path. The account getters can return null, for example getIdToken when no ID token was
     * requested, and such values pass into the bundle and saves unchanged.
     */
    public void handleGoogleAccount(GoogleSignInAccount account) {
        token = account.getIdToken();
        email = account.getEmail();
        firstName = account.getGivenName();
        lastName = account.getFamilyName();
        // The photo URI is the one getter guarded here, giving "" when there is no photo.
        avatarUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
        socialId = account.getId();

        loginData = new Bundle();
        loginData.putString("email", email);
        loginData.putString("first_name", firstName);
        loginData.putString("last_name", lastName);
        loginData.putString("avatar", avatarUrl);
        loginData.putString("device_id", activity.deviceId);
        loginData.putString("device_name", activity.deviceModel);
        loginData.putString("id", socialId);
        loginData.putString("token", token);
        // Sets the field to 1 and stores that 1 in the bundle in one step.
        loginData.putInt("socialType", socialType = 1);
        // Same branch as the Facebook path. Note that the existence check for Google is keyed by
        // email.
        if (activity.isFromGuestHeader) {
            linkGoogleAccount();
        } else {
            checkGoogleAccount(email);
        }
    }
}
