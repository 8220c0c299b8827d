// Stand-in for Stripe's StripeIntent: the statuses the app compares a payment intent with.
package com.stripe.android.model;

public interface StripeIntent {

    enum Status {
        RequiresPaymentMethod,
        RequiresCapture,
        Succeeded
    }
}
