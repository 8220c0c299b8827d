// Stand-in for Stripe's PaymentMethod: a stored card's id. Billing is not rebuilt here, so none is
// ever created.
package com.stripe.android.model;

public class PaymentMethod {

    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }

    /** Billing details of a payment method (the app passes none). */
    public static class BillingDetails {
    }
}
