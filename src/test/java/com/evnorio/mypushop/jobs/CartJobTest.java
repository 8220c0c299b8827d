/*
 * Checks cart flows against the test server. Products and cart lines are created through the API
 * or through the app's screens. The tests then open the cart screen, the home screen's cart list
 * or the item page's right drawer, and compare them with the server's carts. They wait on the
 * server's cart list (myincart_orders) or its line count before asserting, because the app posts
 * to the server asynchronously. The single helper opens a screen's end drawer and searches it for
 * a text.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.models.UserShop;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.CartShopFragment;
import com.evnorio.mypushop.views.SplashMainActivities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

/**
 * A product bought from its page (Buy, the product list's row, the quantity dialog): the server's
 * cart gets the line and prices it, and the shop's cart screen shows that total.
 */
public class CartJobTest extends JobTestBase {

    @Test
    public void productBoughtFromItsPageIsInTheCartWithServerTotal() throws Exception {
        signIn("anna@example.com");
        UserShop forno = followedShop("Forno Rossi");
        // A product with no discount code, sold in one variant.
        int item = api("POST", "/api/shop-items/", "{\"shop\":" + forno.getShop().getId() + ",\"title\":\"Pane di segale\","
                + "\"description\":\"\",\"buyproduct\":{\"base_price\":2.5,\"currency\":\"EUR\",\"buy_status\":1,\"is_bookable\":true,"
                + "\"is_physical_product\":true,\"is_done_in\":true,\"buyproductentity_set\":[{\"quantity\":10,\"delta_price\":0.5}]}}")
                .get("id").getAsInt();
        // The currency format follows the default locale, so the expected totals match the app's
        // formatting on any device locale.
        NumberFormat euro = NumberFormat.getCurrencyInstance();
        euro.setCurrency(Currency.getInstance("EUR"));

        SecondaryActivityRightDrawer page = itemPage(item, "Pane di segale");
        page.findViewById(R.id.prenota).performClick();
        await(() -> page.findViewById(R.id.productList) != null && shows(page.findViewById(R.id.productList), euro.format(3.0)));
        View list = page.findViewById(R.id.productList);
        assertTrue(shows(list, "Pane di segale"));
        TextView select = list.findViewById(R.id.buyProductSeleziona);
        // Before it is clicked, the row's select button must read add_to_cart.
        assertEquals(page.getString(R.string.add_to_cart), select.getText().toString());
        select.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) quantity.findViewById(R.id.booking_numero)).setValue(2);
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> cartLines() > 0);

        // Reads the first cart's buybooking from the server.
        JsonObject cart = api("GET", "/api/v2/orders/myincart_orders/", null).getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonObject("buybooking");
        // A price of 6.0 is 2 × 3.0, so the server priced the line with the variant's delta
        // included.
        assertEquals(6.0, cart.get("price").getAsDouble(), 0.001);
        assertEquals(2, cart.getAsJsonArray("buyentitybooking_set").get(0).getAsJsonObject().get("quantity").getAsInt());

        // The cart drawer opens the shop's cart this way.
        AppBarActivity screen = open(AppBarActivity.class, CartShopFragment.class,
                new Intent().putExtra(CartShopFragment.SHOP_ID, forno.getShop().getId()));
        TextView total = screen.findViewById(R.id.totalString);
        await(() -> euro.format(6.0).contentEquals(total.getText()));
        // Here the subtotal equals the total, 6.0.
        assertEquals(euro.format(6.0), ((TextView) screen.findViewById(R.id.subtotalString)).getText().toString());
        assertTrue(shows(screen.findViewById(R.id.cartList), "Pane di segale"));
        assertEquals("Forno Rossi", screen.getToolbarTitle().getText().toString());
    }

    @Test
    public void shippedCartIsNotBookedWithoutAnAddress() throws Exception {
        startAsGuest();
        UserShop forno = followedShop("Forno Rossi");
        // A product that can only be shipped, sold in one variant.
        int variant = api("POST", "/api/shop-items/", "{\"shop\":" + forno.getShop().getId() + ",\"title\":\"Pane di segale\","
                + "\"description\":\"\",\"buyproduct\":{\"base_price\":2.5,\"currency\":\"EUR\",\"buy_status\":2,"
                + "\"is_done_in\":false,\"is_ships\":true,\"buyproductentity_set\":[{\"quantity\":10,\"delta_price\":0}]}}")
                .getAsJsonObject("buyproduct").getAsJsonArray("buyproductentity_set").get(0).getAsJsonObject().get("id").getAsInt();
        addToCart(forno, variant, 1);

        // The shop takes no in-app payment: "continue" books the cart, shipping is chosen and no address yet.
        AppBarActivity cart = open(AppBarActivity.class, CartShopFragment.class,
                new Intent().putExtra(CartShopFragment.SHOP_ID, forno.getShop().getId()));
        RadioButton ship = cart.findViewById(R.id.ship);
        // The ship option must be checked before continue is pressed, since that choice is what
        // the booking attempt uses.
        await(ship::isChecked);
        cart.findViewById(R.id.continueButton).performClick();

        // The refusal shows up as the selectPickUpOrShipError toast, and the server cart still
        // holds its one line.
        await(() -> cart.getString(R.string.selectPickUpOrShipError).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cartLines());
    }
    @Test
    public void cartOfAPickupOnlyAndAShipOnlyProductIsPaidAtPickup() throws Exception {
        startAsGuest();
        // The shop is created with has_stripe_account, followed through user-shops, and then
        // loaded through getMyShop. This puts it in the local store before getUserShopfromDB reads
        // it.
        int shop = api("POST", "/api/shops/", "{\"name\":\"Forno Rossi\",\"has_stripe_account\":true}").get("id").getAsInt();
        api("POST", "/api/user-shops/", "{\"shop\":" + shop + "}");
        answer((GResponder<ResponseObject<List<UserShop>>> r) -> ShopController.getMyShop(r, new boolean[]{false}));
        UserShop forno = new UserShopManager().getUserShopfromDB(shop);
        int pickupOnly = product(forno, "Pane di segale", 2.5, 0);
        // A second product that can only be shipped.
        int shipOnly = api("POST", "/api/shop-items/", "{\"shop\":" + shop + ",\"title\":\"Farina\",\"description\":\"\","
                + "\"buyproduct\":{\"base_price\":4,\"currency\":\"EUR\",\"buy_status\":2,\"is_done_in\":false,\"is_ships\":true,"
                + "\"buyproductentity_set\":[{\"quantity\":10,\"delta_price\":0}]}}")
                .getAsJsonObject("buyproduct").getAsJsonArray("buyproductentity_set").get(0).getAsJsonObject().get("id").getAsInt();
        addToCart(forno, pickupOnly, 1);
        addToCart(forno, shipOnly, 1);
        // Both lines must be on the server before the cart screen opens.
        await(() -> cartLines() == 2);
        // The cart was seen once, so the phone has stored all of it.
        AppBarActivity seen = open(AppBarActivity.class, CartShopFragment.class, new Intent().putExtra(CartShopFragment.SHOP_ID, shop));
        await(() -> shows(seen.findViewById(R.id.cartList), "Farina"));
        leave(seen);

        // Neither option suits both, so the screen checks pickup; paying in cash then books the cart.
        AppBarActivity cart = open(AppBarActivity.class, CartShopFragment.class, new Intent().putExtra(CartShopFragment.SHOP_ID, shop));
        RadioButton pickup = cart.findViewById(R.id.pickup);
        // Pickup is awaited together with Farina being listed, so the checked option belongs to
        // the complete two-line cart.
        await(() -> pickup.isChecked() && shows(cart.findViewById(R.id.cartList), "Farina"));
        cart.findViewById(R.id.cashPayment).performClick();

        await(() -> cartLines() == 0);
        // The cart emptying without the selectPickUpOrShipError toast shows that the cart was
        // booked rather than refused.
        assertNotEquals(cart.getString(R.string.selectPickUpOrShipError), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void cartDrawerListsTheItemsOfACartBeforeAnEmptiedOne() throws Exception {
        startAsGuest();
        UserShop forno = followedShop("Forno Rossi");
        addToCart(forno, product(forno, "Pane di segale", 2.5, 0), 1);
        // A second shop's cart whose only line was taken out again.
        UserShop bottega = followedShop("Bottega Verde");
        addToCart(bottega, product(bottega, "Olio", 9, 0), 1);
        // A one-element array lets the lambda keep the last response. await reruns the lambda
        // until two carts exist and the second cart has its one line.
        JsonObject[] carts = new JsonObject[1];
        await(() -> (carts[0] = api("GET", "/api/v2/orders/myincart_orders/", null)).getAsJsonArray("list").size() == 2
                && carts[0].getAsJsonArray("list").get(1).getAsJsonObject().getAsJsonObject("buybooking").getAsJsonArray("buyentitybooking_set").size() == 1);
        // The second cart's buybooking supplies both ids for deleting its only line through
        // delete_buyentitybooking.
        JsonObject emptied = carts[0].getAsJsonArray("list").get(1).getAsJsonObject().getAsJsonObject("buybooking");
        api("POST", "/api/buy-booking/" + emptied.get("id").getAsInt() + "/delete_buyentitybooking/", "{\"id\":"
                + emptied.getAsJsonArray("buyentitybooking_set").get(0).getAsJsonObject().get("id").getAsInt() + "}");

        MainActivity home = start(new Intent(MyApplication.getContext(), MainActivity.class));
        await(() -> shows(home.findViewById(R.id.cartList), "Pane di segale"));
        // With one filled cart before an emptied one, the list must be visible and the empty-list
        // placeholder hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cartList).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.emptyListLayout).getVisibility());
    }
    @Test
    public void itemPageCartDrawerTurnedWithTheDeviceListsThatShopsCartAndOpensIt() throws Exception {
        startAsGuest();
        UserShop forno = followedShop("Forno Rossi");
        // The whole item JSON is kept, because the test needs both its id and its variant's id.
        JsonObject item = api("POST", "/api/shop-items/", "{\"shop\":" + forno.getShop().getId() + ",\"title\":\"Pane di segale\","
                + "\"description\":\"\",\"buyproduct\":{\"base_price\":2.5,\"currency\":\"EUR\",\"buy_status\":2,"
                + "\"is_done_in\":true,\"buyproductentity_set\":[{\"quantity\":10,\"delta_price\":0}]}}");
        addToCart(forno, item.getAsJsonObject("buyproduct").getAsJsonArray("buyproductentity_set").get(0).getAsJsonObject().get("id").getAsInt(), 1);
        // A second shop's cart.
        UserShop bottega = followedShop("Bottega Verde");
        addToCart(bottega, product(bottega, "Olio", 9, 0), 1);
        await(() -> {
            JsonArray carts = api("GET", "/api/v2/orders/myincart_orders/", null).getAsJsonArray("list");
            return carts.size() == 2 && carts.get(1).getAsJsonObject().getAsJsonObject("buybooking").getAsJsonArray("buyentitybooking_set").size() == 1;
        });

        SecondaryActivityRightDrawer page = itemPage(item.get("id").getAsInt(), "Pane di segale");
        // Before the device is turned, the drawer already shows the Forno Rossi cart.
        await(() -> drawerShows(page, "Forno Rossi"));

        // Turned, the page's drawer lists this shop's cart alone, and its topmost row opens that cart.
        SecondaryActivityRightDrawer turned = rotate(page);
        ViewGroup drawer = turned.findViewById(R.id.nav_view_right);
        await(() -> drawerShows(turned, "Forno Rossi"));
        assertFalse(drawerShows(turned, "Bottega Verde"));
        // The cart list sits in the drawer's last child. Its first row's cartShop view is clicked.
        View cartList = drawer.getChildAt(drawer.getChildCount() - 1).findViewById(R.id.cartList);
        ((ViewGroup) cartList).getChildAt(0).findViewById(R.id.cartShop).performClick();
        Intent opened = shadowOf(turned).getNextStartedActivity();
        // The started intent must name CartShopFragment and carry Forno Rossi's id as SHOP_ID.
        assertEquals(CartShopFragment.class.getName(), opened.getStringExtra("FRAGMENT_NAME"));
        assertEquals(forno.getShop().getId(), opened.getIntExtra(CartShopFragment.SHOP_ID, 0));
    }

    /** Whether the screen's cart drawer, opened by the user, shows a text. */
    private static boolean drawerShows(SecondaryActivityRightDrawer screen, String text) {
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        // Opening with animate set to false puts the drawer open at once. screenText is called and
        // its result dropped before the drawer's own text is searched.
        screenText(screen);
        return shows(screen.findViewById(R.id.nav_view_right), text);
    }
}
