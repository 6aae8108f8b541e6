/*
 * Sends the new password and its confirmation to the server with the token held by the activity,
 * then maps the outcome to a view callback. The request runs asynchronously through Retrofit's
 * enqueue, so the result arrives later in onResponse or onFailure and reaches the screen only
 * through the view interface. The service comes from the shared RestClient instance at
 * construction.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen03;

import com.google.gson.Gson;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

    private SetupService setupService;

    private ResetPasswordView view;

    private ResetPasswordScreenActivity activity;

    public ResetPasswordPresenterImpl(ResetPasswordScreenActivity activity, ResetPasswordView view) {

        this.view = view;
        this.activity = activity;

        RestClient client = RestClient.getInstance();
        setupService = client.getSetupService();
    }

    @Override
    public void submitNewPassword(String newPassword, String confPassword) {

        // The token is read from the activity when the call is made, so it must already be set
        // when the user submits.
        setupService.updatePassword(activity.token, newPassword, confPassword).enqueue(new Callback<BaseApi>() {
            @Override
            public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {

                // Only 200 counts as success; 422 carries a JSON ErrorResponse whose message is
                // shown as is; any other status gets the generic error.
                switch (response.code()) {
                    case 200:
                        view.showPasswordChangedDialog();
                        break;

                    case 422:
                        Gson converter = new Gson();
                        try {
                            // errorBody().string() reads and consumes the body, so it is parsed
                            // here in a single pass.
                            ErrorResponse errorResponse = converter.fromJson(response.errorBody().string(), ErrorResponse.class);
                            view.showServerError(errorResponse.getMessage());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        view.showError();
                }

            }

            @Override
            public void onFailure(Call<BaseApi> call, Throwable t) {

                // The failure kind is told apart by the message of the underlying exception
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    view.showNoInternetError();

                } else if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)") ||
                        String.valueOf(t.getMessage()).contains("failed to connect")) {
                    view.showTimeoutError();

                } else {
                    view.showError();
                }
            }
        });

    }
}
