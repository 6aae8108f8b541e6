// Stand-in for the Facebook SDK: AccessToken of the account the stand-in login screen signed in.
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    private final String token;
    final String profile;

    public AccessToken(String token, String profile) {
        this.token = token;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public boolean isExpired() {
        return false;
    }

    public String getToken() {
        return token;
    }
}
