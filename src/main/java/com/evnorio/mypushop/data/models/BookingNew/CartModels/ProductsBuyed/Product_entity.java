/*
 * Realm-persisted record that ties a Product to a shop id and a quantity, holds the chosen
 * attribute values, and carries price and shipping-fee deltas. Apart from plain accessors, two
 * helpers turn the attribute values into display text: one as a dash-prefixed "name: value" list
 * split by newlines, the other as a comma-separated list of values only.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Product_entity extends RealmObject {

    private int id;
    private Product product;
    private int shop;
    private int quantity;
    private RealmList<Attribute_values> attribute_values;
    private double delta_price;
    private double delta_shipping_fee;

    public Product_entity() {
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public RealmList<Attribute_values> getAttribute_values() {
        return attribute_values;
    }

    public void setAttribute_values(RealmList<Attribute_values> attribute_values) {
        this.attribute_values = attribute_values;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDelta_price() {
        return delta_price;
    }

    public void setDelta_price(double delta_price) {
        this.delta_price = delta_price;
    }

    /**
     * Builds one line per attribute value, e.g. attributes Size=M and Color=Red give "- Size: M\n-
     * Color: Red", and an empty list gives "". The attribute list, and each entry's product
     * attribute, must be non-null or the call throws.
     */
    public String getAttributeNameValueString() {
        String stringToReturn = "";
        RealmList<Attribute_values> attributeValuesList = this.getAttribute_values();
        for (int i = 0; i < attributeValuesList.size(); i++) {
            // The newline goes before every entry except the first, so the result never ends with
            // a line break.
            if (i > 0) {
                stringToReturn += "\n";
            }
            stringToReturn += "- " + attributeValuesList.get(i).getProduct_attribute().getName() + ": " + attributeValuesList.get(i).getValue();

        }

        return stringToReturn;
    }

    /**
     * Joins only the values, without attribute names, e.g. M and Red give "M, Red". An empty list
     * gives "".
     */
    public String getAttributeValueString() {
        String stringToReturn = "";
        RealmList<Attribute_values> attributeValuesList = this.getAttribute_values();
        for (int i = 0; i < attributeValuesList.size(); i++) {
            stringToReturn += attributeValuesList.get(i).getValue();
            // The separator is skipped after the last entry, so the string never ends in ", ".
            if (i < attributeValuesList.size() - 1) {
                stringToReturn += ", ";
            }
        }

        return stringToReturn;
    }

    public double getDelta_shipping_fee() {
        return delta_shipping_fee;
    }

    public void setDelta_shipping_fee(double delta_shipping_fee) {
        this.delta_shipping_fee = delta_shipping_fee;
    }
}
