/*
 * Covers the shop detail screen, opened with a shop serialised to JSON in the intent as a shop row
 * would open it. The first test fetches a server shop through ShopController.getShop, sees the
 * preview layout, taps follow and confirms the user-shop link on the server. The second switches a
 * followed shop's notifications off in its menu dialog, checks the local database and the server,
 * then reopens the dialog to see the off choice kept. The third opens the shop's info screen and
 * checks that tapping the mobile number starts a dial intent for it.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shops: the shop screen, opened as a shop row opens it, shows a shop of the server in preview and
 * follows it from there; a followed shop's notifications turned off in its menu stay off.
 */
public class ShopsJobTest extends JobTestBase {

    @Test
    public void shopScreenShowsTheShopAndFollowsIt() throws Exception {
        int id = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\",\"description\":\"Bread and cakes\"}").get("id").getAsInt();
        User user = signIn("anna@example.com");

        Shop[] shop = new Shop[1];
        // The shop comes from the app's own controller, so the JSON extra has the same fields the
        // app writes when it opens a shop.
        new ShopController().getShop(id).subscribe(s -> shop[0] = s);
        await(() -> shop[0] != null);
        // As ShopFragment.shopClicked opens a shop row.
        Intent row = new Intent().putExtra(ShopDetailsFragment.SHOP, new Gson().toJson(shop[0]));
        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, ShopDetailsFragment.class, row);
        await(() -> screenText(screen).contains("Bakery Rossi"));
        View preview = screen.findViewById(R.id.shop_layout_preview);
        // A shop not yet followed is shown in preview.
        assertEquals(View.VISIBLE, preview.getVisibility());

        screen.findViewById(R.id.shop_associa).performClick();
        // Following hides the preview; the wait covers the asynchronous follow call.
        await(() -> preview.getVisibility() == View.GONE);

        JsonArray followed = api("GET", "/api/user-shops/", null).getAsJsonArray("results");
        // Exactly one link must exist, the one just created.
        assertEquals(1, followed.size());
        JsonObject userShop = followed.get(0).getAsJsonObject();
        assertEquals(id, userShop.getAsJsonObject("shop").get("id").getAsInt());
        // The link must belong to the signed-in user, not just to the shop.
        assertEquals(user.getId(), userShop.getAsJsonObject("user").get("id").getAsInt());
    }

    @Test
    public void shopNotificationsTurnedOffStayOff() throws Exception {
        signIn("anna@example.com");
        UserShop followed = followedShop("Bakery Rossi");
        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, ShopDetailsFragment.class,
                new Intent().putExtra(ShopDetailsFragment.SHOP, new Gson().toJson(followed.getShop())));
        await(() -> screenText(screen).contains("Bakery Rossi"));

        AlertDialog dialog = notifications(screen);
        // Position 0 is on and 1 is off; a newly followed shop starts with notifications on.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Clicking position 1 picks off; no row view is needed, so null is passed.
        dialog.getListView().performItemClick(null, 1, 1);
        // The local record is awaited first, then the server is checked, so both copies must
        // agree.
        await(() -> !new UserShopManager().getUserShopfromDB(followed.getShop()).getIs_push_active());
        assertEquals(false, api("GET", "/api/user-shops/", null).getAsJsonArray("results").get(0).getAsJsonObject().get("is_push_active").getAsBoolean());
        // The positive button closes the dialog before it is opened again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A new dialog must open with off checked, read back after the followed shops are
        // reloaded.
        assertEquals(1, notifications(screen).getListView().getCheckedItemPosition());
        // The local record must still say off after the reload, not have it switched back on.
        assertEquals(false, new UserShopManager().getUserShopfromDB(followed.getShop()).getIs_push_active());
    }

    /** Opens the shop menu's notifications dialog (on/off), shown once the followed shops are reloaded. */
    private static AlertDialog notifications(SecondaryActivityRightDrawer screen) {
        // The previous dialog is remembered so the wait below only ends when a new dialog, not one
        // from an earlier call, is showing.
        Object before = ShadowDialog.getLatestDialog();
        ((Toolbar) screen.findViewById(R.id.shopDetailCollapseToolbar)).getMenu().performIdentifierAction(R.id.actionChangeNotficationsSettings, 0);
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shopMobileNumberIsDialled() throws Exception {
        // Phone and mobile differ, so the dialled number proves the mobile one is used.
        int id = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\",\"phone\":\"0612345678\",\"mobile\":\"3331234567\"}").get("id").getAsInt();
        signIn("anna@example.com");
        Shop[] shop = new Shop[1];
        new ShopController().getShop(id).subscribe(s -> shop[0] = s);
        await(() -> shop[0] != null);
        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, ShopDetailsFragment.class,
                new Intent().putExtra(ShopDetailsFragment.SHOP, new Gson().toJson(shop[0])));
        await(() -> screenText(screen).contains("Bakery Rossi"));
        // The Info tab starts a separate activity, launched here from the recorded intent.
        tap(screen, "Info");
        SecondaryActivityRightDrawer info = start(shadowOf(screen).getNextStartedActivity());
        await(() -> screenText(info).contains("3331234567"));

        info.findViewById(R.id.lblMobileNumber).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertNotNull(dial);
        // ACTION_DIAL opens the dialler with the number filled in instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number travels as a tel: URI in the intent's data.
        assertEquals("tel:3331234567", dial.getDataString());
    }
}
