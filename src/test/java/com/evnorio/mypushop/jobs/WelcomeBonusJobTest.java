/*
 * Checks a shop's welcome bonus against the test server. The first test creates a shop and a bonus
 * through the API, loads the Shop through ShopController, and runs takeBonus twice. The first take
 * must store one user-welcome-bonus row for the signed-in user and one user-shop. The second must
 * show a refusal toast, leave the screen open and add no row. The second test opens the shop page
 * with the server stopped, then needs crashAfter to give null when the open button is tapped.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;
import com.google.gson.Gson;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.fragments.WelcomeBonusDetailsFragment;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A shop's welcome bonus, opened from the shop screen, is taken once; a second take is refused. */
public class WelcomeBonusJobTest extends JobTestBase {

    /** Opens the bonus as the shop screen's welcome-bonus button does, taps "use" and confirms. */
    private Activity takeBonus(Shop shop) {
        // The Shop is passed as JSON made by GsonRealmBuilder's Gson, under the fragment's SHOP
        // key.
        Intent extras = new Intent().putExtra(WelcomeBonusDetailsFragment.SHOP, new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
        AppBarActivity screen = open(AppBarActivity.class, WelcomeBonusDetailsFragment.class, extras);
        awaitLater(() -> screenText(screen).contains("Free espresso"));
        String shown = screenText(screen);
        // assertFalse of (!a || !b) fails unless both the shop name and the bonus description are
        // shown.
        assertFalse(shown, !shown.contains("Caffè Verdi") || !shown.contains("One espresso on your first visit"));
        screen.findViewById(R.id.scarica_usa_coupon).performClick();
        // Waits until an androidx dialog is both created and showing before its positive button is
        // tapped.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return screen;
    }

    @Test
    public void welcomeBonusIsTakenOnceAndASecondTakeIsRefused() throws Exception {
        int id = api("POST", "/api/shops/", "{\"name\":\"Caffè Verdi\"}").get("id").getAsInt();
        api("POST", "/api/welcome-bonus/", "{\"shop\":" + id + ",\"title\":\"Free espresso\",\"discount\":100,"
                + "\"description\":\"One espresso on your first visit\",\"initial_price\":null,\"currency\":\"EUR\"}");
        int user = signIn("anna@example.com").getId();
        // A one-element array lets the subscribe lambda store the loaded shop, which await then
        // polls for.
        Shop[] shop = new Shop[1];
        new ShopController().getShop(id).subscribe(s -> shop[0] = s);
        await(() -> shop[0] != null);

        Activity first = takeBonus(shop[0]);
        await(first::isFinishing);
        JsonArray used = api("GET", "/api/user-welcome-bonus/", null).getAsJsonArray("list");
        assertEquals(1, used.size());
        // The stored row's user must be the id that signIn returned.
        assertEquals(user, used.get(0).getAsJsonObject().get("user").getAsInt());
        // Taking the bonus follows the shop first.
        assertEquals(1, api("GET", "/api/user-shops/", null).getAsJsonArray("results").size());

        Activity second = takeBonus(shop[0]);
        await(() -> "The coupon could not be used".equals(ShadowToast.getTextOfLatestToast()));
        // A refused take leaves the bonus screen open, unlike the first take, which finished it.
        assertFalse(second.isFinishing());
        assertEquals(1, api("GET", "/api/user-welcome-bonus/", null).getAsJsonArray("list").size());
    }
    @Test
    public void bonusOpenedFromTheShopPageWithoutANetworkDoesNotCrash() throws Exception {
        signIn("anna@example.com");
        UserShop cafe = followedShop("Caffè Verdi");
        api("POST", "/api/welcome-bonus/", "{\"shop\":" + cafe.getShop().getId() + ",\"title\":\"Free espresso\",\"discount\":100,\"currency\":\"EUR\"}");
        // The shop comes from followedShop and is serialised here with a plain Gson, not the
        // GsonRealmBuilder one used in takeBonus.
        Activity page = open(SecondaryActivityRightDrawer.class, ShopDetailsFragment.class,
                new Intent().putExtra(ShopDetailsFragment.SHOP, new Gson().toJson(cafe.getShop())));
        View[] open = new View[1];
        // The assignment inside the lambda keeps the found button, so it can be tapped after the
        // wait.
        await(() -> (open[0] = page.findViewById(R.id.openButton)) != null && open[0].getVisibility() == View.VISIBLE);

        // The shop can't be fetched: the tap does nothing.
        server.stop();
        assertNull(crashAfter(open[0]::performClick));
    }
}
