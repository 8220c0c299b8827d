// Stand-in for the PayPal SDK's PayPalPayment: the amount, items and payee of a PayPal payment, as
// JSON. PayPal payments are not rebuilt here, so a payment is never carried out.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class PayPalPayment implements Parcelable {

    public static final String PAYMENT_INTENT_SALE = "sale";

    private final JSONObject json;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        try {
            json = new JSONObject()
                    .put("amount", amount.toPlainString())
                    .put("currency_code", currencyCode)
                    .put("short_description", shortDescription)
                    .put("intent", paymentIntent);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private PayPalPayment(JSONObject json) {
        this.json = json;
    }

    public PayPalPayment payeeEmail(String payeeEmail) {
        try {
            json.put("payee_email", payeeEmail);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public PayPalPayment items(PayPalItem[] items) {
        try {
            JSONArray array = new JSONArray();
            for (PayPalItem item : items) {
                array.put(item.toJSONObject());
            }
            json.put("items", array);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(json.toString());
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
        dest.writeString(json.toString());
    }

    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel source) {
            try {
                return new PayPalPayment(new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };
}
