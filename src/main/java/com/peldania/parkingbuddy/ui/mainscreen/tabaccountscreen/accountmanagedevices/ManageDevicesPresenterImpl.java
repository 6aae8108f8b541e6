/*
 * Sends the devices screen's requests through the setup service and maps each asynchronous result
 * onto the view. The token is read from the activity's public field when each request is made.
 * Failures are sorted by exception text into no-internet, timeout or generic errors. For the
 * device list, 200 passes the body's data to showDevices, 401 opens the session-expired dialog
 * with the two repositories, and other codes call showError; for logout-all, both 200 and 401 open
 * that dialog.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices;

import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.data.remote.RestClient;
import com.peldania.parkingbuddy.data.remote.model.base.BaseApi;
import com.peldania.parkingbuddy.data.remote.model.base.ListWrapper;
import com.peldania.parkingbuddy.data.remote.model.response.UserDeviceListItem;
import com.peldania.parkingbuddy.data.remote.service.SetupService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageDevicesPresenterImpl implements ManageDevicesPresenter {

    private SetupService setupService;
    private ManageDevicesView view;
    /**
     * Used for the token and the session-expired dialog, while view gets the display callbacks;
     * the shown caller passes the same object for both.
     */
    private AccountManageDevicesActivity activity;
    private KeySettingsRepository keySettingsRepository;
    private ProfileRepository profileRepository;

    public ManageDevicesPresenterImpl(AccountManageDevicesActivity activity, ManageDevicesView view) {
        this.view = view;
        this.activity = activity;
        // The service is fetched once, here, and reused for every request.
        setupService = RestClient.getInstance().getSetupService();
        profileRepository = new ProfileRepository();
        keySettingsRepository = new KeySettingsRepository();
    }

    @Override
    public void logoutAll() {
        setupService.logoutAll(activity.token, 0)
                .enqueue(new Callback<BaseApi>() {
                    @Override
                    public void onFailure(Call<BaseApi> call, Throwable t) {

                        // String.valueOf turns a null message into the text "null", so the checks
                        // never throw. The cause is tested for a network-unreachable message
                        // first, then for a timeout; an exception whose own message contains
                        // "failed to connect", even with no cause, also counts as a timeout.
                        if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)"))
                            view.showNoInternetError();
                        else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) ||
                                String.valueOf(t.getMessage()).contains("failed to connect"))
                            view.showTimeoutError();
                        else
                            view.showError();
                    }

                    @Override
                    public void onResponse(Call<BaseApi> call, Response<BaseApi> response) {

                        // 200 falls through to the 401 case, so both end in the session-expired
                        // dialog; any other code shows the generic error.
                        switch (response.code()) {
                            case 200:
                            case 401: {
                                activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
                                break;
                            }
                            default:
                                view.showError();
                        }
                    }
                });
    }

    @Override
    public void loadDevices() {
        setupService.getUserDeviceList(activity.token)
                .enqueue(new Callback<ListWrapper<UserDeviceListItem>>() {
                    @Override
                    public void onFailure(Call<ListWrapper<UserDeviceListItem>> call, Throwable t) {

                        // Same mapping as in logoutAll: unreachable network first, then timeout or
                        // failed connection, else a generic error.
                        if (t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ENETUNREACH (Network is unreachable)"))
                            view.showNoInternetError();
                        else if ((t.getCause() != null && String.valueOf(t.getCause().getMessage()).contains("ETIMEDOUT (Connection timed out)")) ||
                                String.valueOf(t.getMessage()).contains("failed to connect"))
                            view.showTimeoutError();
                        else
                            view.showError();
                    }

                    @Override
                    public void onResponse(Call<ListWrapper<UserDeviceListItem>> call,
                                           Response<ListWrapper<UserDeviceListItem>> response) {

                        switch (response.code()) {
                            case 200: {
                                // The view builds a new adapter from this list.
                                view.showDevices(response.body().getData());
                                break;
                            }
                            case 401: {
                                activity.showSessionExpiredDialog(keySettingsRepository, profileRepository);
                                break;
                            }
                            default:
                                view.showError();
                        }
                    }
                });
    }
}
