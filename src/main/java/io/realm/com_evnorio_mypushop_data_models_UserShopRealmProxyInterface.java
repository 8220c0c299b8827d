/*
 * Declares a get and set accessor pair for each of ten fields: an int id, linked User and Shop
 * objects, four boolean flags, a String date, int points and a Date arrival time.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.User;

import java.util.Date;

public interface com_evnorio_mypushop_data_models_UserShopRealmProxyInterface {
    public int realmGet$id();
    public User realmGet$user();
    /**
     * The user and shop accessors take and return whole model objects rather than int IDs.
     */
    public Shop realmGet$shop();
    public boolean realmGet$has_messages();
    public boolean realmGet$has_coupons();
    public boolean realmGet$has_bookings();
    public boolean realmGet$is_push_active();
    /**
     * The date field is a String and is separate from the Date-typed arriveDate; nothing here ties
     * one to the other.
     */
    public String realmGet$date();
    public int realmGet$points();
    public Date realmGet$arriveDate();
    public void realmSet$id(int value);
    public void realmSet$user(User value);
    public void realmSet$shop(Shop value);
    public void realmSet$has_messages(boolean value);
    public void realmSet$has_coupons(boolean value);
    public void realmSet$has_bookings(boolean value);
    public void realmSet$is_push_active(boolean value);
    public void realmSet$date(String value);
    public void realmSet$points(int value);
    public void realmSet$arriveDate(Date value);
}
