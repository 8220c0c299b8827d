package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.CartShopFragment;
import com.evnorio.mypushop.views.fragments.MyOrdersFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** A cart booked to be paid at the shop becomes an unpaid cash order listed among the user's orders. */
public class OrdersJobTest extends JobTestBase {

    @Test
    public void bookedCartIsListedAmongMyOrders() throws Exception {
        UserShop forno = followedShop("Forno Rossi");
        addToCart(forno, product(forno, "Pane di segale", 2.5, 0), 1);

        // The shop takes no in-app payment: the cart screen offers "book only".
        Bundle extras = new Bundle();
        extras.putInt(CartShopFragment.SHOP_ID, forno.getShop().getId());
        AppBarActivity cart = open(AppBarActivity.class, CartShopFragment.class, extras);
        View book = cart.findViewById(R.id.continueButton);
        await(() -> book.isShown());
        book.performClick();
        await(() -> cartLines() == 0);

        JSONArray done = api("GET", "/api/v2/orders/mycompleted_orders/", null).getJSONArray("results");
        assertEquals(1, done.length());
        JSONObject payment = done.getJSONObject(0).getJSONObject("payment");
        assertEquals("cash", payment.getString("payment_method"));
        assertFalse(payment.getBoolean("is_paid"));

        // The drawer's "bookings" entry opens the orders screen this way.
        SecondaryActivity orders = open(SecondaryActivity.class, MyOrdersFragment.class, null);
        View root = orders.findViewById(android.R.id.content);
        await(() -> shows(root, "Pane di segale"));
        assertTrue(shows(root, "Forno Rossi"));
    }
}
