package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Shops: the shop screen, opened as a shop row opens it, shows a shop of the server in preview and
 * follows it from there.
 */
public class ShopsJobTest extends JobTestBase {

    @Test
    public void shopScreenShowsTheShopAndFollowsIt() throws Exception {
        int id = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\",\"description\":\"Bread and cakes\"}").get("id").getAsInt();
        User user = signIn("anna@example.com");

        Shop[] shop = new Shop[1];
        new ShopController().getShop(id).subscribe(s -> shop[0] = s);
        await(() -> shop[0] != null);
        // As ShopFragment.shopClicked opens a shop row.
        Intent row = new Intent().putExtra(ShopDetailsFragment.SHOP, new Gson().toJson(shop[0]));
        SecondaryActivityRightDrawer screen = open(SecondaryActivityRightDrawer.class, ShopDetailsFragment.class, row);
        await(() -> screenText(screen).contains("Bakery Rossi"));
        View preview = screen.findViewById(R.id.shop_layout_preview);
        assertEquals(View.VISIBLE, preview.getVisibility());

        screen.findViewById(R.id.shop_associa).performClick();
        await(() -> preview.getVisibility() == View.GONE);

        JsonArray followed = api("GET", "/api/user-shops/", null).getAsJsonArray("results");
        assertEquals(1, followed.size());
        JsonObject userShop = followed.get(0).getAsJsonObject();
        assertEquals(id, userShop.getAsJsonObject("shop").get("id").getAsInt());
        assertEquals(user.getId(), userShop.getAsJsonObject("user").get("id").getAsInt());
    }
}
