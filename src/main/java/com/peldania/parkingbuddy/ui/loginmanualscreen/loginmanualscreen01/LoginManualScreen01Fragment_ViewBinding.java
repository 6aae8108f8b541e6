/*
 * Binds LoginManualScreen01Fragment's views, click handlers and invalid-email string from the
 * inflated fragment view. Each required lookup throws if the id is absent or of the wrong type,
 * naming the field or method in the message. For ivClearInput and bNext, one lookup serves both
 * the field and the click handler. The view is cast for the field and given the listener directly.
 * Clicks pass through ButterKnife's debouncing listener, which ignores rapid repeat clicks.
 */
package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen01;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;

public class LoginManualScreen01Fragment_ViewBinding implements Unbinder {

    public LoginManualScreen01Fragment_ViewBinding(LoginManualScreen01Fragment target,
                                                   View source) {

        target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'",
                EditText.class);

        target.tilEmailAddress = Utils.findRequiredViewAsType(source, R.id.tilEmailAddress, "field 'tilEmailAddress'",
                TextInputLayout.class);

        View view = Utils.findRequiredView(source, R.id.ivClearInput, "field 'ivClearInput' and method " +
                "'onClearTextIconClick'");
        target.ivClearInput = Utils.castView(view, R.id.ivClearInput, "field 'ivClearInput'",
                ImageView.class);
        // Clearing the text triggers the fragment's TextWatcher, which then hides this icon and
        // disables Next.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClearTextIconClick();
                    }

                });

        view = Utils.findRequiredView(source, R.id.bNext, "field 'bNext' and method 'onNextButtonClick'");
        target.bNext = Utils.castView(view, R.id.bNext, "field 'bNext'", Button.class);
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onNextButtonClick();
                    }

                });

        target.guidelineEditText = Utils.findRequiredViewAsType(source, R.id.guidelineEditText, "field " +
                "'guidelineEditText'", Guideline.class);

        Utils.findRequiredView(source, R.id.tvSignUp, "method 'onSignUpClick'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onSignUpClick();
                    }

                });

        Context context = source.getContext();

        // Read from the view's context. This is the only string resource the fragment binds.
        target.errorInvalidEmail = context.getResources().getString(R.string.error_invalid_email);
    }

    /**
     * Leaves every bound field and listener in place.
     */
    @Override
    public void unbind() {
    }

}
