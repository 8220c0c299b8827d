/*
 * Plain holder for one booked menu item with its quantity, notes and delivery time.
 */
package com.evnorio.mypushop.data.models.BookingNew;

public class MenuItemBooking {

    public int id;
    public int quantity;
    public String notes;
    public String delivery_datetime;
    public int booking;
    MenuItem menu_item;
}
