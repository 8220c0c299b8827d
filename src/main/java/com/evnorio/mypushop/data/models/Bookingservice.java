/*
 * Holds a shop item's booking terms as a Realm object: a price and currency, minimum and maximum
 * booking times, and flags for bookable, shipping, confirmation and done-in. The shop and the shop
 * item are stored as plain int ids rather than links. There are no public getters, so every read
 * and write goes through the realmGet$ and realmSet$ accessor pairs, which a Realm-managed
 * subclass can override. Unlike AdminShops and Coupon, it has no @PrimaryKey field.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.com_evnorio_mypushop_data_models_BookingserviceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a shop item's booking service, kept for the Realm schema. The booking screens
 * read the raw JSON through ShopItem.getBookingservice() and BookingNew.BookingService instead.
 */
public class Bookingservice extends RealmObject
        implements com_evnorio_mypushop_data_models_BookingserviceRealmProxyInterface {
    /**
     * Price is kept as text, not as a number, so callers must parse it before doing any
     * arithmetic.
     */
    private String price;
    private String currency;
    /**
     * Booking time limits are stored as texts and are neither parsed nor compared here.
     */
    private String min_booking_time;
    private String max_booking_time;
    private boolean is_bookable;
    private boolean is_ships;
    private boolean is_confirmation_needed;
    /**
     * shop and shop_item are ids, not Realm links, so deleting the Shop or the item leaves these
     * numbers unchanged.
     */
    private int shop;
    private boolean is_done_in;
    private int shop_item;

    /**
     * Only a proxy instance gets its Realm context injected. A plain instance keeps its values in
     * these fields until it is copied into Realm.
     */
    public Bookingservice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$min_booking_time() {
        return min_booking_time;
    }

    @Override
    public String realmGet$max_booking_time() {
        return max_booking_time;
    }

    @Override
    public boolean realmGet$is_bookable() {
        return is_bookable;
    }

    @Override
    public boolean realmGet$is_ships() {
        return is_ships;
    }

    @Override
    public boolean realmGet$is_confirmation_needed() {
        return is_confirmation_needed;
    }

    @Override
    public int realmGet$shop() {
        return shop;
    }

    @Override
    public boolean realmGet$is_done_in() {
        return is_done_in;
    }

    @Override
    public int realmGet$shop_item() {
        return shop_item;
    }

    @Override
    public void realmSet$price(String value) {
        this.price = value;
    }

    @Override
    public void realmSet$currency(String value) {
        this.currency = value;
    }

    @Override
    public void realmSet$min_booking_time(String value) {
        this.min_booking_time = value;
    }

    @Override
    public void realmSet$max_booking_time(String value) {
        this.max_booking_time = value;
    }

    @Override
    public void realmSet$is_bookable(boolean value) {
        this.is_bookable = value;
    }

    @Override
    public void realmSet$is_ships(boolean value) {
        this.is_ships = value;
    }

    @Override
    public void realmSet$is_confirmation_needed(boolean value) {
        this.is_confirmation_needed = value;
    }

    @Override
    public void realmSet$shop(int value) {
        this.shop = value;
    }

    @Override
    public void realmSet$is_done_in(boolean value) {
        this.is_done_in = value;
    }

    @Override
    public void realmSet$shop_item(int value) {
        this.shop_item = value;
    }
}
