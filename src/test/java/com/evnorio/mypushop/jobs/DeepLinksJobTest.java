/*
 * Follows site links through DeepLinkActivity and checks the screen each link leads to. Before
 * each test the conditions flag is written to preferences and location and phone-state permissions
 * are granted. The shared follow helper starts the activity, denies any permission request, waits
 * for the next launched intent and for finish, then destroys the activity. Tests register links
 * with the back end's resolver, open them, and check the launched component and extras; some also
 * start that screen and wait for its content. The last test reproduces the permission prompt's
 * pause and resume by hand and checks that no error dialog appears afterwards.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.views.SplashMainActivities.DeepLinkActivity;
import com.evnorio.mypushop.views.SplashMainActivities.MainActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.NewCouponDetailsFragment;
import com.evnorio.mypushop.views.fragments.PromotionsFragment;
import com.evnorio.mypushop.views.fragments.WebViewFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Deep links: a link of the app's site, opened in DeepLinkActivity after the conditions were
 * accepted, is resolved by the back end into the screen it names; a link it doesn't know opens in
 * the web view. A denied location doesn't stop it.
 */
public class DeepLinksJobTest extends JobTestBase {

    @Before
    public void conditionsAccepted() {
        // commit() writes synchronously, so the flag is in place before any activity reads it.
        MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE).edit().putBoolean("UserAccepted3", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens the link as the system does and answers the screen it launches. */
    private static Intent follow(String link) {
        // setup() drives the activity through create, start and resume with a VIEW intent, the way
        // the system delivers a link.
        ActivityController<DeepLinkActivity> c = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Activity a = c.get();
        // The start asks for location where it isn't granted; the user denies it.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // When permissions were granted in the setup, no request is recorded and this step is
        // skipped.
        if (asked != null) {
            shadowOf(a).getNextStartedActivity(); // the system's permission dialog
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        }
        // A one-element array lets the lambda store the intent it polled. Each poll consumes one
        // started intent, so the first non-null one is kept.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        await(a::isFinishing);
        // destroyed as the system does after finish(), which cancels its start-up timer
        c.pause().stop().destroy();
        return next[0];
    }

    @Test
    public void shopLinkOpensTheShopScreen() throws Exception {
        // The shop's udid from the reply is what the resolver entry points at.
        String udid = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\",\"udid\":\"bakery-rossi\"}").get("udid").getAsString();
        api("POST", "/api/deeplink-resolver/", "{\"link\":\"https://shopapp.example/s/rossi\",\"type\":\"Shop\",\"shop_udid\":\"" + udid + "\"}");

        Intent shop = follow("https://shopapp.example/s/rossi");
        assertEquals(SecondaryActivityRightDrawer.class.getName(), shop.getComponent().getClassName());
        assertEquals(ShopDetailsFragment.class.getName(), shop.getStringExtra(BaseActivity.INTENT_FRAGMENT_NAME));
        // The launched intent is started as a real screen to confirm it loads the linked shop's
        // name.
        Activity screen = Robolectric.buildActivity(SecondaryActivityRightDrawer.class, shop).setup().get();
        await(() -> screenText(screen).contains("Bakery Rossi"));
    }

    @Test
    public void couponLinkOpensTheCouponOnTheMainScreen() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int coupon = api("POST", "/api/coupon/", "{\"shop\":" + shop + ",\"title\":\"Two croissants for one\",\"quantity\":3,\"expiration\":\""
                + inDays(10) + "\"}").get("id").getAsInt();

        Intent main = follow("https://shopapp.example/coupons/" + coupon);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("CouponItem", main.getStringExtra("deeplinkcontent"));
        // A default of -1 makes a missing extra fail against the real coupon id.
        assertEquals(coupon, main.getIntExtra("contentID", -1));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent[] detail = new Intent[1];
        // Polling consumes each started intent in turn and stops only at one that names the coupon
        // details fragment. Other screens started by MainActivity are skipped.
        await(() -> (detail[0] = shadowOf(home).getNextStartedActivity()) != null
                && NewCouponDetailsFragment.class.getName().equals(detail[0].getStringExtra(BaseActivity.INTENT_FRAGMENT_NAME)));
        assertEquals(coupon, detail[0].getIntExtra("couponid", -1));
    }

    @Test
    public void unknownLinkOpensInTheWebView() {
        Intent web = follow("https://shopapp.example/menu/nothing-here");
        assertEquals(WebViewFragment.class.getName(), web.getStringExtra(BaseActivity.INTENT_FRAGMENT_NAME));
        assertEquals("https://shopapp.example/menu/nothing-here", web.getStringExtra(WebViewFragment.URL_STRING));
    }

    @Test
    public void linkOpensWhenLocationIsDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent web = follow("https://shopapp.example/menu/nothing-here");
        assertEquals(WebViewFragment.class.getName(), web.getStringExtra(BaseActivity.INTENT_FRAGMENT_NAME));
    }

    @Test
    public void couponsLinkOpensTheCouponsTab() {
        // A resolver entry of type Coupon without a shop stands for the general coupons page.
        api("POST", "/api/deeplink-resolver/", "{\"link\":\"https://shopapp.example/offers\",\"type\":\"Coupon\"}");

        Intent main = follow("https://shopapp.example/offers");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The coupons tab is the bottom bar's PromotionsFragment.
        await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f.getChildFragmentManager().findFragmentByTag(PromotionsFragment.class.getSimpleName()) != null));
    }

    @Test
    public void linkOpenedAfterTheLocationQuestionShowsNoStartUpErrorLater() throws Exception {
        // With location denied, the activity is expected to ask for it, so the permission request
        // below is assumed to be present.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<DeepLinkActivity> c = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shopapp.example/menu/nothing-here"))).setup();
        Activity a = c.get();
        // The system's location question covers the screen (a pause); the user denies it and the
        // screen comes back (a resume), as on a phone.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivity(); // the system's permission dialog
        // Unlike follow, the result is delivered between pause and resume, which is the order a
        // phone uses when a permission prompt covers the screen.
        c.pause();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        c.resume();
        await(() -> shadowOf(a).getNextStartedActivity() != null);
        await(a::isFinishing);
        c.pause().stop().destroy();
        // Past the start-up's 7 s limit no "Initialization error" is shown.
        Thread.sleep(8000);
        // After the wait, queued main-looper work is run so that any delayed dialog would exist
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
