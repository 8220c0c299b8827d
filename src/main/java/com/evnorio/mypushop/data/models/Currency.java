package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;

/**
 * Realm model of a currency; currency is its ISO 4217 code.
 */
public class Currency extends RealmObject {
    private String currency;

    public Currency() {
    }

    public String getCurrency() {
        return currency;
    }
}
