package com.evnorio.mypushop.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm model of a fidelity card. owner is the id of the shop that issued it; shopcard_set holds
 * the card's points per shop.
 */
public class FidelityCard extends RealmObject {
    @PrimaryKey
    private int id;
    private String code;
    private User user;
    private RealmList<ShopCard> shopcard_set;
    private boolean is_printed;
    private Date created;
    private int owner;

    public FidelityCard() {
    }

    public String getCode() {
        return code;
    }

    public Date getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public int getOwner() {
        return owner;
    }

    public RealmList<ShopCard> getShopcard_set() {
        return shopcard_set;
    }

    public User getUser() {
        return user;
    }
}
