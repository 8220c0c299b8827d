/*
 * Accessors for a stored product variant entry: an id, delta_price, quantity, a link to its
 * Product, a shop id, delta_shipping_fee and a list of chosen Attribute_values.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * delta_price and delta_shipping_fee are stored as doubles of their own; nothing in these
     * accessors adds them to the Product's base prices.
     */
    public double realmGet$delta_price();
    public void realmSet$delta_price(double value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public Product realmGet$product();
    public void realmSet$product(Product value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public double realmGet$delta_shipping_fee();
    public void realmSet$delta_shipping_fee(double value);
    public RealmList<Attribute_values> realmGet$attribute_values();
    public void realmSet$attribute_values(RealmList<Attribute_values> value);
}
