/*
 * Accessors for a stored product attribute: an int id, its name, and the shop and product it
 * belongs to as plain int ids.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public int realmGet$product();
    public void realmSet$product(int value);
}
