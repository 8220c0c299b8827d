package com.evnorio.mypushop.data.models.BookingNew;

/**
 * A rent offer of a RentItem. currency is an ISO 4217 code; time_frame, min_timespan and
 * max_timespan are duration texts.
 */
public class Rentdeal {
    private String currency;
    private String title;
    private double price;
    private String time_frame;
    private String min_timespan;
    private String max_timespan;

    public String getCurrency() {
        return currency;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getTime_frame() {
        return time_frame;
    }

    public String getMin_timespan() {
        return min_timespan;
    }

    public String getMax_timespan() {
        return max_timespan;
    }
}
