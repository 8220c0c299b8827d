package com.evnorio.mypushop.jobs;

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
import com.evnorio.mypushop.data.models.BookingNew.BookingRequest;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.MyOrdersFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/** A service booked on a resource's slot is listed among the user's bookings; cancelling it frees the slot. */
public class BookingsJobTest extends JobTestBase {
    private static final long HOUR = 3600_000L;

    /** Books the service on one resource for half an hour, as the payment screen sends it (cash). */
    private JSONObject book(UserShop shop, int service, Date start) throws Exception {
        BookingRequest request = new BookingRequest();
        request.start = start;
        request.end = new Date(start.getTime() + HOUR / 2);
        request.bookingRequestService.serviceID = service;
        request.bookingRequestService.start = request.start;
        request.bookingRequestService.end = request.end;
        BookingRequest.BookingRequestActivityResource chair = new BookingRequest.BookingRequestActivityResource();
        chair.activity = 1;
        chair.resource = 7;
        chair.load = 100;
        chair.start = request.start;
        chair.end = request.end;
        request.bookingRequestService.resourceList.add(chair);
        JSONObject body = request.generateJsonForBookingPost(shop.getShop().getId(), "");
        return answer(r -> Booking.addBookingService(body, r));
    }

    @Test
    public void bookedSlotIsListedAndCancelFreesIt() throws Exception {
        startAsGuest();
        UserShop salone = followedShop("Salone Bianchi");
        int haircut = api("POST", "/api/shop-items/", "{\"shop\":" + salone.getShop().getId()
                + ",\"title\":\"Taglio\",\"description\":\"Taglio e piega\",\"bookingservice\":{\"is_confirmation_needed\":false,\"price\":20,\"currency\":\"EUR\"}}").get("id").getAsInt();
        Date tomorrow = new Date((System.currentTimeMillis() / HOUR + 24) * HOUR);

        JSONObject booked = book(salone, haircut, tomorrow);
        assertNotNull(booked);
        assertNull("the slot is taken", book(salone, haircut, tomorrow));

        SecondaryActivity screen = open(SecondaryActivity.class, MyOrdersFragment.class, new Intent());
        View root = screen.findViewById(android.R.id.content);
        await(() -> shows(root, "Taglio"));
        DateFormat day = DateFormat.getDateInstance(DateFormat.FULL), time = DateFormat.getTimeInstance(DateFormat.SHORT);
        day.setTimeZone(TimeZone.getTimeZone("GMT")); // the shop has no time zone
        time.setTimeZone(day.getTimeZone());
        assertTrue(shows(root, day.format(tomorrow)));
        assertTrue(shows(root, time.format(tomorrow) + " - " + time.format(new Date(tomorrow.getTime() + HOUR / 2))));

        // Row menu -> "cancel" -> confirm, as the list offers it.
        View rowMenu = root.findViewById(R.id.menuItem);
        rowMenu.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        int id = booked.getInt("id");
        await(() -> status(id) == 5);
        assertNotNull("the slot is free again", book(salone, haircut, tomorrow));
    }

    private int status(int booking) {
        return api("GET", "/api/booking-user-shop-main/" + booking + "/", null).get("status").getAsInt();
    }
}
