/*
 * Holds one hotel room type and its deals, parsed from JSON with Gson. fromJson indexes the deals
 * by id in hotelDealHashMap and points each deal back to this room type.
 * addOpeningsToHotelRoomType and addBookingsToHotelDeal then send calendar and booking arrays to
 * the matching deals through that map. They must run after fromJson, because the map stays null
 * until then. roomBooking also gathers every booking by its own id.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnorio.mypushop.data.mappers.gson.serializers.DateDeserializer;
import com.evnorio.mypushop.data.mappers.gson.serializers.DurationDeserializer;
import com.evnorio.mypushop.data.models.Duration;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelRoomType {
    private int quantity;
    private int shop;
    private HotelDeal[] hoteldeal_set;
    private int shop_item;
    private int seats;
    /**
     * Keyed by booking id; it includes bookings whose deal is not in hotelDealHashMap.
     */
    public HashMap<Integer, HotelBooking> roomBooking;

    /**
     * Null until fromJson builds it.
     */
    protected HashMap<Integer, HotelDeal> hotelDealHashMap;

    public HotelRoomType () {
        roomBooking = new HashMap<>();
    }

    public int getQuantity () {return quantity;}
    public void setQuantity (int quantity){
        this.quantity=quantity;
    }

    public int getShop() {return shop;}
    public void setShop (int shop){this.shop=shop;}

    public HotelDeal[] getHoteldeal_set(){return hoteldeal_set;}
    public void setHoteldeal_set (HotelDeal[] hoteldeal_set) {
        this.hoteldeal_set=hoteldeal_set;
    }

    public int getShop_item() {return shop_item;}
    public void setShop_item(int shop_item) {
        this.shop_item=shop_item;
    }

    public int getSeats() {return seats;}
    public void setSeats(int seats) {
        this.seats=seats;
    }

    /**
     * Returns true when at least one deal is bookable and false for an empty array; hoteldeal_set
     * must not be null.
     */
    public boolean is_bookable(){
        boolean is_bookable=false;
        for (HotelDeal currentDeal: hoteldeal_set){
            if(currentDeal.getIs_bookable()){
                is_bookable=true;
                break;
            }
        }
        return is_bookable;
    }

    public static HotelRoomType fromJson(JSONObject jsonObject) {
        // The registered adapters decide how Date and Duration fields such as the deals' booking
        // times are read.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Duration.class, new DurationDeserializer())
                .create();

        HotelRoomType toReturn = gson.fromJson(String.valueOf(jsonObject), HotelRoomType.class);

        toReturn.hotelDealHashMap = new HashMap<>();

        // The JSON must contain hoteldeal_set. For a repeated deal id the map keeps the first
        // deal, but every deal gets the back-reference.
        for (HotelDeal currentDeal : toReturn.hoteldeal_set) {
            if (!toReturn.hotelDealHashMap.containsKey(currentDeal.getId())) {
                toReturn.hotelDealHashMap.put(currentDeal.getId(), currentDeal);
            }
            currentDeal.setHotelRoomType(toReturn);
        }
        return toReturn;

    }

    /**
     * Reads a calendar together with the ids of the deals it applies to.
     */
    public class HotelDealCalendar extends BookingCalendar {
        protected int [] hoteldeal_set;
    }

    public static void addOpeningsToHotelRoomType(HotelRoomType hotelRoomType, JSONArray calendars) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();

        HotelDealCalendar[] hotelDealCalendars = gson.fromJson(String.valueOf(calendars), HotelDealCalendar[].class);

        // One calendar object is shared by every deal it lists, and ids not in the map are
        // skipped.
        for (HotelDealCalendar calendar : hotelDealCalendars) {

            for (int deal_id : calendar.hoteldeal_set) {
                if (hotelRoomType.hotelDealHashMap.containsKey(deal_id)) {
                    hotelRoomType.hotelDealHashMap.get(deal_id).openings.addOpeningCalendar(calendar);
                }
            }
        }
    }

    public static void addBookingsToHotelDeal(HotelRoomType hotelRoomType, JSONArray bookings) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();

        HotelBooking[] hotelBookings = gson.fromJson(String.valueOf(bookings), HotelBooking[].class);

        // Every booking goes into roomBooking, even one whose deal is unknown; getDeal() must not
        // be null. A repeated booking id overwrites in roomBooking but is appended again to
        // dealBookings.
        for (HotelBooking currentBooking : hotelBookings) {
            if (hotelRoomType.hotelDealHashMap.containsKey(currentBooking.getDeal().getId())) {
                hotelRoomType.hotelDealHashMap.get(currentBooking.getDeal().getId()).dealBookings.add(currentBooking);
            }
            hotelRoomType.roomBooking.put(currentBooking.getId(), currentBooking);
        }
    }
}
