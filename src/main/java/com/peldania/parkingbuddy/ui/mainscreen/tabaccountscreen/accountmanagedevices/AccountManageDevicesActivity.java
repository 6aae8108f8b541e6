/*
 * Screen listing the user's devices, with a logout-all action and a logout-and-delete action. It
 * reads the session token from the intent extras, builds the presenter with itself as both
 * activity and view, and loads the list at start and on each pull-to-refresh. The presenter
 * answers through showDevices or one of three error callbacks. Each stops the refresh spinner, and
 * the error callbacks also re-enable both action buttons and show a dialog. Buttons are disabled
 * while an action is pending and come back on resume, on cancel or on error.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.accountmanagedevices;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.remote.model.response.UserDeviceListItem;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.logoutuser.LogoutAllConfirmationDialogActivity;

import java.util.List;

public class AccountManageDevicesActivity extends BaseActivity implements ManageDevicesView, SwipeRefreshLayout.OnRefreshListener {

    private ManageDevicesPresenter presenter;
    @BindView(R.id.tvLogoutAllAndDeleteAccount)
    TextView tvLogoutAllAndDeleteAccount;
    @BindView(R.id.bLogoutAllDevices)
    Button bLogoutAllDevices;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    private LinearLayoutManager layoutManager;
    private AccountManageDeviceListAdapter adapter;

    private AlertDialog logoutDialog;
    /**
     * Read by the presenter for every request; stays null when the intent has no extras and
     * becomes empty when the extras lack the key.
     */
    public String token;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_manage_devices;
    }

    /**
     * Both actions are switched together, so while one is pending neither can be started again.
     */
    private void setButtonsEnabled(boolean enabled) {
        bLogoutAllDevices.setEnabled(enabled);
        tvLogoutAllAndDeleteAccount.setEnabled(enabled);
    }

    @Override
    public void showNoInternetError() {
        // A failed request re-enables the buttons and stops the refresh spinner so the user can
        // try again.
        setButtonsEnabled(true);
        srlRefresh.setRefreshing(false);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_no_internet),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showTimeoutError() {
        setButtonsEnabled(true);
        srlRefresh.setRefreshing(false);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_timeout),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_manage_devices));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            token = extras.getString("token", "");
        }

        presenter = new ManageDevicesPresenterImpl(this, this);


        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        rvList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setNestedScrollingEnabled(false);

        // Pull-to-refresh is only enabled while the list is at its top
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = llm.findFirstVisibleItemPosition();
                // A value of -1 means no row is visible, for example with an empty list, and
                // leaves the refresh state unchanged. Otherwise refresh is allowed only with row 0
                // visible: scrolling until row 3 is first disables it, and scrolling back enables
                // it.
                if (firstVisiblePosition != -1) {
                    srlRefresh.setEnabled(firstVisiblePosition == 0);
                }
            }
        });

        // The first load is started directly, so the spinner is not shown for it and the later
        // setRefreshing(false) calls have nothing to stop.
        onRefresh();
    }

    @OnClick(R.id.ivToolbarImage)
    public void onCloseIconClick() {
        onBackPressed();
    }

    @OnClick(R.id.bLogoutAllDevices)
    public void onLogoutAllDevicesClick() {
        // Disabled before the dialog opens; they come back only through the cancel button, an
        // error callback or the next onResume.
        setButtonsEnabled(false);

        View.OnClickListener positiveBtnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logoutAll();
                logoutDialog.dismiss();
            }
        };
        View.OnClickListener negativeBtnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonsEnabled(true);
                logoutDialog.dismiss();
            }
        };
        // Kept in a field so both button listeners can dismiss it; each click replaces it.
        logoutDialog = getDialogBuilder().showDecision(
                getString(R.string.dialog_header_logout), getString(R.string.dialog_message_logout), positiveBtnListener, negativeBtnListener);
    }

    @OnClick(R.id.tvLogoutAllAndDeleteAccount)
    public void onLogoutAllDevicesAndDeleteClick() {
        setButtonsEnabled(false);

        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        // The buttons stay disabled while the confirmation screen is shown and are re-enabled by
        // onResume on return.
        launchActivityWithExtras(LogoutAllConfirmationDialogActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        setButtonsEnabled(true);
    }

    @Override
    public void onRefresh() {
        presenter.loadDevices();
    }

    @Override
    public void showDevices(List<UserDeviceListItem> listItems) {
        // Each result builds a new adapter, replacing the whole list rather than updating rows.
        adapter = new AccountManageDeviceListAdapter(this, listItems);
        rvList.setAdapter(adapter);
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void showError() {
        setButtonsEnabled(true);
        srlRefresh.setRefreshing(false);
        getDialogBuilder().showMessage(
                getString(R.string.dialog_error_title_generic),
                getString(R.string.dialog_error_message_generic));
    }
}
