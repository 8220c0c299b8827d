/*
 * Robolectric run of a first launch against the test server set up by ServerTestBase. It seeds the
 * server and drives the splash until it starts the conditions screen, then checks the registered
 * anonymous user through the API. Next it seeds three shop follows, clicks through the conditions
 * and runs the splash again, which now opens the main screen. Robolectric only records started
 * intents, so each activity is built from the intent the previous one started. On the main screen
 * it waits for the feed, opens the drawer and prints what it shows. It then follows the FAQ entry
 * and checks the FAQ texts.
 */
package com.evnorio.mypushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.views.SplashMainActivities.MainActivity;
import com.evnorio.mypushop.views.SplashMainActivities.SplashActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActitivityWithoutToolbar;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.CondtionsFragment;
import com.evnorio.mypushop.views.fragments.FaqFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as a phone runs it: launcher, anonymous user, conditions on first run, then the
 * main screen with its bottom bar and drawer, and the FAQ from the drawer. It prints what the main
 * screen shows (README, Run).
 */
@Config(qualifiers = "w400dp-h1600dp")
public class AppStartTest extends ServerTestBase {

    @Test
    public void firstRunGoesThroughConditionsToMainScreenAndFaq() throws Exception {
        server.seed("stubs/server/seed.json");

        // Launcher: the anonymous user is registered, then the conditions screen opens.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash starts the next screen asynchronously, so the test polls for a recorded start
        // instead of reading it right after setup.
        Intent conditions = awaitStarted(splash.get());
        assertEquals(SecondaryActitivityWithoutToolbar.class.getName(), conditions.getComponent().getClassName());
        assertEquals(CondtionsFragment.class.getName(), conditions.getStringExtra(BaseActivity.INTENT_FRAGMENT_NAME));
        // Each activity is paused, stopped and destroyed before the next one is built, as in a
        // real hand-over.
        splash.pause().stop().destroy();

        User user = UserManager.getCurrentCached();
        assertNotNull(user.getTokenInfo());
        // The user-me endpoint must return the registered user; the check looks for its email
        // anywhere in the response text.
        assertTrue(api("GET", "/api/users/me/", null).toString().contains(user.getEmail()));

        // The user follows the three shops, so their showcases make the home feed.
        server.seedJson("{\"user-shops\":[{\"user\":" + user.getId() + ",\"shop\":1},{\"user\":" + user.getId()
                + ",\"shop\":2},{\"user\":" + user.getId() + ",\"shop\":3}]}");

        // Conditions: tick, continue, accept; the app starts over from the splash.
        ActivityController<SecondaryActitivityWithoutToolbar> cond =
                Robolectric.buildActivity(SecondaryActitivityWithoutToolbar.class, conditions).setup();
        Activity c = cond.get();
        // Each click idles afterwards, so the next button sees the state the previous click left.
        click(c, R.id.checkBox);
        click(c, R.id.buttonEnabled);
        click(c, R.id.button4);
        // Accepting the conditions records a start of the splash and finishes this screen; that
        // recorded intent builds the second splash.
        Intent restart = shadowOf(c).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(c.isFinishing());
        cond.pause().stop().destroy();

        ActivityController<SplashActivity> splash2 = Robolectric.buildActivity(SplashActivity.class, restart).setup();
        // With the conditions now accepted, the second splash starts MainActivity instead of the
        // conditions screen.
        Intent mainIntent = awaitStarted(splash2.get());
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        splash2.pause().stop().destroy();

        // Main screen: bottom bar on Home, the followed shops' showcases in the feed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        AHBottomNavigation bar = main.findViewById(R.id.bottom_navigation);
        // The feed comes from the server asynchronously, so the test waits until every expected
        // showcase title and shop name is collected from the visible list.
        await(() -> texts(main.findViewById(R.id.showCaseList)).containsAll(List.of("Strawberries are in", "Bottega Verde",
                "New spring menu", "Trattoria del Sole", "Book signing on Saturday", "Libreria Centrale")));
        List<String> tabs = texts(bar);
        List<String> feed = texts(main.findViewById(R.id.showCaseList));
        // Only the Home label is asserted; the full tab list is just printed.
        assertTrue(tabs.contains(main.getString(R.string.homeTab)));

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // The drawer slides in over time; stepping the frames here lets the slide finish before
        // the drawer's texts are collected.
        settle(drawer);
        List<String> drawerItems = texts(main.findViewById(R.id.nav_view));
        assertTrue(drawerItems.contains("Version 1.0"));
        System.out.println("Main screen tabs: " + tabs);
        System.out.println("Home feed: " + feed);
        System.out.println("Drawer: " + drawerItems);

        // Drawer, FAQ: the FAQ screen opens once the drawer has closed and lists the server's FAQ.
        clickable(findText(main.findViewById(R.id.nav_view), "FAQ")).performClick();
        settle(drawer);
        Intent faqIntent = awaitStarted(main);
        assertEquals(SecondaryActivity.class.getName(), faqIntent.getComponent().getClassName());
        assertEquals(FaqFragment.class.getName(), faqIntent.getStringExtra(BaseActivity.INTENT_FRAGMENT_NAME));
        FragmentActivity faq = Robolectric.buildActivity(SecondaryActivity.class, faqIntent).setup().get();
        // FAQ entries load asynchronously, and each question is shown with a leading "- ".
        await(() -> texts(faq.getWindow().getDecorView()).contains("- How do I use a coupon?"));
        Fragment shown = faq.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(shown instanceof FaqFragment);
        List<String> faqTexts = texts(faq.getWindow().getDecorView());
        assertTrue(faqTexts.contains("- How do I follow a shop?"));
        assertTrue(faqTexts.contains("Open the shop and press Follow."));
        // The Italian question must be absent: only the English FAQ entries are expected on
        // screen.
        assertFalse(faqTexts.contains("- Come seguo un negozio?"));
    }

    private static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // The assignment inside the condition both tests for and stores the intent; the
        // one-element array lets the lambda write a value the method can return.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void idle() {
        await(() -> true);
    }

    /** Plays one second of display frames: this host draws nothing, so the drawer's slide is stepped here. */
    private static void settle(View view) {
        // Sixty frames of 16 ms add up to roughly one second of animation.
        for (int frame = 0; frame < 60; frame++) {
            // computeScroll advances the drawer's scroller by hand, since nothing draws in this
            // host to drive it.
            view.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    /** The texts of the shown text views under a view, in layout order. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible skips its whole subtree, so texts inside a hidden container
        // are never collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and the order is depth-first in child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static View findText(View v, String text) {
        // contentEquals compares against any CharSequence, so styled text in the view still
        // matches the plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        // The search is depth-first and the first match wins; the result is null when no text view
        // under v matches.
        return null;
    }
}
