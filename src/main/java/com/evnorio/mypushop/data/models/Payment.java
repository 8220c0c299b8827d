package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;

/**
 * Realm model of an order's payment: the payment method ("stripe", "paypal", ...) and whether it
 * is paid. Read through its realmGet$ accessors.
 */
public class Payment extends RealmObject {
    private String payment_method;
    private boolean is_paid;

    public Payment() {
    }

    public String realmGet$payment_method() {
        return payment_method;
    }

    public boolean realmGet$is_paid() {
        return is_paid;
    }
}
