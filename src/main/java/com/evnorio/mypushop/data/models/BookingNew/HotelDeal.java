/*
 * Data holder for one hotel offer on a room type, filled by Gson inside HotelRoomType.fromJson,
 * which matches field names to the snake_case JSON keys. It holds booking-time limits, quantity,
 * shop, flags, a price array, a title and a room type id. HotelRoomType.fromJson sets the
 * back-reference to the room type object. HotelRoomType's static helpers later fill dealBookings
 * and openings.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.evnorio.mypushop.data.models.Duration;

import java.util.ArrayList;
import java.util.List;

public class HotelDeal {
    private int id;
    private Duration max_booking_time;
    private Duration min_booking_time;
    /**
     * Set by HotelRoomType.fromJson to the room type that contains this deal; room_type holds only
     * its number.
     */
    private HotelRoomType hotelRoomType;
    private int quantity;
    private int shop;
    private Duration min_timespan;
    private boolean is_confirmation_needed, is_bookable;
    private HotelPrice[]hotelprice_set;
    private String title;
    private int room_type;
    /**
     * HotelRoomType.addBookingsToHotelDeal appends bookings whose deal id matches this deal.
     */
    public List<HotelBooking> dealBookings;
    /**
     * HotelRoomType.addOpeningsToHotelRoomType adds every calendar that lists this deal's id.
     */
    public OpeningTimeScheduling openings;


    /**
     * Gson calls this no-argument constructor, so both collections exist before the helpers add to
     * them.
     */
    public HotelDeal() {
        openings = new OpeningTimeScheduling();
        dealBookings = new ArrayList<>();
    }

    public HotelRoomType getHotelRoomType(){
        return hotelRoomType;
    }
    public void setHotelRoomType(HotelRoomType hotelRoomtype){
        this.hotelRoomType=hotelRoomtype;
    }

    public Duration getMax_booking_time() {
        return this.max_booking_time;
    }

    public void setMax_booking_time(Duration max_booking_time) {
        this.max_booking_time = max_booking_time;
    }

    public Duration getMin_booking_time() {
        return this.min_booking_time;
    }

    public void setMin_booking_time(Duration min_booking_time) {
        this.min_booking_time = min_booking_time;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }


    public int getShop(){
        return shop;
    }
    public void setShop(int shop) {
        this.shop=shop;
    }

    public Duration getMin_timespan(){return min_timespan;}
    public void setMin_timespan(Duration min_timespan) {
        this.min_timespan=min_timespan;
    }

    public boolean getIs_confirmation_needed () {return is_confirmation_needed;}
    public void setIs_confirmation_needed(boolean is_confirmation_needed) {
        this.is_confirmation_needed=is_confirmation_needed;
    }

    public HotelPrice[] getHotelprice_set(){return hotelprice_set;}
    public void setHotelprice_set(HotelPrice[] hotelprice_set) {
        this.hotelprice_set=hotelprice_set;
    }

    /**
     * HotelRoomType.is_bookable reads this flag from each deal.
     */
    public boolean getIs_bookable(){return is_bookable;}
    public void setIs_bookable(boolean is_bookable) {
        this.is_bookable=is_bookable;
    }
    public void isBookable(){
        //TODO controllare se rappresenta -)
    }

    public int getId(){return id;}
    public void setId(int id){
        this.id=id;
    }

    public String getTitle(){return title;}
    public void setTitle(String title){this.title=title;}

    public int getRoom_type() {
        return room_type;
    }
    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

}
