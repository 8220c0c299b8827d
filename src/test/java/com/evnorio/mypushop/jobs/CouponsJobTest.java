/*
 * Tests coupon screens against the test server, covering the category lists, taking a coupon, and
 * the user's coupons. coupon() creates a coupon with quantity 3 and a ten-day expiry. openDetail
 * reaches a coupon's detail screen from the list, and category opens one category's list while
 * holding the server's monitor. Each test creates its shops and coupons before signing in. It then
 * checks both the screen and the server's user-coupon and coupon records.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.ShopTypes;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.CreditCardFragment;
import com.evnorio.mypushop.views.fragments.MyPromotionsFragment;
import com.evnorio.mypushop.views.fragments.PromotionsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Coupons: the nearby list and its categories, the detail screen's take button (free, gone meanwhile,
 * paid without a card), and the user's coupons.
 */
public class CouponsJobTest extends JobTestBase {

    private int coupon(int shop, String title, int buyStatus) throws Exception {
        // Every coupon gets discount 50, quantity 3 and an initial price of 20.00 EUR, expiring at
        // inDays(10). The tests pass 0 for the free coupons and 1 for the paid one.
        return api("POST", "/api/coupon/", "{\"shop\":" + shop + ",\"title\":\"" + title + "\",\"discount\":50,\"quantity\":3,"
                + "\"buy_status\":" + buyStatus + ",\"initial_price\":\"20.00\",\"currency\":\"EUR\",\"expiration\":\""
                + inDays(10) + "\"}").get("id").getAsInt();
    }

    /** Opens the coupon list and taps the coupon: its detail screen. */
    private Activity openDetail(String title) throws Exception {
        SecondaryActivity list = open(SecondaryActivity.class, PromotionsFragment.class, new Intent());
        await(() -> screenText(list).contains(title));
        tap(list, title);
        // The tap starts the detail screen for a result. The test starts that recorded intent
        // itself so it can drive the detail activity.
        return start(shadowOf(list).getNextStartedActivityForResult().intent);
    }

    /** A category's coupon list as the category picker opens it; the server answers once the stored coupons show. */
    private Activity category(int type, String stored) {
        // The await runs inside the synchronized block, so the stored text has to appear before
        // the monitor on server is released.
        synchronized (server) {
            Activity list = open(SecondaryActivity.class, PromotionsFragment.class, new Intent().putExtra("ShopTypeID", type));
            await(() -> screenText(list).contains(stored));
            return list;
        }
    }

    @Test
    public void categoryListsOnlyItsCoupons() throws Exception {
        int food = api("POST", "/api/shop-types/", "{\"name_en\":\"Food\",\"name\":\"Food\"}").get("id").getAsInt();
        int clothing = api("POST", "/api/shop-types/", "{\"name_en\":\"Clothing\",\"name\":\"Clothing\"}").get("id").getAsInt();
        int books = api("POST", "/api/shop-types/", "{\"name_en\":\"Books\",\"name\":\"Books\"}").get("id").getAsInt();
        coupon(api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\",\"shop_type\":" + food + "}").get("id").getAsInt(), "Two croissants for one", 0);
        coupon(api("POST", "/api/shops/", "{\"name\":\"Moda Bianchi\",\"shop_type\":" + clothing + "}").get("id").getAsInt(), "Scarf at half price", 0);
        signIn("anna@example.com");
        // Loads the shop types in English before the list is opened.
        answer((GResponder<ResponseObject<List<ShopTypes>>> r) -> ShopController.getShopTypes(r, "en"));
        // The coupons tab stores the coupons it lists, all categories.
        SecondaryActivity all = open(SecondaryActivity.class, PromotionsFragment.class, new Intent());
        // The all-categories list must show both coupons, so both are stored before any category
        // is opened.
        await(() -> screenText(all).contains("Two croissants for one") && screenText(all).contains("Scarf at half price"));

        // Clothing's list is first awaited on the food coupon. Splitting on the scarf's title
        // giving length 2 means it appears exactly once, and the croissants must be gone.
        Activity scarves = category(clothing, "Two croissants for one");
        await(() -> screenText(scarves).split("Scarf at half price", -1).length == 2 && !screenText(scarves).contains("Two croissants"));
        // The books category has no coupons, so the scarf must disappear from its list.
        Activity none = category(books, "Scarf at half price");
        await(() -> !screenText(none).contains("Scarf at half price"));
    }

    @Test
    public void freeCouponIsListedTakenAndShownAmongMyCoupons() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int coupon = coupon(shop, "Two croissants for one", 0);
        signIn("anna@example.com");

        Activity detail = openDetail("Two croissants for one");
        detail.findViewById(R.id.prenota).performClick();
        await(detail::isFinishing);
        // A successful take finishes the detail with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        JsonArray mine = api("GET", "/api/user-coupon/", null).getAsJsonArray("list");
        assertEquals(1, mine.size());
        assertEquals(coupon, mine.get(0).getAsJsonObject().getAsJsonObject("coupon").get("id").getAsInt());
        // Taking the coupon lowers its quantity on the server from 3 to 2.
        assertEquals(2, api("GET", "/api/coupon/" + coupon + "/", null).get("quantity").getAsInt());

        SecondaryActivity myCoupons = open(SecondaryActivity.class, MyPromotionsFragment.class, new Intent());
        await(() -> screenText(myCoupons).contains("Two croissants for one"));
    }

    @Test
    public void couponGoneMeanwhileIsNotTakenAndTheScreenSaysSo() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int coupon = coupon(shop, "Last loaf free", 0);
        signIn("anna@example.com");

        Activity detail = openDetail("Last loaf free");
        // Quantity is set to 0 after the detail has opened, so the screen still offers the coupon
        // but the take is refused.
        api("PATCH", "/api/coupon/" + coupon + "/", "{\"quantity\":0}");
        detail.findViewById(R.id.prenota).performClick();
        await(() -> "The coupon could not be taken".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the detail stays open and the user holds no coupon.
        assertFalse(detail.isFinishing());
        assertEquals(0, api("GET", "/api/user-coupon/", null).getAsJsonArray("list").size());
    }

    @Test
    public void paidCouponWithoutCardAsksForOneAndTakesNothing() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int coupon = coupon(shop, "Cake at half price", 1);
        signIn("anna@example.com");

        Activity detail = openDetail("Cake at half price");
        detail.findViewById(R.id.prenota).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog's positive button leads to the card form.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);

        Intent cardForm = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The started screen for a result must be the CreditCardFragment, and no user coupon
        // exists.
        assertEquals(CreditCardFragment.class.getName(), cardForm.getStringExtra("FRAGMENT_NAME"));
        assertTrue(api("GET", "/api/user-coupon/", null).getAsJsonArray("list").size() == 0);
        JsonObject stored = api("GET", "/api/coupon/" + coupon + "/", null);
        // The quantity stays at 3, so nothing was taken.
        assertEquals(3, stored.get("quantity").getAsInt());
    }
}
