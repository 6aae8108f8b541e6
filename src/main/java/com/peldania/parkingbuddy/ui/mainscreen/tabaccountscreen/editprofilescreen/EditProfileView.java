/*
 * Callbacks used by EditProfilePresenter: the profile it sent on status 200, and the parsed error
 * list on 422.
 */
package com.peldania.parkingbuddy.ui.mainscreen.tabaccountscreen.editprofilescreen;

import com.peldania.parkingbuddy.data.local.model.UserProfile;
import com.peldania.parkingbuddy.ui.BaseView;

import com.google.gson.JsonObject;

public interface EditProfileView extends BaseView<Object> {

  void showProfileUpdated(UserProfile userProfile);

  void showValidationErrors(JsonObject errorList);
}
