/*
 * Sends the chosen password to the setup service and turns the outcome into one view callback. The
 * call is queued asynchronously through Retrofit and carries the host activity's userIdentifier.
 * HTTP 200 reports success, 422 shows the server's own message from the error body, and any other
 * code shows a generic error. Transport failures are sorted into no-internet, timeout or generic
 * errors.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen02;

import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.base.ErrorResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;
import com.peldania.parkingbuddy.ui.registration.signupscreen.SignUpNextScreenActivity;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpNextScreen02Presenter implements PasswordUpdater {

  private SignUpNextScreen02View view;
  private SignUpNextScreenActivity activity;
  private SetupService setupService;

  public SignUpNextScreen02Presenter(SignUpNextScreenActivity activity,
      SignUpNextScreen02View view) {
    this.view = view;
    this.activity = activity;
    // The service comes from the RestClient singleton and is fetched once for each presenter.
    this.setupService = RestClient.getInstance().getSetupService();
  }

  @Override
  public void updatePassword(String newPassword, String confirmPassword) {
    // enqueue returns at once; on Android, Retrofit delivers onResponse or onFailure on the main
    // thread, so the view calls are safe to make there.
    setupService.updatePassword(activity.userIdentifier, newPassword, confirmPassword).enqueue(new Callback<BaseApi>() {
      @Override
      public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
        int code = response.code();
        switch (code) {
          case 200:
            view.showPasswordResetSuccess();
            break;
          case 422:
            // A 422 body is read as text and mapped to ErrorResponse, and its message goes
            // straight to the view. If reading the body throws, only the stack trace is printed.
            Gson converter = new Gson();
            try {
              ErrorResponse
                  errorResponse = converter.fromJson(response.errorBody().string(), ErrorResponse.class);
              view.showServerError(errorResponse.getMessage());
            } catch (IOException e) {
              e.printStackTrace();
            }
            break;
          default:
            // Codes such as 401 or 500 land here.
            view.showError();
            break;
        }
      }

      @Override
      public void onFailure(Call<BaseApi> call, Throwable t) {
        // Failures are sorted by message text. Because && binds tighter than ||, a top-level
        // "failed to connect" message reaches showTimeoutError even when there is no cause.
        if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is" +
            " unreachable)")) {
          view.showNoInternetError();
        } else if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT " +
            "(Connection " +
            "timed out)") || String.valueOf(t.getMessage()).contains("failed to connect")) {
          view.showTimeoutError();
        } else view.showError();
      }
    });


  }

}
