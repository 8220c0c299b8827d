package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of a coupon the user has taken. use_coupon_link is shown once the coupon is usable;
 * user_shop is the id of the user shop it belongs to.
 */
public class UserCoupon extends RealmObject {
    @PrimaryKey
    private int id;
    private Coupon coupon;
    private String expiration;
    private String use_coupon_link;
    private int user_shop;
    private boolean is_usable;

    public UserCoupon() {
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public String getExpiration() {
        return expiration;
    }

    public int getId() {
        return id;
    }

    public String getUse_coupon_link() {
        return use_coupon_link;
    }

    public int getUser_shop() {
        return user_shop;
    }

    public boolean isUsable() {
        return is_usable;
    }
}
