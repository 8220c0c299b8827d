// Stand-in for the PayPal SDK's PayPalConfiguration: the settings handed to the PayPal service and
// activities (here only the merchant name).
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the merchant name is kept and parcelled; the SDK's class also takes environment and client
 * id settings.
 */
public class PayPalConfiguration implements Parcelable {

    private String merchantName;

    public PayPalConfiguration() {
    }

    public PayPalConfiguration merchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantName);
    }

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel source) {
            return new PayPalConfiguration().merchantName(source.readString());
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
