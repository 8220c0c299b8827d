/*
 * Stores a shop's coupon as a Realm object keyed by id, with price, discount, quantity, date
 * texts, a linked Shop and images. Public getters read through the realmGet$ accessors rather than
 * the fields, so a Realm-managed subclass that overrides those accessors returns the stored
 * values. start_date, created and timeStamp have no public getter and can be read only through the
 * accessors. setTimeStamp is the only public setter, so every other field is filled through
 * realmSet$.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_CouponRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a shop's coupon. timeStamp is the local save time that the coupon queries sort
 * and filter on; expiration, start_date and created are server date texts.
 */
public class Coupon extends RealmObject
        implements com_evnorio_mypushop_data_models_CouponRealmProxyInterface {
    /**
     * Primary key: Realm keeps at most one Coupon per id.
     */
    @PrimaryKey
    private int id;
    private int quantity;
    private String expiration;
    /**
     * buy_status is a raw int whose values are not interpreted here; getBuy_status passes it
     * through unchanged.
     */
    private int buy_status;
    private String start_date;
    private String created;
    /**
     * Validity, initial price and currency are stored as texts, so any numeric use needs parsing
     * by the caller.
     */
    private String duration_validity;
    private String initial_price;
    private String currency;
    private Shop shop;
    /**
     * discount is a whole number, so a fractional discount cannot be stored.
     */
    private int discount;
    private String title;
    /**
     * images is a Realm list that starts as null on a new unmanaged Coupon until realmSet$images
     * assigns one.
     */
    private RealmList<Image> images;
    private String description;
    private String share_link;
    /**
     * timeStamp is a long, the same type as expirationLong, and stays 0 until setTimeStamp is
     * called.
     */
    private long timeStamp;
    /**
     * standard_image is a single linked Image, separate from the images list, and it is null when
     * unset.
     */
    private Image standard_image;
    /**
     * Local time of expiration, filled in by the screens from the expiration text. Not stored.
     */
    @Ignore
    public long expirationLong;

    /**
     * Only a proxy instance gets its Realm context injected; new Coupon() stays unmanaged, with
     * every field at its default.
     */
    public Coupon() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getBuy_status() {
        return realmGet$buy_status();
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public int getDiscount() {
        return realmGet$discount();
    }

    public String getDuration_validity() {
        return realmGet$duration_validity();
    }

    public String getExpiration() {
        return realmGet$expiration();
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * Returns the images list under the singular name getImage; the result may be null for an
     * unmanaged coupon whose list was never set.
     */
    public RealmList<Image> getImage() {
        return realmGet$images();
    }

    public String getInitial_price() {
        return realmGet$initial_price();
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public String getShare_link() {
        return realmGet$share_link();
    }

    public Shop getShop() {
        return realmGet$shop();
    }

    public Image getStandard_image() {
        return realmGet$standard_image();
    }

    public String getTitle() {
        return realmGet$title();
    }

    /**
     * Writes through realmSet$timeStamp rather than the field, so on a managed coupon the value
     * reaches Realm, which requires such writes to happen inside a write transaction.
     */
    public void setTimeStamp(long timeStamp) {
        realmSet$timeStamp(timeStamp);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public String realmGet$expiration() {
        return expiration;
    }

    @Override
    public int realmGet$buy_status() {
        return buy_status;
    }

    @Override
    public String realmGet$start_date() {
        return start_date;
    }

    @Override
    public String realmGet$created() {
        return created;
    }

    @Override
    public String realmGet$duration_validity() {
        return duration_validity;
    }

    @Override
    public String realmGet$initial_price() {
        return initial_price;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public Shop realmGet$shop() {
        return shop;
    }

    @Override
    public int realmGet$discount() {
        return discount;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public RealmList<Image> realmGet$images() {
        return images;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$share_link() {
        return share_link;
    }

    @Override
    public long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public Image realmGet$standard_image() {
        return standard_image;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$quantity(int value) {
        this.quantity = value;
    }

    @Override
    public void realmSet$expiration(String value) {
        this.expiration = value;
    }

    @Override
    public void realmSet$buy_status(int value) {
        this.buy_status = value;
    }

    @Override
    public void realmSet$start_date(String value) {
        this.start_date = value;
    }

    @Override
    public void realmSet$created(String value) {
        this.created = value;
    }

    @Override
    public void realmSet$duration_validity(String value) {
        this.duration_validity = value;
    }

    @Override
    public void realmSet$initial_price(String value) {
        this.initial_price = value;
    }

    @Override
    public void realmSet$currency(String value) {
        this.currency = value;
    }

    @Override
    public void realmSet$shop(Shop value) {
        this.shop = value;
    }

    @Override
    public void realmSet$discount(int value) {
        this.discount = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$images(RealmList<Image> value) {
        this.images = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$share_link(String value) {
        this.share_link = value;
    }

    @Override
    public void realmSet$timeStamp(long value) {
        this.timeStamp = value;
    }

    @Override
    public void realmSet$standard_image(Image value) {
        this.standard_image = value;
    }
}
