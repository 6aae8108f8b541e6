/*
 * Collects a four-digit code from one-character boxes on a password-reset screen, submits it or
 * requests a new one through the presenter, and reacts to the presenter's callbacks. onCreate must
 * run before onCreateView, because it sets the activity field that view setup and every callback
 * read. Text watchers move focus between boxes and gate Next. Both click handlers disable their
 * control and show the loading dialog before calling the presenter, and each result callback hides
 * the dialog and re-enables what it needs.
 */
package com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen02;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldania.parkingbuddy.R;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.ResetPasswordScreenActivity;
import com.peldania.parkingbuddy.ui.resetpasswordscreen.resetpasswordscreen03.ResetPasswordScreen03Fragment;

public class ResetPasswordScreen02Fragment extends Fragment implements ResetPasswordScreen02View {

    /**
     * Host activity, cast in onCreate. It holds the token the presenter reads and writes, and
     * provides the loading dialog, the message dialogs and fragment replacement.
     */
    private ResetPasswordScreenActivity activity;

    private ResetPasswordScreen02Presenter presenter;

    @BindView(R.id.etPinCode1)
    EditText etPinCode1;

    @BindView(R.id.etPinCode2)
    EditText etPinCode2;

    @BindView(R.id.etPinCode3)
    EditText etPinCode3;

    @BindView(R.id.etPinCode4)
    EditText etPinCode4;

    @BindView(R.id.bNext)
    Button bNext;

    @BindView(R.id.tvError)
    TextView tvError;

    @BindView(R.id.tvResend)
    TextView tvResend;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    /**
     * Fallback error text: shown when showError gets an empty message, and restored as the text
     * whenever the error line is hidden.
     */
    @BindString(R.string.error_invalid_otp)
    String errorInvalidOtp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ResetPasswordScreenActivity) getActivity();
        presenter = new ResetPasswordScreen02PresenterImpl(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password02, container, false);
        ButterKnife.bind(this, view);

        // When the activity's isFromEmailVerification flag is set, the header shows
        // signup_2_title01 instead of the layout's text.
        if (activity.isFromEmailVerification)
            tvHeader.setText(activity.getString(R.string.signup_2_title01));

        etPinCode1.requestFocus();

        // Each pin box moves focus forward when a digit is typed and back when one is deleted
        etPinCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so typing one digit moves on,
                // while a deletion (count 0) leaves focus here; box 1 has nothing to step back to.
                if (count == 1)
                    etPinCode2.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the error line, so a rejected code's message goes away as soon as
                // a digit changes.
                showError(false, "");
            }
        });

        etPinCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1)
                    etPinCode3.requestFocus();
                else if (before == 1 && etPinCode3.getText().length() == 0)
                    etPinCode1.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                showError(false, "");
            }
        });

        etPinCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1)
                    etPinCode4.requestFocus();
                else if (before == 1 && etPinCode4.getText().length() == 0)
                    etPinCode2.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                showError(false, "");
            }
        });

        etPinCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Box 4 has no forward target, so only a removal is handled.
                if (before == 1)
                    etPinCode3.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is only enabled once all four boxes are filled
                boolean flag = !TextUtils.isEmpty(etPinCode1.getText().toString()) &&
                        !TextUtils.isEmpty(etPinCode2.getText().toString()) &&
                        !TextUtils.isEmpty(etPinCode3.getText().toString()) &&
                        !TextUtils.isEmpty(etPinCode4.getText().toString());

                // Only this watcher recomputes the button state, so the state is refreshed by
                // edits to the last box. The call also hides the loading dialog.
                setNextEnabled(flag);

                showError(false, "");
            }
        });

        return view;
    }

    /**
     * Only an empty joined code fails; passing "" to showError selects the errorInvalidOtp text.
     */
    private boolean validateOtp(String pin){
        boolean flag = true;

        if (TextUtils.isEmpty(pin)){
            flag = false;
            showError(true, "");
        }

        return flag;
    }

    /**
     * When flag is false the line is hidden with INVISIBLE, so it keeps its space in the layout,
     * and its text is reset to the fallback.
     */
    private void showError(boolean flag, String errorMessage) {
        if (flag) {
            tvError.setText(TextUtils.isEmpty(errorMessage) ? errorInvalidOtp : errorMessage);

            tvError.setVisibility(View.VISIBLE);
        }
        else {
            tvError.setText(errorInvalidOtp);

            tvError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the loading dialog on every call, which is how the callbacks that go through here
     * dismiss it. The text is white when enabled and colorButtonDisabled otherwise.
     */
    private void setNextEnabled(boolean flag) {
        activity.hideLoadingDialog();
        bNext.setEnabled(flag);
        bNext.setTextColor(flag ? Color.WHITE :
                                    activity.getResources().getColor(R.color.colorButtonDisabled));
    }

    /**
     * The network error callbacks can follow either presenter request, so each restores both
     * Resend and Next before showing its dialog.
     */
    @Override
    public void showTimeoutError() {
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
        setNextEnabled(true);
        activity.getDialogBuilder().showMessage(getString(R.string.dialog_error_title_timeout),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showNoInternetError() {
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
        setNextEnabled(true);
        activity.getDialogBuilder().showMessage(getString(R.string.dialog_error_title_no_internet),
                getString(R.string.dialog_error_message_no_internet));
    }

    @Override
    public void showError() {
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
        setNextEnabled(true);
        activity.getDialogBuilder().showMessage(getString(R.string.dialog_error_title_generic),
                getString(R.string.dialog_error_message_generic));
    }


    /**
     * The presenter has already stored the new token on the activity before this runs.
     */
    @Override
    public void onOtpValidated() {
        setNextEnabled(true);
        activity.replaceFragment(activity.getFragmentManager(), R.id.flContent, new ResetPasswordScreen03Fragment(), true, null);
    }

    /**
     * Called for a 422 on submit. A null or empty server message falls back to errorInvalidOtp,
     * and Next is re-enabled so the user can retry.
     */
    @Override
    public void showOtpError(String errorMessage) {
        setNextEnabled(true);
        showError(true, errorMessage);
    }

    @Override
    public void onResendRejected() {
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
    }

    @Override
    public void onCodeSent() {
        tvResend.setEnabled(true);
        activity.hideLoadingDialog();
        activity.getDialogBuilder().showMessage(getString(R.string.dialog_header_reset_code_sent),
                getString(R.string.dialog_message_reset_code_sent));
    }

    /**
     * Joins the boxes in order; for example, 1, 2, 3 and 4 become "1234".
     */
    @OnClick(R.id.bNext) void onNextClick() {
        String pin = etPinCode1.getText().toString() +
                etPinCode2.getText().toString() +
                etPinCode3.getText().toString() +
                etPinCode4.getText().toString();

        if (validateOtp(pin)) {
            // Next must be disabled before the dialog is shown, because setNextEnabled hides the
            // loading dialog and the reverse order would dismiss it at once.
            setNextEnabled(false);
            activity.showLoadingDialog();
            presenter.submitOtp(pin);
        }
    }

    /**
     * Each box click puts the cursor after its existing text.
     */
    @OnClick(R.id.etPinCode1) void onPinCode1Click() {
        etPinCode1.setSelection(etPinCode1.getText().length());
    }

    @OnClick(R.id.etPinCode2) void onPinCode2Click() {
        etPinCode2.setSelection(etPinCode2.getText().length());
    }

    @OnClick(R.id.etPinCode3) void onPinCode3Click() {
        etPinCode3.setSelection(etPinCode3.getText().length());
    }

    @OnClick(R.id.etPinCode4) void onPinCode4Click() {
        etPinCode4.setSelection(etPinCode4.getText().length());
    }

    /**
     * Every resend outcome (sent, rejected or error) re-enables the link.
     */
    @OnClick(R.id.tvResend) void onResendClick() {
        tvResend.setEnabled(false);
        activity.showLoadingDialog();
        presenter.resendOtp();
    }
}
