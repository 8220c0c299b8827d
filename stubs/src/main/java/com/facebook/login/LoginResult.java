// Stand-in for the Facebook SDK's LoginResult: sign-in services are not rebuilt here, so no login
// ever succeeds and this is never handed to the app.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
