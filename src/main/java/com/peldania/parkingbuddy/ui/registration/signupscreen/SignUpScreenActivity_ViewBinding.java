package com.peldania.parkingbuddy.ui.registration.signupscreen;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;

import butterknife.b.c_2;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

/**
 * Binds the sign-up views, clicks and strings onto the activity. Base-class bindings are set up
 * first by super.
 */
public class SignUpScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SignUpScreenActivity_ViewBinding(SignUpScreenActivity target, View source) {
	    super(target, source);
        // Reused for each clickable view, so every listener attaches to the view found just before
        // it.
        View view;
        target.ivUserAvatar = c_2.a(
                view = c_2.c(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onUserAvatarClick'"),
                R.id.ivUserAvatar,
                "field 'ivUserAvatar'",
                ImageView.class
        );
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View view) {
                target.onUserAvatarClick();
            }
        });
        // Looked up by id and type only. No click handler is attached.
        target.sNavigationApps = c_2.d(
                source,
                R.id.sNavigationApps,
                "field 'sNavigationApps'",
                AppCompatSpinner.class
        );
        target.etFirstName = c_2.d(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
        target.tilFirstName = c_2.d(
                source,
                R.id.tilFirstName,
                "field 'tilFirstName'",
                TextInputLayout.class
        );
        target.etLastName = c_2.d(source, R.id.etLastName, "field 'etLastName'", EditText.class);
        target.tilLastName = c_2.d(source, R.id.tilLastName, "field 'tilLastName'", TextInputLayout.class);
        target.etEmailAddress = c_2.d(
                source,
                R.id.etEmailAddress,
                "field 'etEmailAddress'",
                EditText.class
        );
        target.tilEmailAddress = c_2.d(
                source,
                R.id.tilEmailAddress,
                "field 'tilEmailAddress'",
                TextInputLayout.class
        );
        target.etMobileNumber = c_2.d(
                source,
                R.id.etMobileNumber,
                "field 'etMobileNumber'",
                EditText.class
        );
        target.tilMobileNumber = c_2.d(
                source,
                R.id.tilMobileNumber,
                "field 'tilMobileNumber'",
                TextInputLayout.class
        );
        target.tvMobileNumberWarning = c_2.d(
                source,
                R.id.tvMobileNumberWarning,
                "field 'tvMobileNumberWarning'",
                TextView.class
        );
        // No click handler is attached. setFieldError moves it when the email error toggles.
        target.guidelineEmailAddress = c_2.d(
                source,
                R.id.guidelineEmailAddress,
                "field 'guidelineEmailAddress'",
                Guideline.class
        );
        target.ivClearInputFirstName = c_2.a(
                view = c_2.c(source, R.id.ivClearInputFirstName, "field 'ivClearInputFirstName' and method 'onClearFirstName'"),
                R.id.ivClearInputFirstName,
                "field 'ivClearInputFirstName'",
                ImageView.class
        );
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View view) {
                target.onClearFirstName();
            }
        });
        target.ivClearInputLastName = c_2.a(
                view = c_2.c(source, R.id.ivClearInputLastName, "field 'ivClearInputLastName' and method 'onClearLastName'"),
                R.id.ivClearInputLastName,
                "field 'ivClearInputLastName'",
                ImageView.class
        );
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View view) {
                target.onClearLastName();
            }
        });
        target.ivClearInputEmailAddress = c_2.a(view = c_2.c(source, R.id.ivClearInputEmailAddress, "field 'ivClearInputEmailAddress' and method 'onClearEmailAddress'"), R.id.ivClearInputEmailAddress, "field 'ivClearInputEmailAddress'", ImageView.class);
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View view) {
                target.onClearEmailAddress();
            }
        });
        target.ivClearInputMobileNumber = c_2.a(view = c_2.c(source, R.id.ivClearInputMobileNumber, "field 'ivClearInputMobileNumber' and method 'onClearMobileNumber'"), R.id.ivClearInputMobileNumber, "field 'ivClearInputMobileNumber'", ImageView.class);
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View view) {
                target.onClearMobileNumber();
            }
        });
        target.bSubmit = c_2.a(view = c_2.c(source, R.id.bSubmit, "field 'bSubmit' and method 'onSubmitButtonClick'"), R.id.bSubmit, "field 'bSubmit'", Button.class);
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View view) {
                target.onSubmitButtonClick();
            }
        });
        // The toolbar image isn't kept in a field. Tapping it goes through onBackPressed and the
        // cancel-confirmation dialog.
        c_2.c(source, R.id.ivToolbarImage, "method 'onBackIconClick'").setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View view) {
                target.onBackIconClick();
            }
        });
        // The @BindString fields get their values only here, so they are empty until binding has
        // run.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.errorRequiredField = res.getString(R.string.error_required_field);
        target.errorInvalidEmail = res.getString(R.string.error_invalid_email);
        target.errorInvalidMobileFormat = res.getString(R.string.error_invalid_mobile_number_format);
        target.labelMobileNumberWarning = res.getString(R.string.label_warning_mobile_number);
    }

}
