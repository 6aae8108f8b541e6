package com.peldania.parkingbuddy.ui.registration.signupscreen.signupnextscreen01;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldania.parkingbuddy.R;

public class SignUpNextScreen01Fragment_ViewBinding implements Unbinder {

    public SignUpNextScreen01Fragment_ViewBinding(final SignUpNextScreen01Fragment target, View source) {
        View view;
        // findRequiredView fails if the id is not in the layout. The description text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.etPinCode1, "field 'etPinCode1' and method 'onPinCode1Click'");
        target.etPinCode1 = Utils.castView(view, R.id.etPinCode1, "field 'etPinCode1'", EditText.class);
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous
        // one is handled. This keeps a double tap on Next or Resend from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPinCode1Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.etPinCode2, "field 'etPinCode2' and method 'onPinCode2Click'");
        target.etPinCode2 = Utils.castView(view, R.id.etPinCode2, "field 'etPinCode2'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPinCode2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.etPinCode3, "field 'etPinCode3' and method 'onPinCode3Click'");
        target.etPinCode3 = Utils.castView(view, R.id.etPinCode3, "field 'etPinCode3'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPinCode3Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.etPinCode4, "field 'etPinCode4' and method 'onPinCode4Click'");
        target.etPinCode4 = Utils.castView(view, R.id.etPinCode4, "field 'etPinCode4'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPinCode4Click();
            }
        });
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onResendClick'");
        target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bNext, "field 'bNext' and method 'onNextClick'");
        target.bNext = Utils.castView(view, R.id.bNext, "field 'bNext'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The string is read through the inflated view's context, so it is ready by the time
        // onCreateView finishes.
        target.errorInvalidOtp = res.getString(R.string.error_invalid_otp);
    }

    @Override
    public void unbind() {
    }
}
