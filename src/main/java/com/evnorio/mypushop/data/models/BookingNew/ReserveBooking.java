/*
 * Plain holder for a reserved deal with its start and end times.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import java.util.Date;

public class ReserveBooking {
    public Date start_datetime;
    public Date end_datetime;
    public int id;
    public ReserveDeal deal;
}
