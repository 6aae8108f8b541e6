/*
 * Sends the entered reset code, or a request for a new one, through SetupService with the token
 * held on the activity, and reports each outcome to the view. Both calls are Retrofit enqueues. A
 * 200 stores the response token on the activity, a 422 goes to a dedicated view callback, other
 * codes go to showError, and transport failures are sorted by message text. The activity's token
 * is shared state: each request reads it and each success overwrites it.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen02;

import com.google.gson.Gson;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.response.LoginResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordScreen02PresenterImpl implements ResetPasswordScreen02Presenter {

    private SetupService setupService;

    private ResetPasswordScreenActivity activity;

    private ResetPasswordScreen02View view;

    public ResetPasswordScreen02PresenterImpl(ResetPasswordScreenActivity activity, ResetPasswordScreen02View view) {
        this.view = view;
        this.activity = activity;
        setupService = RestClient.getInstance().getSetupService();
    }

    @Override
    public void submitOtp(String pin) {
        // activity.token is sent as is.
        setupService.validateForgotPasswordOtp(activity.token, pin).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                    case 200:
                        // Stored with a "Bearer " prefix, so token abc becomes "Bearer abc",
                        // before the view moves on. response.body() is read only in the 200 case.
                        activity.token = "Bearer "+response.body().getData().getToken();
                        view.onOtpValidated();
                        break;
                    case 422:
                        // A 422 carries a JSON error body; Gson parses it into ErrorResponse, and
                        // its message is shown under the boxes.
                        Gson convert = new Gson();

                        try {
                            ErrorResponse e = convert.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showOtpError(e.getMessage());
                        } catch (IOException e) {
                            // If reading the error body fails, the stack trace is printed and no
                            // view callback runs.
                            e.printStackTrace();
                        }
                        break;
                    default:
                        view.showError();
                        break;
                }
            }

            // String.valueOf turns a null message into "null", so the contains checks never throw.
            // The unreachable test runs first and wins if both texts appear.
            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                // Map the failure cause to no-internet, timeout or generic error
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)"))
                    view.showNoInternetError();
                else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) ||
                        String.valueOf(t.getMessage()).contains("failed to connect"))
                    view.showTimeoutError();
                else
                    view.showError();
            }
        });
    }

    @Override
    public void resendOtp() {
        // Reads the same activity.token. On 200, it is replaced with the response token without a
        // prefix before onCodeSent runs.
        setupService.sendForgotPasswordOtp(activity.token).enqueue(new Callback<Wrapper<LoginResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                    case 200:
                        activity.token = response.body().getData().getToken();
                        view.onCodeSent();
                        break;
                    case 422:
                        // The 422 body is not read here; the view only restores the Resend link
                        // and hides the dialog.
                        view.onResendRejected();
                        break;
                    default:
                        view.showError();
                        break;
                }
            }

            @Override
            public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                // This uses the same substring mapping as submitOtp: unreachable network goes to
                // showNoInternetError, timeout or "failed to connect" goes to showTimeoutError, and
                // anything else goes to showError.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)"))
                    view.showNoInternetError();
                else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) ||
                        String.valueOf(t.getMessage()).contains("failed to connect"))
                    view.showTimeoutError();
                else
                    view.showError();
            }
        });
    }
}
