/*
 * Realm-persisted record for one attribute value, holding an id, a shop number, a string value and
 * a link to a BuyProductAttribute, all read and written through plain getters and setters.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import io.realm.RealmObject;

public class Attribute_values extends RealmObject{

    private int id;
    private int shop;
    private String value;
    private BuyProductAttribute product_attribute;

    /**
     * Realm needs a public no-argument constructor to create instances, and every field keeps its
     * Java default (0 or null) until set.
     */
    public Attribute_values(){}

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public BuyProductAttribute getProduct_attribute() {
        return product_attribute;
    }

    public void setProduct_attribute(BuyProductAttribute product_attribute) {
        this.product_attribute = product_attribute;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
