/*
 * Runs the sign-up form: it binds the form views and keeps submit enabled only while email, first
 * name and last name are non-empty. On submit it validates the fields locally, builds a
 * UserProfile and passes it to SignUpPresenter for a regular or a guest sign-up. Results come back
 * through the SignUpView callbacks, which re-enable submit and show dialogs or per-field errors.
 * An avatar chooser opens on start and on each avatar tap, and both return through
 * onActivityResult under request code 778; request code 777 carries the next sign-up step's result
 * back to this screen's caller. The token extra, read once in onCreate, selects the guest path
 * wherever it is checked.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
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

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.ui.BaseActivity;
import com.peldania.parkingbuddy.ui.chooseavatardialog.ChooseAvatarDialogActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class SignUpScreenActivity extends BaseActivity implements SignUpView {

    /**
     * Index of the chosen avatar, -1 until the chooser returns one; buildUserProfile sends it as
     * the avatar type and also uses it in the avatar file name.
     */
    private int avatarIndex = -1;
    @BindView(R.id.guidelineEmailAddress)
    Guideline guidelineEmailAddress;
    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;
    @BindView(R.id.sNavigationApps)
    AppCompatSpinner sNavigationApps;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.tilFirstName)
    TextInputLayout tilFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.tilLastName)
    TextInputLayout tilLastName;
    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;
    @BindView(R.id.tilEmailAddress)
    TextInputLayout tilEmailAddress;
    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;
    @BindView(R.id.tilMobileNumber)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.tvMobileNumberWarning)
    TextView tvMobileNumberWarning;
    @BindView(R.id.ivClearInputFirstName)
    ImageView ivClearInputFirstName;
    @BindView(R.id.ivClearInputLastName)
    ImageView ivClearInputLastName;
    @BindView(R.id.ivClearInputEmailAddress)
    ImageView ivClearInputEmailAddress;
    @BindView(R.id.ivClearInputMobileNumber)
    ImageView ivClearInputMobileNumber;
    @BindView(R.id.bSubmit)
    Button bSubmit;

    /**
     * Shared by the back-confirmation dialog and the passcode-sent dialog, so each one's button
     * listeners can dismiss whichever dialog is current.
     */
    private AlertDialog dialog;

    private SignUpPresenter presenter;

    /**
     * Rebuilt from the form on every submit, and this instance is what the presenter receives.
     */
    private UserProfile profile;

    /**
     * Empty for a regular sign-up; a non-empty value from the launching intent switches submit to
     * signUpGuest and flags the next screen as a guest sign-up.
     */
    public String token = "";

    @BindString(R.string.error_required_field)
    String errorRequiredField;

    @BindString(R.string.error_invalid_email)
    String errorInvalidEmail;

    @BindString(R.string.error_invalid_mobile_number_format)
    String errorInvalidMobileFormat;

    @BindString(R.string.label_warning_mobile_number)
    String labelMobileNumberWarning;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_profile;
    }

    @OnClick(R.id.ivToolbarImage)
    public void onBackIconClick() {
        onBackPressed();
    }

    /**
     * Overrides back without calling super, so back and the toolbar icon always ask for
     * confirmation first; confirming ends the screen with RESULT_OK and an empty intent, and
     * cancelling only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        View.OnClickListener positiveButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK,returnIntent);
                finish();
                dialog.dismiss();
            }
        };

        View.OnClickListener negativeButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };

        dialog = getDialogBuilder().showDecision(
                getString(R.string.dialog_header_confirm_cancel_registration),
            getString(R.string.dialog_message_confirm_cancel_registration),
            positiveButtonClickListener,
            negativeButtonClickListener
        );
    }

    /**
     * Each clear icon empties its field; setText then fires that field's TextWatcher, which
     * re-checks submit and clears the field's error.
     */
    @OnClick(R.id.ivClearInputEmailAddress)
    public void onClearEmailAddress() {
        clearInput(etEmailAddress, ivClearInputEmailAddress);
    }

    @OnClick(R.id.ivClearInputFirstName)
    public void onClearFirstName() {
        clearInput(etFirstName, ivClearInputFirstName);
    }

    @OnClick(R.id.ivClearInputLastName)
    public void onClearLastName() {
        clearInput(etLastName, ivClearInputLastName);
    }

    @OnClick(R.id.ivClearInputMobileNumber)
    public void onClearMobileNumber() {
        clearInput(etMobileNumber, ivClearInputMobileNumber);
    }

    /**
     * A network failure re-enables submit so the user can retry, then reports the failure in a
     * dialog.
     */
    @Override
    public void showTimeoutError() {

        setSubmitEnabled(true);

        getDialogBuilder().showMessage(
            getString(R.string.dialog_error_title_timeout),
            getString(R.string.dialog_error_message_no_internet)
        );
    }

    @Override
    public void showNoInternetError() {

        setSubmitEnabled(true);

        getDialogBuilder().showMessage(
            getString(R.string.dialog_error_title_no_internet),
            getString(R.string.dialog_error_message_no_internet)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	    // Requested before super.onCreate, because Android only accepts window feature requests
	    // before content is added to the window.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    setToolbarTitle(getString(R.string.title_sign_up));

        presenter = new SignUpPresenter(this, this);

        // Spinner entries come from navigation_apps_list; buildUserProfile maps position 0 to
        // google_maps and every other position to waze, so the array order matters.
        ArrayAdapter<CharSequence> navigationAppsAdapter = ArrayAdapter.createFromResource(
            this,
            R.array.navigation_apps_list,
            R.layout.item_spinner_nav_apps
        );
        navigationAppsAdapter
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sNavigationApps.setAdapter(navigationAppsAdapter);

        // All four watchers follow one pattern on each edit: show the clear icon only while the
        // field has text, recompute whether submit may be enabled, and drop any error shown on
        // that field.
        etFirstName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String firstName = etFirstName.getText().toString();
                ivClearInputFirstName.setVisibility(firstName.length()>0
                    ? View.VISIBLE
                    : View.GONE
                );
                setSubmitEnabled(hasRequiredFields());
                setFieldError(tilFirstName, false, "");
            }
        });

        etLastName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String lastName = etLastName.getText().toString();
                ivClearInputLastName.setVisibility(lastName.length()>0
                    ? View.VISIBLE
                    : View.GONE
                );
                setSubmitEnabled(hasRequiredFields());
                setFieldError(tilLastName, false, "");
            }
        });

        etEmailAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String emailAddress = etEmailAddress.getText().toString();
                ivClearInputEmailAddress.setVisibility(emailAddress.length()>0
                    ? View.VISIBLE
                    : View.GONE
                );
                setSubmitEnabled(hasRequiredFields());
                setFieldError(tilEmailAddress, false, "");
            }
        });

        etMobileNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String mobile = etMobileNumber.getText().toString();
                ivClearInputMobileNumber.setVisibility(mobile.length()>0
                    ? View.VISIBLE
                    : View.GONE
                );

                setSubmitEnabled(hasRequiredFields());
                setFieldError(tilMobileNumber, false, "");

                // Mobile format errors appear in this warning line rather than on tilMobileNumber,
                // so each edit restores the neutral label text and gray color that validateInputs
                // replaces with the red format error.
                tvMobileNumberWarning.setText(labelMobileNumberWarning);
                tvMobileNumberWarning.setTextColor(
                    getResources().getColor(R.color.colorDarkGray01)
                );
            }
        });

        // If the extras or the key are missing, the token stays empty and the regular sign-up path
        // is kept.
        if (getIntent().getExtras() != null) {
            token = getIntent().getExtras().getString("token", "");
        }

        // The chooser opens straight away with this activity's local class name, and its result
        // arrives under request code 778, just like a tap on the avatar.
        Bundle extras = new Bundle();
        extras.putString("fromActivity", getLocalClassName());

         launchActivityForResult(
             ChooseAvatarDialogActivity.class,
             extras,
             778
         );
    }

    @OnClick(R.id.bSubmit)
    public void onSubmitButtonClick() {

        // Validation can fail even while submit is enabled, for example with an email of "abc",
        // which is non-empty but fails Patterns.EMAIL_ADDRESS; the errors are shown and nothing is
        // sent.
        if(!validateInputs()) return;

        // Submit stays disabled until a presenter callback re-enables it, so a second tap cannot
        // send a duplicate request.
        setSubmitEnabled(false);
        showLoadingDialog();
        buildUserProfile();

        // A non-empty token from the launching intent selects the guest sign-up call.
        if(token.equals("")) {
            presenter.signUp(profile);
        } else {
            presenter.signUpGuest(profile);
        }
    }

    @OnClick(R.id.ivUserAvatar)
    public void onUserAvatarClick() {
        Bundle extras = new Bundle();
        // Passes the current index so the chooser can show the existing selection, or -1 when
        // nothing has been chosen yet.
        extras.putInt("selectedAvatarIndex", avatarIndex);
        launchActivityForResult(ChooseAvatarDialogActivity.class, extras,778);
    }

    /**
     * Only email, first name and last name gate the submit button, and no format is checked here;
     * the mobile number is optional and plays no part.
     */
    private boolean hasRequiredFields() {

        String emailAddress = etEmailAddress.getText().toString();
        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();

        return !(TextUtils.isEmpty(emailAddress) ||
                TextUtils.isEmpty(firstName) ||
                TextUtils.isEmpty(lastName));
    }

    /**
     * Runs every check without stopping at the first failure, so all errors appear at once, and
     * returns false if any check failed.
     */
    private boolean validateInputs() {

        String emailAddress = etEmailAddress.getText().toString();
        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();
        String mobileNumber = etMobileNumber.getText().toString();
        boolean isValid = true;

        if(TextUtils.isEmpty(emailAddress) ||
            !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
        ) {
            setFieldError(tilEmailAddress, true, errorInvalidEmail);
            isValid = false;
        }

        if(TextUtils.isEmpty(firstName)) {
            setFieldError(tilFirstName, true, errorRequiredField);
            isValid = false;
        }

        if(TextUtils.isEmpty(lastName)) {
            setFieldError(tilLastName, true, errorRequiredField);
            isValid = false;
        }

        // A non-empty mobile number must be +639 followed by exactly nine digits: "+639123456789"
        // (13 characters) passes while "09123456789" fails. The error goes to the warning line,
        // and the layout's own error is cleared rather than set.
        if(!TextUtils.isEmpty(mobileNumber) && //Mobile numbers are optional in this point.
                !mobileNumber.matches("^(\\+639)\\d{9}$")
        ) {
            setFieldError(tilMobileNumber, false, "");
            tvMobileNumberWarning.setText(errorInvalidMobileFormat);
            tvMobileNumberWarning.setTextColor(
                getResources().getColor(R.color.colorError)
            );
            isValid = false;
        }

        return isValid;
    }

    /**
     * Reads the form as it stands at submit time; deviceId and deviceModel are not declared in
     * this class and come from BaseActivity.
     */
    private void buildUserProfile() {
        profile = new UserProfile();
        profile.setDeviceId(deviceId);
        profile.setDeviceName(deviceModel);
        profile.setEmailAddress(etEmailAddress.getText().toString());
        profile.setFirstName(etFirstName.getText().toString());
        profile.setLastName(etLastName.getText().toString());
        profile.setMobileNumber(etMobileNumber.getText().toString());
        profile.setAvatarType(avatarIndex);
        // The file name is built from the index, so avatarIndex 3 gives "img_avatar03".
        profile.setAvatarFileUrl("img_avatar0" + avatarIndex);

        UserProfile.NavigationAppType appType =
            sNavigationApps.getSelectedItemPosition() == 0
            ? UserProfile.NavigationAppType.google_maps
            : UserProfile.NavigationAppType.waze;
        profile.setSelectedNavigationApp(appType);
    }

    /**
     * The token parameter is a new value from the presenter, separate from the field this.token.
     * The next screen receives "Bearer " plus that parameter, together with the device id, and
     * gets isGuestSignUp only when the field is non-empty.
     */
    @Override
    public void showPasscodeSent(String token) {
        View.OnClickListener positiveButtonClickListener = view -> {
            Bundle extras = new Bundle();
            extras.putString("token", "Bearer " + token);
            extras.putString("deviceId", deviceId);

            if(!this.token.equals("")){
                extras.putBoolean("isGuestSignUp", true);
            }

            launchActivityForResult(
                SignUpNextScreenActivity.class,
                extras,
                777
            );

            dialog.dismiss();
        };

        dialog = getDialogBuilder().showMain(
            getString(R.string.dialog_header_passcode_sent),
            getString(R.string.dialog_message_passcode_sent),
            positiveButtonClickListener
        );

        setSubmitEnabled(true);
    }

    @Override
    public void showError() {
        setSubmitEnabled(true);

        getDialogBuilder().showMessage(
            getString(R.string.dialog_error_title_generic),
            getString(R.string.dialog_error_message_generic)
        );
    }

    /**
     * Request 777 is the next sign-up step: its data is passed on with RESULT_OK whatever that
     * step returned, and this screen finishes. Request 778 is the avatar chooser, and only
     * RESULT_OK updates the avatar, falling back to img_avatar01 and index -1 when the extras are
     * absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode){
            case 777:
                setResult(RESULT_OK, data);
                finish();
                break;
            case 778:
                if(resultCode == RESULT_OK){
                    int selectedAvatarRes = data.getIntExtra(
                        "selectedAvatarRes",
                        R.drawable.img_avatar01
                    );
                    avatarIndex = data.getIntExtra("selectedAvatarIndex", -1);
                    showAvatar(selectedAvatarRes);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps server error keys to fields by substring, testing first, then last, then email. First
     * and last name always show the local required-field text, and email keeps the server text
     * only when it contains "taken". Any other key sets no field error; keys containing "avatar"
     * show the choose-avatar dialog instead.
     */
    @Override
    public void showFormErrors(JsonObject formErrors) {

        for(Map.Entry<String,JsonElement> errorEntry : formErrors.entrySet()) {

            String errorMessage = errorEntry.getValue().getAsString();
            String errorProperty = errorEntry.getKey();
            TextInputLayout textInputLayout = null;

            if(errorProperty.contains("first")) {
                textInputLayout = tilFirstName;
                errorMessage = errorRequiredField;
            }
            else if(errorProperty.contains("last")) {
                textInputLayout = tilLastName;
                errorMessage = errorRequiredField;
            }
            else if(errorProperty.contains("email")) {
                textInputLayout = tilEmailAddress;
                errorMessage = errorMessage.contains("taken")
                    ? errorMessage
                    : errorInvalidEmail;
            }
            else {
                if(errorProperty.contains("avatar")) {
                    getDialogBuilder().showMessage(
                        getString(R.string.dialog_header_choose_avatar),
                        getString(R.string.dialog_message_choose_avatar)
                    );
                }
                continue;
            }

            setFieldError(textInputLayout, true, errorMessage);
        }

        // Re-enabled after all entries are handled, so the user can correct the form and submit
        // again.
        setSubmitEnabled(true);
    }

    private void clearInput(EditText editText, ImageView clearInputImageView) {
        editText.setText("");
        clearInputImageView.setVisibility(View.GONE);
    }

    /**
     * Shows or clears the error on one input layout. For the email layout it also moves
     * guidelineEmailAddress to -0.1 while an error is shown and back to 0.1 when the error is
     * cleared.
     */
    private void setFieldError(
        TextInputLayout textInputLayout,
        boolean isVisible,
        String errorMessage
    ) {
        if(isVisible) {
            textInputLayout.setError(errorMessage);
            textInputLayout.setErrorEnabled(true);

            if(textInputLayout.equals(tilEmailAddress)) {
                guidelineEmailAddress.setGuidelinePercent(-0.1f);
            }
        }
        else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError("");

            if(textInputLayout.equals(tilEmailAddress)) {
                guidelineEmailAddress.setGuidelinePercent(0.1f);
            }
        }
    }

    /**
     * Draws the chosen drawable into the avatar view, cropped to a circle.
     */
    private void showAvatar(int avatarDrawableRes) {
        Glide.with(this)
            .load(getDrawable(avatarDrawableRes))
            .apply(RequestOptions.circleCropTransform())
            .into(ivUserAvatar);
    }

    private void setSubmitEnabled(boolean isEnabled) {
        // Every change to submit state calls hideLoadingDialog() first, so callers open new dialogs
        // after this call.
        hideLoadingDialog();
        bSubmit.setEnabled(isEnabled);
        bSubmit.setTextColor(isEnabled
            ? Color.WHITE
            : getResources().getColor(R.color.colorButtonDisabled)
        );
    }
}
