// Stand-in for Stripe's PaymentIntent: a payment's id and status.
package com.stripe.android.model;

public class PaymentIntent implements StripeIntent {

    private final String id;
    private final Status status;

    public PaymentIntent(String id, Status status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }
}
