/*
 * Sends a guest login request for the chosen navigation app and turns the result into calls on the
 * view. The request carries the activity's deviceId and deviceModel fields and a fixed platform
 * string. Retrofit runs it asynchronously and calls back onFailure for transport errors or
 * onResponse with an HTTP status. On 200 the navigation app, the guest flag and the bearer token
 * are saved through the two local repositories, and the token save's success callback opens the
 * tutorial. Other statuses and transport failures lead to one of the view's error methods.
 */
package com.peldania.parkingbuddy.ui.loginoptionsscreen.guestloginselectnavapp;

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

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestLoginPresenterImpl implements GuestLoginPresenter {

    /**
     * Receives every outcome; each view method called here re-enables the submit button in the
     * activity.
     */
    private GuestLoginView view;
    /**
     * Read only for its deviceId and deviceModel fields when the request is built.
     */
    private GuestLoginSelectNavAppActivity activity;

    private SetupService setupService;
    private KeySettingsRepository keySettingsRepository;
    private ProfileRepository profileRepository;

    public GuestLoginPresenterImpl(GuestLoginSelectNavAppActivity activity, GuestLoginView view) {
        this.activity = activity;
        this.view = view;

        // The service comes from the RestClient singleton; each presenter gets its own repository
        // instances.
        setupService = RestClient.getInstance().getSetupService();
        keySettingsRepository = new KeySettingsRepository();
        profileRepository = new ProfileRepository();
    }

    @Override
    public void login(String navigationApp) {
        setupService.guestLogin(
                activity.deviceId,
                "android",
                activity.deviceModel,
                navigationApp
        ).enqueue(new Callback<Wrapper<LoginResponse>>() {

            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                // Tell apart no network, timeout and other failures by the exception messages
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
                        // The three saves start one after another and none waits for the others;
                        // only the token save's callback moves the flow on.
                        profileRepository.saveKeyItem(
                                ProfileObject.ProfileType.SELECTED_NAVIGATION_APP,
                                navigationApp,
                                new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {
                                //Do nothing.
                            }
                        });
                        // The guest flag is stored as the string "true", not as a boolean.
                        keySettingsRepository.saveKeyItem(
                                KeySettings.ItemType.IS_GUEST,
                                "true",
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
                                // Navigation depends on the token save, not on the response
                                // itself, so the tutorial opens only after the token is stored.
                                view.openTutorial();
                            }
                        });
                        break;
                    case 422:
                        // For 422 the error body is read and parsed before the generic error is
                        // shown; if reading the body throws IOException, only a stack trace is
                        // printed.
                        Gson jsonConverter = new Gson();
                        try {
                            ErrorResponse errorResponse = jsonConverter.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showGenericError();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // Any other status, including another 2xx code such as 201, leads to
                        // showError.
                        view.showError();
                }
            }
        });
    }
}
