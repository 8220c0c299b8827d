package com.evnorio.mypushop.data.models.BookingNew;

/**
 * A price of a hotel deal, parsed by Gson from hotelprice_set. currency is an ISO 4217 code;
 * time_frame is the duration text the price is for.
 */
public class HotelPrice {
    private String currency;
    private String description;
    private double price;
    private String time_frame;

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public String getTime_frame() {
        return time_frame;
    }
}
