/*
 * Accessors for a stored purchase booking: price and currency, a Date for buy_datetime, notes, a
 * status code, a shop id, shipping data and the list of booked entities.
 */
package io.realm;

import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.UserAddress;

import java.util.Date;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public double realmGet$price();
    public void realmSet$price(double value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    /**
     * buy_datetime is a java.util.Date rather than a string, so it can be compared and ordered
     * directly.
     */
    public Date realmGet$buy_datetime();
    public void realmSet$buy_datetime(Date value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public UserAddress realmGet$shipping_address();
    public void realmSet$shipping_address(UserAddress value);
    /**
     * buyentitybooking_set is a RealmList, the to-many link to the BuyEntitybooking records of
     * this booking.
     */
    public RealmList<BuyEntitybooking> realmGet$buyentitybooking_set();
    public void realmSet$buyentitybooking_set(RealmList<BuyEntitybooking> value);
    public boolean realmGet$to_ship();
    public void realmSet$to_ship(boolean value);
    public double realmGet$shipping_fee_amount();
    public void realmSet$shipping_fee_amount(double value);
}
