/*
 * Login reply parsed by Gson: the token plus three integer flags that the is-methods read as true
 * only when they equal 1, and that the setters write back as 1 or 0.
 */
package com.peldania.parkingbuddy.data.remote.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("is_first_login")
    private int isFirstLogInValue;

    @SerializedName("prompt_password")
    private int isPromptPasswordValue;

    @SerializedName("is_verified")
    private int isVerifiedValue;

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public boolean isFirstLogIn() {
        return isFirstLogInValue == 1;
    }

    public boolean isPromptPasswordNeeded() {
        return isPromptPasswordValue == 1;
    }

    /**
     * Indicates if the user is already verified
     */
    public boolean isVerified() {
        return isVerifiedValue == 1;
    }

    /**
     * Stores true as 1 and false as 0, the same encoding the server sends, so isFirstLogIn reads
     * it back unchanged.
     */
    public void setIsFirstLogInValue(boolean isFirstLogIn) {
        isFirstLogInValue = isFirstLogIn ? 1 : 0;
    }

    public void setIsPromptPasswordValue(boolean isPromptPassword) {
        isPromptPasswordValue = isPromptPassword ? 1 : 0;
    }

    public void setIsVerifiedValue(boolean isVerified) {
        isVerifiedValue = isVerified ? 1 : 0;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
