/*
 * Fetches coupons, user coupons and welcome bonuses from the server, stores parsed results through
 * CouponManager in local Realm stores, and reports back through GResponder callbacks or RxJava
 * Observables. Each HTTP call hands an AsyncHttpResultListener to HttpController. Its
 * onHttpResponseSeparateThread records the status and, for most calls, parses the body. Its
 * onHttpResponse then passes on what was recorded and ignores its own statusCode argument. Coupon
 * listing keeps paging state in a caller-supplied Page that getCoupon updates in place, so the
 * same Page must be passed back to fetch the following page. When the server call fails, list
 * calls fall back to the local store and mark the result offline.
 */
package com.evnorio.mypushop.data.mappers;

import android.util.Log;

import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.data.models.WelcomeBonus;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields. The instance methods only wrap the static calls as Observables, and every call
 * builds its own HttpController and CouponManager.
 */
public class CouponController {

    /**
     * Emits exactly one response built from the Promotion store at subscription time, then
     * completes. Page is null because local data is not paged. With a shop, the list is empty when
     * nothing matches; without one, it is null when the store is empty.
     */
    public Observable<ResponseObject<List<Coupon>>> getLocalCouponObservable(final Shop shop){
        Observable couponObservable = Observable.create((ObservableOnSubscribe<ResponseObject<List<Coupon>>>) emitter -> {

            ResponseObject<List<Coupon>> response = new ResponseObject<>();
            CouponManager l_couponManager = new CouponManager(CouponManager.PromotionDBConfName);

            //POPULATE RESPONSE OBJECT -----
            //no paging for local data
            response.offline = false;
            response.page = null;
            if(shop != null) {
                response.response = l_couponManager.getCouponsFromDB(shop);
            } else
                response.response = l_couponManager.getCouponsFromDB();

            emitter.onNext(response);
            emitter.onComplete();
        });

        return couponObservable;
    }

    /**
     * Defers getCoupon until subscription, then emits its single response followed by completion.
     * If getCoupon never calls its responder, as when building the first-page request throws, this
     * Observable never emits or completes.
     */
    public Observable<ResponseObject<List<Coupon>>> getServerCouponObservable(final Page page, final Shop shop, final String searchText, int category){
        Observable couponObservable = Observable.create((ObservableOnSubscribe<ResponseObject<List<Coupon>>>) emitter -> getCoupon(page, shop, searchText, category, new GResponder<ResponseObject<List<Coupon>>>() {
            @Override
            public void onGResponse(ResponseObject<List<Coupon>> listResponseObject) {

                emitter.onNext(listResponseObject);
                emitter.onComplete();
            }
        }));

        return couponObservable;
    }

    /**
     * For the first unfiltered request (no page and no search text), subscribers get two emissions
     * in order: cached coupons from the local store, then the server result once it arrives.
     * Example: page null with an empty search gives local then server, while a non-empty search or
     * any later page goes only to the server.
     */
    public Observable<ResponseObject<List<Coupon>>> getCouponObservable(final Page page, final Shop shop, final String searchText, int category){
        //if this is the "init" call than take also from local db
        if(page == null && (searchText == null || searchText.isEmpty())){
            return Observable.concat(
                    getLocalCouponObservable(shop),
                    getServerCouponObservable(page,shop,searchText,category)
            );
        } else {
            return getServerCouponObservable(page,shop,searchText,category);
        }
    }

    /**
     * Loads one page of coupons and answers the responder once with a ResponseObject. A page with
     * neither next nor previous set triggers the first request, which clears and refills the local
     * coupon tables. A page with next set fetches that URL and adds to the tables. A page with
     * only previous set is treated as exhausted. A null page is replaced by a new Page.
     */
    public static void getCoupon(final Page current_coupons_page, final Shop shop, final String searchText, int category, final GResponder<ResponseObject<List<Coupon>>> responder) {

        final HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        Page currentPage = current_coupons_page;
        if(current_coupons_page == null) currentPage = new Page();
        // Captured before the request. Coupons saved during this call are stamped afterwards, so
        // reading rows newer than this value returns this call's batch rather than the whole
        // table.
        final long callTimeStamp = new Date().getTime();
        // Final alias used by the listeners. When the caller passed a Page, it is that same
        // object, so changes to next, previous and count are visible to the caller.
        final Page newCurrentCouponsPage = currentPage;
        //the on finished listener is useful when i've made the async call and need to wait for it to finish before returning
        GResponder<Integer> getCouponsResponder = new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer statusCode) {

                CouponManager l_couponManager = new CouponManager(CouponManager.PromotionDBConfName);
                ResponseObject<List<Coupon>> response = new ResponseObject<>();
                List<Coupon> list = null;
                //a status other than 200/201 means the call failed and we're offline
                if (statusCode == 200 || statusCode == 201) {
                    //POPULATE RESPONSE OBJECT -----
                    list = l_couponManager.getCouponsFromDB(callTimeStamp);
                    response.offline = false;
                    // The page now holds the next and previous values from this response, ready
                    // for the caller's next request.
                    response.page = newCurrentCouponsPage;

                } else {
                    //if server is unavailable or no connection, take data from local DB
                    response.offline = true;
                    // Falls back to the whole Promotion store sorted by time stamp, which is null
                    // when the store holds nothing.
                    list = l_couponManager.getCouponsFromDB();
                }

                response.response = list;
                // requestString is set only for a non-null search text, so an empty string is
                // echoed back but null leaves the field at its default.
                if(searchText!=null) {
                    response.requestString = searchText;
                }
                responder.onGResponse(response);
            }
        };


        //if we're calling this for the first time
        if(currentPage.getNext() == null && currentPage.previous == null){


            //add parameters to map

            HashMap<String, String> urlArgs = new HashMap<>();

            // Any exception while building or sending this first-page request is only logged
            // below, and the responder is never called in that case.
            try {
                urlArgs.put("latitude",String.valueOf(LocationController.getInstance().getLatitude()));
                urlArgs.put("longitude",String.valueOf(LocationController.getInstance().getLongitude()));
                urlArgs.put("shop_details","True");
                if(shop != null)urlArgs.put("shop",String.valueOf(shop.getId()));
                urlArgs.put("page_size",String.valueOf(30));

                if(searchText!=null && !searchText.isEmpty()) {
                    urlArgs.put("search", searchText);
                }
                // A category of 0 or below means no category filter is sent.
                if(category>0){
                    urlArgs.put("category", String.valueOf(category));
                }
                urlArgs.put("only_usable","True");

                // The status lives in a listener field because onHttpResponse reports this stored
                // value rather than its own argument. It stays 0 if the first callback never runs,
                // which the responder treats as offline.
                controller.getRequestForOld("https://api.coupons-app.example/api/coupon/", true, urlArgs, new AsyncHttpResultListener() {
                    int status = 0;
                    @Override
                    public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                        this.status = statusCode;
                        // Only a 2xx body is parsed. Passing true to fromJson empties the Coupon
                        // and UserCoupon tables of the Promotion store before saving this page, so
                        // the cached list restarts with page one.
                        if (statusCode >= 200 && statusCode < 300) {
                            JSONObject l_json;
                            try {

                                l_json = new JSONObject(response.toString());
                                CouponManager l_couponManager = new CouponManager(CouponManager.PromotionDBConfName);

                                l_couponManager.fromJson(l_json.getJSONArray("results"),true);

                                // The Page is updated only after the coupons are stored. A
                                // JSONException anywhere here is just printed, leaving the page as
                                // far as it got.
                                newCurrentCouponsPage.setNext(l_json.getString("next"));
                                newCurrentCouponsPage.previous = l_json.getString("previous");

                                //if there are no results page.next starts with null anyway, so we can check it even here
                                newCurrentCouponsPage.count = l_json.getInt("count");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onHttpResponse(int statusCode) {

                        getCouponsResponder.onGResponse(this.status);
                    }
                });
            } catch (Exception e){
                Log.e("data creation", "getCoupons: ",e);
            }

        }else{
            // Follows the next URL the server returned earlier. Passing false to fromJson keeps
            // the cached coupons and upserts this page on top of them. count is not refreshed on
            // later pages.
            if(currentPage.getNext() != null) {
                controller.getRequestForOld(currentPage.getNext(), true, new AsyncHttpResultListener() {
                    int status;
                    @Override
                    public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                        this.status = statusCode;
                        // A status of 300 or more skips parsing, but the stored status still
                        // reaches the responder, which then reports offline.
                        if (statusCode >= 300) {
                            return;
                        } else {
                            JSONObject l_json;
                            try {

                                l_json = new JSONObject(response.toString());
                                CouponManager l_couponManager = new CouponManager(CouponManager.PromotionDBConfName);

                                l_couponManager.fromJson(l_json.getJSONArray("results"),false);

                                newCurrentCouponsPage.setNext(l_json.getString("next"));
                                newCurrentCouponsPage.previous = l_json.getString("previous");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onHttpResponse(int statusCode) {

                        getCouponsResponder.onGResponse(this.status);
                    }
                });
            } else {
                // previous is set but next is not, so the last page is already loaded. Answering
                // 200 without a request makes the responder look for coupons newer than
                // callTimeStamp, normally finding none and returning a null list with the
                // unchanged page.
                getCouponsResponder.onGResponse(200);
            }
        }

    }

    /**
     * Fetches one coupon with shop details, saves it into the Promotion store without clearing it,
     * and answers with a copy read back from that store. The responder receives null when the
     * status is 300 or more, the body cannot be parsed, or the coupon is not found after saving.
     */
    public static void getCoupon(final int couponId, final GResponder<Coupon> responder){

        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());

        HashMap<String,String> args = new HashMap<>();
        args.put("shop_details","True");

        // Any status below 300 is treated as a coupon body; the coupon id goes in the path.
        controller.getRequestForOld("https://api.coupons-app.example/api/coupon/"+couponId+"/", true, args, new AsyncHttpResultListener() {
            int status = 0;
            Coupon coupon = null;
            @Override
            public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                this.status = statusCode;
                if(statusCode<300){
                    try {
                        JSONObject l_json = new JSONObject(response.toString());
                        CouponManager l_couponManager = new CouponManager(CouponManager.PromotionDBConfName);

                        Coupon savedCoupon = l_couponManager.fromJson(l_json, false);
                        //in this case new coupon is outside the realm
                        coupon = l_couponManager.getCouponFromDB(savedCoupon.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {
                responder.onGResponse(coupon);
            }
        });
    }


    /**
     * Loads the user's unused coupons from the server into the MyShop store, then answers from
     * that store, filtered by shop when one is given. The returned ResponseObject carries no page.
     */
    public static void getMyCoupon(Page current_coupons_page, final Shop shop, final GResponder<ResponseObject<List<UserCoupon>>> responder) {

        final HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        Page currentPage = current_coupons_page;
        if(current_coupons_page == null) currentPage = new Page();
        final long callTimeStamp = new Date().getTime();
        //the on finished listener is useful when i've made the async call and need to wait for it to finish before returning
        GResponder<Integer> getCouponsResponder = new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer statusCode) {

                // Uses the MyShop store, which is separate from the Promotion store that coupon
                // listings use.
                CouponManager l_couponManager = new CouponManager(CouponManager.MyPromotionDBConfName);
                ResponseObject<List<UserCoupon>> response = new ResponseObject<>();
                List<UserCoupon> list = null;
                //a status other than 200/201 means the call failed and we're offline
                if (statusCode == 200 || statusCode == 201) {
                    //POPULATE RESPONSE OBJECT -----
                    if (shop != null)
                        list = l_couponManager.getMyCouponsFromDB(shop);
                    else
                        list = l_couponManager.getMyCouponsFromDB();
                    // Both branches read the same local data. Only the offline flag tells the
                    // caller whether the server refresh succeeded.
                    response.offline = false;

                } else {
                    //if server is unavailable or no connection, take data from local DB
                    response.offline = true;
                    if (shop != null)
                        list = l_couponManager.getMyCouponsFromDB(shop);
                    else
                        list = l_couponManager.getMyCouponsFromDB();
                }

                response.response = list;
                responder.onGResponse(response);
            }
        };

        HashMap<String,String> urlArgs = new HashMap<>();
        try {
            urlArgs.put("is_used","False");
            controller.getRequestForOld("https://api.coupons-app.example/api/user-coupon/", false, urlArgs, new AsyncHttpResultListener() {
                int status = 0;
                @Override
                public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                    this.status = statusCode;
                    if (statusCode >= 300) {
                        return;
                    } else {
                        try {
                            // This endpoint answers with a bare JSON array, unlike the paged
                            // object of the coupon list.
                            JSONArray jsonArray = new JSONArray(response.toString());

                            CouponManager l_couponManager = new CouponManager(CouponManager.MyPromotionDBConfName);
                            // resetTable true empties the UserCoupon and Coupon tables of the
                            // MyShop store before the array is handed to the builder.
                            l_couponManager.userCopuonFromJson(jsonArray,true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onHttpResponse(int statusCode) {

                    getCouponsResponder.onGResponse(this.status);
                }
            });
        } catch (Exception e){
            // Reached only if building or sending the request throws; the responder is then never
            // called.
            Log.e("data creation", "getCoupons: ",e);
        }

    }

    //take the coupon by assinging the userShop attribute
    public static void takeCopupon(final Coupon coupon, UserShop userShop, final GResponder<Coupon> responder){

        // Sends the coupon and user shop ids. On a status below 300 the responder gets the same
        // Coupon object back, otherwise null.
        HashMap<String,String> args = new HashMap<>();
        args.put("coupon",String.valueOf(coupon.getId()));
        args.put("user_shop",String.valueOf(userShop.getId()));

        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        controller.postRequest("https://api.coupons-app.example/api/user-coupon/", args,
                new AsyncHttpResultListener() {
                    int status;
                    @Override
                    public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                        status = statusCode;
                    }

                    @Override
                    public void onHttpResponse(int statusCode) {
                        if(status< 300){
                            responder.onGResponse(coupon);
                        }else{
                            responder.onGResponse(null);
                        }
                    }


                });
    }

    /**
     * Starts a payment with a payment method id, only for coupons whose buy status is above 0;
     * otherwise the responder gets null at once and no request is made. The responder receives the
     * response body as a JSONObject with the HTTP status added under status, or null when the body
     * is not valid JSON. The caller must read status to tell success from failure.
     */
    public static void buyCopupon(final Coupon coupon, UserShop userShop, String paymentMethodId,final GResponder<JSONObject> responder, final ErrorInterface errorListener){
        HashMap<String,String> args = new HashMap<>();
        args.put("coupon",String.valueOf(coupon.getId()));
        args.put("user_shop",String.valueOf(userShop.getId()));
        args.put("payment_method_id", paymentMethodId);

        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        if(coupon.getBuy_status()>0) {
            controller.postRequest("https://api.coupons-app.example/api/v2/user-coupon/buy_coupon_with_stripe_sca/", args,
                    new AsyncHttpResultListener() {
                        int status;
                        JSONObject response;
                        @Override
                        public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                            status = statusCode;
                            this.response = null;
                            try {
                                this.response = new JSONObject(response.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onHttpResponse(int statusCode) {

                            try {
                                // status is added only when a body was parsed; a null response
                                // reaches the responder without it.
                                if (response != null) response.put("status",status);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            responder.onGResponse(response);
                        }


                    });
        }else{
            responder.onGResponse(null);
        }
    }

    /**
     * Confirms a payment intent for the coupon. On a status below 300 the responder gets that
     * status. Otherwise it gets null and, when given, errorResponder gets the status with a null
     * second argument.
     */
    public static void confirmCouponPayment(final Coupon coupon, UserShop userShop, String paymentIntent,final GResponder<Integer> responder, ErrorInterface errorResponder){
        HashMap<String,String> args = new HashMap<>();
        args.put("coupon",String.valueOf(coupon.getId()));
        args.put("user_shop",String.valueOf(userShop.getId()));
        args.put("payment_intent_id", paymentIntent);

        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        controller.postRequest("https://api.coupons-app.example/api/v2/user-coupon/confirm_payment/", args,
                new AsyncHttpResultListener() {
                    int status;
                    @Override
                    public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                        status = statusCode;
                    }

                    @Override
                    public void onHttpResponse(int statusCode) {
                        if(status< 300){
                            responder.onGResponse(status);
                        }else{
                            responder.onGResponse(null);
                            if(errorResponder != null)
                                errorResponder.onError(status, null);
                        }
                    }


                });

    }

    //buy and take the coupon by assinging the userShop attribute, sending the payment token
    public static void buyCopupon(final Coupon coupon, String tokenString, UserShop userShop, final GResponder<Coupon> responder, final ErrorInterface errorResponder){
        // Runs only for a buy status above 0, like the payment method variant. The token is sent
        // with the coupon and user shop ids. The responder gets the same Coupon back on a status
        // below 300, or null, with errorResponder told the status on failure.
        HashMap<String,String> args = new HashMap<>();
        args.put("coupon",String.valueOf(coupon.getId()));
        args.put("user_shop",String.valueOf(userShop.getId()));
        args.put("token", tokenString);

        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        if(coupon.getBuy_status()>0) {
            controller.postRequest("https://api.coupons-app.example/api/user-coupon/buy_coupon/", args,
                    new AsyncHttpResultListener() {
                        int status;

                        @Override
                        public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                            status = statusCode;
                        }

                        @Override
                        public void onHttpResponse(int statusCode) {
                            if (status < 300) {
                                responder.onGResponse(coupon);
                            } else {
                                responder.onGResponse(null);
                                if(errorResponder != null)
                                    errorResponder.onError(status, null);
                            }
                        }


                    });
        }else{
            responder.onGResponse(null);
        }
    }

    //set userCopupon json field "is_usable" equals to true
    public static void useCoupon(final UserCoupon userCoupon, final GResponder<UserCoupon> responder){
        // Sent as a JSON body rather than a string map. A JSONException while filling it is only
        // printed, and the request still goes out with whatever fields were set.
        JSONObject args = new JSONObject();
        try {
            args.put("coupon",userCoupon.getCoupon().getId());
            args.put("user_shop",userCoupon.getUser_shop());
            args.put("is_usable","True");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        // Updates the existing record addressed by the UserCoupon's own id; the responder gets
        // that same object back on success, or null.
        controller.putRequest("https://api.coupons-app.example/api/user-coupon/" + userCoupon.getId() + "/", args,
                new AsyncHttpResultListener() {
                    int status;

                    @Override
                    public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                        status = statusCode;
                    }

                    @Override
                    public void onHttpResponse(int statusCode) {
                        if(status< 300){
                            responder.onGResponse(userCoupon);
                        }else{
                            responder.onGResponse(null);
                        }
                    }


                });
    }

    /**
     * Asks the server for the shop's welcome bonus. On a status below 300 the body is parsed
     * through CouponManager; otherwise the one stored locally for that shop is used. The responder
     * gets null when parsing fails or nothing is stored.
     */
    public static void getWelcomeBonus(int shopId, final GResponder<WelcomeBonus> responder){
        HashMap<String,String> args = new HashMap<>();
        final CouponManager couponManager = new CouponManager(CouponManager.PromotionDBConfName);
        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());

        // The args map stays empty; only the shop id in the path selects the bonus.
        controller.getRequestForOld("https://api.coupons-app.example/api/welcome-bonus/" + shopId + "/", false, args, new AsyncHttpResultListener() {
            WelcomeBonus welcomeBonus;
            int status;
            @Override
            public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                status = statusCode;
                if(statusCode < 300){
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        welcomeBonus = couponManager.welcomeBonusFromJson(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    welcomeBonus = couponManager.welcomeBonusFromDB(shopId);
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {
                responder.onGResponse(welcomeBonus);
            }

        });
    }


    //Add to use welcome bonus the user_welcome_bonus to server
    public static void useWelcomeBonus(final WelcomeBonus welcomeBonus, final GResponder<WelcomeBonus> responder){
        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());

        //add the welcome bonus usage record to database
        JSONObject args = new JSONObject();
        try {
            // The user id comes from the cached current user, and the welcome_bonus field carries
            // the value returned by welcomeBonus.getShop().
            int userId = UserManager.getCurrentCached().getId();
            args.put("user",String.valueOf(userId));
            args.put("welcome_bonus",welcomeBonus.getShop());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.postRequest("https://api.coupons-app.example/api/user-welcome-bonus/", args, new AsyncHttpResultListener() {
            // Only the outcome is kept. The responder gets the same WelcomeBonus back on a status
            // below 300, and null otherwise.
            boolean result = false;
            @Override
            public void onHttpResponseSeparateThread(int size, Object response, int statusCode) {
                result = statusCode < 300;
            }

            @Override
            public void onHttpResponse(int statusCode) {
                if(result){
                    responder.onGResponse(welcomeBonus);
                }else{
                    responder.onGResponse(null);
                }
            }
        });
    }

    /**
     * Answers through the responder's two callbacks: onTrueResponse when the bonus has not been
     * used, onFalseResponse when it has. A failed request counts as used, so an error never
     * reports the bonus as available.
     */
    public static void isWelcomeBonusUsed(int welcomeBonusId, final TrueOrFalseResponder responder){
        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());

        HashMap<String,String> args = new HashMap<>();
        args.put("user", String.valueOf(UserManager.getCurrentCached().getId()));
        args.put("welcome_bonus", String.valueOf(welcomeBonusId));
        controller.getRequestForOld("https://api.coupons-app.example/api/user-welcome-bonus/", false, args, new AsyncHttpResultListener() {
            boolean used;
            @Override
            public void onHttpResponseSeparateThread(int responseSize, Object response, int statusCode) {
                if(statusCode < 300){
                    //a response shorter than 4 chars means no usage record was found
                    used = false;
                    // For example, an empty JSON array has length 2 and is read as not used, while
                    // any record makes the body longer.
                    if(response.toString().length() >= 4){
                        used = true;
                    }
                }else{
                    used = true;
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {
                if(used){
                    responder.onFalseResponse();
                }else{
                    responder.onTrueResponse();
                }
            }
        });
    }
}
