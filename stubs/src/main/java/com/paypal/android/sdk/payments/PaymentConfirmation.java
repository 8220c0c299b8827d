// Stand-in for the PayPal SDK's PaymentConfirmation: the record of a completed PayPal payment.
// PayPal payments are not rebuilt here, so none is ever returned to the app.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {

    private final PayPalPayment payment;
    private final JSONObject response;

    public PaymentConfirmation(PayPalPayment payment, JSONObject response) {
        this.payment = payment;
        this.response = response;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    /**
     * Gives only the "response" entry; the SDK's version also adds "client" and "response_type"
     * entries.
     */
    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("response", response);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payment, flags);
        dest.writeString(response.toString());
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel source) {
            PayPalPayment payment = source.readParcelable(PayPalPayment.class.getClassLoader());
            try {
                return new PaymentConfirmation(payment, new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
