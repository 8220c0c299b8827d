/*
 * Realm-persisted line item of a booking: one Product_entity with quantity, price, currency,
 * discount code and amount, charge id, notes and a paid flag. It refers to its booking only
 * through the integer booking field, while a BuyBooking holds its items as objects in
 * buyentitybooking_set.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import io.realm.RealmObject;

public class BuyEntitybooking extends RealmObject{
    private int booking;
    /**
     * Integer reference to a discount code rather than a DiscountCode object, and 0 (the Java
     * default) when never set.
     */
    private int discount_code;
    private int quantity;
    private double discount_amount;
    private String notes;
    private String charge_id;
    private double price;
    private Product_entity product_entity;
    private String currency;
    private boolean is_paid;
    private int id;

    public BuyEntitybooking(){

    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public int getDiscount_code() {
        return discount_code;
    }

    public void setDiscount_code(int discount_code) {
        this.discount_code = discount_code;
    }

    public int getBooking() {
        return booking;
    }

    public void setBooking(int booking) {
        this.booking = booking;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCharge_id() {
        return charge_id;
    }

    public void setCharge_id(String charge_id) {
        this.charge_id = charge_id;
    }

    /**
     * Autoboxes the primitive field into a Double, so the result is never null.
     */
    public Double getPrice() {
        return price;
    }

    /**
     * Unboxes the Double into the primitive field, so passing null throws NullPointerException.
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    public Product_entity getProduct_entity() {
        return product_entity;
    }

    public void setProduct_entity(Product_entity product_entity) {
        this.product_entity = product_entity;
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

    public boolean getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }
}
