/*
 * Runs the server calls behind the first manual-login step and reports each outcome to
 * LoginManualScreen01View. checkEmail is the entry point: on success it saves the returned token
 * on the activity. Depending on the account's verified flag, it then either moves to the next step
 * or chains into requestPasswordOtp. That call needs the stored token, and on success it replaces
 * it before the view opens password reset. Both calls classify network failures by message text
 * and handle 200, 422 and other codes alike.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen01;

import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.response.LoginResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;
import com.peldania.parkingbuddy.ui.loginmanualscreen.LoginManualScreenActivity;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManualScreen01Presenter {

    private LoginManualScreenActivity activity;
    private LoginManualScreen01View view;
    /**
     * Obtained once from the RestClient singleton in the constructor.
     */
    private SetupService setupService;

    public LoginManualScreen01Presenter(LoginManualScreenActivity activity,
                                        LoginManualScreen01View view) {

        this.view = view;
        this.activity = activity;
        this.setupService = RestClient.getInstance().getSetupService();

    }

    public void requestPasswordOtp() {

        // Sends the token that checkEmail stored on the activity, so this must run only after that
        // call has succeeded.
        setupService.sendForgotPasswordOtp(activity.token).enqueue(
                new Callback<Wrapper<LoginResponse>>() {
                    @Override
                    public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                        // Failures are sorted by message text: a cause mentioning ENETUNREACH
                        // means no network; a cause mentioning ETIMEDOUT, or the throwable's own
                        // message containing "failed to connect", means timeout; anything else is
                        // generic. Because && binds tighter than ||, the "failed to connect" test
                        // applies even when there is no cause. String.valueOf turns a null message
                        // into "null", so contains never sees null.
                        if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains(
                                "ENETUNREACH (Network is unreachable)")) {
                            view.showNoInternetError();
                        } else if (t.getCause() != null && String.valueOf(t.getCause()
                                .getMessage()).contains("ETIMEDOUT (Connection timed out)")
                                || String.valueOf(t.getMessage()).contains("failed to connect")) {
                            view.showTimeoutError();
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onResponse(Call<Wrapper<LoginResponse>> call,
                                           Response<Wrapper<LoginResponse>> response) {
                        switch (response.code()) {
                            case 200:
                                // The token is written before navigateToResetPassword, which reads
                                // activity.token to pass it on.
                                activity.token = response.body().getData().getToken();
                                view.navigateToResetPassword();
                                break;

                            case 422:
                                // A 422 response carries an error JSON body, and its message is
                                // shown at the email field.
                                Gson jsonConverter = new Gson();
                                try {
                                    ErrorResponse errorResponse = jsonConverter.fromJson(
                                            response.errorBody().string(),
                                            ErrorResponse.class);
                                    view.showEmailError(errorResponse.getMessage());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;

                            default:
                                // Any other status code, such as 401 or 500, shows the generic
                                // error dialog.
                                view.showError();
                                break;

                        }
                    }
                }
        );
    }

    public void checkEmail(String emailAddress) {

        // The fragment calls this only after local validation passes, with Next disabled and the
        // loading dialog open.
        setupService.checkEmailAddress(emailAddress).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains(
                        "ENETUNREACH (Network is unreachable)")) {
                    view.showNoInternetError();
                } else if (t.getCause() != null && String.valueOf(t.getCause()
                        .getMessage()).contains("ETIMEDOUT (Connection timed out)")
                        || String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();
                } else {
                    view.showError();
                }
            }

            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call,
                                   Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                    case 200:
                        activity.token = response.body().getData().getToken();
                        // Unverified accounts are sent an OTP before resetting the password
                        if (response.body().getData().isVerified()) {
                            view.navigateToOtpScreen();
                        } else {
                            requestPasswordOtp();
                        }
                        break;

                    case 422:
                        Gson jsonConverter = new Gson();
                        try {
                            ErrorResponse errorResponse = jsonConverter.fromJson(
                                    response.errorBody().string(),
                                    ErrorResponse.class);
                            view.showEmailError(errorResponse.getMessage());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        view.showError();
                        break;
                }
            }
        });
    }
}
