package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.CartShopFragment;
import com.evnorio.mypushop.views.fragments.MyOrdersFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A cart booked to be paid at the shop becomes an unpaid cash order listed among the user's orders. */
public class OrdersJobTest extends JobTestBase {

    @Test
    public void bookedCartIsListedAmongMyOrders() throws Exception {
        startAsGuest();
        UserShop forno = followedShop("Forno Rossi");
        addToCart(forno, product(forno, "Pane di segale", 2.5, 0), 1);

        // The shop takes no in-app payment: the cart screen offers "book only".
        AppBarActivity cart = open(AppBarActivity.class, CartShopFragment.class,
                new Intent().putExtra(CartShopFragment.SHOP_ID, forno.getShop().getId()));
        View book = cart.findViewById(R.id.continueButton);
        await(() -> book.isShown());
        book.performClick();
        await(() -> cartLines() == 0);

        JsonArray done = api("GET", "/api/v2/orders/mycompleted_orders/", null).getAsJsonArray("results");
        assertEquals(1, done.size());
        JsonObject payment = done.get(0).getAsJsonObject().getAsJsonObject("payment");
        assertEquals("cash", payment.get("payment_method").getAsString());
        assertFalse(payment.get("is_paid").getAsBoolean());

        // The drawer's "bookings" entry opens the orders screen this way.
        SecondaryActivity orders = open(SecondaryActivity.class, MyOrdersFragment.class, new Intent());
        View root = orders.findViewById(android.R.id.content);
        await(() -> shows(root, "Pane di segale"));
        assertTrue(shows(root, "Forno Rossi"));
    }
}
