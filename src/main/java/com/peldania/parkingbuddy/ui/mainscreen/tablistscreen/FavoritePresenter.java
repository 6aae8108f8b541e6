/*
 * Sends add-favorite and remove-favorite requests for a parking space through ParkingService and
 * turns each outcome into one call on the ParkingSpaceView given at construction. Both methods
 * enqueue the call, so they return at once and the view hears back later through the Callback. A
 * 200 or 201 reports the new favorite state with the same uuid that was sent. A 422 ends with no
 * view call, and any other code shows the generic error. Transport failures become no-internet,
 * timeout or generic errors, chosen by the text of the throwable and its cause.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tablistscreen;

import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.service.ParkingService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritePresenter implements FavoriteActions {
  private ParkingSpaceView view;
  private ParkingService parkingService;

  public FavoritePresenter(ParkingSpaceView view) {
    this.view = view;
    this.parkingService = RestClient.getInstance().getParkingService();
  }

  @Override
  public void addFavorite(String token, final String parkingUuid) {
    parkingService.saveAsFavorite(token, parkingUuid)
            .enqueue(new Callback<BaseApi>() {
              @Override
              public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                int responseCode = response.code();
                // Only the status code is read and the BaseApi body is ignored; a 201, for
                // example, gives onFavoriteUpdated(parkingUuid, true) exactly as a 200 does.
                switch (responseCode) {
                  case 200:
                  case 201:
                    view.onFavoriteUpdated(parkingUuid,true);
                    break;
                  // A 422 just breaks, so neither the favorite state nor any dialog changes.
                  case 422:
                    break;
                  default:
                    view.showError();
                    break;
                }
              }

              @Override
              public void onFailure(Call<BaseApi> call, Throwable t) {
                // Failures are sorted by message text. An unreachable network goes to
                // showNoInternetError, which shows the no-internet dialog.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                  view.showNoInternetError();
                } else if(t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)") || String.valueOf(t.getMessage()).contains("failed to connect")) {
                  view.showTimeoutError();
                } else {
                  view.showError();
                }
              }
            });
  }

  @Override
  public void removeFavorite(String token, final String parkingUuid) {
    parkingService.removeAsFavorite(token, parkingUuid)
            .enqueue(new Callback<BaseApi>() {
              @Override
              public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                int responseCode = response.code();
                switch (responseCode) {
                  case 200:
                  case 201:
                    // The code mapping is the same as in addFavorite, but success reports isAdd as
                    // false so the view clears the flag.
                    view.onFavoriteUpdated(parkingUuid,false);
                    break;
                  case 422:
                    break;
                  default:
                    view.showError();
                    break;
                }
              }

              @Override
              public void onFailure(Call<BaseApi> call, Throwable t) {
                // String.valueOf turns a null message into the text "null", so a null message
                // fails every contains check and ends in showError.
                if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                  view.showNoInternetError();
                } else if(t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)") || String.valueOf(t.getMessage()).contains("failed to connect")) {
                  view.showTimeoutError();
                } else {
                  view.showError();
                }
              }
            });
  }
}
