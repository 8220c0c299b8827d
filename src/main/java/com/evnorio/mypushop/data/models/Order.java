package com.evnorio.mypushop.data.models;

import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of an order: the cart or a completed order of one user shop (user_shop is its id).
 * payment may be null.
 */
public class Order extends RealmObject {
    @PrimaryKey
    private int id;
    private boolean in_cart;
    private int user_shop;
    private Payment payment;
    private BuyBooking buybooking;

    public Order() {
    }

    public BuyBooking getBuybooking() {
        return buybooking;
    }

    public int getId() {
        return id;
    }

    public Payment getPayment() {
        return payment;
    }

    public int getUser_shop() {
        return user_shop;
    }
}
