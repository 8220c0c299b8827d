/*
 * Stores one shop's point balance on a fidelity card, with the card and shop ids, its own id and a
 * creation date. The plain getters and setters forward to the realmGet$ and realmSet$ accessors,
 * so a Realm proxy subclass that overrides them serves the stored values in place of the Java
 * fields.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.com_evnorio_mypushop_data_models_ShopCardRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model of the points a fidelity card holds at one shop. shop and card are ids. It is also
 * sent as a request body, so every field becomes a JSON key.
 */
public class ShopCard extends RealmObject
        implements com_evnorio_mypushop_data_models_ShopCardRealmProxyInterface {
    private int id;
    private int shop;
    private int card;
    private int points;
    private Date created;

    /**
     * The context is injected only for a Realm proxy. A plain instance keeps Java defaults, 0 for
     * the ints and null for created, until the setters run.
     */
    public ShopCard() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public int getPoints() {
        return realmGet$points();
    }

    public void setPoints(int points) {
        realmSet$points(points);
    }

    public int getShop() {
        return realmGet$shop();
    }

    public void setShop(int shop) {
        realmSet$shop(shop);
    }

    public void setCard(int card) {
        realmSet$card(card);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$shop() {
        return shop;
    }

    @Override
    public int realmGet$card() {
        return card;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    /**
     * created has no plain getter or setter, so it is read only through realmGet$created.
     */
    @Override
    public Date realmGet$created() {
        return created;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$shop(int value) {
        this.shop = value;
    }

    @Override
    public void realmSet$card(int value) {
        this.card = value;
    }

    @Override
    public void realmSet$points(int value) {
        this.points = value;
    }

    @Override
    public void realmSet$created(Date value) {
        this.created = value;
    }
}
