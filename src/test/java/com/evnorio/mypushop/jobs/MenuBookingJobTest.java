/*
 * Drives a food order through a shop's menu screens against the test server. Every test signs in,
 * follows a pizzeria, adds one Margherita and opens the shop from 19:00 to 22:00 on the booking
 * day, then works through the quantity dialog, the summary and the month view. Most tests go on to
 * the day view and a phone-number confirmation. The helpers must run in the order the screens
 * appear: openMenu, then oneMargheritaToSummary, then the calendar. bookFirstQuarter comes last
 * because it waits for the activity to finish. Each order is then read back from the server's
 * menu-booking list, and device turns go through the base class's rotate between steps.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.MyOrdersFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.MenuList;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Menus: a food order is put together on the shop's menu (item, quantity, summary), booked for a
 * time of the month and day views, stored with its items and listed among the user's bookings.
 */
public class MenuBookingJobTest extends JobTestBase {

    @Test
    public void orderIsBookedForATimeAndListed() throws Exception {
        signIn("anna@example.com");
        UserShop pizzeria = followedShop("Pizzeria Napoli");
        int shop = pizzeria.getShop().getId();
        // With shipping off, the summary's book button goes straight to the calendar, without the
        // shipping-or-pickup dialog that pickupChosenAfterShippingIsBookedWithoutAddress goes
        // through.
        int margherita = margherita(shop, false);
        // day holds 19:00 of the booking day. bookFirstQuarter moves this same Calendar to 19:15,
        // and the delivery-time check below relies on that.
        Calendar day = openFrom19(shop);

        AppBarActivity menu = openMenu(pizzeria);
        tap(menu, "Margherita");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        // One tap gives one pizza (oneMargheritaToSummary reaches Tot €7.50 that way), so two taps
        // give 2 × 7.50 = 15.00, the total awaited below.
        quantity.findViewById(R.id.incQuantity).performClick();
        quantity.findViewById(R.id.incQuantity).performClick();
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screenText(menu).contains("Tot: €15.00"));
        // The first tap on the top fragment's book button opens the summary. The second tap, made
        // once the summary is shown, opens the month view.
        top(menu, R.id.prenotaMunu).performClick();
        await(() -> top(menu, R.id.selectedItemInformation).isShown());
        top(menu, R.id.prenotaMunu).performClick();

        // quantity is still the latest dialog, so the confirmation wait passes over it.
        bookFirstQuarter(menu, day, quantity);

        JsonObject order = api("GET", "/api/menu-booking/", null).getAsJsonArray("list").get(0).getAsJsonObject();
        // After bookFirstQuarter, day holds 19:15, so this checks that the server stored the
        // chosen quarter. Comparing instants makes the format of the string's offset irrelevant.
        assertEquals(day.toInstant(), Instant.parse(order.get("delivery_datetime").getAsString()));
        // 2 × 7.5 = 15.0 is exact in binary, so a zero tolerance is enough.
        assertEquals(15.0, order.get("price").getAsDouble(), 0);
        JsonObject line = order.getAsJsonArray("menuitembooking_set").get(0).getAsJsonObject();
        assertEquals(margherita, line.getAsJsonObject("menu_item").get("id").getAsInt());
        assertEquals(2, line.get("quantity").getAsInt());

        // shows() ignores case, so the Menus heading still matches if the list draws it in
        // capitals.
        SecondaryActivity bookings = open(SecondaryActivity.class, MyOrdersFragment.class, new Intent());
        View list = bookings.findViewById(android.R.id.content);
        await(() -> shows(list, "Menus"));
        DateFormat date = DateFormat.getDateInstance(DateFormat.FULL);
        date.setTimeZone(TimeZone.getTimeZone("GMT")); // the shop has no time zone
        await(() -> shows(list, date.format(day.getTime())));
    }

    /** A view of the screen's top fragment (each step is added over the last). */
    private static View top(AppBarActivity a, int id) {
        // Searches only the fragment currently in content_main, because earlier steps stay added
        // below it and can hold views with the same id. It throws a NullPointerException if no
        // fragment is there, and returns null if the top fragment lacks the id.
        return a.getSupportFragmentManager().findFragmentById(R.id.content_main).getView().findViewById(id);
    }

    @Test
    public void quarterFilledByAnEarlierOrderIsNotOffered() throws Exception {
        signIn("anna@example.com");
        UserShop pizzeria = followedShop("Pizzeria Napoli");
        int shop = pizzeria.getShop().getId();
        int margherita = margherita(shop, false);
        Calendar day = openFrom19(shop);
        // An earlier order of 15 pizzas (the kitchen makes 60 an hour) fills the quarter that ends at 19:15.
        Instant full = day.toInstant().plusSeconds(15 * 60);
        // The order is posted straight to the server: 15 × 7.5 = 112.5, delivered at 19:15. At 60
        // an hour a quarter holds 15 pizzas, so this order fills the quarter.
        api("POST", "/api/menu-booking/", "{\"shop\":" + shop + ",\"delivery_datetime\":\"" + full + "\",\"notes\":\"\",\"price\":112.5,"
                + "\"currency\":\"EUR\",\"to_ship\":false,\"menuitembooking_set\":[{\"menu_item\":" + margherita + ",\"quantity\":15,\"notes\":\"\"}]}");

        AppBarActivity menu = openMenu(pizzeria);
        oneMargheritaToSummary(menu);
        // This pizzeria does not ship, so the tap opens the month view directly.
        top(menu, R.id.prenotaMunu).performClick();

        // turnTo swipes one month ahead only when the booking day falls in the next month.
        turnTo(menu, day);
        await(() -> bookable(menu, day));
        // Tapping the day's cell opens the day view with its quarters.
        dayView(menu.getWindow().getDecorView(), day).performClick();
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        // The next quarter, 19:30 here, is the first time expected on offer. It is formatted in
        // the default zone and locale.
        String next = time.format(Date.from(full.plusSeconds(15 * 60)));
        // awaitLater advances the main looper's clock, so times the day view shows through delayed
        // posts come due.
        awaitLater(() -> screenText(menu).contains(next));
        // The full 19:15 quarter must be left out.
        assertFalse(screenText(menu).contains(time.format(Date.from(full))));
    }

    @Test
    public void pickupChosenAfterShippingIsBookedWithoutAddress() throws Exception {
        signIn("anna@example.com");
        UserShop pizzeria = followedShop("Pizzeria Napoli");
        int shop = pizzeria.getShop().getId();
        // This saved address is the one the address dialog must list as Via Roma 1.
        api("POST", "/api/user-address/", "{\"firstname\":\"Anna\",\"surname\":\"Rossi\",\"address\":\"Via Roma 1\",\"city\":\"Napoli\",\"phone\":\"3331234567\"}");
        // Shipping is on here, so the summary's book button opens the shipping-or-pickup dialog.
        margherita(shop, true);
        Calendar day = openFrom19(shop);

        AppBarActivity menu = openMenu(pizzeria);
        AlertDialog quantity = oneMargheritaToSummary(menu);

        // Shipping to the saved address first, then back to the summary.
        AlertDialog mode = bookingMode(menu, quantity);
        // Confirming the dialog as it opens leads to the address picker. The wait that follows
        // passes over mode, which can still be the latest dialog.
        mode.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowDialog.getLatestDialog() != mode && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog addresses = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = addresses.findViewById(R.id.generic_recyclerview);
        // The rows fill in after the dialog opens, so the test waits for both a child view and the
        // address text.
        await(() -> rows.getChildCount() > 0 && shows(rows, "Via Roma 1"));
        rows.getChildAt(0).findViewById(R.id.addressItem).performClick();
        // Choosing the row and confirming makes the calendar the new top fragment.
        addresses.findViewById(R.id.buttonSeleziona).performClick();
        await(() -> top(menu, R.id.calendarView) != null);
        // Back pops the calendar. The summary must be on top again before the mode is chosen a
        // second time.
        menu.onBackPressed();
        await(() -> top(menu, R.id.calendarView) == null && top(menu, R.id.selectedItemInformation).isShown());

        // Then pickup at the shop.
        AlertDialog pickup = bookingMode(menu, addresses);
        // ritira chooses pickup before confirming.
        pickup.findViewById(R.id.ritira).performClick();
        pickup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> top(menu, R.id.calendarView) != null);
        // pickup is now the latest dialog, so it is the one the confirmation wait passes over.
        bookFirstQuarter(menu, day, pickup);

        JsonObject order = api("GET", "/api/menu-booking/", null).getAsJsonArray("list").get(0).getAsJsonObject();
        // The order keeps neither the shipping flag nor the address from the abandoned shipping
        // choice.
        assertFalse(order.get("to_ship").getAsBoolean());
        assertFalse(order.has("shipping_address"));
    }

    @Test
    public void summaryTurnedWithTheDeviceIsStillBooked() throws Exception {
        signIn("anna@example.com");
        UserShop pizzeria = followedShop("Pizzeria Napoli");
        int shop = pizzeria.getShop().getId();
        margherita(shop, false);
        Calendar day = openFrom19(shop);

        AppBarActivity menu = openMenu(pizzeria);
        AlertDialog quantity = oneMargheritaToSummary(menu);
        // rotate recreates the activity from its saved state. From here on only turned is the live
        // screen.
        AppBarActivity turned = rotate(menu);
        // The recreated screen shows the menu again over the restored summary; back returns to it.
        turned.onBackPressed();
        // Tot €7.50 shows that the one pizza survived the turn.
        await(() -> top(turned, R.id.selectedItemInformation).isShown() && screenText(turned).contains("Tot: €7.50"));
        top(turned, R.id.prenotaMunu).performClick();
        // The quantity dialog from before the turn is still the latest, so bookFirstQuarter passes
        // over it.
        bookFirstQuarter(turned, day, quantity);

        JsonObject order = api("GET", "/api/menu-booking/", null).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(day.toInstant(), Instant.parse(order.get("delivery_datetime").getAsString()));
        assertEquals(7.5, order.get("price").getAsDouble(), 0);
    }

    @Test
    public void monthTurnedWithTheDeviceIsStillBooked() throws Exception {
        signIn("anna@example.com");
        UserShop pizzeria = followedShop("Pizzeria Napoli");
        int shop = pizzeria.getShop().getId();
        margherita(shop, false);
        Calendar day = openFrom19(shop);

        AppBarActivity menu = openMenu(pizzeria);
        AlertDialog quantity = oneMargheritaToSummary(menu);
        top(menu, R.id.prenotaMunu).performClick();
        await(() -> top(menu, R.id.calendarView) != null);
        // The device is turned with the month view on top.
        AppBarActivity turned = rotate(menu);
        // Back works as in summaryTurnedWithTheDeviceIsStillBooked. Afterwards the month view is
        // found and booked.
        turned.onBackPressed();
        bookFirstQuarter(turned, day, quantity);

        JsonObject order = api("GET", "/api/menu-booking/", null).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(day.toInstant(), Instant.parse(order.get("delivery_datetime").getAsString()));
        // Quantity 1 shows that the pick made before the turn reached the server.
        assertEquals(1, order.getAsJsonArray("menuitembooking_set").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void dayTurnedWithTheDeviceOffersOnlyFreeTimesAndIsBooked() throws Exception {
        signIn("anna@example.com");
        UserShop pizzeria = followedShop("Pizzeria Napoli");
        int shop = pizzeria.getShop().getId();
        int margherita = margherita(shop, false);
        Calendar day = openFrom19(shop);
        // An earlier order of 15 pizzas fills the quarter that ends at 19:15.
        Instant full = day.toInstant().plusSeconds(15 * 60);
        api("POST", "/api/menu-booking/", "{\"shop\":" + shop + ",\"delivery_datetime\":\"" + full + "\",\"notes\":\"\",\"price\":112.5,"
                + "\"currency\":\"EUR\",\"to_ship\":false,\"menuitembooking_set\":[{\"menu_item\":" + margherita + ",\"quantity\":15,\"notes\":\"\"}]}");

        AppBarActivity menu = openMenu(pizzeria);
        AlertDialog quantity = oneMargheritaToSummary(menu);
        top(menu, R.id.prenotaMunu).performClick();
        turnTo(menu, day);
        await(() -> bookable(menu, day));
        dayView(menu.getWindow().getDecorView(), day).performClick();
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        String next = time.format(Date.from(full.plusSeconds(15 * 60)));
        awaitLater(() -> screenText(menu).contains(next));
        // The device is turned with the day view on top, after the free times have appeared.
        AppBarActivity turned = rotate(menu);
        turned.onBackPressed();
        // The recreated day view must again offer 19:30 but not 19:15.
        awaitLater(() -> screenText(turned).contains(next));
        assertFalse(screenText(turned).contains(time.format(Date.from(full))));
        // Picks 19:30 and sends it, then confirms with a phone number in the same steps as
        // bookFirstQuarter.
        tap(turned, next);
        turned.getToolbar().getMenu().performIdentifierAction(R.id.action_booking_send, 0);
        await(() -> ShadowDialog.getLatestDialog() != quantity && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.txtPhone)).setText("3331234567");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes once the booking is accepted, so the server holds the order before
        // it is read.
        await(turned::isFinishing);

        // Index 1 passes over the 15-pizza order posted earlier, which this list gives first.
        JsonObject order = api("GET", "/api/menu-booking/", null).getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals(full.plusSeconds(15 * 60), Instant.parse(order.get("delivery_datetime").getAsString()));
        assertEquals(7.5, order.get("price").getAsDouble(), 0);
    }

    /** Puts a menu category with one Margherita (7.50, 60 an hour) in the shop; returns its id. */
    private int margherita(int shop, boolean ships) {
        // One category with one item: price 7.5, production_rate 60 an hour, production_time
        // 00:10:00, and booking bounds 00:30:00 to 2 00:00:00. Its image URL points at the test
        // server's /media/1.
        JsonObject category = api("POST", "/api/menu-category/", "{\"shop\":" + shop + ",\"name\":\"Pizzas\",\"order\":1,\"menuitem_set\":[{"
                + "\"name\":\"Margherita\",\"description\":\"Tomato and mozzarella\",\"price\":7.5,\"currency\":\"EUR\",\"order\":1,"
                + "\"images\":[{\"id\":1,\"image\":\"" + server.url() + "/media/1\",\"shop\":" + shop + ",\"aspect_ratio\":1}],"
                + "\"min_booking_time\":\"00:30:00\",\"max_booking_time\":\"2 00:00:00\",\"is_bookable\":true,\"is_visible\":true,\"is_ships\":" + ships + ","
                + "\"is_confirmation_needed\":false,\"production_rate\":60,\"production_time\":\"00:10:00\",\"is_book_openings_based\":false,\"food_type\":1}]}");
        // The item's id is read from the nested menuitem_set of the server's reply.
        return category.getAsJsonArray("menuitem_set").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Opens the shop from 19:00 for three hours on the booking day; returns 19:00 of that day. */
    private Calendar openFrom19(int shop) {
        // bookingDay keeps the booking day and the next day in the same month view. For example,
        // if today is the 29th of a 30-day month, tomorrow is the last day, so it moves on to the
        // 1st of the next month and turnTo must swipe.
        Calendar day = bookingDay(19);
        // The opening runs 3 × 3600 s, from 19:00 to 22:00, sent as ISO instants.
        api("POST", "/api/calendar/", "{\"shop\":" + shop + ",\"open_datetime\":\"" + day.toInstant()
                + "\",\"close_datetime\":\"" + day.toInstant().plusSeconds(3 * 3600) + "\"}");
        // The same Calendar is handed back and later moved by bookFirstQuarter.
        return day;
    }

    /** As the shop page's menu opens the full menu screen. */
    private AppBarActivity openMenu(UserShop pizzeria) {
        // MenuList receives the shop as JSON, serialized by the app's Gson builder.
        AppBarActivity menu = open(AppBarActivity.class, MenuList.class,
                new Intent().putExtra(MenuList.SHOP, new GsonRealmBuilder().getGsonBuilder().create().toJson(pizzeria.getShop())));
        // The menu is ready once its item row is shown.
        await(() -> screenText(menu).contains("Margherita"));
        return menu;
    }

    /** Picks one Margherita and goes on to the summary; returns the quantity dialog. */
    private static AlertDialog oneMargheritaToSummary(AppBarActivity menu) {
        tap(menu, "Margherita");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        // One tap gives quantity 1, hence Tot €7.50.
        quantity.findViewById(R.id.incQuantity).performClick();
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screenText(menu).contains("Tot: €7.50"));
        // Opens the summary from the menu fragment's book button.
        top(menu, R.id.prenotaMunu).performClick();
        await(() -> top(menu, R.id.selectedItemInformation).isShown());
        return quantity;
    }

    /** Books the day's first quarter of an hour (it moves day to its end) and confirms with a phone number. */
    private static void bookFirstQuarter(AppBarActivity menu, Calendar day, AlertDialog before) throws Exception {
        turnTo(menu, day);
        // bookable reads the day cell's text colour. It stays false until the month view draws the
        // day in black.
        await(() -> bookable(menu, day));
        dayView(menu.getWindow().getDecorView(), day).performClick();
        // The kitchen's first quarter of an hour inside the opening ends at 19:15.
        day.add(Calendar.MINUTE, 15);
        // Moving day to 19:15 here is what makes the callers' delivery checks read 19:15. The
        // label uses the default locale's short time format.
        String slot = DateFormat.getTimeInstance(DateFormat.SHORT).format(day.getTime());
        awaitLater(() -> screenText(menu).contains(slot));
        tap(menu, slot);
        // Fires the toolbar's send action the way a tap on that menu item would.
        menu.getToolbar().getMenu().performIdentifierAction(R.id.action_booking_send, 0);
        // The previous dialog stays the latest until the confirmation opens, so it is excluded by
        // identity.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.txtPhone)).setText("3331234567");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes once the booking succeeds, so callers read the order only after it
        // exists.
        await(menu::isFinishing);
    }

    /** Taps the summary's book button; returns the shipping-or-pickup dialog it opens. */
    private static AlertDialog bookingMode(AppBarActivity menu, AlertDialog before) {
        top(menu, R.id.prenotaMunu).performClick();
        // Waits for a dialog other than before, since before can still be the latest one.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
