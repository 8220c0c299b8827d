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

/**
 * Table reservations: a table is reserved from the deal's page (month, day, time, send) and stored;
 * once its only table is taken the day is refused with the app's message.
 */
public class TableReservationJobTest extends JobTestBase {

    @Test
    public void tableIsReservedThenTheFullDayIsRefused() throws Exception {
        signIn("anna@example.com");
        int shop = followedShop("Trattoria Sole").getShop().getId();
        Calendar day = bookingDay(19), next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_YEAR, 1);
        // One table for four; the deal's openings are 19:00-21:00 on both days, a reservation lasts two hours.
        server.seedJson("{\"shop-items\":[{\"id\":1,\"shop\":" + shop + ",\"title\":\"Dinner\",\"description\":\"Table for the evening\","
                + "\"reservedeal\":{\"shop\":" + shop + ",\"shop_item\":1,\"is_bookable\":true,\"duration\":\"02:00:00\",\"min_booking_time\":\"01:00:00\","
                + "\"max_booking_time\":\"00:00:00\",\"price\":0,\"currency\":\"EUR\",\"reservetabledeal_set\":[{\"quantity\":1,\"deal\":1,"
                + "\"table\":{\"id\":1,\"name\":\"Window\",\"seats\":4,\"quantity\":1,\"is_modular\":false}}]}}],"
                + "\"reserve-calendar\":[" + opening(day) + "," + opening(next) + "]}");

        SecondaryActivityRightDrawer page = itemPage(1, "Dinner");
        page.findViewById(R.id.prenota).performClick();
        turnTo(page, day);
        await(() -> bookable(page, day));
        dayView(page.getWindow().getDecorView(), day).performClick();
        String seven = DateFormat.getTimeInstance(DateFormat.SHORT).format(day.getTime());
        awaitLater(() -> screenText(page).contains(seven));
        tap(page, seven);
        page.getToolbar().getMenu().performIdentifierAction(R.id.action_booking_send, 0);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.txtPhone)).setText("3331234567");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(page::isFinishing);

        JsonArray booked = api("GET", "/api/reserve-booking/", null).getAsJsonArray("list");
        assertEquals(1, booked.size());
        JsonObject reservation = booked.get(0).getAsJsonObject();
        assertEquals(day.toInstant(), Instant.parse(reservation.get("start_datetime").getAsString()));
        assertEquals(1, reservation.get("n_people").getAsInt());
        JsonObject table = api("GET", "/api/reserve-table-booking/?shop=" + shop, null).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, table.getAsJsonObject("table").get("id").getAsInt());

        // The only table is taken that evening: the day is greyed and a tap on it is refused.
        SecondaryActivityRightDrawer again = itemPage(1, "Dinner");
        again.findViewById(R.id.prenota).performClick();
        turnTo(again, day);
        await(() -> bookable(again, next));
        assertFalse(bookable(again, day));
        dayView(again.getWindow().getDecorView(), day).performClick();
        assertEquals(again.getString(R.string.booking_periodo_non_disponibile), ShadowToast.getTextOfLatestToast());
        assertFalse(screenText(again).contains(seven));
    }

    private static String opening(Calendar day) {
        Instant open = day.toInstant();
        return "{\"reservedeal\":1,\"open_datetime\":\"" + open + "\",\"close_datetime\":\"" + open.plusSeconds(2 * 3600) + "\"}";
    }
}
