/*
 * Accessors for one stored booked entity: a link to a Product_entity, the booking as an int id,
 * notes, a charge_id string, price and currency, quantity, discount data and an is_paid flag.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Product_entity realmGet$product_entity();
    public void realmSet$product_entity(Product_entity value);
    public int realmGet$booking();
    public void realmSet$booking(int value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public String realmGet$charge_id();
    public void realmSet$charge_id(String value);
    public double realmGet$price();
    public void realmSet$price(double value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public double realmGet$discount_amount();
    public void realmSet$discount_amount(double value);
    /**
     * discount_code is an int rather than a link to a DiscountCode object, and discount_amount is
     * a separate double, so the two are set independently.
     */
    public int realmGet$discount_code();
    public void realmSet$discount_code(int value);
    public boolean realmGet$is_paid();
    public void realmSet$is_paid(boolean value);
}
