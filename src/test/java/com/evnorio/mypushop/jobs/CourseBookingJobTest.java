/*
 * Drives the course-booking flow end to end through the inherited helpers (api, signIn, await,
 * screenText, open). A course is created over the API with one weekly appointment on tomorrow's
 * weekday. The test books a place from the item page, checks the stored booking through the API,
 * finds it in the orders screen, and cancels it from the row's popup menu. Each step waits on
 * screen text, a view state or the server before the next click, because the screens load
 * asynchronously.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.MyOrdersFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Courses: a place on a course appointment is booked from the course's page (calendar day, time,
 * book), listed among the user's bookings, and cancelled from there.
 */
public class CourseBookingJobTest extends JobTestBase {

    @Test
    public void placeIsBookedListedAndCancelled() throws Exception {
        // The shop id from the server's reply is reused as the owner of the course item created
        // below.
        int shop = api("POST", "/api/shops/", "{\"name\":\"Studio Luce\"}").get("id").getAsInt();
        signIn("anna@example.com");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The course window runs from today to tomorrow plus 13 days, so tomorrow always falls
        // inside the bookable period.
        Calendar last = (Calendar) tomorrow.clone();
        last.add(Calendar.DAY_OF_YEAR, 13);
        // Maps Calendar's Sunday=1 to Saturday=7 onto the server's Monday=0 scale: Monday gives
        // (2+5)%7=0 and Sunday gives (1+5)%7=6. The single appointment therefore lands on
        // tomorrow's weekday.
        int weekDay = (tomorrow.get(Calendar.DAY_OF_WEEK) + 5) % 7; // 0 = Monday
        int yoga = api("POST", "/api/shop-items/", "{\"shop\":" + shop + ",\"title\":\"Yoga at sunset\",\"description\":\"For beginners\","
                + "\"course\":{\"shop\":" + shop + ",\"start\":\"" + iso.format(new Date()) + "\",\"end\":\"" + iso.format(last.getTime())
                + "\",\"is_bookable\":true,\"quantity\":4,\"courseappointment_set\":[{\"week_day\":" + weekDay
                + ",\"open_time\":\"18:30:00\",\"close_time\":\"19:30:00\"}]}}").get("id").getAsInt();

        SecondaryActivityRightDrawer page = itemPage(yoga, "Yoga at sunset");
        page.findViewById(R.id.prenota).performClick();
        await(() -> screenText(page).contains("First bookable day"));

        // When tomorrow falls in the next month, the calendar is paged forward so that the day
        // cell for tomorrow exists in the visible grid.
        if (tomorrow.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH))
            ((MaterialCalendarView) page.findViewById(R.id.calendarCourse)).goToNext();
        View day = dayView(page.findViewById(R.id.calendarCourse), tomorrow);
        assertNotNull(day);
        day.performClick();
        ViewGroup times = page.findViewById(R.id.appointmentsList);
        // The time list fills after the day click, so the test waits for at least one row before
        // clicking the first one.
        await(() -> !screenText(page).isEmpty() && times.getChildCount() > 0);
        screenText(page);
        times.getChildAt(0).findViewById(R.id.appointment_item_layout).performClick();
        // The selected-count field must read exactly "1" before booking, so the request carries
        // one place.
        await(() -> "1".contentEquals(((TextView) page.findViewById(R.id.numSelectedAppointment)).getText()));
        page.findViewById(R.id.bookButton).performClick();
        // Two dialogs follow each other: an androidx AlertDialog is confirmed with its positive
        // button, then a platform AlertDialog is closed with its negative button. After that the
        // page is expected to finish.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(page::isFinishing);

        // Exactly one booking must exist, with one appointment entry dated tomorrow in yyyy-MM-dd
        // and a quantity of 1.
        JsonArray booked = api("GET", "/api/course-booking/", null).getAsJsonArray("list");
        assertEquals(1, booked.size());
        JsonObject booking = booked.get(0).getAsJsonObject();
        JsonObject place = booking.getAsJsonArray("courseappointmentbooking_set").get(0).getAsJsonObject();
        assertEquals(iso.format(tomorrow.getTime()), place.get("date").getAsString());
        assertEquals(1, place.get("quantity").getAsInt());

        SecondaryActivity orders = open(SecondaryActivity.class, MyOrdersFragment.class, new Intent());
        await(() -> screenText(orders).contains("Courses"));
        TabLayout tabs = orders.findViewById(R.id.sliding_tabs);
        // Selects the third tab, then waits for the course title to appear in the list.
        tabs.getTabAt(2).select();
        await(() -> screenText(orders).contains("Yoga at sunset"));
        // The date is built in the default locale to match the row's wording. Both sides are
        // lowercased so that differences in capitalisation of day or month names do not fail the
        // check.
        String when = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(tomorrow.getTime()) + " 18:30";
        assertTrue(screenText(orders).toLowerCase().contains(when.toLowerCase()));

        // Row menu -> cancel -> confirm.
        View rowMenu = visible(orders.getWindow().getDecorView(), R.id.menuItem);
        rowMenu.performClick();
        // The row menu opens as a popup window; its content is taken as a ListView and its first
        // entry is clicked, which opens the confirmation dialog accepted on the next line.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int id = booking.get("id").getAsInt();
        // Polls the server until the booking's status field becomes 5, then waits for the
        // cancelled label to appear in the list.
        await(() -> api("GET", "/api/course-booking/" + id + "/", null).get("status").getAsInt() == 5);
        await(() -> screenText(orders).contains("Cancelled by you"));
    }

    /**
     * Depth-first search for the first view with the given id. It returns null as soon as a view
     * is not shown, so nothing inside a hidden subtree is ever returned, even when it carries the
     * id.
     */
    private static View visible(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }
}
