package com.evnorio.mypushop.data.models.BookingNew;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.models.BookingNew.GsonSerializerDeserializer.DateDeserializer;
import com.evnorio.mypushop.data.models.BookingNew.GsonSerializerDeserializer.ReserveBookingTableDeserializer;
import com.evnorio.mypushop.data.models.BookingNew.GsonSerializerDeserializer.ReserveTableDeserializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Filled in three steps: fromJson parses the deal, then addOpeningsToReservDeal and
 * addReserveBooking attach opening hours and existing bookings. isBookable relies on all three.
 */
public class ReserveDeal {
    public int shop;
    public int shop_item;
    public ReserveTableDeal[] reservetabledeal_set;
    public ReserveTableBooking[] reserveBookings;
    public boolean is_bookable=false;
    public boolean is_confirmation_needed=false;
    public String duration;
    public String max_booking_time;
    public String min_booking_time;
    public double price=0;
    public String currency;
    public long durationNumber;
    public Date max_booking_timeDate;
    public Date min_booking_timeDate;


    private List<ReserveTable> dealTable;
    public OpeningTimeScheduling openings= new OpeningTimeScheduling();
    public HashMap tableCache;


    public static ReserveDeal fromJson(final JSONObject jsonObject){
        // The same map goes to the table deserializer and is kept on the deal, so
        // addReserveBooking builds its deserializer on the same map.
        HashMap tablesCache= new HashMap<Integer, ReserveTable>();
        ReserveTableDeserializer reserveTableDeserializer= new ReserveTableDeserializer(tablesCache);
        Gson deserializerGson = new GsonBuilder()
                .registerTypeAdapter(ReserveTable.class,reserveTableDeserializer)
                .create();
        final ReserveDeal reserveDeal= deserializerGson.fromJson(jsonObject.toString(), ReserveDeal.class);

        reserveDeal.tableCache= tablesCache;


        reserveDeal.dealTable= new ArrayList<ReserveTable>();
        // The JSON must contain reservetabledeal_set: Gson leaves an absent array null and this
        // loop would throw.
        for(ReserveTableDeal rtd : reserveDeal.reservetabledeal_set){
            // The per-deal quantity is copied onto the table because AvaiableTable reads it as the
            // deal's own availability.
            rtd.table.quantityForDeal= rtd.quantity;
            reserveDeal.dealTable.add(rtd.table);
        }


        // The parsed time is multiplied by 1000 to give milliseconds, the unit of Date.getTime.
        reserveDeal.durationNumber= ProjectConsts.stringTimeToIntTime(reserveDeal.duration) * 1000L;


        // The booking window is measured from the moment of parsing, not from the requested date.
        reserveDeal.min_booking_timeDate= new Date();
        reserveDeal.min_booking_timeDate.setTime(reserveDeal.min_booking_timeDate.getTime() + ProjectConsts.stringTimeToIntTime(reserveDeal.min_booking_time) * 1000L);

        reserveDeal.max_booking_timeDate= new Date();
        long max_booking_timeNumber=ProjectConsts.stringTimeToIntTime(reserveDeal.max_booking_time);
        if(max_booking_timeNumber==0) {
            //max booking time zero = unlimited so I use one year as end time
            max_booking_timeNumber=ProjectConsts.stringTimeToIntTime("365 00:00:00");
        }
        reserveDeal.max_booking_timeDate.setTime(reserveDeal.max_booking_timeDate.getTime() + max_booking_timeNumber * 1000L);

        return reserveDeal;
    }



    public static void addOpeningsToReservDeal(ReserveDeal deal, JSONArray json){
        //todo convert this in fromJson
        //check if this chain with double parsing can be avoided to speedup it a little

        Gson deserializerGson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();
        BookingCalendar[] opening=deserializerGson.fromJson(String.valueOf(json), BookingCalendar[].class);

        deal.openings.addOpeningCalendar(opening);
    }

    /**
     * Call only after fromJson, since tableCache must already be set. Each call replaces
     * reserveBookings.
     */
    public static void addReserveBooking(ReserveDeal deal, JSONArray json){

        ReserveTableDeserializer reserveTableDeserializer= new ReserveTableDeserializer(deal.tableCache);
        Gson deserializerGson = new GsonBuilder()
                .registerTypeAdapter(ReserveTable.class,reserveTableDeserializer)
                .registerTypeAdapter(ReserveTableBooking.class,new ReserveBookingTableDeserializer(deal))
            .create();


        final ReserveTableBooking[]  reserveTable = deserializerGson.fromJson(json.toString(), ReserveTableBooking[].class);
        deal.reserveBookings= reserveTable;
    }



    /**
     * Returns null when the date falls outside opening time or the booking window, or when no
     * table combination seats everyone.
     */
    public ReserveRequest isBookable(Date date,int partecipaits){

        // A zero duration becomes the sentinel 1 ms, which getAvaiableTableList reads as "until
        // closing". The field keeps this value afterwards.
        if(durationNumber==0){
            durationNumber= 1L;
        }

        // Both window bounds are exclusive: a date equal to either limit is rejected.
        if(!openings.isInOpeningTime(date,durationNumber)|| !date.after(min_booking_timeDate) || !date.before(max_booking_timeDate)){
            return null;
        }

        List<ReserveTable.AvaiableTable> avivableTableList= getAvaiableTableList(date) ;

        return tryToReserveTables(avivableTableList,partecipaits);

    }

    //private
    private List<ReserveTable.AvaiableTable> getAvaiableTableList(Date date){

        List<ReserveTable.AvaiableTable> avaiableTableList= new ArrayList<ReserveTable.AvaiableTable>();
        long durationref= durationNumber;
        // The sentinel 1 means the table is held for the rest of the opening period. A result of
        // -1 yields an empty list.
        if(durationNumber==1L){
           durationref= openings.getTimeRemaning(date);
        }
        if(durationref==-1){
            return avaiableTableList;
        }

        for(ReserveTable rt: dealTable){
            ReserveTable.AvaiableTable avaiableTable = new ReserveTable.AvaiableTable(this,rt,date,durationref);
            if(avaiableTable.getAvaiability()>0) {
                avaiableTableList.add(avaiableTable);
            }
        }
        // Sorted ascending by seats, so the first fitting table is the smallest.
        Collections.sort(avaiableTableList);

        return avaiableTableList;
    }

    //private
    /*not good but it's ok
    * for generate the request it should has a better criteria about how it use tables, is is ok for the moment*/
    private ReserveRequest tryToReserveTables(List<ReserveTable.AvaiableTable> avaiableTableList, int partecipaits){

        // Falls back to joined tables when no single table fits or one wastes more than
        // maxSeatsLost seats. The joined result wins only with strictly fewer lost seats.
        ReserveRequest bestFisrtTable= reserveBestSingleTable(avaiableTableList,partecipaits);
        if(bestFisrtTable==null || bestFisrtTable.lostSeats> ReserveConst.maxSeatsLost) {
            //if the partecipaits are many or the firstTable break the ForResevationRule
            ReserveRequest bestModularTables= reserveBestModularTables(avaiableTableList,partecipaits);

            if (bestModularTables!= null && (bestFisrtTable==null || bestModularTables.lostSeats<bestFisrtTable.lostSeats)){
                // i use modular only if it better than with fist table
                return bestModularTables;
            }
        }
        return bestFisrtTable;
    }

    //private
    private  ReserveRequest reserveBestSingleTable(List<ReserveTable.AvaiableTable> avaiableTableList, int partecipaits){

        ReserveRequest requestTableList= new ReserveRequest();

        for(ReserveTable.AvaiableTable localTable: avaiableTableList){
            if(localTable.seats>=partecipaits){
                requestTableList.requestTables.add(localTable);
                requestTableList.lostSeats=localTable.seats-partecipaits;
                break;
            }
        }
        if(requestTableList.requestTables.size()==0){
            return null;
        }

        return requestTableList;
    }

    //private
    private ReserveRequest  reserveBestModularTables(List<ReserveTable.AvaiableTable> avaiableTableList, int partecipaits){

        ReserveRequest requestTableList= new ReserveRequest();
              /*
        bit gluttony
        if a joined table has more than two seats and is not the last in the list,
        two of its seats are counted as lost
        so a table of 4 persons covers only 2
        a table of 2 persons covers 2
        can be better
        * */
        List<ReserveTable.AvaiableTable> linearTableList = buildLinearTableList(avaiableTableList, true);

        int localPartecipaits= partecipaits;
        // Walks from the largest modular table down. For 6 people and tables 2,4,4: the first 4
        // covers 2 (2 padding lost), the second 4 covers the last 4, giving 2 lost.
        for(int i=linearTableList.size()-1; i>=0 && localPartecipaits>0; i--){
            ReserveTable.AvaiableTable localtable= linearTableList.get(i);
            // Compared with the whole party, not the remainder, so any table larger than the party
            // is skipped.
            if(localtable.seats<=partecipaits) {
                int paddingSeatw= 0;
                if(localtable.seats>2 && i>0 ){
                    paddingSeatw=2;
                }

                if(localtable.seats<localPartecipaits) {

                    localPartecipaits=localPartecipaits-(localtable.seats-paddingSeatw);
                    requestTableList.requestTables.add(localtable);
                    requestTableList.lostSeats+=paddingSeatw;

                }else{
                    /*not use the table that has too  much seats for my needs
                    this version is ok, but can be better this criteria*/

                    if(localtable.seats-partecipaits<=5 || (localtable.seats-partecipaits>5 && i==0)) {
                       /* avoid a table of 6 people x 1 people
                        if there 5 people remaing I activate  the last butbigger table in the list
                        i cant insert the remaing table in the vector because I can't control the superiormaxtables consts
                        this list need to be a cicrcular list*/
                        requestTableList.requestTables.add(localtable);
                        // Lost seats are counted against what remains, not the whole party.
                        requestTableList.lostSeats+=localtable.seats-localPartecipaits;
                        localPartecipaits=0;
                    }
                }
            }
        }

        // A party the joined tables cannot fully cover gives null.
        if(localPartecipaits>0){
            return null;
        }

        return requestTableList;
    }


    /**
     * Expands each table into getAvaiability() copies, optionally keeping only modular ones,
     * sorted ascending by seats.
     */
    public List<ReserveTable.AvaiableTable> buildLinearTableList(
            List<ReserveTable.AvaiableTable> avaiableTableList, boolean onlyModular){

        List<ReserveTable.AvaiableTable> localLinearTableList = new ArrayList<ReserveTable.AvaiableTable>();

        for(ReserveTable.AvaiableTable localTable: avaiableTableList){

                for(int i=0;i<localTable.getAvaiability();i++){
                    ReserveTable.AvaiableTable copyTable= new ReserveTable.AvaiableTable(localTable);
                    if(!onlyModular ||(onlyModular && copyTable.is_modular)) {
                        localLinearTableList.add(copyTable);
                    }
                }
        }
        Collections.sort(localLinearTableList);
        return localLinearTableList;
    }



    /**
     * Threshold of wasted seats above which joined tables are tried.
     */
    public static class ReserveConst {
        public static final int maxSeatsLost=5;
    }


}
