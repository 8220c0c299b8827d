/*
 * Realm-persisted named attribute tied to a product and a shop by integer ids; Product lists these
 * in buyproductattribute_set, and Attribute_values links to one through product_attribute.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import io.realm.RealmObject;

public class BuyProductAttribute extends RealmObject{
    private int id;
    private int product;
    private int shop;
    private String name;

    /**
     * No-argument constructor that Realm uses to create instances.
     */
    public BuyProductAttribute(){ }

    public int getProduct() {
        return product;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
