package com.evnorio.mypushop.data.mappers;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.Order;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

/**
 * PayPal payments of the cart and of the bookings, and the link of the user's PayPal account
 * (future payments): as an Observer it receives the authorization given by the user.
 */
public class PayPalController implements Observer<PayPalAuthorization> {

    /**
     * Request code of the payment activity; the fragments read its result for this code.
     */
    public static final int PAYMENT_REQUEST_CODE = 1;

    private static PayPalController instance;

    public static PayPalController getInstance() {
        if (instance == null) {
            instance = new PayPalController();
        }
        return instance;
    }

    public static PayPalConfiguration getConfig(String merchantName) {
        return new PayPalConfiguration().merchantName(merchantName);
    }

    /**
     * One payment for the whole cart order: item prices minus item discounts, plus the shipping
     * fee when shipping is chosen, in the currency of the first item (the total the cart shows).
     */
    public PayPalPayment getStuffToBuy(Order order, String payeeEmail, boolean shipping) {
        List<BuyEntitybooking> lines = order.getBuybooking().getBuyEntitybooking_set();
        String currency = lines.get(0).getProduct_entity().getProduct().getCountry_currency().getCurrency();
        double total = 0.0;
        for (BuyEntitybooking line : lines) {
            total += line.getPrice() - line.getDiscount_amount();
        }
        if (shipping) {
            total += order.getBuybooking().getShipping_fee_amount();
        }
        BigDecimal amount = BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP);
        return new PayPalPayment(amount, currency, String.valueOf(order.getId()), PayPalPayment.PAYMENT_INTENT_SALE)
                .payeeEmail(payeeEmail);
    }

    /**
     * A payment of the given items: the amount is the sum of price times quantity, in the
     * currency of the first item.
     */
    public PayPalPayment getBookingPaypalPayment(List<PayPalItem> items, String payeeEmail, String reference) {
        BigDecimal amount = BigDecimal.ZERO;
        for (PayPalItem item : items) {
            amount = amount.add(item.getPrice().multiply(BigDecimal.valueOf(item.getQuantity())));
        }
        return new PayPalPayment(amount, items.get(0).getCurrency(), reference, PayPalPayment.PAYMENT_INTENT_SALE)
                .items(items.toArray(new PayPalItem[0]))
                .payeeEmail(payeeEmail);
    }

    /**
     * Opens PayPal's payment screen from the fragment; the result comes back to the fragment's
     * onActivityResult with PAYMENT_REQUEST_CODE.
     */
    public void startPayment(Fragment fragment, PayPalPayment payment, PayPalConfiguration config, String merchantName) {
        Intent intent = new Intent(fragment.getActivity(), PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config.merchantName(merchantName));
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        fragment.startActivityForResult(intent, PAYMENT_REQUEST_CODE);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Sends the authorization code to the server, which links PayPal to the user
     * (POST https://shop.example/api/users/{id}/paypal/, form authorization_code), then
     * reloads the user so that the screens show has_paypal.
     */
    @Override
    public void onNext(PayPalAuthorization payPalAuthorization) {
        HashMap<String, String> data = new HashMap<>();
        data.put("authorization_code", payPalAuthorization.getAuthorizationCode());
        new RxHttpRequest("https://shop.example/api/users/" + UserManager.getCurrentCached().getId() + "/paypal/", "POST", UserManager.getAuthHeaderHashMap())
                .setData(data)
                .refreshTokenAndRetry()
                .subscribe(response -> Observable.just(1).subscribe(UsersController.userDataRequest),
                        Throwable::printStackTrace);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
