/*
 * Implements the parking details presenter. Each method sends a request to the parking service
 * asynchronously and turns the outcome into a call on the view or the activity. Every request
 * reads the session token from the activity at call time, so that token must be set before any
 * method runs. In each response callback, success updates the view and 401 hands both repositories
 * to the activity's session-expired dialog. 422 is ignored where it is listed, and any other code
 * shows a generic error. Transport failures are sorted into no-internet, timeout or generic errors
 * by their message text.
 */
package com.peldania.parkingbuddy.ui.mainscreen.parkingdetails;

import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingListWrapper;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;
import com.peldania.parkingbuddy.data.remote.service.ParkingService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParkingDetailsPresenterImpl
        implements ParkingDetailsPresenter {
    /**
     * Fetched once from the RestClient singleton in the constructor and reused for all four
     * requests.
     */
    private ParkingService parkingService;

    private ParkingDetailsView view;

    /**
     * The activity is kept alongside view because requests read token, deviceId and fcmToken from
     * it, and the session-expired dialog is shown through it.
     */
    private ParkingDetailsActivity activity;

    /**
     * Both repositories are created in the constructor and used only as arguments to
     * showSessionExpiredDialog on a 401.
     */
    private ProfileRepository profileRepository;
    private KeySettingsRepository keySettingsRepository;

    public ParkingDetailsPresenterImpl(
            ParkingDetailsActivity parkingDetailsActivity,
            ParkingDetailsView listView) {
        view = listView;
        activity = parkingDetailsActivity;
        parkingService =
                RestClient.getInstance().getParkingService();

        profileRepository = new ProfileRepository();
        keySettingsRepository = new KeySettingsRepository();
    }

    @Override
    public void loadParkingList() {
        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread, so the view is updated directly from them.
        parkingService.fetchParkingList(activity.token).enqueue(new Callback<ParkingListWrapper<ParkingSpaceResponseItem>>() {
            @Override
            public void onResponse(Call<ParkingListWrapper<ParkingSpaceResponseItem>> call, Response<ParkingListWrapper<ParkingSpaceResponseItem>> response) {
                // Only response.code() picks the branch. For 200 the body is read twice, once for
                // the list and once for the interval.
                switch (response.code()) {
                    case 200:
                        view.showParkingSpaces(response.body().getData());
                        // The fetch interval is multiplied by 1000 for the view's millisecond
                        // parameter; for example, 30 becomes 30000.
                        view.showRefreshInterval(response.body().getFetchInterval() * 1000);
                        break;
                    case 401:
                        activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
                        break;
                    // A 422 ends the request with no view change and no error shown.
                    case 422:
                        break;
                    default:
                        view.showError();
                        break;
                }
            }

            @Override
            public void onFailure(Call<ParkingListWrapper<ParkingSpaceResponseItem>> call, Throwable throwable) {
                // Failures are told apart by message text. An unreachable network shows the
                // no-internet error; a timeout or "failed to connect" the timeout error; anything
                // else the generic error.
                if (throwable.getCause() != null && String.valueOf(throwable.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    // network is not reachable
                    view.showNoInternetError();
                } else if ((throwable.getCause() != null && String.valueOf(throwable.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(throwable.getMessage()).contains("failed to connect")) {
                    // connection timed out
                    view.showTimeoutError();
                } else {
                    view.showError();
                }
            }
        });
    }

    @Override
    public void addFavorite(int itemPosition, String parkingUuid) {
        // itemPosition is not sent to the server. The callback captures it only so the view knows
        // which item to update when the response arrives.
        parkingService.saveAsFavorite(activity.token, parkingUuid).enqueue(new Callback<BaseApi>() {
            @Override
            public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                switch (response.code()) {
                    // Either 200 or 201 counts as success here, whereas recordNavigation accepts
                    // only 201.
                    case 200:
                    case 201:
                        view.updateFavoriteState(itemPosition, true);
                        break;
                    case 401:
                        activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
                        break;
                    case 422:
                        break;
                    default:
                        view.showError();
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseApi> call, Throwable throwable) {
                // Same failure sorting as in loadParkingList. String.valueOf turns a null message
                // into the text "null", so contains never throws on a missing message.
                if (throwable.getCause() != null && String.valueOf(throwable.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    // network is not reachable
                    view.showNoInternetError();
                } else if ((throwable.getCause() != null && String.valueOf(throwable.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(throwable.getMessage()).contains("failed to connect")) {
                    // connection timed out
                    view.showTimeoutError();
                } else {
                    view.showError();
                }
            }
        });
    }

    @Override
    public void recordNavigation(UserProfile.NavigationAppType navigationAppType, String uuid) {
        // Sends the parking uuid together with the device id and FCM token read from the activity.
        // navigationAppType is not sent; it is captured so the app is opened only after the server
        // answers.
        parkingService.setUserDirectionOnNavigate(activity.token, uuid, activity.deviceId, activity.fcmToken)
                .enqueue(new Callback<BaseApi>() {
                    @Override
                    public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                        switch (response.code()) {
                            // Only 201 opens the navigation app. A 200 falls to default and shows
                            // the generic error, and with no 422 case, a 422 shows that error as
                            // well.
                            case 201:
                                view.openNavigationApp(navigationAppType);
                                break;
                            case 401:
                                activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
                                break;
                            default:
                                view.showError();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseApi> call, Throwable throwable) {
                        if (throwable.getCause() != null && String.valueOf(throwable.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                            // network is not reachable
                            view.showNoInternetError();
                        } else if ((throwable.getCause() != null && String.valueOf(throwable.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(throwable.getMessage()).contains("failed to connect")) {
                            // connection timed out
                            view.showTimeoutError();
                        } else {
                            view.showError();
                        }
                    }
                });
    }

    @Override
    public void removeFavorite(int itemPosition, String parkingUuid) {
        // Mirrors addFavorite with the remove endpoint, setting the same position to not favorite
        // on 200 or 201.
        parkingService.removeAsFavorite(activity.token, parkingUuid).enqueue(new Callback<BaseApi>() {
            @Override
            public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                switch (response.code()) {
                    case 200:
                    case 201:
                        view.updateFavoriteState(itemPosition, false);
                        break;
                    case 401:
                        activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
                        break;
                    case 422:
                        break;
                    default:
                        view.showError();
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseApi> call, Throwable throwable) {
                if (throwable.getCause() != null && String.valueOf(throwable.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)")) {
                    // network is not reachable
                    view.showNoInternetError();
                } else if ((throwable.getCause() != null && String.valueOf(throwable.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) || String.valueOf(throwable.getMessage()).contains("failed to connect")) {
                    // connection timed out
                    view.showTimeoutError();
                } else {
                    view.showError();
                }
            }
        });
    }
}
