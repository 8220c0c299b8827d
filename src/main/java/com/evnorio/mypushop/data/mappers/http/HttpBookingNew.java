/*
 * Static helpers that turn booking, payment, address, menu and reservation queries into
 * authenticated HTTP calls. Each call reads fresh auth headers from UserManager and hands the
 * result to the caller's AsyncHttpResultListener. Requests go either through HttpController or
 * through the builder-style AsyncHttpRequest. Three payment calls wrap the request in an RxJava
 * Observable: the separate-thread callback parses and stores the result, and onHttpResponse then
 * emits it. Time windows are written as UTC timestamps, and the class keeps no state between
 * calls.
 */
package com.evnorio.mypushop.data.mappers.http;

import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.BookingNew.BuyProduct;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBookingNew {

    /**
     * Sends the service id as text under the key service through the HttpController GET helper,
     * with the flag set to false.
     */
    public static void getService(int serviceId, AsyncHttpResultListener asyncHttpResultListener) {


        HashMap<String, String> params = new HashMap<>();
        params.put("service", String.valueOf(serviceId));

        // A new controller is built for each call from the auth headers as they are at call time,
        // and no controller is kept between calls.
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        httpController.getRequestForOld("https://bookings.example/api/booking-service-activity/", false, params, asyncHttpResultListener);
    }


    /**
     * The caller's JSON object is posted as is, with no fields added or checked, so the caller
     * must build the whole booking body.
     */
    public static void addBooking(JSONObject jsonObject, AsyncHttpResultListener asyncHttpResultListener) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        httpController.postRequest("https://bookings.example/api/booking-user-shop-main/", jsonObject, asyncHttpResultListener);
    }

    /**
     * Posts the booking id under bookingusershopmain to create a payment request, using
     * AsyncHttpRequest rather than HttpController.
     */
    public static void addPaymentRequest(int bookingId, AsyncHttpResultListener asyncHttpResultListener) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever the
        // object holds at that point.
        try {
            jsonObject.put("bookingusershopmain", bookingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new AsyncHttpRequest(0)
                .setData(jsonObject)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/v2/payment-request/", "POST");
    }

    /**
     * Carries the payment request id, which goes into the URL path, and the payment method id,
     * which goes into the POST body.
     */
    public static class BookingStripeInformations{
        public int paymentRequestId;
        public String paymentMethodId;

        public BookingStripeInformations(int paymentRequestId, String payment_method_id){
            this.paymentRequestId = paymentRequestId;
            this.paymentMethodId = payment_method_id;
        }
    }

    /**
     * Observable.create runs its lambda once per subscription, so each subscriber sends its own
     * POST. The stream emits the parsed response with the listener's request code added under
     * status, then completes.
     */
    public static Observable<JSONObject> getPayWithStripeObservable(BookingStripeInformations bookingStripeInformations){
        return Observable.create(e ->{
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

            JSONObject data = new JSONObject();

            if(bookingStripeInformations != null){
                try {
                    // With org.json, putting a null paymentMethodId removes the key instead of
                    // sending JSON null, which leaves the body empty.
                    data.put("payment_method_id", bookingStripeInformations.paymentMethodId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            httpController.postRequest("https://bookings.example/api/v2/payment-request/" + bookingStripeInformations.paymentRequestId + "/buy_with_stripe_sca/", data, new AsyncHttpResultListener(){
                // These fields carry state from the separate-thread callback to onHttpResponse
                // within a single request.
                int key;
                JSONObject responseObject;

                @Override
                public void onHttpResponseSeparateThread(int statusCode, Object responseString, int requestCode) {
                    key = requestCode;

                    // Reset before parsing so that a failed parse leaves null, which
                    // onHttpResponse turns into onError instead of an emission.
                    responseObject = null;

                    try {
                        // The body is parsed from its toString text, so a JSON array or plain text
                        // fails here and is only printed.
                        responseObject = new JSONObject(responseString.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                // Reads the values stored by onHttpResponseSeparateThread, so that callback must
                // have run first. One item is emitted and the stream then completes; an error is
                // signalled instead when the body was not valid JSON.
                @Override
                public void onHttpResponse(int statusCode) {
                    if (responseObject == null) {
                        e.onError(new JSONException("Response body is not valid JSON"));
                        return;
                    }
                    try {
                        // put replaces any status key the server already sent, so subscribers see
                        // the request code and not the server's own field; for example, a body
                        // with status "ok" and request code 200 becomes status 200.
                        responseObject.put("status", key);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }


                    e.onNext(responseObject);
                    e.onComplete();
                }
            });
        });
    }

    /**
     * Holds the payment request id used in the URL path and the PayPal transaction id sent in the
     * body.
     */
    public static class PaypalBookingInformations{
        public int paymentRequestId;
        public String transactionId;

        public PaypalBookingInformations(int paymentRequestId, String transactionId){
            this.paymentRequestId = paymentRequestId;
            this.transactionId = transactionId;
        }
    }

    /**
     * Emits only the request code taken in the separate-thread callback, then completes, and the
     * response body is ignored. If onHttpResponse runs without that callback having run first, key
     * keeps its default 0 and 0 is emitted.
     */
    public static Observable<Integer> getConfirmBookingPayPalPayedObservable(PaypalBookingInformations paypalBookingInformations){
        return Observable.create(e -> {
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

            JSONObject data = new JSONObject();

            try {
                // transaction_id is the only body field, and a null id removes the key rather than
                // sending JSON null.
                data.put("transaction_id", paypalBookingInformations.transactionId);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            httpController.postRequest("https://bookings.example/api/v2/payment-request/" + paypalBookingInformations.paymentRequestId + "/paid_with_paypal/", data, new AsyncHttpResultListener(){
                int key;
                @Override
                public void onHttpResponseSeparateThread(int statusCode, Object responseString, int requestCode) {
                    key = requestCode;
                }

                @Override
                public void onHttpResponse(int statusCode) {
                    e.onNext(key);
                    e.onComplete();
                }
            });
        });
    }

    /**
     * Posts without a body through the two-argument postRequest overload. Result handling mirrors
     * getPayWithStripeObservable: parse, add status, emit once and complete, or call onError when
     * the body is not a JSON object.
     */
    public static Observable<JSONObject> getConfirmPaymentWithStripeObservable(int paymentRequestId){
        return Observable.create(e ->{
            new HttpController(UserManager.getAuthHeaderHashMap()).postRequest("https://bookings.example/api/v2/payment-request/" + paymentRequestId + "/confirm_payment/", new AsyncHttpResultListener() {
                int status;
                JSONObject responseObject;
                @Override
                public void onHttpResponseSeparateThread(int statusCode, Object responseString, int requestCode) {
                    // The request code is stored here and later written into the response under
                    // the key status, overwriting any server value of that name.
                    status = requestCode;

                    responseObject = null;
                    try {
                        responseObject = new JSONObject(responseString.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onHttpResponse(int statusCode) {
                    if (responseObject == null) {
                        e.onError(new JSONException("Response body is not valid JSON"));
                        return;
                    }
                    try {
                        responseObject.put("status", status);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }

                    e.onNext(responseObject);
                    e.onComplete();
                }
            });
        });
    }

    /**
     * Both Dates are written in UTC with a literal Z, so the server receives the same instant
     * whatever the device zone; for example, 14:30 on a UTC+2 device is sent as 12:30:00Z.
     */
    public static void getBusyIntervall(int resourceServiceID, Date start, Date end, AsyncHttpResultListener asyncHttpResultListener) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance instead of
        // sharing one; the later methods repeat this pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Without this line the formatter would use the device zone while still appending Z,
        // labelling local time as UTC.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> params = new HashMap<>();
        params.put("resource_service", String.valueOf(resourceServiceID));
        params.put("start", simpleDateFormat.format(start));
        params.put("end", simpleDateFormat.format(end));

        new AsyncHttpRequest(0)
                .setData(params)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/booking-user-shop-service-activity-resource/", "GET");
    }


    /**
     * Lists a user's saved addresses by sending the user id as text under user with GET.
     */
    public static void getUserShippingAddress(int userID, AsyncHttpResultListener asyncHttpResultListener) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user", String.valueOf(userID));

        new AsyncHttpRequest(0)
                .setData(hashMap)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/user-address/", "GET");
    }

    /**
     * Each field is read through the model's realmGet$ accessors and turned into text with
     * String.valueOf, so a null reference value is sent as the text null rather than being left
     * out.
     */
    public static void addUserShippingBooking(int userID, BookingShippingAddress bookingShippingAddress, AsyncHttpResultListener asyncHttpResultListener) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user", String.valueOf(userID));
        hashMap.put("firstname", String.valueOf(bookingShippingAddress.realmGet$firstname()));
        hashMap.put("surname", String.valueOf(bookingShippingAddress.realmGet$surname()));
        hashMap.put("address", String.valueOf(bookingShippingAddress.realmGet$address()));
        hashMap.put("city", String.valueOf(bookingShippingAddress.realmGet$city()));
        hashMap.put("zip_code", String.valueOf(bookingShippingAddress.realmGet$zip_code()));
        hashMap.put("provincia", String.valueOf(bookingShippingAddress.realmGet$provincia()));
        hashMap.put("country", String.valueOf(bookingShippingAddress.realmGet$country()));
        hashMap.put("phone", String.valueOf(bookingShippingAddress.realmGet$phone()));
        // The server key c_f receives the codice_fiscale value, so renaming either side means
        // keeping this mapping in step.
        hashMap.put("c_f", String.valueOf(bookingShippingAddress.realmGet$codice_fiscale()));

        new AsyncHttpRequest(0)
                .setData(hashMap)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/user-address/", "POST");
    }


    /**
     * A discountCodeID of -1 selects the collection path, and any other value is appended as a
     * path segment; for example, 42 appends 42/ to the discount-codes path, while -1 appends
     * nothing.
     */
    public static void getShopItemsDiscountCode(int shopID, String code, int discountCodeID, AsyncHttpResultListener asyncHttpResultListener) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // code is optional: when it is null the key is left out, so only shop and is_active are
        // sent.
        if (code != null)
            jsonObject.put("code", code);

        String url = "";
        if (discountCodeID != -1) {
            url += discountCodeID + "/";
        }


        // shop and is_active go in as strings rather than numbers, so shop id 7 is sent as "7" and
        // is_active as "1".
        jsonObject.put("shop", String.valueOf(shopID));
        jsonObject.put("is_active", String.valueOf(1));

        new AsyncHttpRequest(0).setData(jsonObject)
                .setHeaders(UserManager.getAuthHeaderHashMap()).setResultListener(asyncHttpResultListener).sendRequest("https://bookings.example/api/v3/discount-codes/" + url, "GET");
    }

    /**
     * Only the shop id and product id from the BuyProduct model are sent as GET parameters, and no
     * quantity value is part of the request.
     */
    public static void updateProductQuantity(BuyProduct buyProduct, AsyncHttpResultListener asyncHttpResultListener) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("shop", String.valueOf(buyProduct.realmGet$shopID()));
        hashMap.put("product", String.valueOf(buyProduct.realmGet$id()));

        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        httpController.getRequestForOld("https://bookings.example/api/buy-product-entity/", false, hashMap, asyncHttpResultListener);
    }


    /**
     * Posts the caller-built body to the same endpoint that getMyProductBooking reads with GET.
     */
    public static void addBuyUserProduct(JSONObject jsonObject, AsyncHttpResultListener asyncHttpResultListener) {

        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        httpController.postRequest("https://bookings.example/api/buy-booking/", jsonObject, asyncHttpResultListener);
    }

    /**
     * Fetches menu categories for one shop through the controller GET helper, with the flag set to
     * false.
     */
    public static void getMenu(int userShopID, AsyncHttpResultListener asyncHttpResultListener) {

        HashMap<String, String> params = new HashMap<>();
        params.put("shop", String.valueOf(userShopID));

        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        httpController.getRequestForOld("https://bookings.example/api/menu-category/", false, params, asyncHttpResultListener);
    }



    /**
     * The only getRequestForOld call in this class that passes true; what that flag does is
     * decided inside HttpController.
     */
    public static void getShopOpenings(int userShopID, Date start, Date end, AsyncHttpResultListener asyncHttpResultListener) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> params = new HashMap<>();
        params.put("shop", String.valueOf(userShopID));
        params.put("start", simpleDateFormat.format(start));
        params.put("end", simpleDateFormat.format(end));

        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        httpController.getRequestForOld("https://bookings.example/api/calendar/", true, params, asyncHttpResultListener);
    }

    /**
     * Uses the same UTC window formatting as getBusyIntervall, keyed by reservedeal, and sends a
     * GET through AsyncHttpRequest.
     */
    public static void getReserveOpenings(int reserveDealID, Date start, Date end, AsyncHttpResultListener asyncHttpResultListener) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> params = new HashMap<>();
        params.put("reservedeal", String.valueOf(reserveDealID));
        params.put("start", simpleDateFormat.format(start));
        params.put("end", simpleDateFormat.format(end));

        new AsyncHttpRequest(0)
                .setData(params)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/reserve-calendar/", "GET");
    }

    /**
     * Lists table bookings of one shop between start and end, with both bounds formatted in UTC.
     */
    public static void getReserveTableBookings(int userShopID, Date start, Date end, AsyncHttpResultListener asyncHttpResultListener) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> params = new HashMap<>();
        params.put("shop", String.valueOf(userShopID));
        params.put("start", simpleDateFormat.format(start));
        params.put("end", simpleDateFormat.format(end));

        new AsyncHttpRequest(0)
                .setData(params)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/reserve-table-booking/", "GET");
    }


    /**
     * Requests menu-item bookings for the given id over a UTC window, using the same formatting as
     * the other window queries.
     */
    public static void getMenuBookingState(int menuItemID, Date start, Date end, AsyncHttpResultListener asyncHttpResultListener) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> params = new HashMap<>();
        params.put("shop", String.valueOf(menuItemID));
        params.put("start", simpleDateFormat.format(start));
        params.put("end", simpleDateFormat.format(end));


        new AsyncHttpRequest(0)
                .setData(params)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/menu-item-booking/", "GET");
    }


    /**
     * Posts a caller-built body to the endpoint that getMyMenuBooking reads with GET.
     */
    public static void addMenuBooking(JSONObject jsonObject, AsyncHttpResultListener asyncHttpResultListener) {

        new AsyncHttpRequest(0).setData(jsonObject).setHeaders(UserManager.getAuthHeaderHashMap()).setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/menu-booking/", "POST");
    }


    /**
     * Posts a caller-built body to the endpoint that getMyReserveBooking reads with GET.
     */
    public static void addReserveBooking(JSONObject jsonObject, AsyncHttpResultListener asyncHttpResultListener) {
        new AsyncHttpRequest(0).setData(jsonObject).setHeaders(UserManager.getAuthHeaderHashMap()).setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/reserve-booking/", "POST");
    }



    /**
     * start is the current moment in UTC, and a null userShop leaves out user_shop so that only
     * start is sent.
     */
    public static void getMyServiceBooking(UserShop userShop, AsyncHttpResultListener asyncHttpResultListener) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> params = new HashMap<>();
        if (userShop != null) {
            params.put("user_shop", String.valueOf(userShop.getId()));
        }

        params.put("start", simpleDateFormat.format(new Date()));

        new AsyncHttpRequest(0)
                .setData(params)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/booking-user-shop-main/", "GET");
    }

    /**
     * Unlike the other getMy methods, no start time is sent, so a null userShop results in an
     * empty parameter map.
     */
    public static void getMyProductBooking(UserShop userShop, AsyncHttpResultListener asyncHttpResultListener) {

        HashMap<String, String> params = new HashMap<>();
        if (userShop != null) {
            params.put("user_shop", String.valueOf(userShop.getId()));
        }

        new AsyncHttpRequest(0)
                .setData(params)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/buy-booking/", "GET");
    }

    /**
     * Uses the same parameters as getMyServiceBooking: an optional user_shop, and start set to the
     * current moment in UTC.
     */
    public static void getMyMenuBooking(UserShop userShop, AsyncHttpResultListener asyncHttpResultListener) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> params = new HashMap<>();
        if (userShop != null) {
            params.put("user_shop", String.valueOf(userShop.getId()));
        }
        params.put("start", simpleDateFormat.format(new Date()));

        new AsyncHttpRequest(0)
                .setData(params)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/menu-booking/", "GET");

    }

    /**
     * Uses the same parameters as getMyServiceBooking and getMyMenuBooking, sent to the
     * reserve-booking endpoint.
     */
    public static void getMyReserveBooking(UserShop userShop, AsyncHttpResultListener asyncHttpResultListener) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> params = new HashMap<>();
        if (userShop != null) {
            params.put("user_shop", String.valueOf(userShop.getId()));
        }
        params.put("start", simpleDateFormat.format(new Date()));

        new AsyncHttpRequest(0)
                .setData(params)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(asyncHttpResultListener)
                .sendRequest("https://bookings.example/api/reserve-booking/", "GET");
    }

    /**
     * Calls responder once from onHttpResponse with a value that starts at 1 and changes only on a
     * 200 reply whose body has an integer status. For example, a 500 reply, an unparseable body or
     * a missing status key all give 1, while a 200 reply with status 0 gives 0.
     */
    public static void getBookingSystemStaus(GResponder<Integer> responder){
        // No setData call is made, so the GET carries only the auth headers.
        new AsyncHttpRequest(0)
                .setHeaders(UserManager.getAuthHeaderHashMap())
                .setResultListener(new AsyncHttpResultListener() {
                    int bookingSystemStatus = 1;
                    @Override
                    public void onHttpResponseSeparateThread(int statusCode, Object responseString, int requestCode) {
                        // the third argument carries the HTTP status
                        if(requestCode == 200){
                            try {
                                JSONObject jsonObject = new JSONObject(responseString.toString());
                                // getInt also accepts numeric strings such as "2", while a missing
                                // or non-numeric status throws, is printed, and leaves the
                                // default.
                                bookingSystemStatus = jsonObject.getInt("status");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onHttpResponse(int statusCode) {
                        responder.onGResponse(bookingSystemStatus);
                    }
                }).sendRequest("https://bookings.example/booking-status/", "GET");
    }
}
