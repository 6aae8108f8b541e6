/*
 * Sends the single-device logout request and maps its outcome onto the logout dialog. The call
 * carries the activity's token and the given device id, and runs asynchronously. Status 200 passes
 * both repositories to activity.logout, and 401 passes them to the session-expired dialog. Any
 * other status, or a transport failure, shows one of the view's error messages, which also
 * re-enable the dialog's controls.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser;

import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.service.SetupService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutDialogPresenterImpl implements LogoutDialogPresenter {

  private LogoutDialogView view;
  private LogoutDialogActivity activity;
  private SetupService setupService;
  private KeySettingsRepository keySettingsRepository;
  private ProfileRepository profileRepository;

  public LogoutDialogPresenterImpl(LogoutDialogActivity activity, LogoutDialogView view) {
    this.view = view;
    this.activity = activity;
    setupService = RestClient.getInstance().getSetupService();
    keySettingsRepository = new KeySettingsRepository();
    profileRepository = new ProfileRepository();
  }

  @Override
  public void logoutDevice(String deviceId) {
    // activity.token is read when logoutDevice runs, so a dialog opened without extras sends null.
    Call<BaseApi> call = setupService.logoutUser(activity.token, deviceId);
    call.enqueue(new Callback<BaseApi>() {
      @Override
      public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
        switch (response.code()) {
          case 200:
            activity.logout(keySettingsRepository, profileRepository);
            break;
          case 401:
            activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
            break;
          default:
            view.showError();
            break;
        }
      }

      // Classification is by message text; String.valueOf turns a null message into "null", so
      // contains returns false instead of throwing. With && binding tighter than ||, "failed to
      // connect" in t's own message picks the timeout error even when t has no cause.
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
