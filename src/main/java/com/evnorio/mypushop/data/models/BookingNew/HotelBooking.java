package com.evnorio.mypushop.data.models.BookingNew;

/**
 * A booking of a hotel deal, parsed by Gson (field names are the JSON keys); deal arrives as a
 * nested object.
 */
public class HotelBooking {
    private int id;
    private HotelDeal deal;

    public int getId() {
        return id;
    }

    public HotelDeal getDeal() {
        return deal;
    }
}
