/*
 * Runs the two-request sign-in for the password screen. login sends the password with the device
 * details held on the shared activity. On success it stores the bearer token and guest flag,
 * records whether the tutorial is due, then calls loadProfile. loadProfile fetches the profile
 * with that token, saves its fields and reports success to the view only from the last save's
 * callback. In both requests, status 422 maps to an inline validation message and other non-200
 * codes to a generic error. Transport failures map to no-internet, timeout or generic dialogs by
 * matching exception text.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen02;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.repository.IKeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.IProfileRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.response.FetchProfileResponse;
import com.peldania.parkingbuddy.data.remote.model.response.LoginResponse;
import com.peldania.parkingbuddy.data.remote.model.response.SignUpErrorResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;

import d.f.support.PrefsStore;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManualScreen02Presenter {

    private LoginManualScreen02View view;
    /**
     * Shared with the fragment. Its token field is sent with the login call and then overwritten
     * with the bearer token that loadProfile uses.
     */
    private LoginManualScreenActivity activity;
    private SetupService setupService;
    /**
     * profileRepository receives the fetched profile fields; keySettingsRepository receives the
     * guest flag and token.
     */
    private ProfileRepository profileRepository;
    private KeySettingsRepository keySettingsRepository;

    public LoginManualScreen02Presenter(LoginManualScreenActivity activity, LoginManualScreen02View view) {
        this.view = view;
        this.activity = activity;

        // The same setup service handles both the login and the profile request.
        setupService = RestClient.getInstance().getSetupService();
        profileRepository = new ProfileRepository();
        keySettingsRepository = new KeySettingsRepository();
    }

    public void login(String password) {
        setupService.loginPassword(password, activity.token, activity.deviceId, "android", activity.deviceModel)
                .enqueue(new Callback<Wrapper<LoginResponse>>() {
                    @Override
                    public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                        switch (response.code()) {
                            case 200:
                                // Read before the asynchronous saves so the value can be captured
                                // by the TOKEN save callback below.
                                boolean isFirstLogin = response.body().getData().isFirstLogIn();
                                // The prefix is added once here, and both the saved TOKEN value
                                // and the later fetchProfile call use this prefixed string; a
                                // returned token abc becomes "Bearer abc".
                                activity.token = "Bearer " + response.body().getData().getToken();
                                // Only the TOKEN save continues the flow; this callback is empty,
                                // so nothing waits for the guest flag to be stored.
                                keySettingsRepository.saveKeyItem(KeySettings.ItemType.IS_GUEST, "false", new IKeySettingsRepository.onSaveCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }
                                });
                                // Profile loading starts from this callback, after the token save
                                // reports success. The tutorial flag written here is what the
                                // fragment's onLoginSuccess reads later.
                                keySettingsRepository.saveKeyItem(KeySettings.ItemType.TOKEN, activity.token, new IKeySettingsRepository.onSaveCallback() {
                                    @Override
                                    public void onSuccess() {
                                        PrefsStore prefsStore = PrefsStore.getInstance(activity);
                                        prefsStore.setTutorialDue(isFirstLogin);
                                        loadProfile();
                                    }
                                });
                                break;
                            case 422:
                                Gson jsonConverter = new Gson();
                                try {
                                    // The error body is read as text and mapped to
                                    // SignUpErrorResponse. With a "Validation Error" message, only
                                    // the first entry of the error list is shown; two failing
                                    // fields still yield just the first field's message.
                                    SignUpErrorResponse signUpErrorResponse = jsonConverter.fromJson(response.errorBody().string(), SignUpErrorResponse.class);
                                    if (signUpErrorResponse.getMessage().equals("Validation Error")) {
                                        // The error list must hold at least one entry, because
                                        // it.next() is called without a hasNext check.
                                        Iterator<Map.Entry<String, JsonElement>> it = signUpErrorResponse.getErrorList().entrySet().iterator();
                                        Map.Entry<String, JsonElement> pair = it.next();
                                        String errorMessage = pair.getValue().getAsString();
                                        view.onValidationError(errorMessage);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Any other status, such as 401 or 500, ends in the generic error
                            // dialog.
                            default:
                                view.showError();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                        // Failures are classified by message text. "Network is unreachable" leads
                        // to showNoInternetError, a timeout or "failed to connect" leads to
                        // showTimeoutError, and anything else leads to showError.
                        if (t.getCause() != null &&
                                String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                            view.showNoInternetError();
                        } else if ((t.getCause() != null &&
                                String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                            view.showTimeoutError();
                        } else {
                            view.showError();
                        }
                    }
                });
    }


    private void loadProfile() {
        // Sent with activity.token, which login has already replaced with the "Bearer " form.
        setupService.fetchProfile(activity.token).enqueue(new Callback<Wrapper<FetchProfileResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<FetchProfileResponse>> call, Response<Wrapper<FetchProfileResponse>> response) {
                switch (response.code()) {
                    case 200:
                        // Each field is saved with its own call. The view is notified only from
                        // the SELECTED_NAVIGATION_APP save callback, which does not wait on the
                        // earlier saves' callbacks.
                        FetchProfileResponse fetchProfileResponse = response.body().getData();

                        profileRepository.saveKeyItem(ProfileObject.ProfileType.FIRST_NAME, fetchProfileResponse.getFirstName(), new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        profileRepository.saveKeyItem(ProfileObject.ProfileType.LAST_NAME, fetchProfileResponse.getLastName(), new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        profileRepository.saveKeyItem(ProfileObject.ProfileType.EMAIL, fetchProfileResponse.getEmailAddress(), new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // With no avatar in the response, both avatar keys are skipped.
                        if (fetchProfileResponse.getAvatar() != null) {
                            String avatarString = fetchProfileResponse.getAvatar();
                            // Remote avatars are type "0"; preset avatars keep the number from their file name
                            String avatarType = avatarString.contains("http") ? "0" : avatarString.replace("img_avatar0", "");
                            // For example, "img_avatar03" is saved as type "3", while any value
                            // containing "http" is saved as "0"; the full string goes to
                            // AVATAR_FILE_URL in both cases.
                            profileRepository.saveKeyItem(ProfileObject.ProfileType.AVATAR_TYPE, avatarType, new IProfileRepository.onSaveCallback() {
                                @Override
                                public void onSuccess() {

                                }
                            });
                            profileRepository.saveKeyItem(ProfileObject.ProfileType.AVATAR_FILE_URL, avatarString, new IProfileRepository.onSaveCallback() {
                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        profileRepository.saveKeyItem(ProfileObject.ProfileType.SELECTED_NAVIGATION_APP, fetchProfileResponse.getNavigationApp(), new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {
                                // This lets the fragment re-enable the button and choose between
                                // the tutorial and the main screen.
                                view.onLoginSuccess();
                            }
                        });
                        break;
                    // Parsed exactly like the login response: only a "Validation Error" body
                    // reaches the view, using the first entry's text.
                    case 422:
                        Gson jsonConverter = new Gson();
                        try {
                            SignUpErrorResponse signUpErrorResponse = jsonConverter.fromJson(response.errorBody().string(), SignUpErrorResponse.class);
                            if (signUpErrorResponse.getMessage().equals("Validation Error")) {
                                Iterator<Map.Entry<String, JsonElement>> it = signUpErrorResponse.getErrorList().entrySet().iterator();
                                Map.Entry<String, JsonElement> pair = it.next();
                                String errorMessage = pair.getValue().getAsString();
                                view.onValidationError(errorMessage);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        view.showError();
                        break;
                }
            }

            @Override
            public void onFailure(Call<Wrapper<FetchProfileResponse>> call, Throwable t) {
                // Classified the same way as login failures. String.valueOf turns a null message
                // into "null", so contains never throws, and the unreachable check runs before the
                // timeout check.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is " +
                        "unreachable)")) {
                    view.showNoInternetError();
                } else if ((t.getCause() != null &&
                        String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();
                } else {
                    view.showError();
                }
            }
        });
    }
}
