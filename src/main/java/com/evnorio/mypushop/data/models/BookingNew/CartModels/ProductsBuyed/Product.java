/*
 * Realm-persisted product as bought: pricing (base_price, base_shipping_fee, a currency string and
 * a Currency object), flags for shipping, booking, confirmation and shipping-fee association, a
 * buy status, a shop number, a Shop_item link and a list of BuyProductAttribute. Every member is a
 * plain getter or setter with no logic, so nothing here checks that the fields agree with each
 * other.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import com.evnorio.mypushop.data.models.Currency;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Product extends RealmObject {

    private boolean is_ships;
    private double base_price;
    private boolean is_confirmation_needed;
    /**
     * Integer status code whose meanings are not defined in this class.
     */
    private int buy_status;
    /**
     * Currency model object kept next to the plain currency string; the two are set separately and
     * nothing here keeps them in step.
     */
    private Currency country_currency;
    private Shop_item shop_item;
    private boolean is_bookable;
    private String currency;
    private int shop;
    private boolean is_done_in;
    /**
     * Attribute list; on an unmanaged instance it is null until the setter is called, because the
     * constructor leaves it unset.
     */
    private RealmList<BuyProductAttribute> buyproductattribute_set;
    private double base_shipping_fee;
    private boolean is_shipping_fee_associable;


    /**
     * No-argument constructor that Realm requires; every field starts at its Java default.
     */
    public Product(){

    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public boolean getIs_confirmation_needed() {
        return is_confirmation_needed;
    }

    public void setIs_confirmation_needed(boolean is_confirmation_needed) {
        this.is_confirmation_needed = is_confirmation_needed;
    }

    public double getBase_price() {
        return base_price;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    public Currency getCountry_currency() {
        return country_currency;
    }

    public void setCountry_currency(Currency country_currency) {
        this.country_currency = country_currency;
    }

    public Shop_item getShop_item() {
        return shop_item;
    }

    public void setShop_item(Shop_item shop_item) {
        this.shop_item = shop_item;
    }

    public boolean getIs_bookable() {
        return is_bookable;
    }

    public void setIs_bookable(boolean is_bookable) {
        this.is_bookable = is_bookable;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean getIs_ships() {
        return is_ships;
    }

    public void setIs_ships(boolean is_ships) {
        this.is_ships = is_ships;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    public boolean getIs_done_in() {
        return is_done_in;
    }

    public void setIs_done_in(boolean is_done_in) {
        this.is_done_in = is_done_in;
    }

    public RealmList<BuyProductAttribute> getBuyproductattribute_set() {
        return buyproductattribute_set;
    }

    public void setBuyproductattribute_set(RealmList<BuyProductAttribute> buyproductattribute_set) {
        this.buyproductattribute_set = buyproductattribute_set;
    }

    public double getBase_shipping_fee() {
        return base_shipping_fee;
    }

    public void setBase_shipping_fee(double base_shipping_fee) {
        this.base_shipping_fee = base_shipping_fee;
    }

    /**
     * Boolean getter named without the get prefix, unlike the other flag getters here, so callers
     * must use this exact name.
     */
    public boolean is_shipping_fee_associable() {
        return is_shipping_fee_associable;
    }

    public void setIs_shipping_fee_associable(boolean is_shipping_fee_associable) {
        this.is_shipping_fee_associable = is_shipping_fee_associable;
    }


}
