/*
 * Presenter for the email step. It makes two chained network calls: first it checks the address,
 * then it requests a reset OTP with the token returned by that check. Both calls store their token
 * on the shared activity. They map status 200, 422 and other codes, plus transport failures, to
 * the view's success, field-error and dialog callbacks.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen01;

import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.response.LoginResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordScreen01Presenter implements ResetPasswordPresenter {

  private ResetPasswordScreen01View view;

  private SetupService setupService;

  private ResetPasswordScreenActivity activity;

  public ResetPasswordScreen01Presenter(
      ResetPasswordScreenActivity activity, ResetPasswordScreen01View view) {
    this.view = view;
    this.activity = activity;
    // Uses the one service from the RestClient singleton, so both requests go through the same
    // client setup.
    setupService = RestClient.getInstance().getSetupService();
  }

  @Override
  public void submitEmail(String email) {
    // Runs asynchronously; the view hears about the result only through the callbacks below, never
    // as a return value.
    setupService
        .checkEmailAddress(email)
        .enqueue(
            new Callback<Wrapper<LoginResponse>>() {
              @Override
              public void onResponse(
                  Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                  case 200:
                    // The token from the email check is needed to request the OTP.
                    activity.token = response.body().getData().getToken();
                    // Chained only on 200 and after the token is stored, because sendOtp reads
                    // activity.token.
                    sendOtp();
                    break;
                  // 422 carries a JSON error body. Its message goes under the email field rather
                  // than into a dialog.
                  case 422:
                    Gson jsonConverter = new Gson();
                    try {
                      ErrorResponse errorResponse = jsonConverter.fromJson(
                              response.errorBody().string(), ErrorResponse.class);
                      view.showEmailError(errorResponse.getMessage());
                    } catch (IOException e) {
                      e.printStackTrace();
                    }
                    break;
                  // Any other status, for example 500 or 404, gets the generic error dialog.
                  default:
                    view.showError();
                    break;
                }
              }

              @Override
              public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t) {
                // Failures are sorted by message text. An unreachable network goes to
                // showNoInternetError; a timeout or "failed to connect" goes to showTimeoutError;
                // anything else is a generic error. && binds tighter than ||, so "failed to
                // connect" is checked on t's own message even when there is no cause. Changed
                // wording falls through to the generic error.
                if (t.getCause() != null
                    && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                  view.showNoInternetError();
                } else if (t.getCause() != null
                        && String.valueOf(t.getCause()
                            .getMessage())
                            .contains("ETIMEDOUT (Connection timed out)")
                    || String.valueOf(t.getMessage()).contains("failed to connect")) {
                  view.showTimeoutError();
                } else {
                  view.showError();
                }
              }
            });
  }

  /**
   * Second request in the chain. It relies on activity.token already holding the token from the
   * email check.
   */
  public void sendOtp() {
    setupService
            .sendForgotPasswordOtp(activity.token)
            .enqueue(new Callback<Wrapper<LoginResponse>>() {
              @Override
              public void onResponse(Call<Wrapper<LoginResponse>> call, Response<Wrapper<LoginResponse>> response) {
                switch (response.code()) {
                  case 200:
                    // The OTP response replaces the email-check token, so later steps see only the
                    // newer token.
                    activity.token = response.body().getData().getToken();
                    view.showResetCodeSentDialog();
                    break;

                  // A rejection here also appears as an email field error, the same way as in the
                  // email check.
                  case 422:
                    Gson jsonConverter = new Gson();
                    try {
                      ErrorResponse errorResponse = jsonConverter.fromJson(
                              response.errorBody().string(), ErrorResponse.class);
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

              @Override
              public void onFailure(Call<Wrapper<LoginResponse>> call, Throwable t ) {
                // Uses the same message-text classification as the email-check failure handler.
                if (t.getCause() != null &&
                        String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                  view.showNoInternetError();
                } else if (t.getCause() != null &&
                        String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)") ||
                        String.valueOf(t.getMessage()).contains("failed to connect")) {
                  view.showTimeoutError();
                } else {
                  view.showError();
                }
              }
            });
  }
}
