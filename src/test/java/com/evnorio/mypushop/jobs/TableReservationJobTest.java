/*
 * Books the Dinner deal's single table through the item page's booking flow, against a seeded test
 * server. dinner seeds the deal and its reserve-calendar, using entries that opening builds from a
 * Calendar and a length in hours. The tests then open the item page, tap prenota, turn the
 * calendar to the day, tap the day and a time, and call send. send drives the toolbar action
 * through two dialogs and waits for the page to finish. Two tests recreate the activity with
 * rotate partway through; from then on only the returned activity is used.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;

/**
 * Table reservations: a table is reserved from the deal's page (month, day, time, send) and stored;
 * once its only table is taken the day is refused with the app's message.
 */
public class TableReservationJobTest extends JobTestBase {

    @Test
    public void tableIsReservedThenTheFullDayIsRefused() throws Exception {
        signIn("anna@example.com");
        int shop = followedShop("Trattoria Sole").getShop().getId();
        // next is a clone moved one day, so it keeps day's time of 19:00.
        Calendar day = bookingDay(19), next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_YEAR, 1);
        // The deal's openings are 19:00-21:00 on both days.
        dinner(shop, opening(day, 2) + "," + opening(next, 2));

        SecondaryActivityRightDrawer page = itemPage(1, "Dinner");
        page.findViewById(R.id.prenota).performClick();
        turnTo(page, day);
        await(() -> bookable(page, day));
        dayView(page.getWindow().getDecorView(), day).performClick();
        // Formatted with the JVM's default locale in SHORT style, so this is the text the time
        // slot is expected to show on screen.
        String seven = DateFormat.getTimeInstance(DateFormat.SHORT).format(day.getTime());
        awaitLater(() -> screenText(page).contains(seven));
        tap(page, seven);
        send(page);

        // Only this test's send has created a booking, so exactly one row is expected.
        JsonArray booked = api("GET", "/api/reserve-booking/", null).getAsJsonArray("list");
        assertEquals(1, booked.size());
        JsonObject reservation = booked.get(0).getAsJsonObject();
        assertEquals(day.toInstant(), Instant.parse(reservation.get("start_datetime").getAsString()));
        // The flow never picks a party size, so this checks the count the app sends without one.
        assertEquals(1, reservation.get("n_people").getAsInt());
        JsonObject table = api("GET", "/api/reserve-table-booking/?shop=" + shop, null).getAsJsonArray("list").get(0).getAsJsonObject();
        // Table 1 is the only table dinner seeds, named Window, with quantity 1.
        assertEquals(1, table.getAsJsonObject("table").get("id").getAsInt());

        // The only table is taken that evening: the day is greyed and a tap on it is refused.
        SecondaryActivityRightDrawer again = itemPage(1, "Dinner");
        again.findViewById(R.id.prenota).performClick();
        turnTo(again, day);
        // Waiting for the next day to become bookable shows that availability has loaded. Without
        // this wait, the assertFalse on the following line could pass only because nothing had
        // arrived yet.
        await(() -> bookable(again, next));
        assertFalse(bookable(again, day));
        dayView(again.getWindow().getDecorView(), day).performClick();
        // A tap on the full day is expected to show the app's not-available string as a toast.
        assertEquals(again.getString(R.string.booking_periodo_non_disponibile), ShadowToast.getTextOfLatestToast());
        assertFalse(screenText(again).contains(seven));
    }

    @Test
    public void monthTurnedWithTheDeviceStillBooksTheDay() throws Exception {
        signIn("anna@example.com");
        int shop = followedShop("Trattoria Sole").getShop().getId();
        Calendar day = bookingDay(19);
        dinner(shop, opening(day, 2));

        SecondaryActivityRightDrawer page = itemPage(1, "Dinner");
        page.findViewById(R.id.prenota).performClick();
        turnTo(page, day);
        await(() -> bookable(page, day));
        // rotate gives a new activity; page is not used after this point.
        SecondaryActivityRightDrawer turned = rotate(page);
        // The recreated screen shows the item's page again over the restored month; back returns to it.
        turned.onBackPressed();
        await(() -> bookable(turned, day));
        dayView(turned.getWindow().getDecorView(), day).performClick();
        String seven = DateFormat.getTimeInstance(DateFormat.SHORT).format(day.getTime());
        awaitLater(() -> screenText(turned).contains(seven));
        tap(turned, seven);
        send(turned);

        JsonObject reservation = api("GET", "/api/reserve-booking/", null).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(day.toInstant(), Instant.parse(reservation.get("start_datetime").getAsString()));
    }

    @Test
    public void dayTurnedWithTheDeviceStillStepsToTheNextDay() throws Exception {
        signIn("anna@example.com");
        int shop = followedShop("Trattoria Sole").getShop().getId();
        // next comes from bookingDay(18) moved one day, so it is 18:00 on the following day.
        Calendar day = bookingDay(19), next = bookingDay(18);
        next.add(Calendar.DAY_OF_YEAR, 1);
        // The next day opens 18:00-22:00 and its only table is taken until 20:00.
        dinner(shop, opening(day, 2) + "," + opening(next, 4));
        api("POST", "/api/reserve-booking/", "{\"shop\":" + shop + ",\"deal\":1,\"start_datetime\":\"" + next.toInstant() + "\",\"end_datetime\":\""
                + next.toInstant().plusSeconds(2 * 3600) + "\",\"n_people\":2,\"notes\":\"\",\"reservetablebooking_set\":[{\"table\":1,\"quantity\":1}]}");

        SecondaryActivityRightDrawer page = itemPage(1, "Dinner");
        page.findViewById(R.id.prenota).performClick();
        turnTo(page, day);
        await(() -> bookable(page, day));
        dayView(page.getWindow().getDecorView(), day).performClick();
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        awaitLater(() -> screenText(page).contains(time.format(day.getTime())));
        SecondaryActivityRightDrawer turned = rotate(page);
        turned.onBackPressed();
        // The day-forward button is pressed on the recreated activity after back, so it works on
        // the state restored after rotation.
        turned.findViewById(R.id.dayNext).performClick();
        // 20:00 on the next day is when the seeded booking ends, so it should be the first free
        // time shown; 18:00 must not appear.
        String eight = time.format(new Date(next.getTimeInMillis() + 2 * 3600_000L));
        awaitLater(() -> screenText(turned).contains(eight));
        assertFalse(screenText(turned).contains(time.format(next.getTime())));
    }

    /** The deal "Dinner" (item 1): one table for four, a reservation lasts two hours; open at the given times. */
    private void dinner(int shop, String openings) {
        server.seedJson("{\"shop-items\":[{\"id\":1,\"shop\":" + shop + ",\"title\":\"Dinner\",\"description\":\"Table for the evening\","
                + "\"reservedeal\":{\"shop\":" + shop + ",\"shop_item\":1,\"is_bookable\":true,\"duration\":\"02:00:00\",\"min_booking_time\":\"01:00:00\","
                + "\"max_booking_time\":\"00:00:00\",\"price\":0,\"currency\":\"EUR\",\"reservetabledeal_set\":[{\"quantity\":1,\"deal\":1,"
                + "\"table\":{\"id\":1,\"name\":\"Window\",\"seats\":4,\"quantity\":1,\"is_modular\":false}}]}}],"
                + "\"reserve-calendar\":[" + openings + "]}");
    }

    /** Sends the chosen time from the day view and confirms it with a phone number, skipping the calendar. */
    private static void send(SecondaryActivityRightDrawer page) {
        page.getToolbar().getMenu().performIdentifierAction(R.id.action_booking_send, 0);
        // The first dialog is the androidx AlertDialog, which holds the txtPhone field; its
        // positive button confirms.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.txtPhone)).setText("3331234567");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second dialog is a framework android.app.AlertDialog, so this check needs a
        // different instanceof test from the one above; its negative button is tapped.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(page::isFinishing);
    }

    /**
     * Builds one reserve-calendar entry for deal 1. It opens at day's instant and closes hours
     * later; both are written by Instant.toString as UTC ISO-8601. For example, 19:00 with hours 2
     * closes 7200 seconds later, at 21:00.
     */
    private static String opening(Calendar day, int hours) {
        Instant open = day.toInstant();
        return "{\"reservedeal\":1,\"open_datetime\":\"" + open + "\",\"close_datetime\":\"" + open.plusSeconds(hours * 3600) + "\"}";
    }
}
