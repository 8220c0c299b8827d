/*
 * Wraps the shop's order and cart REST calls in RxJava streams and callback helpers, and keeps one
 * shared cart stream current. Server and local reads of in-cart orders feed a lazily built shared
 * Observable whose emitter sits in a static field. Pushing a Boolean into cartOrderDataRequest
 * refreshes that stream, either from the server alone or from local data first and then the
 * server. The add and delete cart observers find the user shop's first order, find or create its
 * buy booking, change one entity booking and then trigger that refresh. Each HttpController helper
 * stores the status, and any parsed body, in its separate-thread callback and reads it back in
 * onHttpResponse, where it answers the caller.
 */
package com.evnorio.mypushop.data.mappers;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.utils.GResponder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderController {

    /**
     * Page to request after the last myCompletedOrdersOnServerObservable call: page + 1 while the
     * response has a next link, -1 once it is JSON null. It is static, so every caller shares it.
     */
    public static int nextPage;
    /**
     * Created once by getMyOrdersObservable; callers only ever receive the shared wrapper below,
     * so all of them see the same emissions.
     */
    private static Observable<List<Order>> myOrdersObservable;
    private static Observable<List<Order>> myOrdersObservableShared;
    /**
     * Emitter of the shared cart stream, stored when share() subscribes to the source.
     * sendUpdatedData pushes into it and drops the push while it is still null.
     */
    private static ObservableEmitter<List<Order>> cartSubscriber;
    /**
     * Raw next link of the last completed-orders page, kept as text so it can be compared with
     * "null".
     */
    private static String nextPageUrl = "";

    /**
     * Cold stream: each subscription sends a fresh in-cart request through getCartOrder. When
     * getCartOrder hands back null (HTTP error or unparsable body), the stream completes without
     * emitting.
     */
    private static Observable<List<Order>> myInCartOrdersOnServerObservable = Observable.create((ObservableOnSubscribe<List<Order>>) emitter -> getCartOrder(new GResponder<List<Order>>() {
        @Override
        public void onGResponse(List<Order> orders) {
            if (orders != null) {
                emitter.onNext(orders);
            }
            emitter.onComplete();
        }
    }));

    /**
     * Reads the cart orders from the local database on the subscribing thread. A failure is logged
     * and swallowed, so the stream still completes, just with no item, and a concat placed after
     * it moves on to the next source.
     */
    private static Observable<List<Order>> myOrdersOnLocalObservable = Observable.create((ObservableOnSubscribe<List<Order>>) emitter -> {
        OrderManager orderManager = new OrderManager();
        try {
            emitter.onNext(orderManager.getCartOrderFromDB());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        emitter.onComplete();
    });

    /**
     * Fetches one page of completed orders, 200 per page, and sets nextPage and nextPageUrl as a
     * side effect before emitting. Each subscription sends a new request.
     */
    public static Observable<List<Order>> myCompletedOrdersOnServerObservable(int page) {
        return Observable.create(subscriber -> {
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
            HashMap<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            params.put("page_size", String.valueOf(200));
            String url = "https://api.example/api/v2/orders/mycompleted_orders/";
            httpController.getRequestForOld(url, false, params, new AsyncHttpResultListener() {
                int status;
                List<Order> orders;

                @Override
                public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                    this.status = status;
                    // Only statuses below 300 are parsed; otherwise the list stays null and the
                    // status decides the outcome.
                    if (status < 300) {
                        OrderManager orderManager = new OrderManager();
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            orders = orderManager.fromJson(jsonObject.getJSONArray("results"));
                            nextPageUrl = jsonObject.getString("next");
                            // org.json's getString returns the text "null" for a JSON null.
                            // Example: page 3 with a real next link sets nextPage to 4; page 5
                            // with next = null sets it to -1.
                            if (!nextPageUrl.equals("null")) {
                                nextPage = page + 1;
                            } else {
                                nextPage = -1;
                            }
                        } catch (JSONException e) {
                            // A body that is not the expected JSON is turned into a failure.
                            // onHttpResponse then raises an error with message "600" instead of
                            // emitting a null list.
                            this.status = 600;
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onHttpResponse(int httpCode) {
                    // Reads the status and orders that onHttpResponseSeparateThread stored, so it
                    // depends on that callback having run first. Any status of 300 or more becomes
                    // an error whose message is that number.
                    if (status < 300) {
                        subscriber.onNext(orders);
                        subscriber.onComplete();
                    } else {
                        subscriber.onError(new Throwable(String.valueOf(status)));
                    }
                }
            });
        });
    }

    /**
     * Keeps only the server's in-cart orders whose user_shop equals userShop. If no order matches,
     * it emits an empty list. If the request fails (e.g. status 404), the source emits nothing and
     * this stream just completes.
     */
    public static Observable<List<Order>> getMyOrdersOnServerObservable(int userShop) {
        return myInCartOrdersOnServerObservable
                .flatMap((Function<List<Order>, Observable<List<Order>>>) orders -> {
                    List<Order> list = new ArrayList<>();
                    for (Order order : orders) {
                        if (order.getUser_shop() == userShop) {
                            list.add(order);
                        }
                    }
                    return Observable.just(list);
                });
    }

    /**
     * Unfiltered local cart orders; every call returns the same cold stream instance.
     */
    public static Observable<List<Order>> getMyOrdersOnLocalObservable() {
        return myOrdersOnLocalObservable;
    }

    /**
     * Same per-shop filter as the server variant, applied to the database copy.
     */
    public static Observable<List<Order>> getMyOrdersOnLocalObservable(int userSHop) {
        return myOrdersOnLocalObservable
                .flatMap((Function<List<Order>, Observable<List<Order>>>) orders -> {
                    List<Order> list = new ArrayList<>();
                    for (Order order : orders) {
                        if (order.getUser_shop() == userSHop) {
                            list.add(order);
                        }
                    }
                    return Observable.just(list);
                });
    }

    /**
     * Callback form of the in-cart request. The responder gets the parsed list for a status below
     * 300 and null otherwise. A body that fails to parse also leaves orders null, so the responder
     * receives null even though the status was successful.
     */
    public static void getCartOrder(GResponder<List<Order>> responder) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        String url = "https://api.example/api/v2/orders/myincart_orders/";
        httpController.getRequestForOld(url, false, new AsyncHttpResultListener() {

            int status;
            List<Order> orders;

            @Override
            public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                // Kept in a field because onHttpResponse receives only the HTTP code, not this
                // status.
                this.status = status;
                if (status < 300) {
                    OrderManager orderManager = new OrderManager();
                    try {
                        orders = orderManager.fromJson(new JSONArray(result.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int httpCode) {
                if (status < 300) {
                    responder.onGResponse(orders);
                } else {
                    responder.onGResponse(null);
                }
            }
        });
    }


    /**
     * Entry point for cart refreshes: each Boolean pushed in re-reads the cart and forwards the
     * result to the shared stream. onError and onComplete do nothing here.
     */
    public static Observer cartOrderDataRequest = new Observer<Boolean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Boolean requestFromServer) {
            sendUpdatedData(requestFromServer);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * true reloads from the server only. false concatenates local then server, so subscribers get
     * the database copy first and then the server copy, as two emissions in that order. A server
     * failure produces no emission, and errors are only logged.
     */
    private static void sendUpdatedData(Boolean requestFromServer) {
        if (requestFromServer) {
            myInCartOrdersOnServerObservable.subscribe(orderList -> {
                if (cartSubscriber != null) cartSubscriber.onNext(orderList);
            }, Crashlytics::logException);
        } else {
            Observable.concat(myOrdersOnLocalObservable, myInCartOrdersOnServerObservable)
                    .subscribe(orders -> {
                        if (cartSubscriber != null) cartSubscriber.onNext(orders);
                    }, Crashlytics::logException);
        }
    }

    /**
     * Per-shop view of the shared cart stream. Each call builds a new filter, but all views sit on
     * the one shared source, so one sendUpdatedData push reaches every view.
     */
    public static Observable<List<Order>> getMyOrdersObservable(int userShop) {
        return getMyOrdersObservable()
                .flatMap((Function<List<Order>, Observable<List<Order>>>) orders -> {
                    List<Order> list = new ArrayList<>();
                    for (Order order : orders) {
                        if (order.getUser_shop() == userShop) {
                            list.add(order);
                        }
                    }
                    return Observable.just(list);
                });
    }

    /**
     * The create callback never emits; it only captures the emitter, so every item comes from
     * sendUpdatedData. share() subscribes to the source when the first observer arrives and again
     * after all observers have left, and each time cartSubscriber is replaced with the new
     * emitter.
     */
    public static Observable<List<Order>> getMyOrdersObservable() {
        if (myOrdersObservable == null) {
            myOrdersObservable = Observable.create((ObservableOnSubscribe<List<Order>>) e -> cartSubscriber = e);
            myOrdersObservableShared = myOrdersObservable.share();
        }
        return myOrdersObservableShared;
    }

    /**
     * Returns a stateful observer that adds a product to the user shop's cart. If the product's
     * entity booking already exists, it updates that booking's quantity and note instead.
     */
    public static Observer<ProductRequestData> getAddProductToCartObserver() {
        return new Observer<ProductRequestData>() {

            // Scratch state for one request, shared by the nested callbacks; reset at the start of
            // each onNext and on completion.
            private boolean buyBookingExist = false;
            private boolean buyEntityBookingExist = false;
            private BuyBooking buyBooking = null;
            private BuyEntitybooking buyEntitybooking = null;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ProductRequestData productRequestData) {
                buyBookingExist = false;
                buyEntityBookingExist = false;
                buyEntitybooking = null;
                buyBooking = null;
                // Considers only the first order of this user shop and its buy booking. The
                // product is matched by entity id within that booking's entity booking set, and
                // the first match wins.
                getMyOrdersOnServerObservable(productRequestData.userShopID)
                        .subscribe(orders -> {
                            if (orders != null
                                    && orders.size() > 0
                                    && orders.get(0).getBuybooking() != null) {
                                buyBookingExist = true;
                                buyBooking = orders.get(0).getBuybooking();
                                if (orders.get(0).getBuybooking().getBuyEntitybooking_set().size() > 0) {
                                    for (BuyEntitybooking entitybooking : orders.get(0).getBuybooking().getBuyEntitybooking_set()) {
                                        if (entitybooking.getProduct_entity().getId() == productRequestData.product_entity) {
                                            buyEntityBookingExist = true;
                                            buyEntitybooking = entitybooking;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Copies the match into finals, so the later asynchronous steps use
                            // this request's result even if another onNext resets the fields in
                            // the meantime.
                            final boolean entityBookingExist = buyEntityBookingExist;
                            final BuyEntitybooking entityBooking = buyEntitybooking;
                            // Resolves the buy booking to use. An existing one is emitted at once.
                            // Otherwise createBuyBooking runs, the in-cart orders are read again
                            // and the first order's booking is taken. A create status such as 400
                            // ends in an error "400", which is only logged.
                            Observable.create(emitter -> {
                                if (buyBookingExist) {
                                    emitter.onNext(buyBooking);
                                    emitter.onComplete();
                                } else {
                                    createBuyBooking(productRequestData.userShopID, productRequestData.shopID, (result) -> {
                                        if (result < 300) {
                                            getMyOrdersOnServerObservable(productRequestData.userShopID)
                                                    .subscribe(orders1 ->
                                                            emitter.onNext(orders1.get(0).getBuybooking()), e -> {
                                                        emitter.onError(e);
                                                    });
                                        } else {
                                            emitter.onError(new Throwable(result.toString()));
                                        }
                                    });
                                }
                            }).subscribe(o -> {
                                // The booking arrives typed as Object because the inner create is
                                // untyped, hence the casts. Both branches refresh the cart stream
                                // from the server once the response arrives, whatever its status.
                                if (entityBookingExist) {
                                    updateBuyEntityBooking(entityBooking, productRequestData.quantity, ((BuyBooking) o).getId(), productRequestData.note, result -> {
                                        sendUpdatedData(true);
                                    });
                                } else {
                                    addBuyEntityBooking(productRequestData.product_entity, productRequestData.quantity, ((BuyBooking) o).getId(), result -> {
                                        sendUpdatedData(true);
                                    });
                                }
                            }, Crashlytics::logException);
                        });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                buyBookingExist = false;
                buyEntityBookingExist = false;
                buyEntitybooking = null;
                buyBooking = null;
            }
        };
    }

    /**
     * Patches a buy booking's to_ship flag, sent as the string "True" or "False". With an address
     * it also sends the address id. It emits the HTTP status and completes and never signals an
     * error itself, so callers must check the number.
     */
    public static Observable<Integer> getUpdateBuyBookingShipStatusObservable(int buyBooking, BookingShippingAddress bookingShippingAddress) {
        return Observable.create(e -> {
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
            JSONObject updateStatus = new JSONObject();
            try {
                if(bookingShippingAddress!=null) {
                    updateStatus.put("to_ship", "True");
                    updateStatus.put("shipping_address", bookingShippingAddress.realmGet$id());
                } else {
                    updateStatus.put("to_ship", "False");
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            String url = "https://api.example/api/v2/buy-booking/" + buyBooking + "/";
            httpController.patchRequest(url, updateStatus, new AsyncHttpResultListener() {

                int status;

                @Override
                public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                    this.status = status;
                    // Like the other buy-booking calls here, it clears RxHttpRequestQueue's cache
                    // once the answer arrives.
                    RxHttpRequestQueue.clearCache();
                }

                @Override
                public void onHttpResponse(int httpCode) {
                    e.onNext(status);
                    e.onComplete();
                }
            });
        });
    }

    /**
     * Returns an observer that removes one product's entity booking from the cart, looking it up
     * the same way as the add observer.
     */
    public static Observer<ProductRequestData> getDeleteProductToCartObserver() {
        return new Observer<ProductRequestData>() {

            private boolean buyBookingExist = false;
            private boolean buyEntityBookingExist = false;
            private BuyBooking buyBooking = null;
            private BuyEntitybooking buyEntitybooking = null;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ProductRequestData productRequestData) {
                buyBookingExist = false;
                buyEntityBookingExist = false;
                buyEntitybooking = null;
                buyBooking = null;
                // Unlike the add path, this reads every in-cart order, not just those of
                // userShopID, and takes the first one.
                myInCartOrdersOnServerObservable
                        .subscribe(orders -> {
                            if (orders != null
                                    && orders.size() > 0
                                    && orders.get(0).getBuybooking() != null) {
                                buyBookingExist = true;
                                buyBooking = orders.get(0).getBuybooking();
                                if (orders.get(0).getBuybooking().getBuyEntitybooking_set().size() > 0) {
                                    for (BuyEntitybooking entitybooking : orders.get(0).getBuybooking().getBuyEntitybooking_set()) {
                                        if (entitybooking.getProduct_entity().getId() == productRequestData.product_entity) {
                                            buyEntityBookingExist = true;
                                            buyEntitybooking = entitybooking;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Emits only when a buy booking was found. Otherwise it neither emits
                            // nor completes, and no delete request is sent. Errors are discarded.
                            Observable.create(emitter -> {
                                if (buyBookingExist) {
                                    emitter.onNext(buyBooking);
                                    emitter.onComplete();
                                }
                            }).subscribe(o -> {
                                // Refreshes the cart stream from the server after the delete
                                // answer, whatever its status.
                                deleteBuyEntityBooking(buyEntitybooking, ((BuyBooking) o).getId(), result -> {
                                    sendUpdatedData(true);
                                });
                            }, e -> {});
                        });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Request parameters for the add and delete observers. product_entity holds only the entity's
     * id, taken from either model type.
     */
    public static class ProductRequestData {
        /**
         * Private, so no instance can be made without the shop ids.
         */
        private ProductRequestData() {
        }

        public ProductRequestData(Integer userShopID, Integer shopID, Product_entity product_entity, Integer quantity, String note) {
            this.userShopID = userShopID;
            this.shopID = shopID;
            this.product_entity = product_entity.getId();
            this.quantity = quantity;
            this.note = note;
        }

        public ProductRequestData(Integer userShopID, Integer shopID, BuyProductEntity buyProductEntity, Integer quantity, String note) {
            this.userShopID = userShopID;
            this.shopID = shopID;
            this.product_entity = buyProductEntity.realmGet$id();
            this.quantity = quantity;
            this.note = note;
        }

        /**
         * Leaves quantity and note null; the delete observer reads only userShopID's sibling field
         * product_entity.
         */
        public ProductRequestData(Integer userShopID, Integer shopID, Product_entity product_entity) {
            this.userShopID = userShopID;
            this.shopID = shopID;
            this.product_entity = product_entity.getId();
        }

        public Integer userShopID;
        public Integer shopID;
        public int product_entity;
        public Integer quantity;
        /**
         * Private, yet the enclosing class reads it when it passes the note to
         * updateBuyEntityBooking.
         */
        private String note;
    }

    /**
     * Posts the entity booking id to the buy booking's delete action and hands the HTTP status to
     * the responder. A JSON error only gets printed, and the request still goes out without the
     * id.
     */
    public static void deleteBuyEntityBooking(BuyEntitybooking buyEntitybooking, Integer buyBookingID, GResponder<Integer> responder) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", buyEntitybooking.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/api/v2/buy-booking/" + buyBookingID + "/delete_buyentitybooking/";
        httpController.postRequest(url, jsonObject, new AsyncHttpResultListener() {
            int status;

            @Override
            public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                this.status = status;
                RxHttpRequestQueue.clearCache();
            }

            @Override
            public void onHttpResponse(int httpCode) {
                responder.onGResponse(status);
            }
        });
    }

    /**
     * Posts the product entity id and quantity to the buy booking's add action. The responder gets
     * the status, and the cache is cleared first.
     */
    public static void addBuyEntityBooking(int productEntityID, Integer quantity, Integer BuyBooking, GResponder<Integer> responder) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_entity", productEntityID);
            jsonObject.put("quantity", quantity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/api/v2/buy-booking/" + BuyBooking + "/add_buyentitybooking/";
        httpController.postRequest(url, jsonObject, new AsyncHttpResultListener() {
            int status;

            @Override
            public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                this.status = status;
                RxHttpRequestQueue.clearCache();
            }

            @Override
            public void onHttpResponse(int httpCode) {
                responder.onGResponse(status);
            }
        });
    }


    /**
     * Posts the id and the new quantity to the update action. notes is added only when non-null,
     * so a null note sends no notes key at all.
     */
    public static void updateBuyEntityBooking(BuyEntitybooking buyEntitybooking, Integer quantity, Integer BuyBooking, String notes, GResponder<Integer> responder) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", buyEntitybooking.getId());
            jsonObject.put("quantity", quantity);
            if (notes != null) {
                jsonObject.put("notes", notes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/api/v2/buy-booking/" + BuyBooking + "/update_buyentitybooking/";
        httpController.postRequest(url, jsonObject, new AsyncHttpResultListener() {
            int status;

            @Override
            public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                this.status = status;
                RxHttpRequestQueue.clearCache();
            }

            @Override
            public void onHttpResponse(int httpCode) {
                responder.onGResponse(status);
            }
        });
    }

    /**
     * Sets a discount code through the same update action. The responder gets the raw response
     * body rather than the status, so callers must judge success from that body.
     */
    public static void updateBuyEntityBookingDiscountCode(BuyEntitybooking buyEntitybooking, Integer discountID, Integer BuyBooking, GResponder<Object> responder) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", buyEntitybooking.getId());
            jsonObject.put("discount_code", discountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/api/v2/buy-booking/" + BuyBooking + "/update_buyentitybooking/";
        httpController.postRequest(url, jsonObject, new AsyncHttpResultListener() {
            int status;
            Object response;

            @Override
            public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                this.status = status;
                this.response = result;
                RxHttpRequestQueue.clearCache();
            }

            @Override
            public void onHttpResponse(int httpCode) {
                responder.onGResponse(response);
            }
        });
    }

    /**
     * Creates an empty buy booking for the shop and user shop: both ids are sent as strings, with
     * an empty entity booking set. The responder gets only the status, so the add observer finds
     * the new booking by reading the in-cart orders again.
     */
    public static void createBuyBooking(int userShopID, int shopID, GResponder<Integer> responder) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        JSONObject buyBookingJson = new JSONObject();
        try {
            buyBookingJson.put("shop", String.valueOf(shopID));
            buyBookingJson.put("user_shop", String.valueOf(userShopID));
            buyBookingJson.put("buyentitybooking_set", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/api/v2/buy-booking/";
        httpController.postRequest(url, buyBookingJson, new AsyncHttpResultListener() {
            int status;

            @Override
            public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                this.status = status;
                RxHttpRequestQueue.clearCache();
            }

            @Override
            public void onHttpResponse(int httpCode) {
                responder.onGResponse(status);
            }
        });
    }

    /**
     * Reports a PayPal transaction id for an order and emits the HTTP status. No cache is cleared
     * and no error is signalled.
     */
    public static Observable<Integer> getConfirmOrderPayPalPayedObservervable(OrderPayInformations informations) {
        return Observable.create(subscriber -> {
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
            JSONObject buyBookingJson = new JSONObject();
            try {
                buyBookingJson.put("transaction_id", informations.transactionID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = "https://api.example/api/v2/orders/" + informations.orderID + "/paid_with_paypal/";
            httpController.postRequest(url, buyBookingJson, new AsyncHttpResultListener() {
                int status;

                @Override
                public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                    this.status = status;
                }

                @Override
                public void onHttpResponse(int httpCode) {
                    subscriber.onNext(status);
                    subscriber.onComplete();
                }
            });
        });
    }

    /**
     * Posts with no body to the order's delay_expiration action and emits the status, which the
     * caller has to check.
     */
    public static Observable<Integer> getDelayOrderObservervable(Integer orderID) {
        return Observable.create(subscriber -> {
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
            String url = "https://api.example/api/v2/orders/" + orderID + "/delay_expiration/";
            httpController.postRequest(url, new AsyncHttpResultListener() {
                int status;

                @Override
                public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                    this.status = status;
                }

                @Override
                public void onHttpResponse(int httpCode) {
                    subscriber.onNext(status);
                    subscriber.onComplete();
                }
            });
        });
    }

    /**
     * Sends the payment method id to the order's Stripe SCA purchase action. It emits the parsed
     * JSON body with the HTTP status added under "status", so the server's fields and the code
     * travel together.
     */
    public static Observable<JSONObject> getPayWithStripeObservervable(OrderStripeInformations informations) {
        return Observable.create(subscriber -> {
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
            JSONObject buyBookingJson = new JSONObject();
            if (informations != null) {
                try {
                    buyBookingJson.put("payment_method_id", informations.paymentMethodId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String url = "https://api.example/api/v2/orders/" + informations.orderID + "/buy_with_stripe_sca/";
            httpController.postRequest(url, buyBookingJson, new AsyncHttpResultListener() {
                int status;
                JSONObject response;

                @Override
                public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                    this.status = status;
                    // Reset before parsing, so a body that is not JSON leaves null and leads to
                    // the error branch below.
                    response = null;
                    try {
                        response = new JSONObject(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHttpResponse(int httpCode) {
                    Log.d("OrderController", "onHttpResponse: " + status);
                    // Example: a 402 with a JSON body goes to onNext as that body plus "status":
                    // 402, while a 502 HTML page fails to parse and becomes onError with message
                    // "502".
                    if (response == null) {
                        subscriber.onError(new Throwable(String.valueOf(status)));
                        return;
                    }
                    try {
                        response.put("status", status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    subscriber.onNext(response);
                    subscriber.onComplete();
                }
            });
        });
    }

    /**
     * Posts with no body to confirm_payment and handles the answer like the Stripe call: a JSON
     * body plus "status", or an error carrying the status.
     */
    public static Observable<JSONObject> getConfirmPaymentObservervable(int orderId) {
        return Observable.create(subscriber -> {
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
            String url = "https://api.example/api/v2/orders/" + orderId + "/confirm_payment/";
            httpController.postRequest(url, new AsyncHttpResultListener() {
                int status;
                JSONObject response;

                @Override
                public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                    this.status = status;
                    response = null;
                    try {
                        response = new JSONObject(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHttpResponse(int httpCode) {
                    Log.d("OrderController", "onHttpResponse: " + status);
                    if (response == null) {
                        subscriber.onError(new Throwable(String.valueOf(status)));
                        return;
                    }
                    try {
                        response.put("status", status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    subscriber.onNext(response);
                    subscriber.onComplete();
                }
            });
        });
    }

    /**
     * Posts with no body to the order's booking action and emits the status without signalling
     * errors.
     */
    public static Observable<Integer> getConfirmOrderObservervable(int orderID) {
        return Observable.create(subscriber -> {
            HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
            String url = "https://api.example/api/v2/orders/" + orderID + "/booking/";
            httpController.postRequest(url, new AsyncHttpResultListener() {
                int status;

                @Override
                public void onHttpResponseSeparateThread(int httpCode, Object result, int status) {
                    this.status = status;
                }

                @Override
                public void onHttpResponse(int httpCode) {
                    subscriber.onNext(status);
                    subscriber.onComplete();
                }
            });
        });
    }

    /**
     * Uses RxHttpRequest instead of HttpController. The request runs on the io scheduler, the
     * cache is cleared before the response is passed on, and downstream observers get it on the
     * Android main thread. Request errors go straight to the emitter.
     */
    public static Observable<RxHttpResponse> cancelBooking(int buyBookingId) {
        return Observable.<RxHttpResponse>create(emitter -> {
            new RxHttpRequest("https://api.example/api/v2/buy-booking/" + buyBookingId + "/cancel_booking/", "POST", UserManager.getAuthHeaderHashMap())
                    .subscribeOn(Schedulers.io())
                    .subscribe((RxHttpResponse response) -> {
                        RxHttpRequestQueue.clearCache();
                        emitter.onNext(response);
                        emitter.onComplete();
                    }, emitter::onError);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Order id and PayPal transaction id for getConfirmOrderPayPalPayedObservervable; the order id
     * becomes part of the URL.
     */
    public static class OrderPayInformations {
        public OrderPayInformations(int orderID, String transactionID) {
            this.orderID = orderID;
            this.transactionID = transactionID;
        }

        public int orderID;
        public String transactionID;
    }

    /**
     * Order id and Stripe payment method id for getPayWithStripeObservervable; the id goes in the
     * URL and the method id in the body.
     */
    public static class OrderStripeInformations {
        public OrderStripeInformations(int orderID, String paymentMethodId) {
            this.orderID = orderID;
            this.paymentMethodId = paymentMethodId;
        }

        public int orderID;
        public String paymentMethodId;
    }
}
