/*
 * Describes a table type by its seats and by how many units exist in total and for a deal. Tables
 * are ordered by seats, so sorting puts the smallest first. AvaiableTable takes a snapshot of one
 * table for a start time and duration: it copies the counts, then subtracts the units held by each
 * booking that overlaps that window. Its getAvaiability gives the units still free for the deal,
 * and its copy constructor clones the reduced counts without scanning the bookings again.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReserveTable implements Comparable<ReserveTable> {
    public int id;
    public String name;
    public int seats;
    public int quantityForDeal;
    public int quantity;
    public boolean is_modular;
    /**
     * Both fields are transient, so Gson skips them when deserializing and they start empty.
     * processBookings reads only the list.
     */
    public transient HashMap<Integer, ReserveTableBooking>  reserveBookings= new HashMap<Integer, ReserveTableBooking> ();
    public transient List<ReserveTableBooking> reserveBookingsList = new ArrayList<ReserveTableBooking>();


    /**
     * Tables with equal seats compare as 0, and Collections.sort is stable, so they keep their
     * prior order.
     */
    @Override
    public int compareTo(ReserveTable compareTable) {
        int otherSeats= compareTable.seats;
        return Integer.valueOf(this.seats).compareTo(otherSeats);
    }


    public static class AvaiableTable extends ReserveTable{

        private ReserveTable currentTable;
        private ReserveDeal deal;

        public Date reserveDate;
        public long duration;
        private int tatalAvaiability;
        private int dealAvaiability;

        /**
         * The counts are copied before processBookings runs because it subtracts from quantity and
         * quantityForDeal in place. A ParseException is only printed, which leaves the counts
         * reduced as far as the scan got.
         */
        public AvaiableTable(ReserveDeal deal, ReserveTable table,Date reserveDate,long duration){
            super();
            this.id=table.id;
            this.is_modular=table.is_modular;
            this.name=table.name;
            this.seats=table.seats;
            this.quantityForDeal=table.quantityForDeal;
            this.quantity=table.quantity;

            this.currentTable = table;
            this.deal = deal;
            this.reserveDate = reserveDate;
            this.duration=duration;
            this.resetCounter();

            try {
                this.processBookings(table.reserveBookingsList, this.reserveDate, duration);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        /**
         * Reuses the source's already reduced counts and skips processBookings, so one scan serves
         * every unit copy.
         */
        public AvaiableTable(AvaiableTable curTable){
            super();
            this.seats=curTable.seats;
            this.quantityForDeal=curTable.quantityForDeal;
            this.quantity=curTable.quantity;

            this.currentTable = curTable;
            this.is_modular=curTable.is_modular;
            this.name=curTable.name;
            this.deal=curTable.deal;
            this.dealAvaiability=curTable.dealAvaiability;
            this.tatalAvaiability=curTable.tatalAvaiability;
            this.id=curTable.id;
            this.reserveDate = curTable.reserveDate;
            this.duration = curTable.duration;
        }

        public void resetCounter(){
            tatalAvaiability=this.quantity;
            dealAvaiability=this.quantityForDeal;
        }

        /**
         * Example: quantity 5 and quantityForDeal 3, with one overlapping booking of 2 units on
         * this deal, become 3 and 1. If the booking is on another deal they become 3 and 3.
         * Nothing stops either count from going below zero.
         */
        public void processBookings(List<ReserveTableBooking> reserveBookings, Date startDate, long duration) throws ParseException {
            BookingCalendar localBookingCal= new BookingCalendar();
            localBookingCal.open_datetime= new Date(startDate.getTime());
            localBookingCal.close_datetime= new Date(startDate.getTime() + duration);




            for (ReserveTableBooking rtb:reserveBookings) {
                BookingCalendar currentBookingCal= new BookingCalendar();
                currentBookingCal.open_datetime= rtb.reserve_booking.start_datetime;
                currentBookingCal.close_datetime= rtb.reserve_booking.end_datetime;

                if(currentBookingCal.overlapTo(localBookingCal)){
                    //the booking overlaps my booking so its tables are not available
                    if(rtb.reserve_booking.deal.shop_item == this.deal.shop_item){
                        //the deal of the shop is equal to my deal
                        //need to subtract to the deal avaiability table that are not avaiable
                        this.quantityForDeal= this.quantityForDeal- rtb.quantity;
                    }
                    this.quantity= this.quantity- rtb.quantity;
                }
            }
        }

        /**
         * Returns quantityForDeal capped by quantity, so 3 free for the deal but 1 free in total
         * gives 1. A deal count of zero or less is returned unchanged.
         */
        public int getAvaiability(){
            int avaiability= quantityForDeal;
            if(avaiability >0 && avaiability>this.quantity){
                avaiability= this.quantity;
            }
            return avaiability;
        }

    }

}
