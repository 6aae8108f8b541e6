package com.peldania.parkingbuddy.ui.loginmanualscreen.loginmanualscreen01;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.google.android.material.textfield.TextInputLayout;
import com.peldania.parkingbuddy.R;

/**
 * Binds LoginManualScreen01Fragment's views, its click handlers and the invalid-email string.
 */
public class LoginManualScreen01Fragment_ViewBinding implements Unbinder {

    public LoginManualScreen01Fragment_ViewBinding(LoginManualScreen01Fragment target,
                                                   View source) {

        target.etEmailAddress = c_2.d(source, R.id.etEmailAddress, "field 'etEmailAddress'",
                EditText.class);

        target.tilEmailAddress = c_2.d(source, R.id.tilEmailAddress, "field 'tilEmailAddress'",
                TextInputLayout.class);

        // ivClearInput is both a field and a click target, so one lookup serves both.
        View view = c_2.c(source, R.id.ivClearInput, "field 'ivClearInput' and method " +
                "'onClearTextIconClick'");
        target.ivClearInput = c_2.a(view, R.id.ivClearInput, "field 'ivClearInput'",
                ImageView.class);
        view.setOnClickListener(
                new b_2() {
                    @Override
                    public void a(View view) {
                        target.onClearTextIconClick();
                    }

                });

        // bNext follows the same pattern: the field and the onNextButtonClick handler share one
        // lookup.
        view = c_2.c(source, R.id.bNext, "field 'bNext' and method 'onNextButtonClick'");
        target.bNext = c_2.a(view, R.id.bNext, "field 'bNext'", Button.class);
        view.setOnClickListener(
                new b_2() {
                    @Override
                    public void a(View view) {
                        target.onNextButtonClick();
                    }

                });

        target.guidelineEditText = c_2.d(source, R.id.guidelineEditText, "field " +
                "'guidelineEditText'", Guideline.class);

        c_2.c(source, R.id.tvSignUp, "method 'onSignUpClick'").setOnClickListener(
                new b_2() {
                    @Override
                    public void a(View view) {
                        target.onSignUpClick();
                    }

                });

        Context context = source.getContext();

        // The error text is read once, at bind time.
        target.errorInvalidEmail = context.getResources().getString(R.string.error_invalid_email);
    }

    /**
     * Nothing is released here, so the bound fields keep referencing their views.
     */
    @Override
    public void unbind() {
    }

}
