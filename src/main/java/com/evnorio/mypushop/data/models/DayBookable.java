package com.evnorio.mypushop.data.models;

import java.util.Date;

/**
 * One day of the booking calendar and whether anything can be booked on it.
 */
public class DayBookable {
    public Date day;
    public boolean bookable;

    public DayBookable(Date day, boolean bookable) {
        this.day = day;
        this.bookable = bookable;
    }
}
