/*
 * Describes one shop as a Realm-stored record keyed by its integer id, and lets the same record be
 * passed between Android components as a Parcel. Plain getters and setters expose the stored
 * fields, and a shop can point to another shop as its parent. The Parcel constructor and
 * writeToParcel work as a pair that must read and write the same fields in the same order and with
 * the same types, because a Parcel carries no field names. The following flag is not saved by
 * Realm but does travel inside parcels.
 */
package com.evnorio.mypushop.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Extending RealmObject makes each non-ignored field a stored column. Implementing Parcelable adds
 * the CREATOR field, describeContents and writeToParcel, which Android uses to flatten and rebuild
 * the object.
 */
public class Shop extends RealmObject implements Parcelable{

    private String country;
    private Shop parent;
    private String city;
    private boolean has_seats;
    private String latitude;
    private String icon;
    private boolean has_products;
    private String description;
    private boolean has_services;
    private boolean has_pizzas;
    private String subscription_expiration_date;
    private String zip_code;
    /**
     * The three Date fields, the welcome bonus and the country code are declared for Realm but are
     * neither written nor read by the parcel methods below, so a shop rebuilt from a Parcel holds
     * null for them.
     */
    private Date check_out;
    private boolean is_deleted;
    private boolean has_welcomebonus;
    private boolean is_lite;
    /**
     * Realm treats id as the primary key, so two stored shops cannot share it. In the parcel it is
     * a plain int sitting between has_welcomebonus and fax.
     */
    @PrimaryKey
    private int id;
    private String fax;
    private String udid;
    private String email;
    private String longitude;
    private WelcomeBonus welcomebonus;
    private boolean is_franchisor;
    private String image;
    private String website;
    private String address;
    private String facebook;
    private Date check_in;
    private String mobile;
    private String openings;
    private boolean has_rooms;
    private Date delete_datetime;
    private String phone;
    private boolean has_goods;
    private String name;
    private boolean is_subscription_payment_active;
    private int subscription_type;
    private boolean is_motel;
    /**
     * Stored as a long and parcelled with writeLong and readLong; the code shown only stores and
     * returns it.
     */
    private long timeStamp;
    private String share_link;
    private String timezone;
    private boolean has_paypal_account;
    private boolean has_stripe_account;
    private CountryCode country_code;
    @Ignore
    public boolean following;
    /**
     * Filled in from outside through setDistance rather than computed in this class; it is the
     * last value written to and read from the parcel.
     */
    private double distance;
    private boolean free_shipping_available;
    private double free_shipping_min_amount;

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Realm needs a public no-argument constructor to create instances. This constructor also
     * explicitly resets the in-memory following flag to false.
     */
    public Shop(){
        following = false;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Shop getParent() {
        return parent;
    }

    public void setParent(Shop parent) {
        this.parent = parent;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean getHas_seats() {
        return has_seats;
    }

    public void setHas_seats(boolean has_seats) {
        this.has_seats = has_seats;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean getHas_products() {
        return has_products;
    }

    public void setHas_products(boolean has_products) {
        this.has_products = has_products;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getHas_services() {
        return has_services;
    }

    public void setHas_services(boolean has_services) {
        this.has_services = has_services;
    }

    public boolean getHas_pizzas() {
        return has_pizzas;
    }

    public void setHas_pizzas(boolean has_pizzas) {
        this.has_pizzas = has_pizzas;
    }

    public String getSubscription_expiration_date() {
        return subscription_expiration_date;
    }

    public void setSubscription_expiration_date(String subscription_expiration_date) {
        this.subscription_expiration_date = subscription_expiration_date;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public Date getCheck_out() {
        return check_out;
    }

    public void setCheck_out(Date check_out) {
        this.check_out = check_out;
    }

    public boolean getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public WelcomeBonus getWelcomebonus() {
        return welcomebonus;
    }

    public void setWelcomebonus(WelcomeBonus welcomebonus) {
        this.welcomebonus = welcomebonus;
    }

    public boolean getIs_franchisor() {
        return is_franchisor;
    }

    public void setIs_franchisor(boolean is_franchisor) {
        this.is_franchisor = is_franchisor;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public Date getCheck_in() {
        return check_in;
    }

    public void setCheck_in(Date check_in) {
        this.check_in = check_in;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenings() {
        return openings;
    }

    public void setOpenings(String openings) {
        this.openings = openings;
    }

    public boolean getHas_rooms() {
        return has_rooms;
    }

    public void setHas_rooms(boolean has_rooms) {
        this.has_rooms = has_rooms;
    }

    public Date getDelete_datetime() {
        return delete_datetime;
    }

    public void setDelete_datetime(Date delete_datetime) {
        this.delete_datetime = delete_datetime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getHas_goods() {
        return has_goods;
    }

    public void setHas_goods(boolean has_goods) {
        this.has_goods = has_goods;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIs_subscription_payment_active() {
        return is_subscription_payment_active;
    }

    public void setIs_subscription_payment_active(boolean is_subscription_payment_active) {
        this.is_subscription_payment_active = is_subscription_payment_active;
    }

    public int getSubscription_type() {
        return subscription_type;
    }

    public void setSubscription_type(int subscription_type) {
        this.subscription_type = subscription_type;
    }

    public boolean getIs_motel() {
        return is_motel;
    }

    public void setIs_motel(boolean is_motel) {
        this.is_motel = is_motel;
    }

    public boolean isHas_welcomebonus() {
        return has_welcomebonus;
    }

    public void setHas_welcomebonus(boolean has_welcomebonus) {
        this.has_welcomebonus = has_welcomebonus;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public boolean is_lite() {
        return is_lite;
    }

    public void setIs_lite(boolean is_lite) {
        this.is_lite = is_lite;
    }

    public boolean isHas_paypal_account() {
        return has_paypal_account;
    }

    public void setHas_paypal_account(boolean has_paypal_account) {
        this.has_paypal_account = has_paypal_account;
    }

    public boolean isHas_stripe_account() {
        return has_stripe_account;
    }

    public void setHas_stripe_account(boolean has_stripe_account) {
        this.has_stripe_account = has_stripe_account;
    }

    public CountryCode getCountry_code() {
        return country_code;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return this.distance;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling a Shop, including a
     * nested parent. createFromParcel hands the Parcel straight to the protected constructor
     * below.
     */
    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            return new Shop(in);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };

    /**
     * Returning 0 declares that the flattened shop contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a line here without the matching change in writeToParcel shifts every later read
     * onto the wrong bytes. For example, reading fax before id here would treat the int written
     * for id as the start of a string, and every value after it would then be misread.
     */
    protected Shop(Parcel in) {
        country = in.readString();
        // readParcelable uses this class loader to find the parent's CREATOR and rebuilds the
        // parent through this same constructor, so a chain of parents is restored recursively. A
        // parent written as null comes back as null.
        parent = in.readParcelable(Shop.class.getClassLoader());
        city = in.readString();
        // Booleans travel as one byte. Comparing with 0 turns the 1 or 0 written below back into
        // true or false, and any other nonzero byte also reads as true.
        has_seats = in.readByte() != 0;
        latitude = in.readString();
        icon = in.readString();
        has_products = in.readByte() != 0;
        description = in.readString();
        has_services = in.readByte() != 0;
        has_pizzas = in.readByte() != 0;
        subscription_expiration_date = in.readString();
        zip_code = in.readString();
        is_deleted = in.readByte() != 0;
        has_welcomebonus = in.readByte() != 0;
        id = in.readInt();
        fax = in.readString();
        udid = in.readString();
        email = in.readString();
        longitude = in.readString();
        is_franchisor = in.readByte() != 0;
        image = in.readString();
        website = in.readString();
        address = in.readString();
        facebook = in.readString();
        mobile = in.readString();
        openings = in.readString();
        has_rooms = in.readByte() != 0;
        phone = in.readString();
        has_goods = in.readByte() != 0;
        name = in.readString();
        is_subscription_payment_active = in.readByte() != 0;
        subscription_type = in.readInt();
        is_motel = in.readByte() != 0;
        timeStamp = in.readLong();
        is_lite = in.readByte() != 0;
        has_paypal_account = in.readByte() != 0;
        has_stripe_account = in.readByte() != 0;
        // The free-shipping flag and minimum amount have no getters or setters in this class, so
        // these parcel lines are the only code shown that copies them.
        free_shipping_available = in.readByte() != 0;
        free_shipping_min_amount = in.readDouble();
        share_link = in.readString();
        timezone = in.readString();
        // following is written and read even though Realm ignores it, so a shop rebuilt from a
        // parcel keeps the follow state the sender had in memory.
        following = in.readByte() != 0;
        distance = in.readDouble();


    }

    /**
     * Writes each field in a fixed order that the Parcel constructor mirrors. Any field added to
     * the class must be placed at the same position in both methods if it is to travel in a
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        // writeParcelable records the parent's class name and then calls the parent's own
        // writeToParcel with the same flags, so the whole parent chain ends up nested inside this
        // shop's data.
        dest.writeParcelable(parent, flags);
        dest.writeString(city);
        // A true value becomes byte 1 and false becomes 0; the matching read in the constructor
        // compares against 0.
        dest.writeByte((byte) (has_seats ? 1 : 0));
        dest.writeString(latitude);
        dest.writeString(icon);
        dest.writeByte((byte) (has_products ? 1 : 0));
        dest.writeString(description);
        dest.writeByte((byte) (has_services ? 1 : 0));
        dest.writeByte((byte) (has_pizzas ? 1 : 0));
        dest.writeString(subscription_expiration_date);
        dest.writeString(zip_code);
        dest.writeByte((byte) (is_deleted ? 1 : 0));
        dest.writeByte((byte) (has_welcomebonus ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(fax);
        dest.writeString(udid);
        dest.writeString(email);
        dest.writeString(longitude);
        dest.writeByte((byte) (is_franchisor ? 1 : 0));
        dest.writeString(image);
        dest.writeString(website);
        dest.writeString(address);
        dest.writeString(facebook);
        dest.writeString(mobile);
        dest.writeString(openings);
        dest.writeByte((byte) (has_rooms ? 1 : 0));
        dest.writeString(phone);
        dest.writeByte((byte) (has_goods ? 1 : 0));
        dest.writeString(name);
        dest.writeByte((byte) (is_subscription_payment_active ? 1 : 0));
        dest.writeInt(subscription_type);
        dest.writeByte((byte) (is_motel ? 1 : 0));
        dest.writeLong(timeStamp);
        dest.writeByte((byte) (is_lite ? 1 : 0));
        dest.writeByte((byte) (has_paypal_account ? 1 : 0));
        dest.writeByte((byte) (has_stripe_account ? 1 : 0));
        dest.writeByte((byte) (free_shipping_available ? 1 : 0));
        // Written with writeDouble, so the constructor must use readDouble at the same position.
        // Reading it as an int or float would misalign every value after it.
        dest.writeDouble(free_shipping_min_amount);
        dest.writeString(share_link);
        dest.writeString(timezone);
        dest.writeByte((byte) (following ? 1 : 0));
        // distance is the last value written. Any new field appended after it must also be read
        // after distance in the constructor.
        dest.writeDouble(distance);

    }

}
