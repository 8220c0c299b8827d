/*
 * Drives the app's booking flow end to end against the test server, working through its REST calls
 * and its screens. The helpers build booking requests and create services, calendar openings and
 * shop items. Each test then books slots and checks what the booking list or an item's day view
 * shows. By default every booking uses activity 1 on resource 7, so bookings for different
 * services compete for the same stylist. The day-view tests follow a fixed order: create the
 * opening, open the item page, press the booking button, turn to the day, wait until it is
 * bookable, click it, and only then read the offered times.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.BookingNew.BookingRequest;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.MyOrdersFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ListaBookingsNew;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A service booked on a resource's slot is listed among the user's bookings; cancelling it frees the slot. A resource
 * booked for one service is not offered at that time for another service that it serves.
 */
public class BookingsJobTest extends JobTestBase {
    /**
     * One hour in milliseconds. HOUR / 2 is the half-hour length of the default booking, and it
     * matches the 00:30:00 duration given to the activities below.
     */
    private static final long HOUR = 3600_000L;

    /** Books the service on one resource for half an hour, as the payment screen sends it (cash). */
    private JSONObject book(UserShop shop, int service, Date start) throws Exception {
        // The load of 100 takes the whole resource, so a second identical booking overlaps it
        // fully and is refused.
        return book(shop, service, start, HOUR / 2, 100);
    }

    /** The same for a booking of the given length (ms) that takes the given share of the stylist. */
    private JSONObject book(UserShop shop, int service, Date start, long length, int load) throws Exception {
        // The request, its service and its single resource line all carry the same interval. For a
        // start of 10:00 and a length of 1,800,000 ms, each one ends at 10:30.
        BookingRequest request = new BookingRequest();
        request.start = start;
        request.end = new Date(start.getTime() + length);
        request.bookingRequestService.serviceID = service;
        request.bookingRequestService.start = request.start;
        request.bookingRequestService.end = request.end;
        // The one resource line is activity 1 on resource 7 at the given load. Resource 7 is the
        // one that the services and calendar openings in these tests name.
        BookingRequest.BookingRequestActivityResource chair = new BookingRequest.BookingRequestActivityResource();
        chair.activity = 1;
        chair.resource = 7;
        chair.load = load;
        chair.start = request.start;
        chair.end = request.end;
        request.bookingRequestService.resourceList.add(chair);
        // The body is built for the shop's id with an empty second argument, then posted through
        // Booking.addBookingService. The tests read a null answer as a refused booking.
        JSONObject body = request.generateJsonForBookingPost(shop.getShop().getId(), "");
        return answer(r -> Booking.addBookingService(body, r));
    }

    @Test
    public void bookedSlotIsListedAndCancelFreesIt() throws Exception {
        startAsGuest();
        UserShop salone = followedShop("Salone Bianchi");
        int haircut = api("POST", "/api/shop-items/", "{\"shop\":" + salone.getShop().getId()
                + ",\"title\":\"Taglio\",\"description\":\"Taglio e piega\",\"bookingservice\":{\"is_confirmation_needed\":false,\"price\":20,\"currency\":\"EUR\"}}").get("id").getAsInt();
        // Rounds the current time down to the whole hour and adds 24 hours. For example, 14:37
        // becomes 14:00 on the next day, so the slot starts on an hour boundary.
        Date tomorrow = new Date((System.currentTimeMillis() / HOUR + 24) * HOUR);

        JSONObject booked = book(salone, haircut, tomorrow);
        assertNotNull(booked);
        // The identical booking must now fail, because the first one already holds resource 7 at
        // full load.
        assertNull("the slot is taken", book(salone, haircut, tomorrow));

        SecondaryActivity screen = open(SecondaryActivity.class, MyOrdersFragment.class, new Intent());
        View root = screen.findViewById(android.R.id.content);
        await(() -> shows(root, "Taglio"));
        // The expected texts use the default locale's FULL date style and SHORT time style.
        DateFormat day = DateFormat.getDateInstance(DateFormat.FULL), time = DateFormat.getTimeInstance(DateFormat.SHORT);
        day.setTimeZone(TimeZone.getTimeZone("GMT")); // the shop has no time zone
        time.setTimeZone(day.getTimeZone());
        assertTrue(shows(root, day.format(tomorrow)));
        // The row shows start and end joined by " - ", with the end half an hour after the start.
        assertTrue(shows(root, time.format(tomorrow) + " - " + time.format(new Date(tomorrow.getTime() + HOUR / 2))));

        // Row menu -> "cancel" -> confirm, as the list offers it.
        View rowMenu = root.findViewById(R.id.menuItem);
        rowMenu.performClick();
        // Robolectric keeps the most recent popup window on the application's shadow, and that
        // popup's content view is the row menu's list.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        // The confirmation is the latest dialog, an AppCompat AlertDialog, and its positive button
        // confirms.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The booking id comes from the JSON returned by the first book call.
        int id = booked.getInt("id");
        // Polls the server until it reports status 5 for the booking. The slot is only rebooked
        // after this, so the new attempt does not run before the cancellation has landed.
        await(() -> status(id) == 5);
        assertNotNull("the slot is free again", book(salone, haircut, tomorrow));
    }

    @Test
    public void stylistBookedForOneServiceIsBusyForTheOther() throws Exception {
        signIn("anna@example.com");
        UserShop salone = followedShop("Salone Bianchi");
        // Two services of the same shop, with activities 1 and 2, both done by resource 7.
        int shop = salone.getShop().getId(), cut = service(shop, "Taglio", 1), colour = service(shop, "Colore", 2);
        Calendar day = bookingDay(10);
        // Opens resource 7 for one hour from the booking day's time, for both activities, so
        // either service could be offered in that hour.
        api("POST", "/api/booking-calendar/", "{\"open_datetime\":\"" + day.toInstant() + "\",\"close_datetime\":\""
                + day.toInstant().plusSeconds(3600) + "\",\"bookingresource_set\":[7],\"bookingactivity_set\":[1,2]}");
        // The cut holds the stylist at full load from 10:00 to 10:30.
        assertNotNull(book(salone, cut, day.getTime()));

        // The colour's day view offers the stylist from 10:30 (to 11:00), not at 10:00.
        SecondaryActivityRightDrawer page = itemPage(colour, "Colore");
        page.findViewById(R.id.prenota).performClick();
        turnTo(page, day);
        await(() -> bookable(page, day));
        // Clicking the day opens its list of offered times.
        dayView(page.getWindow().getDecorView(), day).performClick();
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        // Waits for 11:00 (the day plus one hour), the end of the 10:30 offer, which shows that
        // the times have loaded.
        awaitLater(() -> screenText(page).contains(time.format(new Date(day.getTimeInMillis() + HOUR))));
        // 10:00 must be absent: the cut already holds resource 7 at load 100, even though the
        // colour service uses a different activity.
        assertFalse(screenText(page).contains(time.format(day.getTime())));
    }

    /** A bookable service of the shop: one half-hour step (activity) done by the stylist, resource 7. */
    private int service(int shop, String title, int activity) {
        // The item is created first because its id is needed both as shop_item in the PATCH and as
        // service in the activity link.
        int id = api("POST", "/api/shop-items/", "{\"shop\":" + shop + ",\"title\":\"" + title + "\",\"description\":\"\"}").get("id").getAsInt();
        // Turns the item into a bookable, done-in service with no confirmation step and zero
        // minimum and maximum booking times.
        api("PATCH", "/api/shop-items/" + id + "/", "{\"bookingservice\":{\"shop_item\":" + id + ",\"shop\":" + shop + ",\"is_bookable\":true,"
                + "\"is_ships\":false,\"is_done_in\":true,\"is_confirmation_needed\":false,\"min_booking_time\":\"00:00:00\","
                + "\"max_booking_time\":\"00:00:00\",\"price\":20,\"currency\":\"EUR\",\"buy_status\":0}}");
        // Links the activity with the given id, lasting 30 minutes. Its resource type offers
        // resource 7 with quantity 1 and load 100, so a booking of this service takes the whole
        // stylist.
        api("POST", "/api/booking-service-activity/", "{\"service\":" + id + ",\"shop\":" + shop + ",\"order\":1,\"activity\":{\"id\":" + activity
                + ",\"name\":\"" + title + "\",\"duration\":\"00:30:00\",\"bookingactivityresourcetype_set\":[{\"quantity\":1,\"load\":100,"
                + "\"resource_type\":{\"id\":1,\"bookingresource_set\":[{\"id\":7,\"name\":\"Marco\",\"is_selectable\":true,\"image\":null}]}}]}}");
        return id;
    }

    private int status(int booking) {
        // Reads the status field of the booking's main record from the server.
        return api("GET", "/api/booking-user-shop-main/" + booking + "/", null).get("status").getAsInt();
    }

    @Test
    public void stylistHalfFreeAfterAShortBookingInsideALongOneIsOffered() throws Exception {
        signIn("anna@example.com");
        UserShop salone = followedShop("Salone Bianchi");
        int shop = salone.getShop().getId();
        // Builds the service the same way service() does, but with price 10 and its own activity,
        // which has load 50.
        int wash = api("POST", "/api/shop-items/", "{\"shop\":" + shop + ",\"title\":\"Lavaggio\",\"description\":\"\"}").get("id").getAsInt();
        api("PATCH", "/api/shop-items/" + wash + "/", "{\"bookingservice\":{\"shop_item\":" + wash + ",\"shop\":" + shop + ",\"is_bookable\":true,"
                + "\"is_ships\":false,\"is_done_in\":true,\"is_confirmation_needed\":false,\"min_booking_time\":\"00:00:00\","
                + "\"max_booking_time\":\"00:00:00\",\"price\":10,\"currency\":\"EUR\",\"buy_status\":0}}");
        // A wash takes half of the stylist (resource 7) for half an hour.
        api("POST", "/api/booking-service-activity/", "{\"service\":" + wash + ",\"shop\":" + shop + ",\"order\":1,\"activity\":{\"id\":1,"
                + "\"name\":\"Lavaggio\",\"duration\":\"00:30:00\",\"bookingactivityresourcetype_set\":[{\"quantity\":1,\"load\":50,"
                + "\"resource_type\":{\"id\":1,\"bookingresource_set\":[{\"id\":7,\"name\":\"Marco\",\"is_selectable\":true,\"image\":null}]}}]}}");
        // The opening runs two hours, from 10:00 to 12:00, for activity 1 only.
        Calendar day = bookingDay(10);
        api("POST", "/api/booking-calendar/", "{\"open_datetime\":\"" + day.toInstant() + "\",\"close_datetime\":\""
                + day.toInstant().plusSeconds(2 * 3600) + "\",\"bookingresource_set\":[7],\"bookingactivity_set\":[1]}");
        // The stylist already has half of his time taken from 10:00 to 11:30, and the other half from 10:30 to 11:00.
        for (long[] held : new long[][]{{0, 90}, {30, 30}}) {
            // Minutes become milliseconds through the factor 60,000, so 90 minutes gives 5,400,000
            // ms.
            assertNotNull(book(salone, wash, new Date(day.getTimeInMillis() + held[0] * 60_000), held[1] * 60_000, 50));
        }

        // Only 10:30-11:00 is full: a wash is offered at 10:00, 11:00 and 11:30.
        SecondaryActivityRightDrawer page = itemPage(wash, "Lavaggio");
        page.findViewById(R.id.prenota).performClick();
        turnTo(page, day);
        await(() -> bookable(page, day));
        dayView(page.getWindow().getDecorView(), day).performClick();
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        // Waits for 12:00 (the day plus two hours) to show. 11:00 must be offered too, even though
        // the 10:00 to 11:30 booking still holds half of the stylist then.
        awaitLater(() -> screenText(page).contains(time.format(new Date(day.getTimeInMillis() + 2 * HOUR))));
        assertTrue(screenText(page).contains(time.format(new Date(day.getTimeInMillis() + HOUR))));
    }

    @Test
    public void oneShopsBookingsTurnedWithTheDeviceStayThatShops() throws Exception {
        signIn("anna@example.com");
        // The user follows a second shop, loaded with the first.
        int barbiere = api("POST", "/api/shops/", "{\"name\":\"Barbiere Verdi\"}").get("id").getAsInt();
        api("POST", "/api/user-shops/", "{\"shop\":" + barbiere + "}");
        UserShop salone = followedShop("Salone Bianchi");
        Date tomorrow = new Date((System.currentTimeMillis() / HOUR + 24) * HOUR);
        // One booking per shop, an hour apart, each on an item created by item().
        assertNotNull(book(salone, item(salone.getShop().getId(), "Taglio"), tomorrow));
        assertNotNull(book(new UserShopManager().getUserShopfromDB(barbiere), item(barbiere, "Rasatura"), new Date(tomorrow.getTime() + HOUR)));

        // The bookings as the shop's page opens them: for that shop only.
        SecondaryActivity screen = open(SecondaryActivity.class, MyOrdersFragment.class, new Intent()
                .putExtra(ListaBookingsNew.USER_SHOP, new GsonRealmBuilder().getGsonBuilder().create().toJson(salone)));
        await(() -> shows(screen.findViewById(android.R.id.content), "Taglio"));
        SecondaryActivity turned = rotate(screen);
        // The recreated screen shows a new list over the restored one; back returns to the restored list.
        turned.onBackPressed();
        // Taglio must still show and Rasatura must not, so the restored list has kept its shop
        // filter.
        await(() -> screenText(turned).contains("Taglio"));
        assertFalse(screenText(turned).contains("Rasatura"));
    }

    @Test
    public void monthTurnedWithTheDeviceStillOffersTheDay() throws Exception {
        signIn("anna@example.com");
        int shop = followedShop("Salone Bianchi").getShop().getId(), cut = service(shop, "Taglio", 1);
        Calendar day = bookingDay(10);
        // Opens resource 7 for activity 1 for one hour from the booking day's time.
        opening(day, 1);

        SecondaryActivityRightDrawer page = itemPage(cut, "Taglio");
        page.findViewById(R.id.prenota).performClick();
        turnTo(page, day);
        await(() -> bookable(page, day));
        SecondaryActivityRightDrawer turned = rotate(page);
        // The recreated screen shows the item's page again over the restored month; back returns to it.
        turned.onBackPressed();
        await(() -> bookable(turned, day));
        dayView(turned.getWindow().getDecorView(), day).performClick();
        // The expected first offer is the day's own time, written in the default short time style.
        String ten = DateFormat.getTimeInstance(DateFormat.SHORT).format(day.getTime());
        awaitLater(() -> screenText(turned).contains(ten));
    }

    @Test
    public void dayTurnedWithTheDeviceStillStepsToTheNextDay() throws Exception {
        signIn("anna@example.com");
        int shop = followedShop("Salone Bianchi").getShop().getId(), cut = service(shop, "Taglio", 1);
        // next is built at 14 and moved one day on, so the two openings fall on consecutive days.
        Calendar day = bookingDay(10), next = bookingDay(14);
        next.add(Calendar.DAY_OF_YEAR, 1);
        opening(day, 1);
        opening(next, 1);

        SecondaryActivityRightDrawer page = itemPage(cut, "Taglio");
        page.findViewById(R.id.prenota).performClick();
        turnTo(page, day);
        await(() -> bookable(page, day));
        dayView(page.getWindow().getDecorView(), day).performClick();
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        awaitLater(() -> screenText(page).contains(time.format(day.getTime())));
        SecondaryActivityRightDrawer turned = rotate(page);
        turned.onBackPressed();
        // From the restored day view, the next-day button must step to the following day and list
        // its 14:00 opening.
        turned.findViewById(R.id.dayNext).performClick();
        awaitLater(() -> screenText(turned).contains(time.format(next.getTime())));
    }

    /** A shop item booked as a service, without steps of its own. */
    private int item(int shop, String title) {
        // Unlike service(), this makes no PATCH and links no activity. The booking fields come
        // only in the creation body, and book() supplies activity 1 and resource 7 itself.
        return api("POST", "/api/shop-items/", "{\"shop\":" + shop + ",\"title\":\"" + title
                + "\",\"description\":\"\",\"bookingservice\":{\"is_confirmation_needed\":false,\"price\":20,\"currency\":\"EUR\"}}").get("id").getAsInt();
    }

    /** Opens the stylist (resource 7) for the first service step (activity 1) for some hours. */
    private void opening(Calendar from, int hours) {
        // The times are sent as ISO instants. hours * 3600L keeps the seconds count in long
        // arithmetic.
        api("POST", "/api/booking-calendar/", "{\"open_datetime\":\"" + from.toInstant() + "\",\"close_datetime\":\""
                + from.toInstant().plusSeconds(hours * 3600L) + "\",\"bookingresource_set\":[7],\"bookingactivity_set\":[1]}");
    }
}
