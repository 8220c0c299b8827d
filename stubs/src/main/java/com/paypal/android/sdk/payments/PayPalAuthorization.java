// Stand-in for the PayPal SDK's PayPalAuthorization: the authorization code of a PayPal
// future-payments consent. PayPal is not rebuilt here, so none is ever returned to the app.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public class PayPalAuthorization implements Parcelable {

    private final String authorizationCode;

    public PayPalAuthorization(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorizationCode);
    }

    public static final Creator<PayPalAuthorization> CREATOR = new Creator<PayPalAuthorization>() {
        @Override
        public PayPalAuthorization createFromParcel(Parcel source) {
            return new PayPalAuthorization(source.readString());
        }

        @Override
        public PayPalAuthorization[] newArray(int size) {
            return new PayPalAuthorization[size];
        }
    };
}
