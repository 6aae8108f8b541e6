/*
 * Sends an edited user profile to the server and turns the reply into view updates. updateProfile
 * copies the profile into a SignUpRequest and posts its params with the activity's token through
 * SetupService. The reply arrives asynchronously and is routed by status: success, expired
 * session, field validation errors, other codes and transport failures each lead to a different
 * view or activity call. The two repositories are created only to be handed to the session-expired
 * dialog.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.editprofilescreen;

import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.request.SignUpRequest;
import com.peldania.parkingbuddy.data.remote.model.response.SignUpErrorResponse;
import com.peldania.parkingbuddy.data.remote.service.SetupService;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfilePresenter {

  private EditProfileView view;
  private EditProfileScreenActivity activity;
  private SetupService setupService;
  private KeySettingsRepository keySettingsRepository;
  private ProfileRepository profileRepository;

  public EditProfilePresenter(EditProfileScreenActivity activity, EditProfileView view) {
    this.view = view;
    this.activity = activity;
    setupService = RestClient.getInstance().getSetupService();
    profileRepository = new ProfileRepository();
    keySettingsRepository = new KeySettingsRepository();
  }

  /**
   * The callback captures this same profile and hands it to showProfileUpdated on success, so the
   * view receives exactly the values that were sent. getSelectedNavigationApp must not return
   * null, because name() is called on it.
   */
  public void updateProfile(final UserProfile userProfile) {
    SignUpRequest request = new SignUpRequest();
    request.setFirstName(userProfile.getFirstName());
    request.setLastName(userProfile.getLastName());
    request.setEmailAddress(userProfile.getEmailAddress());
    request.setMobileNumber(userProfile.getMobileNumber());
    request.setAvatar(userProfile.getAvatarFileUrl());
    request.setNavigationApp(userProfile.getSelectedNavigationApp().name());

    // activity.token is read when updateProfile runs, so it must already be set.
    Call<BaseApi> call = setupService.editProfile(activity.token, request.getParams());
    call.enqueue(new Callback<BaseApi>() {
      @Override
      public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
        switch (response.code()) {
          case 200:
            view.showProfileUpdated(userProfile);
            break;
          case 401:
            activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
            break;
          case 422:
            // Field validation errors are sent back as JSON in the error body
            Gson jsonConverter = new Gson();
            try {
              SignUpErrorResponse errorResponse = jsonConverter.fromJson(response.errorBody().string(), SignUpErrorResponse.class);
              // Only a message equal to "Validation Error" reaches showValidationErrors; any other
              // 422 message ends with no view call.
              if (errorResponse.getMessage().equals("Validation Error")) {
                view.showValidationErrors(errorResponse.getErrorList());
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

      // Failures are classified by matching message text. String.valueOf turns a null message into
      // the text "null", so a missing message fails the match instead of throwing.
      @Override
      public void onFailure(Call<BaseApi> call, Throwable t) {
        // Choose the error shown from the low-level cause of the failure
        if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
          view.showNoInternetError();
        } else if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)") || String.valueOf(t.getMessage()).contains("failed to connect")) {
          view.showTimeoutError();
        } else {
          view.showError();
        }
      }
    });
  }
}
