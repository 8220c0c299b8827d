package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.fragments.CartShopFragment;

import org.json.JSONObject;
import org.junit.Test;

import java.text.NumberFormat;
import java.util.Currency;

/** A product put in the cart: the server prices the cart and the shop's cart screen shows that total. */
public class CartJobTest extends JobTestBase {

    @Test
    public void productAddedToCartShowsServerTotal() throws Exception {
        UserShop forno = followedShop("Forno Rossi");
        int bread = product(forno, "Pane di segale", 2.5, 0.5);

        addToCart(forno, bread, 2);

        JSONObject cart = api("GET", "/api/v2/orders/myincart_orders/", null).getJSONArray("list").getJSONObject(0).getJSONObject("buybooking");
        assertEquals(6.0, cart.getDouble("price"), 0.001);
        assertEquals(2, cart.getJSONArray("buyentitybooking_set").getJSONObject(0).getInt("quantity"));

        // The cart drawer opens the shop's cart this way.
        Bundle extras = new Bundle();
        extras.putInt(CartShopFragment.SHOP_ID, forno.getShop().getId());
        AppBarActivity screen = open(AppBarActivity.class, CartShopFragment.class, extras);
        NumberFormat euro = NumberFormat.getCurrencyInstance();
        euro.setCurrency(Currency.getInstance("EUR"));
        TextView total = screen.findViewById(R.id.totalString);
        await(() -> euro.format(6.0).contentEquals(total.getText()));
        assertEquals(euro.format(6.0), ((TextView) screen.findViewById(R.id.subtotalString)).getText().toString());
        assertTrue(shows(screen.findViewById(R.id.cartList), "Pane di segale"));
        assertEquals("Forno Rossi", screen.getToolbarTitle().getText().toString());
    }
}
