/*
 * Gives how many units of one table a deal may book.
 */
package com.evnorio.mypushop.data.models.BookingNew;

public class ReserveTableDeal {
    public int id;
    public int quantity;
    public int deal;
    public ReserveTable table;

    public ReserveTableDeal(){


    }

}
