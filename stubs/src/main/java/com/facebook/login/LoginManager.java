// Stand-in for the Facebook SDK's LoginManager: sign-in services are not rebuilt here; every
// login reports cancel, so there is never a session to log out of.
package com.facebook.login;

public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
    }
}
