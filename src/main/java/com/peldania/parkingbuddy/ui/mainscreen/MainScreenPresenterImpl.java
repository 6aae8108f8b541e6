/*
 * Calls the REST services for the main screen, writes results straight into the activity's public
 * fields, and then tells the view to redraw or reschedule its timer. The constructor reads the
 * guest flag and token from key settings through callbacks and stores the logged-in flag.
 * loadParkingList sends the first-login toggle until it succeeds, fetches the list with the
 * current token, and maps HTTP codes to list updates, a session-expired dialog or error dialogs.
 * loadProfile copies a fetched profile into the profile repository and then clears the
 * profile-pull preference.
 */
package com.peldania.parkingbuddy.ui.mainscreen;

import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.repository.IKeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.IProfileRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.base.Wrapper;
import com.peldania.parkingbuddy.data.remote.model.response.FetchProfileResponse;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingListWrapper;
import com.peldania.parkingbuddy.data.remote.model.response.ParkingSpaceResponseItem;
import com.peldania.parkingbuddy.data.remote.service.ParkingService;
import com.peldania.parkingbuddy.data.remote.service.SetupService;

import d.f.support.PrefsStore;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainScreenPresenterImpl implements MainScreenPresenter {

    private MainScreenView view;
    /**
     * When built by MainScreenActivity, view and activity are the same object; activity gives
     * access to its fields and serves as the context.
     */
    private MainScreenActivity activity;
    private SetupService setupService;
    private ParkingService parkingService;
    private ProfileRepository profileRepository;
    private KeySettingsRepository keySettingsRepository;

    public MainScreenPresenterImpl(MainScreenActivity activity, MainScreenView view) {
        this.view = view;
        this.activity = activity;
        setupService = RestClient.getInstance().getSetupService();
        parkingService = RestClient.getInstance().getParkingService();
        profileRepository = new ProfileRepository();
        keySettingsRepository = new KeySettingsRepository();

        // These callbacks may run after the constructor returns, so a list load started right away
        // can still see an empty token.
        keySettingsRepository.getKeyItem(KeySettings.ItemType.IS_GUEST, new IKeySettingsRepository.onGetKeyItemCallback() {
            @Override
            public void onSuccess(KeySettings keySetting) {
                activity.isGuest = Boolean.parseBoolean(keySetting.getItemValue());
            }
        });

        keySettingsRepository.saveKeyItem(KeySettings.ItemType.IS_LOGGED_IN, "true", new IKeySettingsRepository.onSaveCallback() {
            @Override
            public void onSuccess() {

            }
        });

        keySettingsRepository.getKeyItem(KeySettings.ItemType.TOKEN, new IKeySettingsRepository.onGetKeyItemCallback() {
            @Override
            public void onSuccess(KeySettings keySetting) {
                activity.token = keySetting.getItemValue();
            }
        });
    }

    @Override
    public void loadParkingList() {
        // The login-sent flag becomes true only after an HTTP 200 from the toggle call, so failed
        // attempts are retried on each list load; the list request is enqueued without waiting for
        // the toggle.
        if(!PrefsStore.getInstance(activity).isLoginSent()){
            toggleFirstLogin();
        }
        parkingService.fetchParkingList(activity.token).enqueue(new Callback<ParkingListWrapper<ParkingSpaceResponseItem>>() {
            @Override
            public void onResponse(Call<ParkingListWrapper<ParkingSpaceResponseItem>> call, Response<ParkingListWrapper<ParkingSpaceResponseItem>> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // On 200 the list is replaced and the next automatic reload is scheduled
                        // from fetchInterval in seconds, for example 30 gives 30000 ms.
                        activity.parkingSpaces.clear();
                        activity.parkingSpaces.addAll(response.body().getData());
                        view.startCountdown(response.body().getFetchInterval() * 1000);
                        break;

                    // 422 is shown as an empty list and starts no new countdown.
                    case 422:
                        activity.parkingSpaces.clear();
                        break;

                    // 401 returns before the redraw and leaves the session handling to the
                    // activity's dialog.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
                        return;

                    default:
                        // Other codes return early; showError redraws the tab itself.
                        view.showError();
                        return;
                }

                view.refreshCurrentTab();
            }

            @Override
            public void onFailure(Call<ParkingListWrapper<ParkingSpaceResponseItem>> call, Throwable t) {
                // Failures are sorted by message text, and String.valueOf turns a null message
                // into "null" rather than throwing. Because && binds tighter than ||, the "failed
                // to connect" check also applies when there is no cause.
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

    @Override
    public void loadProfile() {
        setupService.fetchProfile(activity.token).enqueue(new Callback<Wrapper<FetchProfileResponse>>() {
            @Override
            public void onResponse(Call<Wrapper<FetchProfileResponse>> call, Response<Wrapper<FetchProfileResponse>> response) {
                // Only 200 is handled; other codes and failures leave the stored profile and the
                // pull preference unchanged, so the next onResume tries again.
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        FetchProfileResponse result = response.body().getData();

                        profileRepository.saveKeyItem(ProfileObject.ProfileType.FIRST_NAME, result.getFirstName(), new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });

                        profileRepository.saveKeyItem(ProfileObject.ProfileType.LAST_NAME, result.getLastName(), new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });

                        profileRepository.saveKeyItem(ProfileObject.ProfileType.EMAIL, result.getEmailAddress(), new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });

                        // A value containing "http" gets type "0"; otherwise the type is what
                        // remains after removing "img_avatar0", so "img_avatar03" gives "3". Both
                        // the type and the raw value are saved.
                        if (result.getAvatar() != null) {

                            String avatarUrl = result.getAvatar();
                            String avatarType = "";

                            if(avatarUrl.contains("http")){
                                avatarType = "0";
                            } else {
                                avatarType = avatarUrl.replace("img_avatar0", "");
                            }

                            profileRepository.saveKeyItem(ProfileObject.ProfileType.AVATAR_TYPE, avatarType, new IProfileRepository.onSaveCallback() {
                                @Override
                                public void onSuccess() {

                                }
                            });

                            profileRepository.saveKeyItem(ProfileObject.ProfileType.AVATAR_FILE_URL, avatarUrl, new IProfileRepository.onSaveCallback() {
                                @Override
                                public void onSuccess() {

                                }
                            });
                        }

                        profileRepository.saveKeyItem(ProfileObject.ProfileType.SELECTED_NAVIGATION_APP, result.getNavigationApp(), new IProfileRepository.onSaveCallback() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // Cleared once the saves have been queued, without waiting for their
                        // callbacks.
                        PrefsStore.getInstance(activity).setProfilePullEnabled(false);
                        break;

                }
            }

            @Override
            public void onFailure(Call<Wrapper<FetchProfileResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the result in the login-sent preference: true only on HTTP 200, false on any other
     * code or failure.
     */
    public void toggleFirstLogin(){
        setupService.toggleUserFirstLogIn(activity.token).enqueue(new Callback<BaseApi>() {
            @Override
            public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {
                if(response.code() != HttpURLConnection.HTTP_OK){
                    PrefsStore.getInstance(activity).setLoginSent(false);
                } else {
                    PrefsStore.getInstance(activity).setLoginSent(true);
                }
            }

            @Override
            public void onFailure(Call<BaseApi> call, Throwable t) {
                PrefsStore.getInstance(activity).setLoginSent(false);
            }
        });
    };
}
