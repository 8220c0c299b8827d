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
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.CreditCardFragment;
import com.evnorio.mypushop.views.fragments.MyPromotionsFragment;
import com.evnorio.mypushop.views.fragments.PromotionsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Coupons: the nearby list, the detail screen's take button (free, gone meanwhile, paid without a
 * card), and the user's coupons.
 */
public class CouponsJobTest extends JobTestBase {

    private int coupon(int shop, String title, int buyStatus) throws Exception {
        return api("POST", "/api/coupon/", "{\"shop\":" + shop + ",\"title\":\"" + title + "\",\"discount\":50,\"quantity\":3,"
                + "\"buy_status\":" + buyStatus + ",\"initial_price\":\"20.00\",\"currency\":\"EUR\",\"expiration\":\""
                + inDays(10) + "\"}").get("id").getAsInt();
    }

    /** Opens the coupon list and taps the coupon: its detail screen. */
    private Activity openDetail(String title) throws Exception {
        SecondaryActivity list = open(SecondaryActivity.class, PromotionsFragment.class, new Intent());
        await(() -> screenText(list).contains(title));
        tap(list, title);
        return start(shadowOf(list).getNextStartedActivityForResult().intent);
    }

    @Test
    public void freeCouponIsListedTakenAndShownAmongMyCoupons() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int coupon = coupon(shop, "Two croissants for one", 0);
        signIn("anna@example.com");

        Activity detail = openDetail("Two croissants for one");
        detail.findViewById(R.id.prenota).performClick();
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        JsonArray mine = api("GET", "/api/user-coupon/", null).getAsJsonArray("list");
        assertEquals(1, mine.size());
        assertEquals(coupon, mine.get(0).getAsJsonObject().getAsJsonObject("coupon").get("id").getAsInt());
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
        api("PATCH", "/api/coupon/" + coupon + "/", "{\"quantity\":0}");
        detail.findViewById(R.id.prenota).performClick();
        await(() -> "The coupon could not be taken".equals(ShadowToast.getTextOfLatestToast()));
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
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);

        Intent cardForm = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CreditCardFragment.class.getName(), cardForm.getStringExtra("FRAGMENT_NAME"));
        assertTrue(api("GET", "/api/user-coupon/", null).getAsJsonArray("list").size() == 0);
        JsonObject stored = api("GET", "/api/coupon/" + coupon + "/", null);
        assertEquals(3, stored.get("quantity").getAsInt());
    }
}
