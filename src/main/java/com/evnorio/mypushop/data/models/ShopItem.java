/*
 * Stores a shop item with its category, images, video, discount codes and percentages, booking
 * limits and visibility flags. The plain getters and the two list setters forward to the realmGet$
 * and realmSet$ accessors of the Realm proxy interface, which are the only code that touches the
 * fields. A Realm proxy subclass that overrides them therefore serves stored values. Many fields,
 * among them order, price_string, quantity, the booking times and the is_ flags, have no plain
 * getter and are read through their realmGet$ accessor.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model of a shop's item. Exactly one of the six UnmanagedJSonObject links (buyproduct,
 * bookingservice, rentitem, hotelroomtype, course, reservedeal) is set and holds the raw JSON of
 * the item's kind. Field names are the server's JSON keys.
 */
public class ShopItem extends RealmObject
        implements com_evnorio_mypushop_data_models_ShopItemRealmProxyInterface {
    /**
     * id is the primary key, so two stored items cannot share one id.
     */
    @PrimaryKey
    private int id;
    private int shop;
    private double order;
    private Date issued_date;
    private String title;
    private String description;
    /**
     * The price is kept as ready text in price_string, not as a number, so nothing here can
     * compute with it.
     */
    private String price_string;
    private String share_link;
    /**
     * The six getters return null for every kind but the item's own, so a caller finds the kind by
     * testing them for null one by one.
     */
    private UnmanagedJSonObject buyproduct;
    private UnmanagedJSonObject bookingservice;
    private UnmanagedJSonObject rentitem;
    private UnmanagedJSonObject hotelroomtype;
    private UnmanagedJSonObject course;
    private UnmanagedJSonObject reservedeal;
    /**
     * shop_item_type links the category object itself, not its id, and is null on a plain instance
     * until it is set.
     */
    private ShopItemType shop_item_type;
    /**
     * is_bookable, need_confirmation and is_ships are plain booleans that default to false on a
     * plain instance.
     */
    private boolean is_bookable;
    /**
     * The booking limits and timespan are kept as text as the server sends them; nothing here
     * parses them.
     */
    private String max_booking_time;
    private String min_booking_time;
    private String timespan;
    private boolean is_deleted;
    /**
     * images is not created in the constructor, so on a plain instance getImages returns null
     * until a list is set.
     */
    private RealmList<Image> images;
    private boolean is_visible;
    private boolean is_ships;
    private boolean need_confirmation;
    private String video;
    /**
     * quantity defaults to 0 on a plain instance and is read only through realmGet$quantity.
     */
    private int quantity;
    private RealmList<Integer> discount_percentages;
    private RealmList<Integer> discount_codes;

    /**
     * discount_codes and discount_percentages start empty: callers iterate them without a null check.
     */
    public ShopItem() {
        // Context injection runs only for a Realm proxy, and it comes first, before the two lists
        // are created.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The lists are assigned to the fields directly, not through realmSet$, so on a plain
        // instance they are what the plain getters return.
        discount_codes = new RealmList<>();
        discount_percentages = new RealmList<>();
    }

    public UnmanagedJSonObject getBookingservice() {
        return realmGet$bookingservice();
    }

    public UnmanagedJSonObject getBuyproduct() {
        return realmGet$buyproduct();
    }

    public UnmanagedJSonObject getCourse() {
        return realmGet$course();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public RealmList<Integer> getDiscount_codes() {
        return realmGet$discount_codes();
    }

    /**
     * Replaces the whole list. Passing null undoes the empty default and brings back the null case
     * that callers of getDiscount_codes do not check.
     */
    public void setDiscount_codes(RealmList<Integer> discount_codes) {
        realmSet$discount_codes(discount_codes);
    }

    public RealmList<Integer> getDiscount_percentages() {
        return realmGet$discount_percentages();
    }

    /**
     * Same rule as setDiscount_codes: clear the percentages with an empty list, not null.
     */
    public void setDiscount_percentages(RealmList<Integer> discount_percentages) {
        realmSet$discount_percentages(discount_percentages);
    }

    public UnmanagedJSonObject getHotelroomtype() {
        return realmGet$hotelroomtype();
    }

    public int getId() {
        return realmGet$id();
    }

    public RealmList<Image> getImages() {
        return realmGet$images();
    }

    public Date getIssued_date() {
        return realmGet$issued_date();
    }

    public UnmanagedJSonObject getRentitem() {
        return realmGet$rentitem();
    }

    public UnmanagedJSonObject getReservedeal() {
        return realmGet$reservedeal();
    }

    /**
     * share_link is returned as stored and is null on a plain instance until it is set.
     */
    public String getShare_link() {
        return realmGet$share_link();
    }

    public int getShop() {
        return realmGet$shop();
    }

    public ShopItemType getShop_item_type() {
        return realmGet$shop_item_type();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getVideo() {
        return realmGet$video();
    }

    /**
     * From here on, each realmGet$ returns its field as it is and each realmSet$ stores the value
     * as given, with no check, copy or default.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$shop() {
        return shop;
    }

    @Override
    public double realmGet$order() {
        return order;
    }

    @Override
    public Date realmGet$issued_date() {
        return issued_date;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$price_string() {
        return price_string;
    }

    @Override
    public String realmGet$share_link() {
        return share_link;
    }

    @Override
    public UnmanagedJSonObject realmGet$buyproduct() {
        return buyproduct;
    }

    @Override
    public UnmanagedJSonObject realmGet$bookingservice() {
        return bookingservice;
    }

    @Override
    public UnmanagedJSonObject realmGet$rentitem() {
        return rentitem;
    }

    @Override
    public UnmanagedJSonObject realmGet$hotelroomtype() {
        return hotelroomtype;
    }

    @Override
    public UnmanagedJSonObject realmGet$course() {
        return course;
    }

    @Override
    public UnmanagedJSonObject realmGet$reservedeal() {
        return reservedeal;
    }

    @Override
    public ShopItemType realmGet$shop_item_type() {
        return shop_item_type;
    }

    @Override
    public boolean realmGet$is_bookable() {
        return is_bookable;
    }

    @Override
    public String realmGet$max_booking_time() {
        return max_booking_time;
    }

    @Override
    public String realmGet$min_booking_time() {
        return min_booking_time;
    }

    @Override
    public String realmGet$timespan() {
        return timespan;
    }

    @Override
    public boolean realmGet$is_deleted() {
        return is_deleted;
    }

    @Override
    public RealmList<Image> realmGet$images() {
        return images;
    }

    @Override
    public boolean realmGet$is_visible() {
        return is_visible;
    }

    @Override
    public boolean realmGet$is_ships() {
        return is_ships;
    }

    @Override
    public boolean realmGet$need_confirmation() {
        return need_confirmation;
    }

    @Override
    public String realmGet$video() {
        return video;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public RealmList<Integer> realmGet$discount_percentages() {
        return discount_percentages;
    }

    @Override
    public RealmList<Integer> realmGet$discount_codes() {
        return discount_codes;
    }

    /**
     * These setters accept null for the object, list and text fields; only the constructor gives
     * the two discount lists a non-null start.
     */
    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$shop(int value) {
        this.shop = value;
    }

    @Override
    public void realmSet$order(double value) {
        this.order = value;
    }

    @Override
    public void realmSet$issued_date(Date value) {
        this.issued_date = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$price_string(String value) {
        this.price_string = value;
    }

    @Override
    public void realmSet$share_link(String value) {
        this.share_link = value;
    }

    @Override
    public void realmSet$buyproduct(UnmanagedJSonObject value) {
        this.buyproduct = value;
    }

    @Override
    public void realmSet$bookingservice(UnmanagedJSonObject value) {
        this.bookingservice = value;
    }

    @Override
    public void realmSet$rentitem(UnmanagedJSonObject value) {
        this.rentitem = value;
    }

    @Override
    public void realmSet$hotelroomtype(UnmanagedJSonObject value) {
        this.hotelroomtype = value;
    }

    @Override
    public void realmSet$course(UnmanagedJSonObject value) {
        this.course = value;
    }

    @Override
    public void realmSet$reservedeal(UnmanagedJSonObject value) {
        this.reservedeal = value;
    }

    @Override
    public void realmSet$shop_item_type(ShopItemType value) {
        this.shop_item_type = value;
    }

    @Override
    public void realmSet$is_bookable(boolean value) {
        this.is_bookable = value;
    }

    @Override
    public void realmSet$max_booking_time(String value) {
        this.max_booking_time = value;
    }

    @Override
    public void realmSet$min_booking_time(String value) {
        this.min_booking_time = value;
    }

    @Override
    public void realmSet$timespan(String value) {
        this.timespan = value;
    }

    @Override
    public void realmSet$is_deleted(boolean value) {
        this.is_deleted = value;
    }

    /**
     * realmSet$images stores the list reference as given, so on a plain instance the caller's list
     * and the item share one list object.
     */
    @Override
    public void realmSet$images(RealmList<Image> value) {
        this.images = value;
    }

    @Override
    public void realmSet$is_visible(boolean value) {
        this.is_visible = value;
    }

    @Override
    public void realmSet$is_ships(boolean value) {
        this.is_ships = value;
    }

    @Override
    public void realmSet$need_confirmation(boolean value) {
        this.need_confirmation = value;
    }

    @Override
    public void realmSet$video(String value) {
        this.video = value;
    }

    @Override
    public void realmSet$quantity(int value) {
        this.quantity = value;
    }

    @Override
    public void realmSet$discount_percentages(RealmList<Integer> value) {
        this.discount_percentages = value;
    }

    /**
     * setDiscount_codes forwards to this method, so a null passed there lands here unchanged.
     */
    @Override
    public void realmSet$discount_codes(RealmList<Integer> value) {
        this.discount_codes = value;
    }
}
