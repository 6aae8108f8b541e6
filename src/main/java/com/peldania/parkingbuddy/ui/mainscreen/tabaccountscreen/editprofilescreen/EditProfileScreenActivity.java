/*
 * Lets the user edit a stored profile (names, email, optional mobile number, avatar and preferred
 * navigation app), check it locally, and send it through a presenter. On create, the text watchers
 * are attached first and then the stored values are read back from the profile repository into the
 * fields. Submitting validates the form, copies the fields into a UserProfile and passes it to the
 * presenter. The presenter answers through the EditProfileView callbacks below. On success the
 * values are written back to the repository one key at a time; on failure the submit button is
 * re-enabled and an error is shown. setSubmitEnabled also hides the loading dialog, so every
 * outcome path that calls it closes the dialog that submit opened.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.editprofilescreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.ProfileObject;
import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.data.local.repository.IProfileRepository;
import com.peldania.parkingbuddy.data.local.repository.impl.ProfileRepository;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.chooseavatardialog.ChooseAvatarDialogActivity;

import d.f.support.PrefsStore;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Screen side of the edit-profile flow: it owns the form state and renders whatever the presenter
 * reports.
 */
public class EditProfileScreenActivity extends BaseActivity implements EditProfileView {

    /**
     * Request codes that onActivityResult switches on; each must differ from the other so the two
     * results are not confused.
     */
    private static final int REQUEST_CODE_EDIT_PROFILE = 777;
    private static final int REQUEST_CODE_CHOOSE_AVATAR = 778;
    private EditProfilePresenter presenter;
    /**
     * Rebuilt from the fields on each submit, so it only holds the values sent with the latest
     * request.
     */
    private UserProfile userProfile;
    @BindString(R.string.error_required_field)
    String errorRequiredField;
    @BindString(R.string.error_invalid_email)
    String errorInvalidEmail;
    @BindString(R.string.error_invalid_mobile_number_format)
    String errorInvalidMobileFormat;
    @BindString(R.string.label_warning_mobile_number)
    String labelMobileNumberWarning;
    public ProfileRepository profileRepository;
    /**
     * Read from the launch extras in onCreate; it stays null when the intent carries no extras and
     * becomes "" when the extras lack the key.
     */
    public String token;
    /**
     * -1 means no avatar is known yet; loading the stored profile sets it to 1 to 4, and the
     * avatar picker sets it to the index it returns.
     */
    private int avatarType = -1;
    @BindView(R.id.ivClearInputFirstName) ImageView ivClearInputFirstName;
    @BindView(R.id.ivClearInputLastName) ImageView ivClearInputLastName;
    @BindView(R.id.etFirstName) EditText etFirstName;
    @BindView(R.id.etLastName) EditText etLastName;
    @BindView(R.id.ivClearInputMobileNumber) ImageView ivClearInputMobileNumber;
    @BindView(R.id.etMobileNumber) EditText etMobileNumber;
    @BindView(R.id.tvMobileNumberWarning) TextView tvMobileNumberWarning;
    @BindView(R.id.ivClearInputEmailAddress) ImageView ivClearInputEmailAddress;
    @BindView(R.id.etEmailAddress) EditText etEmailAddress;
    @BindView(R.id.ivUserAvatar) ImageView ivUserAvatar;
    @BindView(R.id.bSubmit) Button bSubmit;
    @BindView(R.id.sNavigationApps) AppCompatSpinner sNavigationApps;
    @BindView(R.id.tilFirstName) TextInputLayout tilFirstName;
    @BindView(R.id.tilLastName) TextInputLayout tilLastName;
    @BindView(R.id.tilMobileNumber) TextInputLayout tilMobileNumber;
    @BindView(R.id.tilEmailAddress) TextInputLayout tilEmailAddress;
    @BindView(R.id.guidelineEmailAddress) Guideline guidelineEmailAddress;
    /**
     * Kept as a field so the OK listener created in showProfileUpdated can dismiss the dialog it
     * belongs to.
     */
    private AlertDialog alertDialog;
    /**
     * True only when the stored email was empty; it decides whether the email field can be edited
     * and whether it shows a clear icon.
     */
    private boolean emailEditable = false;

    @Override protected int getLayoutResId() {
        return R.layout.activity_update_profile;
    }

    /**
     * Drives the submit button state: email, first name and last name must be non-empty, while the
     * mobile number does not count. Format is not checked here; that is left to validateForm.
     */
    private boolean areRequiredFieldsFilled() {
        return !TextUtils.isEmpty(etEmailAddress.getText().toString()) && !TextUtils.isEmpty(etFirstName.getText().toString())
                && !TextUtils.isEmpty(etLastName.getText().toString());
    }

    /**
     * Runs every check without stopping at the first failure, so all bad fields are marked in one
     * pass; it returns false if any check failed.
     */
    private boolean validateForm() {
        boolean validated = true;
        String emailAddress = etEmailAddress.getText().toString();
        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();
        String mobileNumber = etMobileNumber.getText().toString();

        // An empty string and a malformed address get the same invalid-email message; a value such
        // as "a@b" fails the pattern because it has no top-level domain.
        if (TextUtils.isEmpty(emailAddress) || !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            showFieldError(tilEmailAddress, true, errorInvalidEmail);
            validated = false;
        }
        if (TextUtils.isEmpty(firstName)) {
            showFieldError(tilFirstName, true, errorRequiredField);
            validated = false;
        }
        if (TextUtils.isEmpty(lastName)) {
            showFieldError(tilLastName, true, errorRequiredField);
            validated = false;
        }
        // Mobile number is optional, but when given it must be +639 followed by nine digits
        if (!TextUtils.isEmpty(mobileNumber) && !mobileNumber.matches("^(\\+639)\\d{9}$")) {
            showFieldError(tilMobileNumber, false, "");
            tvMobileNumberWarning.setText(errorInvalidMobileFormat);
            tvMobileNumberWarning.setTextColor(getResources().getColor(R.color.colorError));
            validated = false;
        }

        return validated;
    }

    /**
     * A result for the edit-profile request is passed straight up to this screen's caller and the
     * screen closes, whatever the result code is. A picker result only counts when it is
     * RESULT_OK.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_EDIT_PROFILE:
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            case REQUEST_CODE_CHOOSE_AVATAR:
                if (resultCode == RESULT_OK) {
                    // If the picker leaves out an extra, the first avatar image is used and
                    // avatarType becomes -1.
                    int selectedAvatarRes = data.getIntExtra("selectedAvatarRes", R.drawable.img_avatar01);
                    avatarType = data.getIntExtra("selectedAvatarIndex", -1);
                    loadAvatarImage(selectedAvatarRes);
                }
                break;
        }
    }

    /**
     * Each key is fetched with its own callback, so the fields fill in separately. Because
     * onCreate calls this after attaching the watchers, every setText here also refreshes the
     * clear icons and the submit button state.
     */
    private void loadProfileFields() {
        profileRepository.getKeyItem(ProfileObject.ProfileType.FIRST_NAME, new IProfileRepository.onGetKeyItemCallback() {
            @Override public void onSuccess(ProfileObject profileObject) {
                etFirstName.setText(profileObject.getItemValue());
            }
        });

        profileRepository.getKeyItem(ProfileObject.ProfileType.LAST_NAME, new IProfileRepository.onGetKeyItemCallback() {
            @Override public void onSuccess(ProfileObject profileObject) {
                etLastName.setText(profileObject.getItemValue());
            }
        });

        profileRepository.getKeyItem(ProfileObject.ProfileType.EMAIL, new IProfileRepository.onGetKeyItemCallback() {
            @Override public void onSuccess(ProfileObject profileObject) {
                String email = profileObject.getItemValue();
                // emailEditable is set before setText so that the email watcher, which fires
                // during setText, already sees the new value when it decides whether to show the
                // clear icon.
                emailEditable = TextUtils.isEmpty(email);
                etEmailAddress.setText(profileObject.getItemValue());
                etEmailAddress.setEnabled(emailEditable);
                // When the email is locked, the last name is the last editable text field, so its
                // keyboard action becomes Done instead of Next.
                etLastName.setImeOptions(emailEditable ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
            }
        });

        profileRepository.getKeyItem(ProfileObject.ProfileType.MOBILE_NUMBER, new IProfileRepository.onGetKeyItemCallback() {
            @Override public void onSuccess(ProfileObject profileObject) {
                etMobileNumber.setText(profileObject.getItemValue());
            }
        });

        profileRepository.getKeyItem(ProfileObject.ProfileType.SELECTED_NAVIGATION_APP, new IProfileRepository.onGetKeyItemCallback() {
            @Override public void onSuccess(ProfileObject profileObject) {
                String selectedApp = profileObject.getItemValue();
                // These strings match the NavigationAppType names that saveProfile stores. Any
                // other value leaves the spinner at its current position.
                switch (selectedApp) {
                    case "google_maps":
                        sNavigationApps.setSelection(0);
                        break;
                    case "waze":
                        sNavigationApps.setSelection(1);
                        break;
                }
            }
        });

        profileRepository.getKeyItem(ProfileObject.ProfileType.AVATAR_TYPE, new IProfileRepository.onGetKeyItemCallback() {
            @Override public void onSuccess(ProfileObject profileObject) {
                String avatarTypeString = profileObject.getItemValue();

                // Starts as the first avatar, so the default branch only needs to set avatarType.
                int selectedAvatarRes = R.drawable.img_avatar01;
                // Unknown or "1" values fall back to the first avatar. A null stored value throws
                // NullPointerException here, because Java cannot switch on a null String.
                switch (avatarTypeString) {
                    case "2":
                        selectedAvatarRes = R.drawable.img_avatar02;
                        avatarType = 2;
                        break;
                    case "3":
                        selectedAvatarRes = R.drawable.img_avatar03;
                        avatarType = 3;
                        break;
                    case "4":
                        selectedAvatarRes = R.drawable.img_avatar04;
                        avatarType = 4;
                        break;
                    default:
                        avatarType = 1;
                }

                // The avatar is drawn circle-cropped from a local drawable, the same way as in
                // loadAvatarImage and saveProfile.
                Glide.with(EditProfileScreenActivity.this)
                        .load(getDrawable(selectedAvatarRes))
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivUserAvatar);
            }
        });
    }

    /**
     * Takes a snapshot of the form at submit time. deviceId and deviceModel are inherited from
     * BaseActivity.
     */
    private void buildUserProfile() {
        userProfile = new UserProfile();
        userProfile.setDeviceId(deviceId);
        userProfile.setDeviceName(deviceModel);
        userProfile.setEmailAddress(etEmailAddress.getText().toString());
        userProfile.setFirstName(etFirstName.getText().toString());
        userProfile.setLastName(etLastName.getText().toString());
        userProfile.setMobileNumber(etMobileNumber.getText().toString());
        userProfile.setAvatarType(avatarType);
        // The file name is built from the index, for example avatarType 3 gives "img_avatar03".
        userProfile.setAvatarFileUrl("img_avatar0" + avatarType);
        // Only position 0 maps to Google Maps, and every other position maps to Waze, so this
        // depends on the order of entries in navigation_apps_list.
        userProfile.setSelectedNavigationApp(
                sNavigationApps.getSelectedItemPosition() == 0 ? UserProfile.NavigationAppType.google_maps : UserProfile.NavigationAppType.waze);
    }

    /**
     * setText("") fires the field's watcher, which also hides the icon and recomputes the submit
     * state; hiding the icon here gives the same result directly.
     */
    private void clearInput(EditText input, ImageView clearButton) {
        input.setText("");
        clearButton.setVisibility(View.GONE);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the window content is set, so it runs
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.title_update));
        presenter = new EditProfilePresenter(EditProfileScreenActivity.this, this);
        profileRepository = new ProfileRepository();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Missing extras leave token unchanged; a bundle without "token" gives an empty
            // string.
            token = extras.getString("token", "");
        }

        // The spinner positions follow the array resource order, which buildUserProfile and
        // loadProfileFields both rely on (0 for Google Maps, 1 for Waze).
        final ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(EditProfileScreenActivity.this, R.array.navigation_apps_list, R.layout.item_spinner_nav_apps);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sNavigationApps.setAdapter(adapter);

        // All four watchers follow the same pattern after each change. They update the field's
        // clear icon, recompute whether submit is allowed, and clear that field's error so a fix
        // removes the mark right away.
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable editable) {
                int textLength = etFirstName.getText().toString().length();
                ivClearInputFirstName.setVisibility(textLength > 0 ? View.VISIBLE : View.GONE);
                boolean fieldsFilled = areRequiredFieldsFilled();
                setSubmitEnabled(fieldsFilled);
                showFieldError(tilFirstName, false, "");
            }
        });

        etLastName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable editable) {
                int textLength = etLastName.getText().toString().length();
                ivClearInputLastName.setVisibility(textLength > 0 ? View.VISIBLE : View.GONE);
                boolean fieldsFilled = areRequiredFieldsFilled();
                setSubmitEnabled(fieldsFilled);
                showFieldError(tilLastName, false, "");
            }
        });

        etEmailAddress.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable editable) {
                // A locked email field never shows its clear icon, so the stored address cannot be
                // wiped through it.
                if (emailEditable) {
                    int textLength = etEmailAddress.getText().toString().length();
                    ivClearInputEmailAddress.setVisibility(textLength > 0 ? View.VISIBLE : View.GONE);
                }
                boolean fieldsFilled = areRequiredFieldsFilled();
                setSubmitEnabled(fieldsFilled);
                showFieldError(tilEmailAddress, false, "");
            }
        });

        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable editable) {
                int textLength = etMobileNumber.getText().toString().length();
                ivClearInputMobileNumber.setVisibility(textLength > 0 ? View.VISIBLE : View.GONE);
                boolean fieldsFilled = areRequiredFieldsFilled();
                setSubmitEnabled(fieldsFilled);
                showFieldError(tilMobileNumber, false, "");
                // Puts back the neutral warning text and gray color, undoing the error state that
                // validateForm puts on this line.
                tvMobileNumberWarning.setText(labelMobileNumberWarning);
                tvMobileNumberWarning.setTextColor(getResources().getColor(R.color.colorDarkGray01));
            }
        });

        // Runs last so the watchers are already attached when the stored values arrive.
        loadProfileFields();
    }

    @Override public void onBackPressed() {
        finish();
    }

    /**
     * The toolbar image acts as the back control and only closes the screen.
     */
    @OnClick(R.id.ivToolbarImage) public void onBackIconClick() {
        onBackPressed();
    }

    @OnClick(R.id.ivClearInputFirstName) public void onClearFirstName() {
        clearInput(etFirstName, ivClearInputFirstName);
    }

    @OnClick(R.id.ivClearInputLastName) public void onClearLastName() {
        clearInput(etLastName, ivClearInputLastName);
    }

    @OnClick(R.id.ivClearInputMobileNumber) public void onClearMobileNumber() {
        clearInput(etMobileNumber, ivClearInputMobileNumber);
    }

    @OnClick(R.id.ivClearInputEmailAddress) public void onClearEmailAddress() {
        clearInput(etEmailAddress, ivClearInputEmailAddress);
    }

    /**
     * Passes the current index so the picker can show it; the new choice comes back through
     * onActivityResult.
     */
    @OnClick(R.id.ivUserAvatar) public void onUserAvatarClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedAvatarIndex", avatarType);
        launchActivityForResult(ChooseAvatarDialogActivity.class, bundle, REQUEST_CODE_CHOOSE_AVATAR);
    }

    /**
     * Submit is disabled before the request so it cannot be sent twice. Every presenter callback
     * calls setSubmitEnabled(true) again.
     */
    @OnClick(R.id.bSubmit) public void onSubmitButtonClick() {
        if (validateForm()) {
            setSubmitEnabled(false);
            showLoadingDialog();
            buildUserProfile();
            presenter.updateProfile(userProfile);
        }
    }

    /**
     * Called only after the server accepts the update. It sets the profile pull flag and then
     * writes each value under its own key. The save callbacks write the saved text back into the
     * fields, which fires the watchers again.
     */
    private void saveProfile(final UserProfile userProfile) {
        PrefsStore.getInstance(EditProfileScreenActivity.this).setProfilePullEnabled(true);

        profileRepository.saveKeyItem(ProfileObject.ProfileType.FIRST_NAME, userProfile.getFirstName(), new IProfileRepository.onSaveCallback() {
            @Override public void onSuccess() {
                etFirstName.setText(userProfile.getFirstName());
            }
        });

        profileRepository.saveKeyItem(ProfileObject.ProfileType.LAST_NAME, userProfile.getLastName(), new IProfileRepository.onSaveCallback() {
            @Override public void onSuccess() {
                etLastName.setText(userProfile.getLastName());
            }
        });

        profileRepository.saveKeyItem(ProfileObject.ProfileType.MOBILE_NUMBER, userProfile.getMobileNumber(), new IProfileRepository.onSaveCallback() {
            @Override public void onSuccess() {
                etMobileNumber.setText(userProfile.getMobileNumber());
            }
        });

        profileRepository.saveKeyItem(ProfileObject.ProfileType.EMAIL, userProfile.getEmailAddress(), new IProfileRepository.onSaveCallback() {
            @Override public void onSuccess() {
                etEmailAddress.setText(userProfile.getEmailAddress());
            }
        });

        // Stored as the enum constant name, "google_maps" or "waze", which is the form
        // loadProfileFields switches on.
        profileRepository.saveKeyItem(ProfileObject.ProfileType.SELECTED_NAVIGATION_APP, userProfile.getSelectedNavigationApp().name(),
                new IProfileRepository.onSaveCallback() {
                    @Override public void onSuccess() {
                    }
                });

        final String avatarTypeString = String.valueOf(userProfile.getAvatarType());
        // Uses the same "img_avatar0" + index pattern as buildUserProfile, so AVATAR_FILE_URL
        // always matches AVATAR_TYPE.
        final String avatarFileUrl = "img_avatar0" + avatarTypeString;
        profileRepository.saveKeyItem(ProfileObject.ProfileType.AVATAR_TYPE, avatarTypeString, new IProfileRepository.onSaveCallback() {
            @Override public void onSuccess() {
                avatarType = userProfile.getAvatarType();
                int selectedAvatarRes;
                // Index 1 and any value outside 2 to 4 all show the first avatar image.
                switch (avatarType) {
                    case 1:
                    default:
                        selectedAvatarRes = R.drawable.img_avatar01;
                        break;
                    case 2:
                        selectedAvatarRes = R.drawable.img_avatar02;
                        break;
                    case 3:
                        selectedAvatarRes = R.drawable.img_avatar03;
                        break;
                    case 4:
                        selectedAvatarRes = R.drawable.img_avatar04;
                        break;
                }

                Glide.with(EditProfileScreenActivity.this)
                        .load(getDrawable(selectedAvatarRes))
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivUserAvatar);
            }
        });

        profileRepository.saveKeyItem(ProfileObject.ProfileType.AVATAR_FILE_URL, avatarFileUrl, new IProfileRepository.onSaveCallback() {
            @Override public void onSuccess() {
            }
        });
    }

    /**
     * Hiding an error both disables it and clears its text. For the email field, the guideline is
     * also moved, to -0.1 when an error is shown and to 0.1 when it is hidden, to make room for
     * the error line in the layout.
     */
    private void showFieldError(TextInputLayout textInputLayout, boolean showError, String message) {
        if (showError) {
            textInputLayout.setError(message);
            textInputLayout.setErrorEnabled(true);

            if (textInputLayout.equals(tilEmailAddress)) {
                guidelineEmailAddress.setGuidelinePercent(-0.1f);
            }
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError("");

            if (textInputLayout.equals(tilEmailAddress)) {
                guidelineEmailAddress.setGuidelinePercent(0.1f);
            }
        }
    }

    private void loadAvatarImage(int selectedAvatarRes) {
        Glide.with(this)
                .load(getDrawable(selectedAvatarRes))
                .apply(RequestOptions.circleCropTransform())
                .into(ivUserAvatar);
    }

    /**
     * Every call also hides the loading dialog, including calls from the watchers on each
     * keystroke. The disabled state uses a separate text color so the button reads as inactive.
     */
    private void setSubmitEnabled(boolean enabled) {
        hideLoadingDialog();
        bSubmit.setEnabled(enabled);
        bSubmit.setTextColor(enabled ? Color.WHITE : getResources().getColor(R.color.colorButtonDisabled));
    }

    /**
     * Saves locally first, then shows the success dialog. Pressing OK closes the screen without
     * setting a result for the caller.
     */
    @Override public void showProfileUpdated(final UserProfile profile) {
        saveProfile(profile);
        setSubmitEnabled(true);
        View.OnClickListener onOkClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
                alertDialog.dismiss();
            }
        };
        alertDialog = getDialogBuilder()
                .showMain(getString(R.string.dialog_header_profile_updated), getString(R.string.dialog_message_profile_updated), onOkClickListener);
    }

    /**
     * The timeout path shares the no-internet message body and has only its own title.
     */
    @Override public void showTimeoutError() {
        setSubmitEnabled(true);
        getDialogBuilder().showMessage(getString(R.string.dialog_error_title_timeout), getString(R.string.dialog_error_message_no_internet));
    }

    /**
     * Expects at least one entry, because do-while calls next() before any hasNext() check, so an
     * empty object throws NoSuchElementException. Keys are matched by substring in a fixed order,
     * for example "first_name" matches "first". Keys that match none of the checks are skipped.
     */
    @Override public void showValidationErrors(JsonObject jsonObject) {
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();

        do {
            Map.Entry<String, JsonElement> member = iterator.next();
            String errorMsg = member.getValue().getAsString();
            String errorKey = member.getKey();

            if (errorKey.contains("first")) {
                // For name errors the server text is ignored and the local required-field message
                // is shown.
                showFieldError(tilFirstName, true, errorRequiredField);
            } else if (errorKey.contains("last")) {
                showFieldError(tilLastName, true, errorRequiredField);
            } else if (errorKey.contains("email")) {
                // The server text is kept only when it mentions "taken", for example an email
                // already in use; anything else shows the local invalid-email message.
                showFieldError(tilEmailAddress, true, errorMsg.contains("taken") ? errorMsg : errorInvalidEmail);
            } else if (errorKey.contains("avatar")) {
                // An avatar error has no field of its own, so it is reported in a dialog asking
                // the user to choose one.
                getDialogBuilder().showMessage(getString(R.string.dialog_header_choose_avatar), getString(R.string.dialog_message_choose_avatar));
            }
        } while (iterator.hasNext());
        // Re-enabled only after all entries are shown, which also closes the loading dialog.
        setSubmitEnabled(true);
    }

    @Override public void showNoInternetError() {
        setSubmitEnabled(true);
        getDialogBuilder().showMessage(getString(R.string.dialog_error_title_no_internet), getString(R.string.dialog_error_message_no_internet));
    }

    /**
     * This is the fallback for failures not covered above; like the other error paths, it
     * re-enables submit so the user can try again.
     */
    @Override public void showError() {
        setSubmitEnabled(true);
        getDialogBuilder().showMessage(getString(R.string.dialog_error_title_generic), getString(R.string.dialog_error_message_generic));
    }
}
