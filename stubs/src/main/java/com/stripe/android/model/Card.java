// Stand-in for Stripe's Card: a complete card as entered in CardInputWidget.
package com.stripe.android.model;

public class Card {

    private final String number;
    private final int expiryMonth;
    private final int expiryYear;
    private final String cvc;

    public Card(String number, int expiryMonth, int expiryYear, String cvc) {
        this.number = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvc = cvc;
    }

    public PaymentMethodCreateParams.Card toPaymentMethodParamsCard() {
        return new PaymentMethodCreateParams.Card(number, expiryMonth, expiryYear, cvc);
    }
}
