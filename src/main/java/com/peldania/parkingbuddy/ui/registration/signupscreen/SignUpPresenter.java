/*
 * Turns a UserProfile into a SignUpRequest, sends it through the setup service, and reports the
 * HTTP outcome to SignUpView. There are two entry points. signUpGuest sends the request with the
 * activity's token, and signUp sends it without one. Both build the same request and handle 422
 * and transport failures the same way. They differ in which status codes count as success and
 * where the token for the passcode screen comes from. Each call is queued with Retrofit's enqueue,
 * so the method returns at once and the view hears the result only later, through a callback.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen;

import com.google.gson.Gson;
import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.request.SignUpRequest;
import com.peldania.parkingbuddy.data.remote.model.response.LoginResponse;
import com.peldania.parkingbuddy.data.remote.model.response.SignUpErrorResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpPresenter {

    private SignUpView view;

    /**
     * Taken from the RestClient singleton once, at construction, and reused for every request this
     * presenter sends.
     */
    private SetupService service;

    /**
     * Held for its token field, which is read each time a guest sign-up is sent, not copied here.
     */
    private SignUpScreenActivity activity;

    public SignUpPresenter(SignUpScreenActivity activity, SignUpView view) {
        this.view = view;

        this.activity = activity;
        this.service = RestClient.getInstance().getSetupService();
    }

    /**
     * Sends the profile as a guest sign-up, authorized by activity.token as it stands at call
     * time. The outcome reaches view only through the callback below.
     */
    public void signUpGuest(UserProfile userProfile) {
        SignUpRequest signUpRequest = new SignUpRequest();

        signUpRequest.setFirstName(userProfile.getFirstName());
        signUpRequest.setLastName(userProfile.getLastName());
        signUpRequest.setEmailAddress(userProfile.getEmailAddress());
        signUpRequest.setMobileNumber(userProfile.getMobileNumber());
        signUpRequest.setDeviceId(userProfile.getDeviceId());
        signUpRequest.setDeviceType(userProfile.getDeviceType());
        signUpRequest.setDeviceName(userProfile.getDeviceName());
        signUpRequest.setAvatar(userProfile.getAvatarFileUrl());
        // The selected navigation app must be set, because its enum constant name is what the
        // request carries as text.
        signUpRequest.setNavigationApp(userProfile.getSelectedNavigationApp().name());

        // The token goes with the request as its own argument, separate from the request's params.
        Call<Wrapper<LoginResponse>> call = service.guestSignUp(activity.token, signUpRequest.getParams());
        call.enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                int responseCode = response.code();

                switch (responseCode) {
                    // Both 200 and 201 count as success here. The response body is not read, so
                    // the passcode screen gets the activity's token with its "Bearer " prefix
                    // removed. For example, "Bearer abc123" becomes "abc123".
                    case 201:
                    case 200:
                        view.showPasscodeSent(activity.token.replace("Bearer ", ""));
                        break;

                    // Form errors are shown only when the message is exactly "Validation Error".
                    // Any other 422 message, and an unreadable body, show the generic error.
                    case 422:
                        Gson converter = new Gson();
                        try {
                            SignUpErrorResponse error = converter.fromJson(response.errorBody().string(),
                                    SignUpErrorResponse.class);
                            if(error.getMessage().equals("Validation Error")) {
                                view.showFormErrors(error.getErrorList());
                            } else {
                                view.showError();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showError();
                        }
                        break;

                    // Every other status, such as 401 or 500, shows the generic error.
                    default:
                        view.showError();
                }
            }

            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                // Failures are told apart only by message text. An unreachable network goes to
                // showNoInternetError, a timeout or "failed to connect" goes to showTimeoutError,
                // and anything else goes to showError.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    view.showNoInternetError();
                }
                else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();
                }
                else{
                    view.showError();
                }
            }
        });
    }


    /**
     * Sends the same request as signUpGuest but with no token. Only a 201 counts as success, and
     * the token for the passcode screen comes from the response body.
     */
    public void signUp(UserProfile userProfile) {
        SignUpRequest signUpRequest = new SignUpRequest();

        signUpRequest.setFirstName(userProfile.getFirstName());
        signUpRequest.setLastName(userProfile.getLastName());
        signUpRequest.setEmailAddress(userProfile.getEmailAddress());
        signUpRequest.setMobileNumber(userProfile.getMobileNumber());
        signUpRequest.setDeviceId(userProfile.getDeviceId());
        signUpRequest.setDeviceType(userProfile.getDeviceType());
        signUpRequest.setDeviceName(userProfile.getDeviceName());
        signUpRequest.setAvatar(userProfile.getAvatarFileUrl());
        signUpRequest.setNavigationApp(userProfile.getSelectedNavigationApp().name());

        Call<Wrapper<LoginResponse>> call = service.signUpUser(signUpRequest.getParams());
        call.enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                int responseCode = response.code();

                switch (responseCode) {
                    case 201:
                        // The token is taken from the body's data. For example, a body whose data
                        // token is "abc123" passes "abc123" to showPasscodeSent, with no prefix to
                        // strip.
                        view.showPasscodeSent(response.body().getData().getToken());
                        break;

                    // Same 422 rule as the guest path: only a message of exactly "Validation
                    // Error" puts errors on the form, and anything else shows the generic error.
                    case 422:
                        Gson converter = new Gson();
                        try {
                            SignUpErrorResponse error = converter.fromJson(response.errorBody().string(),
                                    SignUpErrorResponse.class);
                            if(error.getMessage().equals("Validation Error")) {
                                view.showFormErrors(error.getErrorList());
                            } else {
                                view.showError();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showError();
                        }
                        break;

                    default:
                        view.showError();
                }
            }

            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                // Failures are sorted by message text exactly as in signUpGuest's onFailure.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    view.showNoInternetError();
                }
                else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();
                }
                else{
                    view.showError();
                }
            }
        });
    }
}
