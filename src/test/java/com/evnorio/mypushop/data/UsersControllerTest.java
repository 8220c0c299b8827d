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

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import android.app.Activity;
import android.widget.EditText;

/** Start-up guest session, registration and login through UsersController against the back end. */
public class UsersControllerTest extends ServerTestBase {

    /** The server's copy of the current user, read with its stored token. */
    private JSONObject serverUser() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/users/me/").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + UserManager.getCurrentCached().getTokenInfo().getAccess_token());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** Runs a call whose responder may answer null; returns that answer. */
    private static <T> T answer(java.util.function.Consumer<com.evnorio.mypushop.utils.GResponder<T>> call) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(value -> {
            result.set(value);
            done.set(true);
        });
        await(done::get);
        return result.get();
    }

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
        assertEquals("a1b2c3d4e5f6a7b8@anonymous-user.example", UserManager.getCurrentCached().getEmail());
        assertTrue(UserManager.isGuest());
        JSONObject stored = serverUser();
        assertEquals(guest.getId(), stored.getInt("id"));
        assertTrue(stored.getBoolean("is_guest"));

        // The next start reuses the stored session.
        assertEquals(guest.getId(), answer(UsersController::init).getId());
    }

    @Test
    public void registrationThenLoginStoresTheToken() throws Exception {
        answer(UsersController::init);
        User created = answer(r -> UsersController.registration(user("anna@mail.example", "segreta1"), false, r));
        assertNotNull(created);

        User logged = answer(r -> UsersController.login(user("anna@mail.example", "segreta1"), r));

        assertEquals(created.getId(), logged.getId());
        assertEquals("anna@mail.example", UserManager.getCurrentCached().getEmail());
        assertTrue(UserManager.isLogged());
        assertEquals("anna@mail.example", serverUser().getString("email"));
    }

    @Test
    public void wrongPasswordShowsTheLoginError() throws Exception {
        User guest = answer(UsersController::init);
        assertNotNull(UsersControllerTest.<User>answer(r -> UsersController.registration(user("anna@mail.example", "segreta1"), false, r)));
        Intent intent = new Intent(MyApplication.getContext(), SecondaryActivity.class)
                .putExtra(BaseActivity.INTENT_FRAGMENT_NAME, LoginFragment.class.getName());
        Activity screen = Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.txtEmail)).setText("anna@mail.example");
        ((EditText) screen.findViewById(R.id.txtPassword)).setText("sbagliata");
        screen.findViewById(R.id.loginButton).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(screen.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertEquals(guest.getId(), UserManager.getCurrentCached().getId());
        assertFalse(UserManager.isLogged());
    }
}
