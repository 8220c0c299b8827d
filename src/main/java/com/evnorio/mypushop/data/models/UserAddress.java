/*
 * Declares the fields of a stored address with no accessors and no primary key, so code outside
 * the class cannot read or set them directly.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;

/**
 * Realm model of a shipping address, linked from BuyBooking.shipping_address.
 */
public class UserAddress extends RealmObject {
    private int id;
    private String firstname;
    private String surname;
    private String city;
    private String address;
    private String zip_code;
    private String provincia;
    private String country;
    private String phone;
    private String codice_fiscale;

    public UserAddress() {
    }
}
