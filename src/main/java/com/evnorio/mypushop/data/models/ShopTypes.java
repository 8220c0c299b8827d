/*
 * Stores a shop category with its name in the requested language, three per-language names and the
 * parent's id. The plain getters expose only id and name. The per-language names and
 * parent_shop_type are read through their realmGet$ accessors, which, like the setters, touch the
 * fields directly.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_ShopTypesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a shop category. parent_shop_type is the parent's id as text, null for a top
 * level type; name is already in the requested language.
 */
public class ShopTypes extends RealmObject
        implements com_evnorio_mypushop_data_models_ShopTypesRealmProxyInterface {
    @PrimaryKey
    private int id;
    private String name;
    private String name_en;
    private String name_es;
    private String name_it;
    /**
     * parent_shop_type is text, not an int, so comparing it with another type's getId needs a
     * conversion such as String.valueOf.
     */
    private String parent_shop_type;

    /**
     * Context injection happens only for a Realm proxy; a plain instance keeps every name null
     * until it is set.
     */
    public ShopTypes() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * Returns name only; it never falls back to name_en, name_es or name_it when name is null.
     */
    public String getName() {
        return realmGet$name();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$name_en() {
        return name_en;
    }

    @Override
    public String realmGet$name_es() {
        return name_es;
    }

    @Override
    public String realmGet$name_it() {
        return name_it;
    }

    @Override
    public String realmGet$parent_shop_type() {
        return parent_shop_type;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$name_en(String value) {
        this.name_en = value;
    }

    @Override
    public void realmSet$name_es(String value) {
        this.name_es = value;
    }

    @Override
    public void realmSet$name_it(String value) {
        this.name_it = value;
    }

    @Override
    public void realmSet$parent_shop_type(String value) {
        this.parent_shop_type = value;
    }
}
