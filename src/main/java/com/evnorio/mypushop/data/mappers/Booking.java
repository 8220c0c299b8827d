/*
 * Wraps the app's booking-related web calls in static methods. Each method either hands a listener
 * to HttpBookingNew or builds an RxJava Observable over HttpController or RxHttpRequest. It parses
 * the JSON body into model objects, often writing into the model passed in, and answers through a
 * GResponder or TrueOrFalseResponder. In the listener style, onHttpResponseSeparateThread parses
 * and records success in a field of the anonymous listener, and onHttpResponse then reads that
 * field to pick the answer. The only state shared across calls lives in the models, such as the
 * static address map and timestamp on BookingShippingAddress.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpBookingNew;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyMenuActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyProductActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyReserveActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyServiceActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.BookingCalendar;
import com.evnorio.mypushop.data.models.BookingNew.BookingService;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.BookingNew.BuyProduct;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking;
import com.evnorio.mypushop.data.models.BookingNew.MenuShop;
import com.evnorio.mypushop.data.models.BookingNew.ReserveDeal;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.adapters.CartAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so each call depends only on its arguments and on static state in the model
 * classes it reads and writes.
 */
public class Booking {


    /**
     * Reloads a service's activities and resources into the same BookingService object, then gives
     * that object back to the responder. When the status is not 200 or the body does not parse as
     * a JSON array, the responder is not called at all.
     */
    public static void getServiceActivityAndResource(BookingService bookingService , GResponder<BookingService> respoder){
        // Both collections are emptied before the request goes out, so anyone reading
        // bookingService while the request is pending, or after it fails, finds them empty.
        bookingService.readedResourceCache.clear();
        bookingService.getActivities().clear();
        HttpBookingNew.getService(bookingService.getShop_item(), new AsyncHttpResultListener() {
            // Only the background callback sets this flag, after a successful parse, and
            // onHttpResponse reads it, so the code depends on onHttpResponseSeparateThread running
            // first. The same pattern recurs in the listeners below.
            Boolean result = false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){
                    try {
                        // The body must be a JSON array; a JSONException skips
                        // populateServiceActivityResource and leaves result false.
                        JSONArray response_json = new JSONArray(object.toString());
                        bookingService.populateServiceActivityResource(response_json);

                        result = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    respoder.onGResponse(bookingService);

            }
        });
    }

    /**
     * Fetches a service's openings between two instants and merges them into bookingService
     * through assignOpenings, then calls the responder on the Android main thread. A request
     * error, or a body that fails to parse, is only printed, and the responder is not called.
     */
    public static void getServiceOpenings( BookingService bookingService , Date minDate, Date maxDate, GResponder<BookingService> respoder){
        // The controller, and with it the auth headers, are captured when this method runs, not
        // when the observable is subscribed.
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        // The literal 'Z' is only correct because the formatter is switched to UTC on the next
        // lines. For example, 14:30:00 in a zone one hour ahead of UTC formats as T13:30:00Z.
        // Without setTimeZone, the local wall time would be sent labelled as UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(timeZone);


        // Sent as the query string: the shop item id under "service", with start and end as UTC
        // timestamps.
        HashMap<String,String> queryParm = new HashMap<>();
        queryParm.put("service", String.valueOf(bookingService.getShop_item()));
        queryParm.put("start", dateFormat.format(minDate));
        queryParm.put("end", dateFormat.format(maxDate));

        // Observable.create is lazy, so the GET is only issued when the subscription at the end of
        // this method runs the lambda.
        Observable<BookingService> serviceObservable =
                Observable.create(emitter -> {
                    httpController
                            .getRequest("https://booking.example/api/booking-calendar/", false,  queryParm)
                            .subscribe(o -> {
                                RxHttpResponse res = o;

                                // Any exception thrown in this consumer, such as a JSONException
                                // from a body that is not an array, goes to the inner error
                                // handler. That handler only prints it, so the outer emitter never
                                // emits.
                                bookingService.assignOpenings(new JSONArray(String.valueOf(res.getResponseBody())));


                                // Exactly one item is emitted per request, followed by completion.
                                emitter.onNext(bookingService);
                                emitter.onComplete();
                            }, throwable -> throwable.printStackTrace());
                });


        // subscribeOn starts the create block on a computation thread. observeOn moves delivery to
        // the Android main thread, so the responder may safely touch views.
        serviceObservable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(service -> {
                       respoder.onGResponse(service);
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Works like getServiceOpenings but queries busy intervals for the same shop item and stores
     * them through assignBusyIntervall. Calling both fills the openings and the busy intervals of
     * one BookingService.
     */
    public static void getBusyIntervall( BookingService bookingService , Date minDate, Date maxDate, GResponder<BookingService> respoder){
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(timeZone);


        HashMap<String,String> queryParm = new HashMap<>();
        // Unlike the openings call, the id is sent under "resource_service".
        queryParm.put("resource_service", String.valueOf(bookingService.getShop_item()));
        queryParm.put("start", dateFormat.format(minDate));
        queryParm.put("end", dateFormat.format(maxDate));

        Observable<BookingService> serviceObservable =
                Observable.create(emitter -> {
                    httpController
                            .getRequest("https://booking.example/api/booking-user-shop-service-activity-resource/", false,  queryParm)
                            .subscribe(o -> {
                                RxHttpResponse res = o;

                                bookingService.assignBusyIntervall(new JSONArray(String.valueOf(res.getResponseBody())));


                                emitter.onNext(bookingService);
                                emitter.onComplete();
                            }, throwable -> throwable.printStackTrace());
                });


        serviceObservable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(service -> {
                    respoder.onGResponse(service);
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Answers with one user's shipping addresses, either from the static per-user map on
     * BookingShippingAddress or by fetching and refilling that map. The fetch path answers only
     * when the status is 200 and the body parses as a JSON array.
     */
    public static void getUserShippingAddress(int userID, GResponder<List<BookingShippingAddress>> respoder) {

        // Addresses fetched less than an hour ago are served from the cache
        if(BookingShippingAddress.lastGet != null && Calendar.getInstance().getTime().getTime() - BookingShippingAddress.lastGet.getTime() <= 3600000L
                && BookingShippingAddress.shippingAddress.containsKey(userID)) {

            // Builds a fresh list, so the caller can change it without touching the stored map.
            // When the inner map is the HashMap created below, the order follows hash order by id,
            // not the order the server sent.
            List<BookingShippingAddress> userBookingshippingAddress = new ArrayList<>();

            for (BookingShippingAddress b : BookingShippingAddress.shippingAddress.get(userID).values()) {
                userBookingshippingAddress.add(b);
            }

            // On this path the responder runs synchronously on the calling thread, before the
            // method returns. On the network path it runs later, from onHttpResponse.
            respoder.onGResponse(userBookingshippingAddress);
        }
        else
        {

            HttpBookingNew.getUserShippingAddress(userID, new AsyncHttpResultListener() {
                Boolean result =false;
                // Starts empty and is replaced by the parsed list. If parsing throws, it stays
                // empty, but result stays false, so it is not delivered.
                List<BookingShippingAddress> userAddress = new ArrayList<>();
                @Override
                public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                    if(statusCode == 200){

                        // The user's map is created or emptied before parsing, so addresses
                        // removed on the server are not kept. If parsing then fails, the map stays
                        // empty.
                        if(!BookingShippingAddress.shippingAddress.containsKey(userID))
                            BookingShippingAddress.shippingAddress.put(userID,new HashMap<>());
                        else
                            BookingShippingAddress.shippingAddress.get(userID).clear();

                        try {
                            JSONArray response_json = new JSONArray(object.toString());
                            // The list handed to the responder keeps the server's order and every
                            // entry. The map below keeps one address per id, so with duplicate ids
                            // the list holds both and the map only the last.
                            userAddress = BookingShippingAddress.fromJSonArray(response_json);

                            for (BookingShippingAddress b : userAddress)
                                BookingShippingAddress.shippingAddress.get(userID).put(b.getId(),b);
                            // lastGet is a single timestamp shared by all users. For example, if
                            // user 1 is fetched at minute 0 and user 2 at minute 50, user 1's
                            // stored addresses count as fresh until minute 110.
                            BookingShippingAddress.lastGet = Calendar.getInstance().getTime();

                            result = true;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onHttpResponse(int statusCode) {

                    if(result)
                        respoder.onGResponse(userAddress);
                }
            });
        }



    }

    /**
     * Posts a new address. On a 201 it copies the server's "id" into the passed object and stores
     * that object in the user's map. It expects getUserShippingAddress to have created the user's
     * map already. lastGet is not changed, so the one-hour window is not extended.
     */
    public static void addUserShippingAddress(int userID, BookingShippingAddress bookingShippingAddress, GResponder<BookingShippingAddress> respoder){

        HttpBookingNew.addUserShippingBooking(userID,bookingShippingAddress, new AsyncHttpResultListener() {
            Boolean result =false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                // Only 201 Created counts as success here. Any other status, or a response without
                // an integer "id", means the responder is never called.
                if(statusCode == 201){

                    try {
                        JSONObject responseJobject = new JSONObject(object.toString());

                        bookingShippingAddress.setId(responseJobject.getInt("id"));

                        // The stored entry is the caller's own object, so later changes the caller
                        // makes to it show up in the shared map.
                        BookingShippingAddress.shippingAddress.get(userID).put(bookingShippingAddress.getId(),bookingShippingAddress);


                        result = true;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {
                    if(result)
                        respoder.onGResponse(bookingShippingAddress);
            }
        });
    }

    /**
     * Posts a booking and answers with the parsed response object. Any status other than 201
     * answers null.
     */
    public static void addBookingService(JSONObject bookingService , GResponder<JSONObject> responder){

        HttpBookingNew.addBooking(bookingService, new AsyncHttpResultListener() {
            JSONObject responseJobject;
            Boolean result =false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 201){

                    // The flag is set before parsing, so a 201 whose body is not a JSON object
                    // still counts as success, and the responder then receives a null
                    // responseJobject.
                    result = true;

                    try {
                        responseJobject = new JSONObject(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(responseJobject);
                else
                    responder.onGResponse(null);
            }
        });

    }

    /**
     * Same flow as addBookingService, except that both 200 and 201 count as success. A success
     * whose body does not parse still answers null.
     */
    public static void createPaymentRequest(int bookingId , GResponder<JSONObject> responder){

        HttpBookingNew.addPaymentRequest(bookingId, new AsyncHttpResultListener() {
            JSONObject responseJobject;
            boolean result =false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 201 || statusCode == 200){

                    result = true;

                    try {
                        responseJobject = new JSONObject(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(responseJobject);
                else
                    responder.onGResponse(null);
            }
        });
    }


    /**
     * Sends the new quantity. On 200 it applies the returned JSON array to buyProduct through
     * updateQuantity.
     */
    public static void updateProductQuantity(BuyProduct buyProduct , TrueOrFalseResponder responder){
        HttpBookingNew.updateProductQuantity(buyProduct, new AsyncHttpResultListener() {
            Boolean result =false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {
                if(statusCode == 200) {

                    // Success is decided by the status alone. If the body fails to parse,
                    // onTrueResponse still fires, and buyProduct keeps the quantity it had before
                    // the call.
                    result = true;
                    try {
                            buyProduct.updateQuantity(new JSONArray(object.toString()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {
                if(result)
                    responder.onTrueResponse();
                else
                    responder.onFalseResponse();

            }
        });

    }

    /**
     * Only the status is checked: 201 gives onTrueResponse and anything else gives
     * onFalseResponse. The response body is ignored.
     */
    public static void addBuyUserProduct(JSONObject buyUserProduct , TrueOrFalseResponder respnder){
        HttpBookingNew.addBuyUserProduct(buyUserProduct, new AsyncHttpResultListener() {
            Boolean result =false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {
                if(statusCode == 201) {
                    result = true;
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {
                if(result)
                    respnder.onTrueResponse();
                else
                    respnder.onFalseResponse();

            }
        });

    }

    /**
     * Loads a shop's menu and builds it with MenuShop.fromJSon, passing idShop along. The
     * responder gets the menu, or null.
     */
    public static void getMenuShop(int idShop , GResponder<MenuShop> responder){
        HttpBookingNew.getMenu(idShop, new AsyncHttpResultListener() {
            MenuShop menuShop;
            Boolean result =false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {
                if(statusCode == 200){

                    try {
                        JSONArray response_json = new JSONArray(object.toString());

                        // An empty array is treated like a failure, so the caller receives null
                        // both when the shop has no menu entries and when the request or parse
                        // fails.
                        if(response_json.length() > 0) {
                            menuShop = MenuShop.fromJSon(response_json,idShop);
                            result = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {
                if(result)
                    responder.onGResponse(menuShop);
                else
                    responder.onGResponse(null);
            }
        });

    }

    /**
     * Requests booking state over a window that starts at the current quarter hour and ends on the
     * first quarter-hour boundary after start plus absoluteMaxBookingTime. It then loads that
     * state into menuShop.busyIntervallState.
     */
    public static  void getMenuBookingState(MenuShop menuShop , GResponder<MenuShop> responder){

        final Date start = Calendar.getInstance().getTime();
        // 15 * 60 * 1000 is 900000 ms. Subtracting the remainder floors to a quarter hour of epoch
        // time, so for example 10:07:30 becomes 10:00:00.
        start.setTime(start.getTime() - (start.getTime() % (15 * 60 * 1000)));
        final Date end = new Date();

        // absoluteMaxBookingTime is used as a duration in milliseconds (its getTime), not as a
        // point in time.
        end.setTime(start.getTime() + menuShop.absoluteMaxBookingTime.getTime());
        // Adding a full quarter hour and then flooring gives the next boundary strictly after the
        // sum. For example, with start at 10:00 and a 2 h 05 min maximum: 12:05, then 12:20, then
        // 12:15. An exact 2 h gives 12:00, then 12:15, then 12:15.
        end.setTime(end.getTime() + (15 * 60 * 1000));
        end.setTime(end.getTime() - (end.getTime() % (15 * 60 * 1000)));

        HttpBookingNew.getMenuBookingState(menuShop.idShop, start, end, new AsyncHttpResultListener() {
            Boolean result =false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){
                    try {
                        JSONArray response_json = new JSONArray(object.toString());
                        // The same start and end sent in the request are passed to stateFromJSon,
                        // so the parsed state covers exactly the window that was requested.
                        menuShop.busyIntervallState.stateFromJSon(response_json, start, end, menuShop);
                        result = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(menuShop);
                else
                    responder.onGResponse(null);
            }
        });
    }

    /**
     * A day (its midnight) and the opening intervals that start on it.
     */
    public static class OpeningWithDay {
        /**
         * Local midnight of the day, built by truncating an opening's open time in the device's
         * default time zone.
         */
        public Date day;
        /**
         * Filled in the order the openings are iterated in getOpenings.
         */
        public List<BookingCalendar> openings = new ArrayList<>();

        public OpeningWithDay(Date day) {
            this.day = day;
        }
    }

    /**
     * Fetches a shop's openings and merges them into menuShop through MenuShop.addOpenings. It
     * then answers with every opening menuShop holds, grouped by the local day it opens on. When
     * the request or parse fails, the responder is not called.
     */
    public static void getOpenings(MenuShop menuShop , Date minDate, Date maxDate, GResponder<List<OpeningWithDay>> responder){
        HttpBookingNew.getShopOpenings(menuShop.idShop, minDate, maxDate, new AsyncHttpResultListener() {
            Boolean result = false;
            // Built on the background callback and delivered from onHttpResponse only when result
            // is true.
            List<OpeningWithDay> openingsByDay = new ArrayList<>();
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){
                    try {
                        JSONArray responseJarray = new JSONArray(object.toString());
                        MenuShop.addOpenings(menuShop,responseJarray);
                        // The merged openings are answered grouped by the day they open on.
                        HashMap<Long, OpeningWithDay> days = new HashMap<>();
                        Calendar calendar = Calendar.getInstance();
                        // Iterates everything in menuShop.openings, so openings held before this
                        // call are grouped too, not only the ones just received.
                        for (BookingCalendar opening : menuShop.openings.getOpenings()) {
                            // A single Calendar is reused for every opening. Each pass overwrites
                            // it with the open time and then zeroes the time fields to get local
                            // midnight.
                            calendar.setTime(opening.getOpen_datetime());
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            // The key is midnight in milliseconds. For example, openings at 09:00
                            // and 18:00 on one day and at 09:00 on the next give two entries, the
                            // first holding two openings.
                            OpeningWithDay day = days.get(calendar.getTimeInMillis());
                            if (day == null) {
                                day = new OpeningWithDay(calendar.getTime());
                                days.put(calendar.getTimeInMillis(), day);
                                // Days appear in the order they are first met while iterating the
                                // openings, so the list is sorted only if the openings already
                                // are.
                                openingsByDay.add(day);
                            }
                            day.openings.add(opening);
                        }
                        result = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(openingsByDay);

            }
        });
    }

    /**
     * Returns the shop's openings as a flat list without storing them anywhere. The responder is
     * called on every response, with null when the status is not 200 or the body fails to parse.
     */
    public static void getOpenings(Shop shop , Date minDate, Date maxDate, GResponder<List<BookingCalendar>> responder){
        HttpBookingNew.getShopOpenings(shop.getId(), minDate, maxDate, new AsyncHttpResultListener() {
            Boolean result = false;
            List<BookingCalendar> bookingCalendars = null;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){
                    try {
                        JSONArray responseJarray = new JSONArray(object.toString());

                        bookingCalendars = BookingCalendar.fromJsonArray(responseJarray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                result = true;
            }

            @Override
            public void onHttpResponse(int statusCode) {
                responder.onGResponse(bookingCalendars);
            }
        });
    }

    /**
     * Fetches openings for the deal's shop_item and merges them into reserveDeal. It answers with
     * the same object, or null on any non-200 status or parse error.
     */
    public static void getReserveOpenings(ReserveDeal reserveDeal , Date minDate, Date maxDate, GResponder<ReserveDeal> responder){
        HttpBookingNew.getReserveOpenings(reserveDeal.shop_item, minDate, maxDate, new AsyncHttpResultListener() {
            Boolean result = false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){
                    try {
                        JSONArray responseJarray = new JSONArray(object.toString());
                        ReserveDeal.addOpeningsToReservDeal(reserveDeal,responseJarray);
                        result = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(reserveDeal);
                else
                    responder.onGResponse(null);

            }
        });
    }

    /**
     * Table bookings are requested by reserveDeal.shop, while getReserveOpenings uses
     * reserveDeal.shop_item. The result is merged into the same ReserveDeal through
     * addReserveBooking.
     */
    public static void getReserveTableBookings(ReserveDeal reserveDeal , Date minDate, Date maxDate, GResponder<ReserveDeal> responder){
        HttpBookingNew.getReserveTableBookings(reserveDeal.shop, minDate, maxDate, new AsyncHttpResultListener() {
            Boolean result = false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){
                    try {
                        ReserveDeal.addReserveBooking(reserveDeal, new JSONArray(object.toString()));
                        result = true;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(reserveDeal);
                else
                    responder.onGResponse(null);
            }
        });
    }

    /**
     * Posts a menu booking. Only a 201 status gives onTrueResponse, and the body is not read.
     */
    public static void addMenuBoking(JSONObject jsonObject , TrueOrFalseResponder responder){
        HttpBookingNew.addMenuBooking(jsonObject, new AsyncHttpResultListener() {
            Boolean result = false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 201){
                    result = true;
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onTrueResponse();
                else
                    responder.onFalseResponse();
            }
        });
    }

    /**
     * Same contract as addMenuBoking: true only on 201, and the response body is ignored.
     */
    public static void addReserveBooking(JSONObject jsonObject , TrueOrFalseResponder responder){
        HttpBookingNew.addReserveBooking(jsonObject, new AsyncHttpResultListener() {
            Boolean result = false;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if (statusCode == 201) {
                    result = true;
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if (result)
                    responder.onTrueResponse();
                else
                    responder.onFalseResponse();
            }
        });
    }

    /**
     * Lists the user's service bookings. On 200, result is set even if parsing throws, so the
     * responder gets null both for a non-200 status and for a 200 whose body did not parse.
     */
    public static void getMyServiceActiveBookings(UserShop userShop, GResponder<List<MyServiceActiveBookings>> responder){
        HttpBookingNew.getMyServiceBooking(userShop, new AsyncHttpResultListener() {
            Boolean result = false;
            List<MyServiceActiveBookings> activeBookingsList;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){

                    try {
                        activeBookingsList = MyServiceActiveBookings.fromJSon(new JSONArray(object.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    result = true;
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(activeBookingsList);
                else
                    responder.onGResponse(null);
            }
        });
    }

    /**
     * Same flow as getMyServiceActiveBookings, but the list is built by
     * MyProductActiveBookings.noPayedBookingromJSon. getMyProductActivePayed calls the same
     * endpoint and keeps a different subset.
     */
    public static void getMyProductActiveBookings(UserShop userShop, GResponder<List<MyProductActiveBookings>> responder){
        HttpBookingNew.getMyProductBooking(userShop, new AsyncHttpResultListener() {
            Boolean result = false;
            List<MyProductActiveBookings> activeBookingsList;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){

                    try {
                       activeBookingsList = MyProductActiveBookings.noPayedBookingromJSon(new JSONArray(object.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    result = true;
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(activeBookingsList);
                else
                    responder.onGResponse(null);
            }
        });
    }

    /**
     * Reads the same product bookings as getMyProductActiveBookings. It keeps only those whose
     * first booking entity reports is_paid, and expands each into cart rows using the shop looked
     * up from the local database.
     */
    public static void getMyProductActivePayed(UserShop userShop, GResponder<List<CartAdapter.CartItem>> responder){
        HttpBookingNew.getMyProductBooking(userShop, new AsyncHttpResultListener() {
            Boolean result = false;
            List<CartAdapter.CartItem> activeBookingsList;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){

                    UserShopManager userShopManager = new UserShopManager();
                    activeBookingsList = new ArrayList<>();
                    // Stays null if the body is not a JSON array. result then stays false, and the
                    // responder receives null.
                    JSONArray jsonProduct = null;
                    try {
                        jsonProduct = new JSONArray(object.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(jsonProduct != null){
                        for (int i = 0 ; i < jsonProduct.length(); i++){
                            try {
                                // Each array element is parsed on its own. Any exception, from
                                // Gson, an empty entity list, or the shop lookup, drops only that
                                // element and the loop continues.
                                BuyBooking buyBooking = new GsonRealmBuilder().createAndGetFromJSON(jsonProduct.getJSONObject(i).toString(),BuyBooking.class);
                                buyBooking.getId();
                                // Only the first entity's paid flag is checked, and it decides for
                                // the whole booking.
                                if(buyBooking.getBuyEntitybooking_set().get(0).getIs_paid()){

                                   Shop shop = userShopManager.getUserShopfromDB(buyBooking.getShop()).getShop();
                                   // One BuyBooking can add several CartItems, all tied to the
                                   // shop fetched for it.
                                   activeBookingsList.addAll(CartAdapter.CartItem.generateShopCartList(shop , buyBooking));
                                }

                            }catch (Exception e){
                                //Se size 0 ed eccezione non sono riuscito a creare oggetto La bookign non ha un bookingEntityCollegato
                            }
                        }
                        // Success only requires the array to parse. If every element is skipped or
                        // unpaid, the responder gets an empty list, not null.
                        result = true;
                    }
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(activeBookingsList);
                else
                    responder.onGResponse(null);
            }
        });
    }

    /**
     * Same contract as getMyServiceActiveBookings: the parsed list on 200, or null on another
     * status or when the body did not parse.
     */
    public static void getMyMenuActiveBookings(UserShop userShop, GResponder<List<MyMenuActiveBookings>> responder){
        HttpBookingNew.getMyMenuBooking(userShop, new AsyncHttpResultListener() {
            Boolean result = false;
            List<MyMenuActiveBookings> activeBookingsList;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){

                    try {
                        activeBookingsList= MyMenuActiveBookings.fromJSon(new JSONArray(object.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    result = true;
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(activeBookingsList);
                else
                    responder.onGResponse(null);
            }
        });
    }

    /**
     * Same contract for reserve bookings: the parsed list on 200, otherwise null.
     */
    public static void getMyReserveActiveBookings(UserShop userShop, GResponder<List<MyReserveActiveBookings>> responder){
        HttpBookingNew.getMyReserveBooking(userShop, new AsyncHttpResultListener() {
            Boolean result = false;
            List<MyReserveActiveBookings> activeBookingsList;
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int statusCode) {

                if(statusCode == 200){

                    try {
                        activeBookingsList = MyReserveActiveBookings.fromJSon(new JSONArray(object.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    result = true;
                }
            }

            @Override
            public void onHttpResponse(int statusCode) {

                if(result)
                    responder.onGResponse(activeBookingsList);
                else
                    responder.onGResponse(null);
            }
        });
    }

    /**
     * Returns a cold Observable that POSTs a cancel request for this service booking. Nothing is
     * sent until the caller subscribes, and each subscription sends another POST. Unlike the
     * listener-based methods, request errors reach the subscriber through onError.
     */
    public static Observable<RxHttpResponse> cancelBooking(MyServiceActiveBookings bookings){

        Observable<RxHttpResponse> cancelObservable =
                Observable.create(emitter -> {
                    // The booking id is placed in the path. The request is subscribed on the io
                    // scheduler, and the auth headers are read each time the create block runs.
                    new RxHttpRequest("https://booking.example/api/booking-user-shop-main/"+bookings.id+"/cancel_booking/" , "POST", UserManager.getAuthHeaderHashMap() )
                            .subscribeOn(Schedulers.io())
                            .subscribe(o -> {
                                RxHttpResponse postResponse = o;
                                emitter.onNext(postResponse);
                                emitter.onComplete();
                            }, emitter::onError);
                });

        // Moves the response, and any error, onto the Android main thread for the subscriber.
        return cancelObservable.observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Same as the service overload, but it posts to the reserve-booking cancel endpoint for this
     * booking's id.
     */
    public static Observable<RxHttpResponse> cancelBooking(MyReserveActiveBookings bookings){

        Observable<RxHttpResponse> cancelObservable =
                Observable.create(emitter -> {
                    new RxHttpRequest("https://booking.example/api/reserve-booking/"+bookings.id+"/cancel_booking/" , "POST", UserManager.getAuthHeaderHashMap() )
                            .subscribeOn(Schedulers.io())
                            .subscribe(o -> {
                                RxHttpResponse postResponse = o;
                                emitter.onNext(postResponse);
                                emitter.onComplete();
                            }, emitter::onError);
                });

        return cancelObservable.observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Same as the other overloads, but it targets the menu-booking cancel endpoint. The argument's
     * static type selects which overload, and therefore which endpoint, is used.
     */
    public static Observable<RxHttpResponse> cancelBooking(MyMenuActiveBookings bookings){

        Observable<RxHttpResponse> cancelObservable =
                Observable.create(emitter -> {
                    new RxHttpRequest("https://booking.example/api/menu-booking/"+bookings.id+"/cancel_booking/" , "POST", UserManager.getAuthHeaderHashMap() )
                            .subscribeOn(Schedulers.io())
                            .subscribe(o -> {
                                RxHttpResponse postResponse = o;
                                emitter.onNext(postResponse);
                                emitter.onComplete();
                            }, emitter::onError);
                });

        return cancelObservable.observeOn(AndroidSchedulers.mainThread());

    }


}
