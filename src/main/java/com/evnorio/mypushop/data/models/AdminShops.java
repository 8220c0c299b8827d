/*
 * Stores one administered-shop link as a Realm object holding an id, the user's id, a linked Shop
 * and a super flag. Public getters exist only for id and shop, and they read through the realmGet$
 * accessors rather than the fields, so a Realm-managed subclass that overrides those accessors
 * supplies the stored values. user and is_super can be reached only through the accessors.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_AdminShopsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one shop the user administers. user is the user's id; shop is a
 * linked Shop, empty when the server sends only its id.
 */
public class AdminShops extends RealmObject
        implements com_evnorio_mypushop_data_models_AdminShopsRealmProxyInterface {
    /**
     * Primary key: Realm keeps at most one AdminShops per id.
     */
    @PrimaryKey
    private int id;
    private int user;
    private Shop shop;
    private boolean is_super;

    /**
     * Injects the Realm context only when the instance is a proxy, so a plain new AdminShops()
     * stays unmanaged.
     */
    public AdminShops() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public Shop getShop() {
        return realmGet$shop();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$user() {
        return user;
    }

    @Override
    public Shop realmGet$shop() {
        return shop;
    }

    @Override
    public boolean realmGet$is_super() {
        return is_super;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$user(int value) {
        this.user = value;
    }

    @Override
    public void realmSet$shop(Shop value) {
        this.shop = value;
    }

    @Override
    public void realmSet$is_super(boolean value) {
        this.is_super = value;
    }
}
