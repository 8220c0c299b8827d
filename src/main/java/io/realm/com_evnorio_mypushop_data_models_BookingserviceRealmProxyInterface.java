/*
 * Accessors for a stored bookable service: price, currency, minimum and maximum booking times,
 * flags for booking, shipping, confirmation and is_done_in, and shop and shop_item ids.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_BookingserviceRealmProxyInterface {
    /**
     * price and both booking times are Strings, not numbers, so any arithmetic on them needs
     * parsing first, and they may be null where the int and boolean fields cannot.
     */
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public String realmGet$min_booking_time();
    public void realmSet$min_booking_time(String value);
    public String realmGet$max_booking_time();
    public void realmSet$max_booking_time(String value);
    public boolean realmGet$is_bookable();
    public void realmSet$is_bookable(boolean value);
    public boolean realmGet$is_ships();
    public void realmSet$is_ships(boolean value);
    public boolean realmGet$is_confirmation_needed();
    public void realmSet$is_confirmation_needed(boolean value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public boolean realmGet$is_done_in();
    public void realmSet$is_done_in(boolean value);
    public int realmGet$shop_item();
    public void realmSet$shop_item(int value);
}
