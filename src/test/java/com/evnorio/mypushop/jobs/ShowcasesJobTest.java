/*
 * Drives the showcase detail screen against the test server. Each test signs in and opens
 * SecondaryActivity hosting ShowCaseDetailsFragment, with a showcase id in the intent. The first
 * test creates a shop and a showcase through the API and reads the screen's text. The second
 * passes an id that was never created and waits for the screen to finish. The third opens and
 * leaves the screen while holding the server's lock, and needs crashAfter to give null.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.ShowCaseDetailsFragment;

import org.junit.Test;

/**
 * Showcases: the detail screen, opened by id as MainActivity opens a showcase, shows what the
 * server holds; an id the server doesn't know closes it.
 */
public class ShowcasesJobTest extends JobTestBase {

    @Test
    public void showcaseScreenShowsTitleTextAndShop() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bottega Verde\"}").get("id").getAsInt();
        // The showcase's shop field is the id returned just above, which is why the shop's name
        // can be asserted on screen.
        int showcase = api("POST", "/api/shop-showcases/", "{\"shop\":" + shop + ",\"title\":\"Strawberries are in\","
                + "\"text\":\"Fresh from the farm this morning.\"}").get("id").getAsInt();
        signIn("anna@example.com");

        Activity screen = open(SecondaryActivity.class, ShowCaseDetailsFragment.class,
                new Intent().putExtra(ShowCaseDetailsFragment.SHOW_CASE_ID, showcase));
        // Waiting for the title first means the text and shop checks read a loaded screen; each
        // assertion passes the whole screen text as its message, so a failure shows what was on
        // screen.
        await(() -> screenText(screen).contains("Strawberries are in"));
        String shown = screenText(screen);
        assertTrue(shown, shown.contains("Fresh from the farm this morning."));
        assertTrue(shown, shown.contains("Bottega Verde"));
    }

    @Test
    public void unknownShowcaseClosesTheScreen() throws Exception {
        signIn("anna@example.com");
        Activity screen = open(SecondaryActivity.class, ShowCaseDetailsFragment.class,
                new Intent().putExtra(ShowCaseDetailsFragment.SHOW_CASE_ID, 41));
        await(screen::isFinishing);
    }
    @Test
    public void showcaseLeftBeforeItArrivesShowsNothingLater() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bottega Verde\"}").get("id").getAsInt();
        int showcase = api("POST", "/api/shop-showcases/", "{\"shop\":" + shop + ",\"title\":\"Strawberries are in\"}").get("id").getAsInt();
        signIn("anna@example.com");

        // The answer arrives after the screen has gone.
        assertNull(crashAfter(() -> {
            // Opening and leaving both run inside synchronized (server), so no other code that
            // locks the same object can run between the two calls.
            synchronized (server) {
                leave(open(SecondaryActivity.class, ShowCaseDetailsFragment.class,
                        new Intent().putExtra(ShowCaseDetailsFragment.SHOW_CASE_ID, showcase)));
            }
        }));
    }
}
