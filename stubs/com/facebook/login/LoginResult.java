// Stand-in for the Facebook SDK: LoginResult (the app reads the current AccessToken instead).
package com.facebook.login;

public class LoginResult {

    LoginResult() {
    }
}
