/*
 * Checks fidelity-card flows against server data. A shopper opens the cards screen with a card
 * code, which links the card to the shopper. The test then checks the owner through the API and
 * the per-shop points through FidelityShopController. Staff, as super admins of a shop, open the
 * points screen for a customer's card, key in amounts and check the stored total; visit and give
 * wrap opening that screen and adding points. Two scanner tests cover typing a code before the
 * staff's shops have loaded and a card-number dialog surviving rotation.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.AdminShopsController;
import com.evnorio.mypushop.data.mappers.FidelityShopController;
import com.evnorio.mypushop.data.models.FidelityShop;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.DetailCardPointsFragment;
import com.evnorio.mypushop.views.fragments.MyFidelityCardsFragment;
import com.evnorio.mypushop.views.fragments.ScannerQrShopFragment;
import com.evnorio.mypushop.views.fragments.ScannerQrUserFragment;

import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Fidelity cards: a shopper links a printed card by its code; shop staff give points on a card. */
public class FidelityCardsJobTest extends JobTestBase {

    @Test
    public void cardLinkedByCodeIsListedWithItsPoints() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int card = api("POST", "/api/cards/", "{\"code\":\"CARD7\",\"is_printed\":true}").get("id").getAsInt();
        // Seeds 40 points for the card at the shop directly in the fake server.
        server.seedJson("{\"shop-cards\":[{\"shop\":" + shop + ",\"card\":" + card + ",\"points\":40}]}");
        User anna = signIn("anna@example.com");

        SecondaryActivity cards = open(SecondaryActivity.class, MyFidelityCardsFragment.class,
                new Intent().putExtra(MyFidelityCardsFragment.CARDID, "CARD7"));
        await(() -> screenText(cards).contains("Card number: CARD7"));
        JsonObject stored = api("GET", "/api/cards/CARD7/", null);
        assertEquals(anna.getId(), stored.getAsJsonObject("user").get("id").getAsInt());

        Object[] points = new Object[1];
        // The callback stores the list in a one-element array so the test thread can wait on and
        // read it.
        FidelityShopController.getFidelityShop(list -> points[0] = list, false);
        await(() -> points[0] != null);
        @SuppressWarnings("unchecked") List<FidelityShop> perShop = (List<FidelityShop>) points[0];
        assertEquals(1, perShop.size());
        assertEquals(shop, perShop.get(0).getShop());
        assertEquals(40, perShop.get(0).getTotal_points());
    }

    @Test
    public void staffGivePointsToACustomersCardOnEachVisit() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        int customer = api("POST", "/api/users/", "{\"email\":\"bea@example.com\",\"password\":\"pw\",\"firstname\":\"Bea\",\"surname\":\"Neri\"}").get("id").getAsInt();
        api("POST", "/api/cards/", "{\"code\":\"CARD9\",\"is_printed\":true,\"user\":" + customer + "}");
        User staff = signIn("staff@example.com");
        // The admin-shops record id, not the shop id, is what the points screen and scanner take
        // as the selected shop.
        int admin = api("POST", "/api/admin-shops/", "{\"user\":" + staff.getId() + ",\"shop\":" + shop + ",\"is_super\":true}").get("id").getAsInt();
        // The customer's virtual card id is the one whose shop points are checked by the points
        // helper.
        int virtual = api("GET", "/api/cards/uservirtualcard/?user=" + customer, null).get("id").getAsInt();
        boolean[] loaded = new boolean[1];
        // Waits for the administered shops to load before opening any points screen.
        AdminShopsController.getAdministeredShops(list -> loaded[0] = true);
        await(() -> loaded[0]);

        // First visit: no points at this shop yet, so the card's points at the shop are created.
        SecondaryActivity screen = visit(admin, "0");
        assertEquals(true, screenText(screen).contains("Bea Neri"));
        // Keys 4 then 0 type 40; starting from 0, the stored total becomes 40.
        give(screen, R.id.button4, R.id.button0);
        assertEquals(40, points(virtual));

        // The visits that follow, within minutes, show the stored total and change it.
        screen = visit(admin, "40");
        // Keys 1 then 5 add 15 to the shown 40, so both screen and server must read 55.
        give(screen, R.id.button1, R.id.button5);
        assertEquals("55", ((TextView) screen.findViewById(R.id.totalPoint)).getText().toString());
        assertEquals(55, points(virtual));
        // The last visit only checks that the screen reopens showing the stored 55.
        visit(admin, "55");
    }

    /** The points screen for the card CARD9 at an administered shop, once it shows this total. */
    private SecondaryActivity visit(int admin, String total) {
        // SHOP_SELECTED gets the admin record id; the screen must show the expected total before
        // it is returned.
        SecondaryActivity screen = open(SecondaryActivity.class, DetailCardPointsFragment.class, new Intent()
                .putExtra(DetailCardPointsFragment.QR_CODE, "CARD9").putExtra(DetailCardPointsFragment.SHOP_SELECTED, admin));
        await(() -> total.contentEquals(((TextView) screen.findViewById(R.id.totalPoint)).getText()));
        return screen;
    }

    /** Keys in an amount, adds it and waits for the saved change's closing countdown. */
    private static void give(SecondaryActivity screen, int... keys) {
        // Keys are clicked in order, so their sequence is the amount typed.
        for (int key : keys) screen.findViewById(key).performClick();
        screen.findViewById(R.id.addPoints).performClick();
        await(() -> screen.findViewById(R.id.autoCloseProgressBarLayout).getVisibility() == View.VISIBLE);
    }

    private int points(int card) {
        // Reads the points of the first shop-card entry for the card; each test creates only one
        // shop, so there is at most one entry.
        return api("GET", "/api/shop-cards/?card=" + card, null).getAsJsonArray("list").get(0).getAsJsonObject().get("points").getAsInt();
    }

    @Test
    public void codeTypedBeforeTheShopHasLoadedOpensThePointsOfThatShop() throws Exception {
        int shop = api("POST", "/api/shops/", "{\"name\":\"Bakery Rossi\"}").get("id").getAsInt();
        User staff = signIn("staff@example.com");
        int admin = api("POST", "/api/admin-shops/", "{\"user\":" + staff.getId() + ",\"shop\":" + shop + ",\"is_super\":true}").get("id").getAsInt();
        // The device has a back camera.
        Camera.CameraInfo back = new Camera.CameraInfo();
        // Registers a back-facing camera and the camera feature so the scanner screen can open on
        // the test device.
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(MyApplication.getContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        // First start of the points scanner: the code is typed while the server has not yet answered the staff's shops.
        SecondaryActivity scanner;
        // The screen is opened and the code button clicked while holding the lock on the server
        // object.
        synchronized (server) {
            scanner = open(SecondaryActivity.class, ScannerQrShopFragment.class, new Intent());
            scanner.findViewById(R.id.manualCodeType).performClick();
        }
        // The action-bar title shows the shop once the shops have loaded; the second click then
        // opens the points screen for that shop.
        await(() -> "Bakery Rossi".contentEquals(scanner.getSupportActionBar().getTitle()));
        scanner.findViewById(R.id.manualCodeType).performClick();
        Intent points = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(DetailCardPointsFragment.class.getName(), points.getStringExtra("FRAGMENT_NAME"));
        // The selected shop passed on must be the staff's admin record.
        assertEquals(admin, points.getIntExtra(DetailCardPointsFragment.SHOP_SELECTED, -1));
    }
    @Test
    public void cardNumberDialogTurnedWithTheDeviceClosesOnOk() throws Exception {
        // Runs without signing in.
        startAsGuest();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(MyApplication.getContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        SecondaryActivity scanner = open(SecondaryActivity.class, ScannerQrUserFragment.class, new Intent());
        scanner.findViewById(R.id.manualCodeType).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The dialog comes back with the turned screen; the code typed there is confirmed.
        rotate(scanner);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtCard)).setText("CARD7");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper work so the dismissal has happened before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
