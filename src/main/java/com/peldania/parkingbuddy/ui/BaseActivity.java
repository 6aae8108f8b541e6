/*
 * Subclasses supply getLayoutResId; onCreate inflates that layout, lets ButterKnife fill fields
 * through the matching *_ViewBinding classes, and then records the device id and model and creates
 * the DialogHelper, so these members are usable only after super.onCreate has returned. The
 * loading dialog is tracked in one field, so each show first dismisses the one before it. logout
 * joins the two repositories: it nulls every session and profile value and then restarts the task
 * at the login options screen.
 */
package com.peldania.parkingbuddy.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.KeySettings;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.repository.impl.KeySettingsRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.ui.loginoptionsscreen.LoginOptionsScreenActivity;

import d.f.support.DialogHelper;

/**
 * Base of every screen: sets the layout from getLayoutResId, binds views, and offers the toolbar,
 * dialogs, navigation and session handling that the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Selects the drawable that setToolbarIcon shows; any value other than BACK_ICON gets the
     * close icon.
     */
    public enum ToolbarIcon {
        BACK_ICON, CLOSE_ICON
    }

    /**
     * Both fields are filled in onCreate and stay null until then.
     */
    public String deviceId;
    public String deviceModel;

    protected View mToolbar;
    /**
     * BaseActivity_ViewBinding assigns these as optional views, so call setToolbarTitle and
     * setToolbarIcon only on screens whose layout includes the toolbar.
     */
    ImageView ivToolbarImage;
    TextView tvToolbarTitle;

    private DialogHelper dialogHelper;
    private AlertDialog loadingDialog;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before bind, because ButterKnife looks its views up in the content view
        // that was just set.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceModel = Build.MODEL;
        dialogHelper = new DialogHelper(this);
    }

    public DialogHelper getDialogBuilder() {
        return dialogHelper;
    }

    public void setToolbarTitle(String title) {
        tvToolbarTitle.setText(title);
    }

    public void setToolbarIcon(ToolbarIcon icon) {
        ivToolbarImage.setImageResource(icon == ToolbarIcon.BACK_ICON
                ? R.drawable.ic_toolbar_back : R.drawable.ic_toolbar_close);
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void launchActivityWithExtras(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }

    /**
     * Starts cls as the only screen of a new task.
     */
    public void launchActivityClearTask(Class<?> cls) {
        // An empty Bundle keeps a single code path, and putExtras with no entries adds nothing.
        launchActivityClearTaskWithExtras(cls, new Bundle());
    }

    public void launchActivityClearTaskWithExtras(Class<?> cls, Bundle extras) {
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing back
        // from cls has nothing in this task to return to.
        startActivity(new Intent(this, cls).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * extras may be null.
     */
    public void launchActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment,
                                boolean addToBackStack, String tag) {
        // The tag names both the fragment and its back-stack entry; SignUpNextScreenActivity
        // passes null with no back stack.
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit is asynchronous, so the new fragment's views exist only once the transaction has
        // run on the main thread.
        transaction.commit();
    }

    /**
     * Shows the loading dialog, sized to its content, while a request runs.
     */
    public void showLoadingDialog() {
        // Any earlier loading dialog is dismissed first, so repeated calls never stack two of
        // them.
        hideLoadingDialog();
        loadingDialog = dialogHelper.showTimeoutError();
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Closes the loading dialog, if one is up; other dialogs stay.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Tells the user the session ended; OK logs out on this device.
     */
    public void showSessionExpiredDialog(KeySettingsRepository keySettingsRepository,
                                         ProfileRepository profileRepository) {
        // The loading dialog is closed first, so only the session dialog remains on screen.
        hideLoadingDialog();
        dialogHelper.showMain(getString(R.string.dialog_header_session_expired),
                getString(R.string.dialog_message_session_expired),
                v -> logout(keySettingsRepository, profileRepository));
    }

    /**
     * Clears the stored login and profile and returns to the login options screen.
     */
    public void logout(KeySettingsRepository keySettingsRepository, ProfileRepository profileRepository) {
        hideLoadingDialog();
        // Saving null for every type, rather than deleting rows, leaves each key present with no
        // value, and getKeyItem reports that the same way as a key that was never saved.
        for (KeySettings.ItemType itemType : KeySettings.ItemType.values()) {
            keySettingsRepository.saveKeyItem(itemType, null, null);
        }
        for (ProfileObject.ProfileType profileType : ProfileObject.ProfileType.values()) {
            profileRepository.saveKeyItem(profileType, null, null);
        }
        // Clearing the task means back cannot return to a screen from the ended session.
        launchActivityClearTask(LoginOptionsScreenActivity.class);
    }
}
