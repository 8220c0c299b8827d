/*
 * Records one follow link between a User and a Shop for Realm storage. It carries flags for
 * messages, coupons, bookings and push, a points count, a date text and an arrival Date. Public
 * accessors go through realmGet$/realmSet$, so a managed RealmObjectProxy reads the database and
 * an unmanaged instance uses the fields. Only is_push_active, shop, user and arriveDate have
 * public setters; the other flags, points and date change only through realmSet$ or through Realm.
 * date has no public getter, and arriveDate is read only through realmGet$arriveDate.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_UserShopRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model of a shop the user follows. arriveDate is the local time it was stored.
 */
public class UserShop extends RealmObject
        implements com_evnorio_mypushop_data_models_UserShopRealmProxyInterface {
    /**
     * As the primary key, id is unique among stored UserShop objects.
     */
    @PrimaryKey
    private int id;
    /**
     * A link to another Realm object; on an unmanaged instance it stays null until setUser is
     * called.
     */
    private User user;
    private Shop shop;
    private boolean has_messages;
    private boolean has_coupons;
    private boolean has_bookings;
    private boolean is_push_active;
    /**
     * A String, not a Date; nothing here parses it, and it is distinct from arriveDate.
     */
    private String date;
    private int points;
    private Date arriveDate;

    public UserShop() {
        // Injects the object context only for a Realm-created proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean getHas_bookings() {
        return realmGet$has_bookings();
    }

    public boolean getHas_coupons() {
        return realmGet$has_coupons();
    }

    public boolean getHas_messages() {
        return realmGet$has_messages();
    }

    public int getId() {
        return realmGet$id();
    }

    public boolean getIs_push_active() {
        return realmGet$is_push_active();
    }

    /**
     * On a managed object this and the other setters must run inside a Realm write transaction.
     */
    public void setIs_push_active(boolean is_push_active) {
        realmSet$is_push_active(is_push_active);
    }

    public int getPoints() {
        return realmGet$points();
    }

    public Shop getShop() {
        return realmGet$shop();
    }

    public void setShop(Shop shop) {
        realmSet$shop(shop);
    }

    public User getUser() {
        return realmGet$user();
    }

    public void setUser(User user) {
        realmSet$user(user);
    }

    /**
     * There is no matching public getter; the value is read back through realmGet$arriveDate.
     */
    public void setArriveDate(Date arriveDate) {
        realmSet$arriveDate(arriveDate);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public Shop realmGet$shop() {
        return shop;
    }

    @Override
    public boolean realmGet$has_messages() {
        return has_messages;
    }

    @Override
    public boolean realmGet$has_coupons() {
        return has_coupons;
    }

    @Override
    public boolean realmGet$has_bookings() {
        return has_bookings;
    }

    @Override
    public boolean realmGet$is_push_active() {
        return is_push_active;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    @Override
    public Date realmGet$arriveDate() {
        return arriveDate;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$user(User value) {
        this.user = value;
    }

    @Override
    public void realmSet$shop(Shop value) {
        this.shop = value;
    }

    @Override
    public void realmSet$has_messages(boolean value) {
        this.has_messages = value;
    }

    @Override
    public void realmSet$has_coupons(boolean value) {
        this.has_coupons = value;
    }

    @Override
    public void realmSet$has_bookings(boolean value) {
        this.has_bookings = value;
    }

    @Override
    public void realmSet$is_push_active(boolean value) {
        this.is_push_active = value;
    }

    @Override
    public void realmSet$date(String value) {
        this.date = value;
    }

    @Override
    public void realmSet$points(int value) {
        this.points = value;
    }

    @Override
    public void realmSet$arriveDate(Date value) {
        this.arriveDate = value;
    }
}
