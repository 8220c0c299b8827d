package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.UserShop;
import com.google.gson.JsonObject;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.fragments.CartShopFragment;

import org.junit.Test;

import java.text.NumberFormat;
import java.util.Currency;

/** A product put in the cart: the server prices the cart and the shop's cart screen shows that total. */
public class CartJobTest extends JobTestBase {

    @Test
    public void productAddedToCartShowsServerTotal() throws Exception {
        startAsGuest();
        UserShop forno = followedShop("Forno Rossi");
        int bread = product(forno, "Pane di segale", 2.5, 0.5);

        addToCart(forno, bread, 2);

        JsonObject cart = api("GET", "/api/v2/orders/myincart_orders/", null).getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonObject("buybooking");
        assertEquals(6.0, cart.get("price").getAsDouble(), 0.001);
        assertEquals(2, cart.getAsJsonArray("buyentitybooking_set").get(0).getAsJsonObject().get("quantity").getAsInt());

        // The cart drawer opens the shop's cart this way.
        AppBarActivity screen = open(AppBarActivity.class, CartShopFragment.class,
                new Intent().putExtra(CartShopFragment.SHOP_ID, forno.getShop().getId()));
        NumberFormat euro = NumberFormat.getCurrencyInstance();
        euro.setCurrency(Currency.getInstance("EUR"));
        TextView total = screen.findViewById(R.id.totalString);
        await(() -> euro.format(6.0).contentEquals(total.getText()));
        assertEquals(euro.format(6.0), ((TextView) screen.findViewById(R.id.subtotalString)).getText().toString());
        assertTrue(shows(screen.findViewById(R.id.cartList), "Pane di segale"));
        assertEquals("Forno Rossi", screen.getToolbarTitle().getText().toString());
    }
}
