package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm model of the user's total points at one shop. shop (the shop's id) is the primary key,
 * so there is one row per shop; date is the local time it was stored.
 */
public class FidelityShop extends RealmObject {
    @PrimaryKey
    private int shop;
    private int total_points;
    private Date date;

    public FidelityShop() {
    }

    public int getShop() {
        return shop;
    }

    public int getTotal_points() {
        return total_points;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
