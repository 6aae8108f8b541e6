/*
 * Logs a user in with Facebook or Google by sending the screen's profile JSON, Base64-encoded, to
 * the matching setup service call, and then records the session locally. Both login methods run
 * the same steps: encode, enqueue, map transport failures to network, timeout or generic errors,
 * and branch on the HTTP status. A 200 stores the non-guest flag and the bearer token; then
 * saveProfile copies the profile fields into the profile repository, and one save's callback opens
 * the tutorial. 422 and 500 lead to showServerError, and any other status leads to showError.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.loginsocial;

import android.util.Base64;

import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.repository.IKeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.IProfileRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.response.LoginResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginSocialPresenterImpl implements LoginSocialPresenter {

    /**
     * Receives every outcome of both login flows.
     */
    private LoginSocialView view;

    private SetupService setupService;
    private KeySettingsRepository keySettingsRepository;
    private ProfileRepository profileRepository;

    public LoginSocialPresenterImpl(LoginSocialActivity activity, LoginSocialView view) {
        this.view = view;

        // The service comes from the RestClient singleton; the repositories are new for each
        // presenter.
        this.setupService = RestClient.getInstance().getSetupService();
        this.profileRepository = new ProfileRepository();
        this.keySettingsRepository = new KeySettingsRepository();
    }

    /**
     * Starts nine saves in a row, one to key settings and eight to the profile, and none waits for
     * another. The callback of the sixth save, SOCIAL_ID, opens the tutorial, so the three saves
     * queued after it are not awaited.
     */
    private void saveProfile(JsonObject profileData) {
        // The guest flag is stored as the string "false".
        keySettingsRepository.saveKeyItem(
                KeySettings.ItemType.IS_GUEST,
                "false",
                new IKeySettingsRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        //Do nothing.
                    }
                });
        // Every profile key read here must hold a JSON primitive, as the screen's extras put
        // there; get returns null for a key that is absent.
        profileRepository.saveKeyItem(
                ProfileObject.ProfileType.FIRST_NAME,
                profileData.get("first_name").getAsString(),
                new IProfileRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        //Do nothing.
                    }
                });
        profileRepository.saveKeyItem(
                ProfileObject.ProfileType.LAST_NAME,
                profileData.get("last_name").getAsString(),
                new IProfileRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        //Do nothing.
                    }
                });
        profileRepository.saveKeyItem(
                ProfileObject.ProfileType.EMAIL,
                profileData.get("email").getAsString(),
                new IProfileRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        //Do nothing.
                    }
                });
        // socialType was added as a number, so getAsString turns 1 into "1".
        profileRepository.saveKeyItem(
                ProfileObject.ProfileType.SOCIAL_TYPE,
                profileData.get("socialType").getAsString(),
                new IProfileRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        //Do nothing.
                    }
                }
        );
        profileRepository.saveKeyItem(
                ProfileObject.ProfileType.SOCIAL_ID,
                profileData.get("id").getAsString(),
                new IProfileRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        // The only callback in this method that navigates; the tutorial opens once
                        // the social id is stored.
                        view.openTutorial();
                    }
                });
        profileRepository.saveKeyItem(
                ProfileObject.ProfileType.SELECTED_NAVIGATION_APP,
                profileData.get("navigation_app").getAsString(),
                new IProfileRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        //Do nothing.
                    }
                });
        // Avatar type "1" and the file "img_avatar01" are constants that match the avatar the
        // screen placed in the profile JSON.
        profileRepository.saveKeyItem(
                ProfileObject.ProfileType.AVATAR_TYPE,
                "1",
                new IProfileRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        //Do nothing.
                    }
                });
        profileRepository.saveKeyItem(
                ProfileObject.ProfileType.AVATAR_FILE_URL,
                "img_avatar01",
                new IProfileRepository.onSaveCallback() {
                    @Override
                    public void onSuccess() {
                        //Do nothing.
                    }
                });
    }

    @Override
    public void loginWithFacebook(JsonObject profile) {

        // The profile JSON is sent Base64-encoded
        byte[] bytes = new byte[0];
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // reached in practice.
            bytes = profile.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps the output every 76 characters and ends it with a newline, so the
        // encoded string for a longer profile contains line breaks.
        String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);

        setupService.facebookLogIn(encodedString).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                // String.valueOf turns a null message into "null", which matches neither pattern,
                // instead of throwing.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    view.showNoInternetError();
                } else if (t.getCause() != null &&
                        String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)") ||
                        String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();
                } else {
                    view.showError();
                }
            }

            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, final Response<Wrapper<LoginResponse>> response) {
                // Only the status code chooses the branch; the body is read only in the 200 and
                // 422 cases.
                switch (response.code()) {
                    case 200:
                        // The two key saves start without waiting for each other or for the
                        // profile saves that follow.
                        keySettingsRepository.saveKeyItem(
                                KeySettings.ItemType.IS_GUEST,
                                "false",
                                new IKeySettingsRepository.onSaveCallback() {
                                    @Override
                                    public void onSuccess() {
                                        //Do nothing.
                                    }
                                });
                        // Example: a server token "abc" is stored as "Bearer abc".
                        keySettingsRepository.saveKeyItem(
                                KeySettings.ItemType.TOKEN,
                                "Bearer " + response.body().getData().getToken(),
                                new IKeySettingsRepository.onSaveCallback() {
                                    @Override
                                    public void onSuccess() {
                                        //Do nothing.
                                    }
                                });
                        // The profile saves start after both key writes are queued; the tutorial
                        // opens from inside saveProfile, not from here.
                        saveProfile(profile);
                        break;
                    case 422:
                        Gson jsonConverter = new Gson();
                        try {
                            // If reading the error body throws IOException, only a stack trace is
                            // printed and no view method runs.
                            ErrorResponse errorResponse = jsonConverter.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showServerError();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 500:
                        // A 500 shows the same server-error dialog as a 422 but does not read the
                        // body.
                        view.showServerError();
                        break;
                    default:
                        // Any other status, for example 401 or 201, shows the generic error.
                        view.showError();
                }
            }
        });
    }

    @Override
    public void loginWithGoogle(JsonObject profile) {
        // The profile JSON is sent Base64-encoded
        byte[] bytes = new byte[0];
        try {
            bytes = profile.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same encoding as the Facebook flow: Base64.DEFAULT inserts line breaks into longer
        // output.
        String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);

        setupService.googleSignIn(encodedString).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                // Failures are classified the same way as in loginWithFacebook, including the
                // &&/|| grouping of the timeout test.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    view.showNoInternetError();
                } else if (t.getCause() != null &&
                        String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)") ||
                        String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();
                } else {
                    view.showError();
                }
            }

            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, final Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                    case 200:
                        keySettingsRepository.saveKeyItem(
                                KeySettings.ItemType.IS_GUEST,
                                "false",
                                new IKeySettingsRepository.onSaveCallback() {
                                    @Override
                                    public void onSuccess() {
                                        //Do nothing.
                                    }
                                });
                        // Example: a server token "abc" is stored as "Bearer abc".
                        keySettingsRepository.saveKeyItem(
                                KeySettings.ItemType.TOKEN,
                                "Bearer " + response.body().getData().getToken(),
                                new IKeySettingsRepository.onSaveCallback() {
                                    @Override
                                    public void onSuccess() {
                                        //Do nothing.
                                    }
                                });
                        // saveProfile opens the tutorial once the social id is saved.
                        saveProfile(profile);
                        break;
                    case 422:
                        Gson jsonConverter = new Gson();
                        try {
                            ErrorResponse errorResponse = jsonConverter.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showServerError();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 500:
                        // A 500 shows the server-error dialog without reading the body.
                        view.showServerError();
                        break;
                    default:
                        // Any other status shows the generic error.
                        view.showError();
                }
            }
        });
    }
}
