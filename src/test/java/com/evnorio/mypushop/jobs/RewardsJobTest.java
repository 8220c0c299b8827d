/*
 * Checks the rewards catalogue both as a page of its own and inside a shop page. The first test
 * creates a shop and a two-reward catalogue on the server, fetches it through
 * ShopController.getRewardsCatalog, shows it in RewardsCatalogFragment and opens one reward's
 * details activity. The second creates a catalogue for a followed shop, swipes the shop page to
 * its last tab, rotates the screen and checks that the catalogue and its expiry line are still
 * shown. Results from callbacks leave their lambdas through one-element arrays, which await then
 * polls.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.models.RewardsCatalog;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.RewardsCatalogFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

/**
 * Rewards: a shop's catalogue, fetched the way the shop page fetches it, shown in the catalogue
 * page (rewards by points, with the end of the collection), and one reward opened.
 */
public class RewardsJobTest extends JobTestBase {

    @Test
    public void shopCatalogueIsShownByPointsAndARewardOpens() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        // Free coffee (100 points) is sent before Mug (50 points), so finding Mug first on screen
        // shows the page orders rewards by points and not by server order.
        api("POST", "/api/rewards-catalogs/", "{\"shop\":" + shop + ",\"terms\":\"One reward a day\","
                + "\"points_collection_end_date\":\"" + inDays(30) + "\",\"rewards_set\":["
                + "{\"title\":\"Free coffee\",\"description\":\"Any coffee\",\"images\":[],\"prices\":[{\"points\":100}]},"
                + "{\"title\":\"Mug\",\"description\":\"A mug\",\"images\":[],\"prices\":[{\"points\":50}]}]}");
        signIn("anna@example.com");

        // One-element arrays let the callback write its results, because locals captured by a
        // lambda must be effectively final.
        RewardsCatalog[] catalog = new RewardsCatalog[1];
        boolean[] done = new boolean[1];
        ShopController.getRewardsCatalog(shop, c -> {
            catalog[0] = c;
            done[0] = true;
        });
        // The wait is on the done flag, not on a non-null catalogue, so a null answer also ends
        // it.
        await(() -> done[0]);

        SecondaryActivity page = open(SecondaryActivity.class, RewardsCatalogFragment.class, new Intent());
        // The page is opened first, then a fragment built from the fetched catalogue is added to
        // it.
        page.addFragment(RewardsCatalogFragment.newInstance(null, catalog[0]));
        await(() -> screenText(page).contains("Mug"));
        String shown = screenText(page);
        // Mug at 50 points comes before Free coffee at 100, so fewer points come first; the whole
        // screen text is the failure message.
        assertTrue(shown, shown.indexOf("Mug") < shown.indexOf("Free coffee"));
        // The amount and the word points sit on separate lines, hence the newline in the expected
        // text.
        assertTrue(shown, shown.contains("50\npoints") && shown.contains("Expires "));

        tap(page, "Free coffee");
        // The tap starts an activity, which the shadow only records; start launches it from that
        // intent.
        Activity details = start(shadowOf(page).getNextStartedActivity());
        String detail = screenText(details);
        assertTrue(detail, detail.contains("Any coffee") && detail.contains("100\npoints"));
    }

    @Test
    public void shopPageCatalogueStaysAfterRotation() throws Exception {
        signIn("anna@example.com");
        UserShop followed = followedShop("Bakery Rossi");
        api("POST", "/api/rewards-catalogs/", "{\"shop\":" + followed.getShop().getId() + ",\"terms\":\"One reward a day\","
                + "\"points_collection_end_date\":\"" + inDays(30) + "\",\"rewards_set\":["
                + "{\"title\":\"Free coffee\",\"description\":\"Any coffee\",\"images\":[],\"prices\":[{\"points\":100}]},"
                + "{\"title\":\"Mug\",\"description\":\"A mug\",\"images\":[],\"prices\":[{\"points\":50}]}]}");
        SecondaryActivityRightDrawer shop = open(SecondaryActivityRightDrawer.class, ShopDetailsFragment.class,
                new Intent().putExtra(ShopDetailsFragment.SHOP, new Gson().toJson(followed.getShop())));
        await(() -> screenText(shop).contains("Rewards catalogue"));
        // Swiped to the catalogue, the last page.
        ViewPager pages = shop.findViewById(R.id.viewpager);
        // Count minus one selects the last page, where the catalogue sits.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        await(() -> screenText(shop).contains("Mug"));
        // The exact expiry line is kept to compare after rotation; get throws if no such line
        // exists.
        String expires = Arrays.stream(screenText(shop).split("\n")).filter(line -> line.startsWith("Expires ")).findFirst().get();

        // Rotation yields a new activity instance, so later checks must use turned, not shop.
        SecondaryActivityRightDrawer turned = rotate(shop);
        // The turned screen shows a new shop page over the restored one; back returns to the restored page.
        turned.onBackPressed();
        // Both the reward and the same expiry line must show on the restored page, so the
        // catalogue's end date survives the rotation unchanged.
        await(() -> screenText(turned).contains("Mug") && screenText(turned).contains(expires));
    }
}
