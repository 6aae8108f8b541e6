/*
 * Runs the passcode step of sign-up. resendOtp asks the server for a new code, and validateOtp
 * checks the code the user typed. Both are authorized by the activity's token, read when each call
 * is made. Each request is queued asynchronously. Status codes are mapped to specific
 * SignUpNextScreen01View callbacks, and transport failures go to the no-internet, timeout or
 * generic error by their message text.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen01;

import com.google.gson.Gson;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;
import com.peldania.parkingbuddy.ui.registration.signupscreen.SignUpNextScreenActivity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpPresenter {

    private SignUpNextScreen01View view;

    private SetupService service;

    private SignUpNextScreenActivity activity;

    public OtpPresenter(SignUpNextScreenActivity activity, SignUpNextScreen01View view) {
        this.view = view;

        this.activity = activity;
        this.service = RestClient.getInstance().getSetupService();
    }

    public void resendOtp() {
        // Only the token is sent. A 200 counts as success.
        Call<BaseApi> call = service.resendOtp(activity.token);
        call.enqueue(new Callback<BaseApi>() {
            @Override
            public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                int responseCode = response.code();

                switch (responseCode) {
                    case 200:
                        view.onOtpResent();
                        break;

                    // A 401 gets its own view callback instead of the generic error dialog.
                    case 401:
                        view.onUnauthorized();
                        break;

                    default:
                        view.showError();
                }
            }

            @Override
            public void onFailure(Call<BaseApi> call, Throwable t) {
                // Failures are told apart only by message text. An unreachable network goes to
                // showNoInternetError, a timeout or "failed to connect" goes to showTimeoutError,
                // and anything else goes to showError.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    view.showNoInternetError();
                }
                else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();
                }
                else {
                    view.showError();
                }
            }
        });
    }

    public void validateOtp(String otp) {
        // The code is sent exactly as the fragment joined it, for example "1234" from four boxes.
        Call<BaseApi> call = service.validateOtp(activity.token, otp);
        call.enqueue(new Callback<BaseApi>() {
            @Override
            public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                int responseCode = response.code();

                switch (responseCode) {
                    // Only 200 moves the user on. Any other success code falls to the generic
                    // error.
                    case 200:
                        view.navigateToNextStep();
                        break;

                    // A 422 carries the server's message, which is shown under the pin boxes. If
                    // the body can't be read, the generic error shows.
                    case 422:
                        Gson converter = new Gson();
                        try {
                            ErrorResponse error = converter.fromJson(response.errorBody().string(),
                                                                        ErrorResponse.class);
                            // The server's message is passed on as is. If it is empty or null, the
                            // fragment shows its default invalid-passcode text instead, because
                            // updateErrorMessage checks with TextUtils.isEmpty.
                            view.showPinCodeError(error.getMessage());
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
            public void onFailure(Call<BaseApi> call, Throwable t) {
                // Failures are sorted by message text exactly as in resendOtp.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    view.showNoInternetError();
                }
                else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();
                }
                else {
                    view.showError();
                }
            }
        });
    }
}
