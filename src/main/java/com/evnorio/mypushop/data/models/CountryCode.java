/*
 * Stores a country as a Realm object with an id, a name, a code and an optional linked Currency.
 * It has neither public getters nor a @PrimaryKey, so reads and writes use the realmGet$ and
 * realmSet$ accessors, which a Realm-managed subclass can override.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.com_evnorio_mypushop_data_models_CountryCodeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a shop's country, linked from Shop.country_code. currency may be null.
 */
public class CountryCode extends RealmObject
        implements com_evnorio_mypushop_data_models_CountryCodeRealmProxyInterface {
    private int id;
    private String name;
    private String code;
    /**
     * This is a link to a Currency object, not a code text, and it stays null when none is set.
     */
    private Currency currency;

    /**
     * Injects the Realm context only for proxy instances.
     */
    public CountryCode() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public String realmGet$code() {
        return code;
    }

    @Override
    public Currency realmGet$currency() {
        return currency;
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
    public void realmSet$code(String value) {
        this.code = value;
    }

    @Override
    public void realmSet$currency(Currency value) {
        this.currency = value;
    }
}
