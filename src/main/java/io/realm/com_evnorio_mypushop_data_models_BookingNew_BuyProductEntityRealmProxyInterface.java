/*
 * Accessors for one stored line item: a quantity, a delta_price double, a link to a BuyProduct,
 * and three strings for attribute text and an image URL.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.BuyProduct;

public interface com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public double realmGet$delta_price();
    public void realmSet$delta_price(double value);
    /**
     * buyProduct is an object link rather than an id, so reading it yields the linked BuyProduct
     * record, or null when none is set.
     */
    public BuyProduct realmGet$buyProduct();
    public void realmSet$buyProduct(BuyProduct value);
    public String realmGet$attributeNameValueString();
    public void realmSet$attributeNameValueString(String value);
    public String realmGet$attributeValuesString();
    public void realmSet$attributeValuesString(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
}
