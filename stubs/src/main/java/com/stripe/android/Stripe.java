// Stand-in for Stripe's Stripe client: billing is not rebuilt here and nothing is paid. Creating a
// payment method ends in onError, and a payment authentication is closed unpaid: its activity
// result comes back as cancelled and onPaymentResult answers it with onError.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

public class Stripe {

    /** Request code of the payment authentication result. */
    public static final int PAYMENT_REQUEST_CODE = 50000;

    public Stripe(Context context, String publishableKey) {
    }

    public Stripe(Context context, String publishableKey, String stripeAccountId) {
    }

    public void createPaymentMethod(PaymentMethodCreateParams params, ApiResultCallback<PaymentMethod> callback) {
        callback.onError(new Exception("Card payments are not available"));
    }

    /** No authentication page exists here: the fragment gets a cancelled result at once. */
    public void authenticatePayment(Fragment fragment, String clientSecret) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_CANCELED, null);
            }
        });
    }

    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE) {
            return false;
        }
        callback.onError(new Exception("The payment was not authenticated"));
        return true;
    }
}
