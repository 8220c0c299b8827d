/*
 * Holds the fields shared by the menu, product, reservation and service booking subclasses, and
 * names integer status codes 0 to 4.
 */
package com.evnorio.mypushop.data.models.BookingNew.ActiveBookings;

public class MyActiveBookings {


    public static final int STATUS_NONE = 0;
    public static final int STATUS_CONFIRMED = 1;
    public static final int STATUS_SHIPPED = 2;
    public static final int STATUS_MODIFIED = 3;
    public static final int STATUS_REJECTED = 4;

    public int id;
    public String imageToShow;
    public String bookingName;
    public String bookingDescription;
    public int bookingState;
    public String notes;
}
