/*
 * Gathers menu item bookings in a map keyed by booking id, parsing JSON arrays with the shared
 * ProjectConsts Gson.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.evnorio.mypushop.ProjectConsts;

import java.util.HashMap;

import org.json.JSONArray;

public class MenuBooking {

    public HashMap<Integer, MenuItemBooking> menuBookings;

    public MenuBooking() {
        menuBookings = new HashMap<>();

    }

    /**
     * Starts a new MenuBooking and fills it through addItemBookingfromJSon.
     */
    public static MenuBooking newMenuItemBookingFromJSon(JSONArray bookings) {
        MenuBooking toReturn = new MenuBooking();

        addItemBookingfromJSon(bookings, toReturn);
        return toReturn;
    }

    /**
     * Adds the parsed bookings to the given object and returns that same object. An id already
     * present keeps its first booking, so re-importing does not replace it.
     */
    public static MenuBooking addItemBookingfromJSon(JSONArray bookings, MenuBooking bookingList) {
        MenuItemBooking[] bookingToImport = ProjectConsts.gson.fromJson(bookings.toString(), MenuItemBooking[].class);

        for (MenuItemBooking b : bookingToImport) {
            if (!bookingList.menuBookings.containsKey(b.id)) {
                bookingList.menuBookings.put(b.id, b);
            }
        }

        return bookingList;
    }

}
