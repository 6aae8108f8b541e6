/*
 * Wires SignUpScreenActivity to its layout after the base binding has run through super. The
 * constructor looks up each view by id under the given root view, casts it to the field's type and
 * stores it, and attaches click listeners that forward to the activity's handlers. It then fills
 * the string fields from resources. Every lookup uses the required-view helpers, so an id missing
 * from the layout makes the binding fail, with a message built from the description string passed
 * in. Fields are assigned directly, so the activity's bound fields cannot be private.
 */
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

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class SignUpScreenActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SignUpScreenActivity_ViewBinding(SignUpScreenActivity target, View source) {
	    super(target, source);
        // Holds the most recently found clickable view; each castView call assigns it inline, so
        // the setOnClickListener that follows targets that same view.
        View view;
        target.ivUserAvatar = Utils.castView(
                view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onUserAvatarClick'"),
                R.id.ivUserAvatar,
                "field 'ivUserAvatar'",
                ImageView.class
        );
        // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing
        // one on to doClick, so a rapid double tap runs the handler only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserAvatarClick();
            }
        });
        // Fields that only need the view use findRequiredViewAsType, which finds and casts the
        // view in one step; no listener is attached to them.
        target.sNavigationApps = Utils.findRequiredViewAsType(
                source,
                R.id.sNavigationApps,
                "field 'sNavigationApps'",
                AppCompatSpinner.class
        );
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
        target.tilFirstName = Utils.findRequiredViewAsType(
                source,
                R.id.tilFirstName,
                "field 'tilFirstName'",
                TextInputLayout.class
        );
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
        target.tilLastName = Utils.findRequiredViewAsType(source, R.id.tilLastName, "field 'tilLastName'", TextInputLayout.class);
        target.etEmailAddress = Utils.findRequiredViewAsType(
                source,
                R.id.etEmailAddress,
                "field 'etEmailAddress'",
                EditText.class
        );
        target.tilEmailAddress = Utils.findRequiredViewAsType(
                source,
                R.id.tilEmailAddress,
                "field 'tilEmailAddress'",
                TextInputLayout.class
        );
        target.etMobileNumber = Utils.findRequiredViewAsType(
                source,
                R.id.etMobileNumber,
                "field 'etMobileNumber'",
                EditText.class
        );
        target.tilMobileNumber = Utils.findRequiredViewAsType(
                source,
                R.id.tilMobileNumber,
                "field 'tilMobileNumber'",
                TextInputLayout.class
        );
        target.tvMobileNumberWarning = Utils.findRequiredViewAsType(
                source,
                R.id.tvMobileNumberWarning,
                "field 'tvMobileNumberWarning'",
                TextView.class
        );
        target.guidelineEmailAddress = Utils.findRequiredViewAsType(
                source,
                R.id.guidelineEmailAddress,
                "field 'guidelineEmailAddress'",
                Guideline.class
        );
        // The description names both the field and the click method, so a missing view reports
        // both uses in the failure message.
        target.ivClearInputFirstName = Utils.castView(
                view = Utils.findRequiredView(source, R.id.ivClearInputFirstName, "field 'ivClearInputFirstName' and method 'onClearFirstName'"),
                R.id.ivClearInputFirstName,
                "field 'ivClearInputFirstName'",
                ImageView.class
        );
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearFirstName();
            }
        });
        target.ivClearInputLastName = Utils.castView(
                view = Utils.findRequiredView(source, R.id.ivClearInputLastName, "field 'ivClearInputLastName' and method 'onClearLastName'"),
                R.id.ivClearInputLastName,
                "field 'ivClearInputLastName'",
                ImageView.class
        );
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearLastName();
            }
        });
        target.ivClearInputEmailAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.ivClearInputEmailAddress, "field 'ivClearInputEmailAddress' and method 'onClearEmailAddress'"), R.id.ivClearInputEmailAddress, "field 'ivClearInputEmailAddress'", ImageView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearEmailAddress();
            }
        });
        target.ivClearInputMobileNumber = Utils.castView(view = Utils.findRequiredView(source, R.id.ivClearInputMobileNumber, "field 'ivClearInputMobileNumber' and method 'onClearMobileNumber'"), R.id.ivClearInputMobileNumber, "field 'ivClearInputMobileNumber'", ImageView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearMobileNumber();
            }
        });
        target.bSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.bSubmit, "field 'bSubmit' and method 'onSubmitButtonClick'"), R.id.bSubmit, "field 'bSubmit'", Button.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitButtonClick();
            }
        });
        // The toolbar back icon is not stored in a field; only its click is bound, and it forwards
        // to onBackIconClick.
        Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onBackIconClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackIconClick();
            }
        });
        // Strings are resolved through the root view's context, filling the @BindString fields
        // that hold the validation messages and the mobile warning label.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.errorRequiredField = res.getString(R.string.error_required_field);
        target.errorInvalidEmail = res.getString(R.string.error_invalid_email);
        target.errorInvalidMobileFormat = res.getString(R.string.error_invalid_mobile_number_format);
        target.labelMobileNumberWarning = res.getString(R.string.label_warning_mobile_number);
    }

}
