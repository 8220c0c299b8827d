/*
 * Accessors for a stored attribute value: an int id, its value string, a link to the
 * BuyProductAttribute it belongs to, and a shop id as a plain int.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public BuyProductAttribute realmGet$product_attribute();
    public void realmSet$product_attribute(BuyProductAttribute value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
}
