/*
 * Wires the edit-profile layout to its activity. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it on the target. Views that have a
 * handler also get a DebouncingOnClickListener, which forwards the click to the named activity
 * method. Finally, four error and warning strings are read from the source view's resources into
 * target fields. All of this happens once, during construction, so the target's fields are filled
 * only after this constructor returns.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.editprofilescreen;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.BaseActivity_ViewBinding;

public class EditProfileScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EditProfileScreenActivity_ViewBinding(final EditProfileScreenActivity target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with an error that includes this description when the id is absent
    // from the layout. A layout without the avatar stops binding here instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onUserAvatarClick'");
    target.ivUserAvatar = Utils.castView(view, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls onUserAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
    // Views without handlers are found and cast in one step. A view of the wrong type fails with
    // the given description.
    target.sNavigationApps = Utils.findRequiredViewAsType(source, R.id.sNavigationApps, "field 'sNavigationApps'", AppCompatSpinner.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.tilFirstName, "field 'tilFirstName'", TextInputLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.tilLastName, "field 'tilLastName'", TextInputLayout.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.tilEmailAddress = Utils.findRequiredViewAsType(source, R.id.tilEmailAddress, "field 'tilEmailAddress'", TextInputLayout.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
    target.tvMobileNumberWarning = Utils.findRequiredViewAsType(source, R.id.tvMobileNumberWarning, "field 'tvMobileNumberWarning'", TextView.class);
    target.guidelineEmailAddress = Utils.findRequiredViewAsType(source, R.id.guidelineEmailAddress, "field 'guidelineEmailAddress'", Guideline.class);
    // Each clear icon is bound both as a field and as a click source that forwards to the onClear
    // method for its own input.
    view = Utils.findRequiredView(source, R.id.ivClearInputFirstName, "field 'ivClearInputFirstName' and method 'onClearFirstName'");
    target.ivClearInputFirstName = Utils.castView(view, R.id.ivClearInputFirstName, "field 'ivClearInputFirstName'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFirstName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearInputLastName, "field 'ivClearInputLastName' and method 'onClearLastName'");
    target.ivClearInputLastName = Utils.castView(view, R.id.ivClearInputLastName, "field 'ivClearInputLastName'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearLastName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearInputEmailAddress, "field 'ivClearInputEmailAddress' and method 'onClearEmailAddress'");
    target.ivClearInputEmailAddress = Utils.castView(view, R.id.ivClearInputEmailAddress, "field 'ivClearInputEmailAddress'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearEmailAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearInputMobileNumber, "field 'ivClearInputMobileNumber' and method 'onClearMobileNumber'");
    target.ivClearInputMobileNumber = Utils.castView(view, R.id.ivClearInputMobileNumber, "field 'ivClearInputMobileNumber'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearMobileNumber();
      }
    });
    // Submit goes through the same debouncing, so a quick double tap yields a single
    // onSubmitButtonClick.
    view = Utils.findRequiredView(source, R.id.bSubmit, "field 'bSubmit' and method 'onSubmitButtonClick'");
    target.bSubmit = Utils.castView(view, R.id.bSubmit, "field 'bSubmit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    // The toolbar image is only a click source: no field receives it, and its one effect is
    // onBackIconClick.
    view = Utils.findRequiredView(source, R.id.ivToolbarImage, "method 'onBackIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClick();
      }
    });

    // The strings are resolved through the source view's context at bind time and stored as plain
    // values. A later configuration change does not refresh them.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.errorRequiredField = resources.getString(R.string.error_required_field);
    target.errorInvalidEmail = resources.getString(R.string.error_invalid_email);
    target.errorInvalidMobileFormat = resources.getString(R.string.error_invalid_mobile_number_format);
    target.labelMobileNumberWarning = resources.getString(R.string.label_warning_mobile_number);
  }
}
