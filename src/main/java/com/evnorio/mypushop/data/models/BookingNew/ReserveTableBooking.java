/*
 * Records how many units of one table a reserve booking occupies.
 */
package com.evnorio.mypushop.data.models.BookingNew;

public class ReserveTableBooking{
    public int id;
    public int quantity;
    ReserveBooking reserve_booking;
    public ReserveTable table;

}
