/*
 * Checks UsersController's session handling against the stub back end. init creates a guest user,
 * registration and login replace it with a logged user, and a failed login leaves the guest
 * session in place. The first two tests call the controller directly through answer; the last
 * drives LoginFragment inside SecondaryActivity and waits for a toast. In each case the user
 * cached in UserManager is compared with what the server reports for /api/users/me/.
 */
package com.evnorio.mypushop.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.ServerTestBase;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.LoginFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.EditText;

/** Start-up guest session, registration and login through UsersController against the back end. */
public class UsersControllerTest extends ServerTestBase {

    /**
     * Sets only an email and a password, which is all the registration and login calls here are
     * given.
     */
    private static User user(String email, String password) {
        User u = new User();
        u.setEmail(email);
        u.setPassword(password);
        return u;
    }

    @Test
    public void startCreatesAndKeepsTheGuestUser() throws Exception {
        User guest = answer(UsersController::init);

        assertNotNull(guest);
        // The guest email is the ANDROID_ID set in ServerTestBase followed by a fixed domain.
        assertEquals("a1b2c3d4e5f6a7b8@anonymous-user.example", UserManager.getCurrentCached().getEmail());
        assertTrue(UserManager.isGuest());
        // api sends the guest's token, so /api/users/me/ names the same user the app holds.
        JsonObject stored = api("GET", "/api/users/me/", null);
        assertEquals(guest.getId(), stored.get("id").getAsInt());
        assertTrue(stored.get("is_guest").getAsBoolean());

        // The next start reuses the stored session.
        assertEquals(guest.getId(), answer(UsersController::init).getId());
    }

    @Test
    public void registrationThenLoginStoresTheToken() throws Exception {
        answer(UsersController::init);
        // Registration runs from within the guest session that init set up.
        User created = answer(r -> UsersController.registration(user("anna@mail.example", "segreta1"), false, r));
        assertNotNull(created);

        User logged = answer(r -> UsersController.login(user("anna@mail.example", "segreta1"), r));

        // Login answers the user that registration created. UserManager now holds the registered
        // email instead of the guest one.
        assertEquals(created.getId(), logged.getId());
        assertEquals("anna@mail.example", UserManager.getCurrentCached().getEmail());
        assertTrue(UserManager.isLogged());
        assertEquals("anna@mail.example", api("GET", "/api/users/me/", null).get("email").getAsString());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() throws Exception {
        User guest = answer(UsersController::init);
        assertNotNull(UsersControllerTest.<User>answer(r -> UsersController.registration(user("anna@mail.example", "segreta1"), false, r)));
        Intent intent = new Intent(MyApplication.getContext(), SecondaryActivity.class)
                .putExtra(BaseActivity.INTENT_FRAGMENT_NAME, LoginFragment.class.getName());
        // LoginFragment is named through the intent extra, so the activity shows the login screen.
        Activity screen = Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.txtEmail)).setText("anna@mail.example");
        ((EditText) screen.findViewById(R.id.txtPassword)).setText("sbagliata");
        // The click sends the login with the wrong password. await then pumps the main looper
        // until a toast has been shown.
        screen.findViewById(R.id.loginButton).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(screen.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        // After the failed login the guest is still the cached user and is not logged in.
        assertEquals(guest.getId(), UserManager.getCurrentCached().getId());
        assertFalse(UserManager.isLogged());
    }
}
