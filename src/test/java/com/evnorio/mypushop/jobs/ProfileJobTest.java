/*
 * Exercises the profile pager against the server. One test edits and saves the name; the other
 * checks that a name changed on the server shows once the activity comes back from being stopped.
 * editPage walks the activity's fragments and their child fragments to find the edit page's view
 * and returns null until the pager has built it, so both tests wait on it before reading fields.
 * server reads one field of the signed-in user from the API as a string, which confirms what the
 * save stored.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.ProfileEditFragment;
import com.evnorio.mypushop.views.fragments.ProfilePagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** A name changed on the profile screen is stored on the server, leaving the account active, and shown by the screen. */
public class ProfileJobTest extends JobTestBase {

    /**
     * Searches two levels deep because the edit page is a child of the pager fragment, not of the
     * activity; null means no edit page has been built yet.
     */
    private static View editPage(SecondaryActivity screen) {
        for (Fragment pager : screen.getSupportFragmentManager().getFragments())
            for (Fragment page : pager.getChildFragmentManager().getFragments())
                if (page instanceof ProfileEditFragment) return page.getView();
        return null;
    }

    @Test
    public void changedNameIsSavedAndShown() throws Exception {
        startAsGuest();
        signIn("anna@mail.example");

        // The main screen's profile entry opens the profile pager this way.
        SecondaryActivity screen = open(SecondaryActivity.class, ProfilePagerFragment.class, new Intent());
        await(() -> editPage(screen) != null);
        View page = editPage(screen);
        EditText name = page.findViewById(R.id.name), surname = page.findViewById(R.id.surname);
        // Waiting for the signed-in account's first name makes sure the profile has loaded before
        // the fields are touched.
        await(() -> "Anna".contentEquals(name.getText()));

        // The edit page is the pager's second tab; its menu shows while it is selected.
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // The edit action is in the toolbar menu only after the tab change has been handled, so
        // the test waits for it instead of invoking it at once.
        await(() -> screen.getToolbar().getMenu().findItem(R.id.action_edit) != null);
        screen.getToolbar().getMenu().performIdentifierAction(R.id.action_edit, 0);
        // Edit mode enables the fields, which are disabled otherwise, as the end of the test
        // checks again.
        assertTrue(name.isEnabled());
        name.setText("Giulia");
        surname.setText("Verdi");
        screen.getToolbar().getMenu().performIdentifierAction(R.id.action_save, 0);

        // The test waits on the server, not the screen, because the save runs asynchronously.
        await(() -> "Giulia".equals(server("firstname")));
        assertEquals("Verdi", server("surname"));
        assertEquals("the account stays active", "true", server("is_active"));
        // The screen leaves edit mode 300 ms after the answer.
        awaitLater(() -> !name.isEnabled());
        assertEquals("Giulia", name.getText().toString());
        // The cached current user must carry the new name as well, not just the text field.
        assertEquals("Giulia", UsersController.getCurrent().getFirstname());
        // The save mask must be hidden once the answer has been handled.
        assertFalse(page.findViewById(R.id.saveMask).isShown());
    }

    private String server(String field) {
        return api("GET", "/api/users/me/", null).get(field).getAsString();
    }

    @Test
    public void nameChangedElsewhereShowsWhenTheProfileComesBack() throws Exception {
        startAsGuest();
        int id = signIn("anna@mail.example").getId();
        // The activity is built by hand with a controller instead of open so the test can drive
        // pause, stop, restart and resume itself; the extra names the fragment the activity shows.
        ActivityController<SecondaryActivity> c = Robolectric.buildActivity(SecondaryActivity.class,
                new Intent(MyApplication.getContext(), SecondaryActivity.class)
                        .putExtra(BaseActivity.INTENT_FRAGMENT_NAME, ProfilePagerFragment.class.getName())).setup();
        SecondaryActivity screen = c.get();
        await(() -> editPage(screen) != null);
        EditText name = editPage(screen).findViewById(R.id.name);
        await(() -> "Anna".contentEquals(name.getText()));

        // The user leaves the app; meanwhile the name is changed on another device.
        c.pause().stop();
        // The name changes on the server directly, through the user's id, while the activity is
        // stopped, so only a reload on return can bring it to the screen.
        api("PATCH", "/api/users/" + id + "/", "{\"firstname\":\"Giulia\"}");
        c.restart().resume();
        // The same EditText found before the stop is checked, so the field must be refreshed in
        // place when the activity resumes.
        await(() -> "Giulia".contentEquals(name.getText()));
        // The controller takes the activity through the rest of its lifecycle so nothing stays
        // running after the test.
        c.pause().stop().destroy();
    }
}
