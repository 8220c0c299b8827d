/*
 * Realm-persisted purchase booking that groups a list of BuyEntitybooking line items with a shop
 * number, price, currency, purchase time, shipping address, status and shipping fee. Its compareTo
 * orders bookings by purchase time, newest first, so sorting a list puts the latest purchase at
 * index 0.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import com.evnorio.mypushop.data.models.UserAddress;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public class BuyBooking extends RealmObject implements Comparable<BuyBooking>{
    private String notes;
    private int shop;
    private double price;
    private Date buy_datetime;
    private String currency;
    private UserAddress shipping_address;
    /**
     * Line items of the booking; on an unmanaged instance this stays null until the setter is
     * called, because the constructor does not create it.
     */
    private RealmList<BuyEntitybooking> buyentitybooking_set;
    private int id;
    private int status;
    private boolean to_ship;
    private double shipping_fee_amount;

    /**
     * Realm requires this public no-argument constructor; every field starts at its Java default.
     */
    public BuyBooking(){

    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Date getBuy_datetime() {
        return buy_datetime;
    }

    public void setBuy_datetime(Date buy_datetime) {
        this.buy_datetime = buy_datetime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserAddress getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(UserAddress shipping_address) {
        this.shipping_address = shipping_address;
    }

    public boolean getTo_ship() {
        return to_ship;
    }

    public void setTo_ship(boolean to_ship) {
        this.to_ship = to_ship;
    }

    public RealmList<BuyEntitybooking> getBuyEntitybooking_set() {
        return buyentitybooking_set;
    }

    public void setBuyEntitybooking_set(RealmList<BuyEntitybooking> buyEntitybooking_set) {
        this.buyentitybooking_set = buyEntitybooking_set;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // Newest bookings first
    public int compareTo(BuyBooking pickBuy){
           // Calls compareTo on the other booking's date with this one's as the argument, which
           // reverses the natural Date order. If this booking is at 10:00 and pickBuy at 12:00,
           // the result is positive, so this booking sorts after pickBuy. A null buy_datetime on
           // either side throws NullPointerException.
           return pickBuy.getBuy_datetime().compareTo(this.getBuy_datetime());
        }

    public double getShipping_fee_amount() {
        return shipping_fee_amount;
    }

    public void setShipping_fee_amount(double shipping_fee_amount) {
        this.shipping_fee_amount = shipping_fee_amount;
    }
}
