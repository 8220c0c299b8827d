package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.AdminShopsController;
import com.evnorio.mypushop.data.mappers.FidelityShopController;
import com.evnorio.mypushop.data.models.FidelityShop;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.DetailCardPointsFragment;
import com.evnorio.mypushop.views.fragments.MyFidelityCardsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Fidelity cards: a shopper links a printed card by its code; shop staff give points on a card. */
public class FidelityCardsJobTest extends JobTestBase {

    @Test
    public void cardLinkedByCodeIsListedWithItsPoints() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int card = api("POST", "/api/cards/", "{\"code\":\"CARD7\",\"is_printed\":true}").get("id").getAsInt();
        server.seedJson("{\"shop-cards\":[{\"shop\":" + shop + ",\"card\":" + card + ",\"points\":40}]}");
        User anna = signIn("anna@example.com");

        SecondaryActivity cards = open(SecondaryActivity.class, MyFidelityCardsFragment.class,
                new Intent().putExtra(MyFidelityCardsFragment.CARDID, "CARD7"));
        await(() -> screenText(cards).contains("Card number: CARD7"));
        JsonObject stored = api("GET", "/api/cards/CARD7/", null);
        assertEquals(anna.getId(), stored.getAsJsonObject("user").get("id").getAsInt());

        Object[] points = new Object[1];
        FidelityShopController.getFidelityShop(list -> points[0] = list, false);
        await(() -> points[0] != null);
        @SuppressWarnings("unchecked") List<FidelityShop> perShop = (List<FidelityShop>) points[0];
        assertEquals(1, perShop.size());
        assertEquals(shop, perShop.get(0).getShop());
        assertEquals(40, perShop.get(0).getTotal_points());
    }

    @Test
    public void staffAddPointsToACustomersCard() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int customer = api("POST", "/api/users/", "{\"email\":\"bea@example.com\",\"password\":\"pw\",\"firstname\":\"Bea\",\"surname\":\"Neri\"}").get("id").getAsInt();
        api("POST", "/api/cards/", "{\"code\":\"CARD9\",\"is_printed\":true,\"user\":" + customer + "}");
        User staff = signIn("staff@example.com");
        int admin = api("POST", "/api/admin-shops/", "{\"user\":" + staff.getId() + ",\"shop\":" + shop + ",\"is_super\":true}").get("id").getAsInt();
        int virtual = api("GET", "/api/cards/uservirtualcard/?user=" + customer, null).get("id").getAsInt();
        api("POST", "/api/shop-cards/", "{\"shop\":" + shop + ",\"card\":" + virtual + ",\"points\":40}");
        boolean[] loaded = new boolean[1];
        AdminShopsController.getAdministeredShops(list -> loaded[0] = true);
        await(() -> loaded[0]);

        SecondaryActivity screen = open(SecondaryActivity.class, DetailCardPointsFragment.class, new Intent()
                .putExtra(DetailCardPointsFragment.QR_CODE, "CARD9").putExtra(DetailCardPointsFragment.SHOP_SELECTED, admin));
        TextView total = screen.findViewById(R.id.totalPoint);
        await(() -> "40".contentEquals(total.getText()));
        assertEquals(true, screenText(screen).contains("Bea Neri"));
        screen.findViewById(R.id.button1).performClick();
        screen.findViewById(R.id.button5).performClick();
        screen.findViewById(R.id.addPoints).performClick();
        assertEquals("55", total.getText().toString());

        await(() -> api("GET", "/api/shop-cards/?card=" + virtual, null).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("points").getAsInt() == 55);
    }
}
