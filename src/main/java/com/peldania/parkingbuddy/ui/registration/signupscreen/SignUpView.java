/*
 * Screen callbacks for a sent passcode with its token, and for server form errors.
 */
package com.peldania.parkingbuddy.ui.registration.signupscreen;

import com.peldania.parkingbuddy.ui.BaseView;

import com.google.gson.JsonObject;

public interface SignUpView extends BaseView<Object> {
    void showPasscodeSent(String token);
    void showFormErrors(JsonObject formErrors);
}
