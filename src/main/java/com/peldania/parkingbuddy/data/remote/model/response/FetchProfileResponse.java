/*
 * The Gson target for the profile the server returns; each field is filled from the snake_case
 * JSON key named in its @SerializedName, and any key that is absent leaves its field null.
 */
package com.peldania.parkingbuddy.data.remote.model.response;

import com.google.gson.annotations.SerializedName;

public class FetchProfileResponse {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String emailAddress;

    /**
     * The avatar arrives here as a single string, while UserProfile keeps avatarType and
     * avatarFileUrl apart.
     */
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("navigation_app")
    private String navigationApp;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNavigationApp() {
        return navigationApp;
    }
}
