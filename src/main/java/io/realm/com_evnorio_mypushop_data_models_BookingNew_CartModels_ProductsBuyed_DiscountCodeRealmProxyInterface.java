/*
 * Accessors for a stored discount code: its code string, a whole-number discount_percentage, a
 * discount_amount double and a currency, so one record can hold both a percentage and a fixed
 * amount.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public int realmGet$discount_percentage();
    public void realmSet$discount_percentage(int value);
    public double realmGet$discount_amount();
    public void realmSet$discount_amount(double value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
}
