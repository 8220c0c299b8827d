/*
 * Declares paired realmGet$ and realmSet$ accessors for a shop item record. Each getter has a
 * setter taking the same type, so every field can be both read and replaced. The fields mix
 * primitives, text and a Date with six UnmanagedJSonObject slots, one ShopItemType link and three
 * RealmList collections.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.data.models.UnmanagedJSonObject;

import java.util.Date;

public interface com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * shop is kept as a plain int, so this record carries only the shop's number, unlike ShowCase,
     * whose shop accessor returns a full Shop object.
     */
    public int realmGet$shop();
    public void realmSet$shop(int value);
    /**
     * order is a double, not an int like the fields around it, so it can hold fractional values.
     */
    public double realmGet$order();
    public void realmSet$order(double value);
    public Date realmGet$issued_date();
    public void realmSet$issued_date(Date value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$price_string();
    public void realmSet$price_string(String value);
    public String realmGet$share_link();
    public void realmSet$share_link(String value);
    /**
     * Six accessor pairs from here share the UnmanagedJSonObject type: buyproduct, bookingservice,
     * rentitem, hotelroomtype, course and reservedeal, each stored and replaced independently of
     * the others.
     */
    public UnmanagedJSonObject realmGet$buyproduct();
    public void realmSet$buyproduct(UnmanagedJSonObject value);
    public UnmanagedJSonObject realmGet$bookingservice();
    public void realmSet$bookingservice(UnmanagedJSonObject value);
    public UnmanagedJSonObject realmGet$rentitem();
    public void realmSet$rentitem(UnmanagedJSonObject value);
    public UnmanagedJSonObject realmGet$hotelroomtype();
    public void realmSet$hotelroomtype(UnmanagedJSonObject value);
    public UnmanagedJSonObject realmGet$course();
    public void realmSet$course(UnmanagedJSonObject value);
    public UnmanagedJSonObject realmGet$reservedeal();
    public void realmSet$reservedeal(UnmanagedJSonObject value);
    /**
     * shop_item_type links to a ShopItemType object, while the shop field above is only an int
     * number.
     */
    public ShopItemType realmGet$shop_item_type();
    public void realmSet$shop_item_type(ShopItemType value);
    public boolean realmGet$is_bookable();
    public void realmSet$is_bookable(boolean value);
    /**
     * max_booking_time, min_booking_time and timespan are Strings, so nothing in the type itself
     * fixes their format or checks that the minimum is below the maximum.
     */
    public String realmGet$max_booking_time();
    public void realmSet$max_booking_time(String value);
    public String realmGet$min_booking_time();
    public void realmSet$min_booking_time(String value);
    public String realmGet$timespan();
    public void realmSet$timespan(String value);
    public boolean realmGet$is_deleted();
    public void realmSet$is_deleted(boolean value);
    public RealmList<Image> realmGet$images();
    public void realmSet$images(RealmList<Image> value);
    public boolean realmGet$is_visible();
    public void realmSet$is_visible(boolean value);
    public boolean realmGet$is_ships();
    public void realmSet$is_ships(boolean value);
    public boolean realmGet$need_confirmation();
    public void realmSet$need_confirmation(boolean value);
    public String realmGet$video();
    public void realmSet$video(String value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    /**
     * discount_percentages and discount_codes are RealmList<Integer>, lists of boxed integers
     * rather than lists of model objects like images.
     */
    public RealmList<Integer> realmGet$discount_percentages();
    public void realmSet$discount_percentages(RealmList<Integer> value);
    public RealmList<Integer> realmGet$discount_codes();
    public void realmSet$discount_codes(RealmList<Integer> value);
}
