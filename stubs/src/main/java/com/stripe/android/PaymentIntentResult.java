// Stand-in for Stripe's PaymentIntentResult: billing is not rebuilt here, so no authentication
// ever succeeds and this is never handed to the app.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public class PaymentIntentResult {

    private final PaymentIntent intent;

    public PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
