package com.peldania.parkingbuddy.data.remote.model.response;

import d.d.c.v.c_2;

public class LoginResponse {

    @c_2("is_first_login")
    private int isFirstLogInValue;

    @c_2("prompt_password")
    private int isPromptPasswordValue;

    @c_2("is_verified")
    private int isVerifiedValue;

    @c_2("token")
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
