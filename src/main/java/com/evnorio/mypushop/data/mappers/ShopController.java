/*
 * Wraps the shop-related REST calls: shops, followed shops, showcases, item types and items,
 * calendar openings, reward catalogs, customer lists and payee lookups. It uses two request
 * styles. In the callback style, an HttpController listener stores the status and parses the body
 * in onHttpResponseSeparateThread, then a GResponder<Integer> reads the parsed data back from a
 * manager class and wraps it in a ResponseObject with an offline flag. In the Rx style, an
 * RxHttpRequest is wrapped in an Observable, or concatenated with one that reads the managers
 * first. Paged callback methods write next, previous and count into the caller's Page object,
 * which is passed back for the next call.
 */
package com.evnorio.mypushop.data.mappers;

import android.util.Log;

import com.onesignal.OneSignal;
import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponseSerialized;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxPage;
import com.evnorio.mypushop.data.models.BookingNew.BookingCalendar;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.RewardsCatalog;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.data.models.ShopTypes;
import com.evnorio.mypushop.data.models.ShowCase;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance fields are cold Observables built once per ShopController. Their bodies run again
 * on each subscription, so one controller can be subscribed to repeatedly. The static methods need
 * no instance.
 */
public class ShopController {
    /**
     * Emits exactly one ResponseObject per subscription, taken from getShopsFromDB, with offline
     * false and no page. It never makes a network call.
     */
    public Observable<ResponseObject<List<Shop>>> localShopObservable = Observable.create(new ObservableOnSubscribe<ResponseObject<List<Shop>>>() {
        @Override
        public void subscribe(ObservableEmitter<ResponseObject<List<Shop>>> emitter) throws Exception {
            ResponseObject<List<Shop>> response = new ResponseObject<>();
            ShopManager manager=new ShopManager();
            response.offline=false;
            response.page=null;
            // Any exception from the read is swallowed, so the subscriber still gets onNext and
            // onComplete, with the response field left unset instead of an error.
            try{
                response.response=manager.getShopsFromDB();
            }catch (Exception e){

            }
            emitter.onNext(response);
            emitter.onComplete();
        }
    });


    /**
     * Adapts the callback-based getShops to an Observable. The emitter finishes inside the
     * responder, so each subscription sends exactly one request, and the item is delivered on
     * whatever thread getShops calls its responder from.
     */
    public Observable<ResponseObject<List<Shop>>> getServerShopObservable(Page page,String search,int shopType){
        return Observable.create(emitter -> {
            getShops(page, search,shopType, response -> {
                emitter.onNext(response);
                emitter.onComplete();
            });
        });
    }



    /**
     * Delegates straight to the server observable. No local-first emission happens here, unlike
     * getMyShopObservable.
     */
    public Observable<ResponseObject<List<Shop>>> getShopObservable(Page page,String search,int shopType){
        return getServerShopObservable(page,search,shopType);

    }


    /**
     * Loads one page of nearby shops. A null page starts from the first page. The responder always
     * gets the list from getShopsFromDB after the request, not the raw response. For example, a
     * fresh Page triggers the first-page request, and its next, previous and count are then filled
     * from the body. Passing that same Page back follows its next URL. A page whose next is null
     * but previous is set makes no request at all.
     */
    public static void getShops(Page page, String search, int shopType,GResponder<ResponseObject<List<Shop>>> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        if (page == null) {
            page = new Page();
        }
        long callTimeStamp = (new Date()).getTime();
        // Stores the page as an effectively final alias so the anonymous listeners can write into
        // it. When the caller passed a Page, this is the caller's own object, and they see its
        // next and previous fields change.
        Page newCurrentShopsPage = page;
        // Turns the HTTP status into the final response. Both branches return whatever
        // getShopsFromDB holds; only the offline flag and the attached page differ.
        GResponder<Integer> onResponse = new GResponder<Integer>(){
            @Override
            public void onGResponse(Integer integer){
                ShopManager shopManager = new ShopManager();
                ResponseObject<List<Shop>> response = new ResponseObject<>();
                List<Shop> listShop;
                // Only 200 and 201 count as online. Any other code, including other 2xx codes,
                // marks the response offline and leaves page unset.
                if (integer==200 || integer==201) {
                    listShop = shopManager.getShopsFromDB();
                    response.offline=false;
                    response.page=newCurrentShopsPage;
                }
                else{
                    listShop = shopManager.getShopsFromDB();
                    response.offline=true;
                }
                response.response=listShop;
                // Echoing the search text lets the caller match a late response to the query that
                // produced it.
                if(search!=null) {
                    response.requestString = search;
                }
                responder.onGResponse(response);
            }
         };
        // Neither link is set on a fresh Page, so this is the first-page request. Once the server
        // returns a null next, the else branch below ends paging without a call.
        if (page.getNext() == null && page.previous == null) {
            HashMap<String, String> parametersMapShop = new HashMap<>();

            try {
                // getLastKnownPosition is called before the latitude and longitude getters are
                // read, so those getters see the position it fetched. Any exception here or in
                // building the request is only logged, and the responder is then never called.
                LocationController.getInstance().getLastKnownPosition();
                parametersMapShop.put("latitude", String.valueOf(LocationController.getInstance().getLatitude()));
                parametersMapShop.put("longitude", String.valueOf(LocationController.getInstance().getLongitude()));
                // The first page asks for 30 shops. Later pages follow the server's next URL,
                // which carries its own paging parameters.
                parametersMapShop.put("page_size", String.valueOf(30));
                if(search!=null && !search.isEmpty()) {
                    parametersMapShop.put("search", search);
                }
                // A shopType of 0 or below means no type filter, so the parameter is left out.
                if(shopType>0){
                    parametersMapShop.put("shop_type", String.valueOf(shopType));
                }
                myHttpController.getRequestForOld( "https://shop-api.example/api/shops/", true, parametersMapShop, new AsyncHttpResultListener() {

                    int status = 0;

                    @Override
                    public void onHttpResponse(int status) {
                    }

                    @Override
                    public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                        // The status stored is the third argument, which this listener treats as
                        // the response status. Body parsing runs only below 300, so other codes go
                        // straight to onResponse.
                        this.status = dataShopsStatus;
                        if (dataShopsStatus < 300) {
                            try {
                                JSONObject o = new JSONObject(result.toString());
                                ShopManager shopManager = new ShopManager();
                                // The first page passes true to fromJson, while follow-up pages
                                // pass false.
                                shopManager.fromJson(o.getJSONArray("results"), true);
                                // The optString-free getters throw if a key is missing. The
                                // JSONException is caught and printed, the page keeps its previous
                                // links, and onResponse still runs below.
                                newCurrentShopsPage.setNext(o.getString("next"));
                                newCurrentShopsPage.previous = o.getString("previous");
                                newCurrentShopsPage.count = o.getInt("count");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // onResponse, and so the caller's responder, runs here on the
                        // separate-thread callback after parsing has finished. onHttpResponse
                        // stays empty in this method.
                        onResponse.onGResponse(dataShopsStatus);
                    }
                });
            } catch (Exception e) {
                Log.e("data creation", "getShops: ", e);
            }
        } else if (page.getNext() != null) {
            myHttpController.getRequestForOld( page.getNext(), true, new AsyncHttpResultListener() {

                int status;

                @Override
                public void onHttpResponse(int status) {
                }

                @Override
                public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                    this.status = dataShopsStatus;
                    if (dataShopsStatus < 300) {
                        try {
                            JSONObject o = new JSONObject(result.toString());
                            ShopManager shopManager = new ShopManager();
                            shopManager.fromJson(o.getJSONArray("results"), false);

                            // Only next and previous are refreshed here. count keeps the value
                            // read from the first page.
                            newCurrentShopsPage.setNext(o.getString("next"));
                            newCurrentShopsPage.previous = o.getString("previous");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    onResponse.onGResponse(dataShopsStatus);

                }
            });
        } else {
            // Reached when next is null but previous is set, meaning the last page was already
            // loaded. It reports success without a request, so the caller gets the stored list
            // again, with offline false.
            onResponse.onGResponse(200);
        }


    }

    /**
     * Looks up a shop by udid. If one is found, it follows the shop through associateShop before
     * replying. The responder gets the found shop whatever the association result is, and gets
     * null when the lookup found nothing or the body failed to parse.
     */
    public static void getShopAndAssociate(String udid, GResponder<Shop> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        HashMap<String, String> parametersMap = new HashMap<>();
        parametersMap.put("udid", String.valueOf(udid));


        myHttpController.getRequestForOld( "https://shop-api.example/api/shops/", true, parametersMap, new AsyncHttpResultListener() {
            Shop shopanswer;

            @Override
            public void onHttpResponse(int status) {
                // shopanswer is set only in onHttpResponseSeparateThread, so this branch depends
                // on that callback having run first. The association request starts from this
                // callback.
                if (shopanswer != null) {
                    ShopController.associateShop(shopanswer, new GResponder<ResponseObject<UserShop>>() {
                        @Override
                        public void onGResponse(ResponseObject<UserShop> responseObject) {
                            if (responseObject != null) {
                                responder.onGResponse(shopanswer);
                            } else {

                                responder.onGResponse(shopanswer);
                            }
                        }
                    });
                } else {

                    responder.onGResponse(null);
                }
            }

            @Override
            public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {

                try {
                    JSONObject o = new JSONObject(result.toString());
                    ShopManager shopManager = new ShopManager();
                    // The lookup is a filtered list call, so only the first result is used. An
                    // empty results array leaves the answer null.
                    List<Shop> ris = shopManager.fromJson(o.getJSONArray("results"), true);
                    if(ris.size()>0) {
                        shopanswer = ris.get(0);
                    }


                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Same udid lookup as getShopAndAssociate but without following the shop. The responder
     * receives the first match or null. The body is parsed whatever the status, and a parse
     * failure is swallowed and yields null.
     */
    public static void getShop(String udid, GResponder<Shop> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        HashMap<String, String> parametersMap = new HashMap<>();
        parametersMap.put("udid", String.valueOf(udid));


        myHttpController.getRequestForOld( "https://shop-api.example/api/shops/", true, parametersMap, new AsyncHttpResultListener() {
            Shop shopAnswer;

            @Override
            public void onHttpResponse(int status) {
                if (shopAnswer != null) {
                    responder.onGResponse(shopAnswer);
                } else {
                    responder.onGResponse(null);
                }
            }

            @Override
            public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {

                try {
                    JSONObject o = new JSONObject(result.toString());
                    ShopManager shopManager = new ShopManager();
                    List<Shop> ris = shopManager.fromJson(o.getJSONArray("results"), true);
                    if(ris.size()>0) {
                        shopAnswer = ris.get(0);
                    }


                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Fetches one shop by numeric id and deserializes the body straight into Shop. A status of 300
     * or more becomes an error whose message is the status code as text, for example "404".
     * Transport errors are passed through unchanged.
     */
    public Observable<Shop> getShop(int id){
        Log.d("shop","inizializzazione chiamata");
        return Observable.create((ObservableEmitter<Shop> emitter) -> {
            Log.d("shop","prima della chiamata");
            new RxHttpRequest(
                    "https://shop-api.example/api/shops/"+id+"/",
                    "GET",
                    UserManager.getAuthHeaderHashMap()
            )
                    .refreshTokenAndRetry()
                    .serializeResponse(Shop.class)
                    .subscribe(respmodSerialized -> {
                                Log.d("shop","dopo della chiamata");
                                // The cast is needed because serializeResponse exposes
                                // responseSerialized untyped here, even though Shop.class was
                                // requested.
                                if(respmodSerialized.getStatusCode()<300){
                                    emitter.onNext((Shop) respmodSerialized.responseSerialized);
                                    emitter.onComplete();
                                }else{
                                    emitter.onError(new Throwable(String.valueOf(respmodSerialized.getStatusCode())));
                                    Log.d("shop","errore 1 della chiamata");
                                    Log.d("shop","errore 1 "+respmodSerialized.getResponseBody());
                                    Log.d("shop","errore 1 "+respmodSerialized.getStatusCode());
                                }
                            }

                            ,throwable -> {emitter.onError(throwable);
                        Log.d("shop","errore 2 della chiamata");
                }
                    );
        });

    }

    /**
     * Rx version of the udid lookup. It emits the first shop from the results array and then
     * completes. With no match it completes without emitting anything, so subscribers must handle
     * an empty stream as well as an error.
     */
    public Observable<Shop> getShop(String udid){
        return Observable.create((ObservableEmitter<Shop> emitter) -> {
            HashMap<String, String> parametersMap = new HashMap<>();
            parametersMap.put("udid", String.valueOf(udid));

        new RxHttpRequest(
                    "https://shop-api.example/api/shops/",
                    "GET_4m",
                    UserManager.getAuthHeaderHashMap()

            )
                    .setData(parametersMap)
                    .refreshTokenAndRetry()
                    .subscribe(respmod -> {
                        if(respmod.getStatusCode()<300){
                            JSONObject o = new JSONObject(respmod.getResponseBody());
                            ShopManager shopManager = new ShopManager();
                            List<Shop> ris = shopManager.fromJson(o.getJSONArray("results"), true);
                            // onComplete runs even when nothing was emitted, so an empty result is
                            // a normal completion, not an error.
                            if(ris.size()>0) {
                                emitter.onNext(ris.get(0));
                            }
                            emitter.onComplete();
                        }else{
                            emitter.onError(new Throwable(String.valueOf(respmod.getStatusCode())));
                        }

                    }
                    ,error->{emitter.onError(error);}
                    );
        });

    }

    /**
     * Calls the get-or-create user-shop endpoint for a shop id. It stores both parts of the
     * answer: the nested "shop" object through ShopManager and the whole body through
     * UserShopManager. It then emits the parsed shop. A status of 300 or more becomes an error
     * carrying the code.
     */
    public Observable<Shop> getlistRouteGetOrCreate(int shopId){
        return Observable.create((ObservableEmitter<Shop> emitter) -> {
            HashMap<String, String> parametersMap = new HashMap<>();
            parametersMap.put("shop", String.valueOf(shopId));

            new RxHttpRequest(
                    "https://shop-api.example/api/user-shops/get_or_create/",
                    "GET_4m",
                    UserManager.getAuthHeaderHashMap()

            )
                    .setData(parametersMap)
                    .refreshTokenAndRetry()
                    .subscribe(respmod -> {
                                if(respmod.getStatusCode()<300){
                                    JSONObject o = new JSONObject(respmod.getResponseBody());
                                    ShopManager shopManager = new ShopManager();
                                    // The JSONObject overload of fromJson is used here because the
                                    // shop arrives as a single nested object, not a results array.
                                    List<Shop> ris = shopManager.fromJson(o.getJSONObject("shop"), true);
                                    UserShopManager userShopManager=new UserShopManager();
                                    userShopManager.fromJson(o,true);
                                    if(ris.size()>0) {
                                        emitter.onNext(ris.get(0));
                                    }
                                    emitter.onComplete();
                                }else{
                                    emitter.onError(new Throwable(String.valueOf(respmod.getStatusCode())));
                                }

                            }
                            ,error->{emitter.onError(error);}
                    );
        });

    }





    ////USER SHOPS ************************************************************
    public ShopController(){

    }

    ///my shop
    public Observable<ResponseObject<List<UserShop>>> localMyShopObservable= Observable.create((ObservableEmitter<ResponseObject<List<UserShop>>> emitter) -> {
        // Emits one ResponseObject per subscription from getUserShopsfromDB with offline false,
        // without a network call. It is the first half of getMyShopObservable.
        UserShopManager manager = new UserShopManager();
        ResponseObject<List<UserShop>> response = new ResponseObject<>();
        List<UserShop> userShopList = manager.getUserShopsfromDB();
        response.offline = false;
        response.response = userShopList;
        emitter.onNext(response);
        emitter.onComplete();
    });

    /**
     * Fetches the current user's followed shops, with the shop nested in each entry and up to 200
     * per page. It emits a single ResponseObject built from getUserShopsfromDB, so a failed
     * request still delivers whatever was stored before. Exceptions while building the request are
     * only logged, and then the subscriber is never signalled.
     */
    public Observable<ResponseObject<List<UserShop>>> onServerMyShopObservable= Observable.create(subscriber -> {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        HashMap<String, String> parametersMapShop = new HashMap<>();
        try
        {
            parametersMapShop.put("detailed", "shop");
            parametersMapShop.put("page_size", String.valueOf(200));
            // getCurrentCached must return a user here. Otherwise the exception is caught below
            // and the observable never emits.
            parametersMapShop.put("user", String.valueOf(UserManager.getCurrentCached().getId()));

            myHttpController.getRequestForOld( "https://shop-api.example/api/user-shops/", true, parametersMapShop, new AsyncHttpResultListener() {
                int status = 0;
                UserShopManager userShopManager=new UserShopManager();
                List<UserShop> userShopList;
                @Override
                public void onHttpResponse(int status) {
                    ResponseObject<List<UserShop>> response=new ResponseObject<>();
                    // A status of 0 means the separate-thread callback never stored a code, so it
                    // is treated as offline together with any code of 300 or more.
                    if (this.status<300 && this.status!=0) {
                        response.offline=false;
                    }else{
                        response.offline=true;
                    }
                    response.response=userShopList;

                    subscriber.onNext(response);
                    subscriber.onComplete();

                }

                @Override
                public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                    this.status=dataShopsStatus;


                    if (this.status < 300) {
                            // A successful reload clears the Rx request cache, so later
                            // RxHttpRequest calls do not serve stale followed-shop data.
                            RxHttpRequestQueue.clearCache();
                            try {
                                JSONObject o = new JSONObject(result.toString());
                                userShopManager.fromJson(o.getJSONArray("results"), true);
                            }
                        catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    // This read runs whatever the status, so userShopList is filled before
                    // onHttpResponse builds the response from it.
                    userShopList=userShopManager.getUserShopsfromDB();

                    // Deletes the OneSignal tag "shop" plus the shop id for every stored followed
                    // shop. For a shop with id 12, the tag is "shop12". Each entry's getShop()
                    // must be non-null for this loop.
                    for(UserShop userShop:userShopList){
                        OneSignal.deleteTag("shop"+userShop.getShop().getId());
                    }
                }
            });


        } catch (Exception e) {
            Log.e("data creation", "getShops: ", e);
        }

    });

    /**
     * Emits twice: first the stored list, read on the io scheduler, then the server result,
     * because concat subscribes to the server observable only after the local one completes.
     */
    public  Observable<ResponseObject<List<UserShop>>> getMyShopObservable(){

        return Observable.concat(localMyShopObservable.subscribeOn(Schedulers.io()),onServerMyShopObservable);
    }

    /**
     * Callback version of the followed-shops load. onSplashStart is a one-element array that the
     * caller and the callbacks share as a mutable flag. If it is true and rows are stored, the
     * stored list goes out at once marked offline and the flag stays true, so the later server
     * result is not delivered. If nothing is stored, the flag is set to false and the server
     * result is delivered instead. The method is synchronized on the class, so concurrent calls
     * start their requests one at a time.
     */
    public static synchronized void getMyShop(GResponder<ResponseObject<List<UserShop>>> responder,boolean[] onSplashStart) {

        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());

        if(onSplashStart[0]) {
            UserShopManager userShopManager = new UserShopManager();
            ResponseObject<List<UserShop>> response = new ResponseObject<>();
            response.offline = true;

            List<UserShop> userShops = userShopManager.getUserShopsfromDB();
            if (userShops.size() > 0) {
                response.response = userShops;
                responder.onGResponse(response);
            } else {
                // With an empty store nothing was shown yet, so clearing the flag lets the network
                // result through below.
                onSplashStart[0]=false;
            }
        }

        GResponder<Integer> onResponse = new GResponder<Integer>(){
            @Override
            public void onGResponse(Integer integer) {
                if (integer==200 || integer==201) {
                    UserShopManager userShopManager = new UserShopManager();
                    ResponseObject<List<UserShop>> response = new ResponseObject<>();
                    List<UserShop> list = userShopManager.getUserShopsfromDB();
                    response.response = list;
                    response.offline=false;
                    try {
                        // Exceptions thrown by the caller's responder are swallowed here, so a
                        // failing responder does not propagate into the HTTP callback.
                        if(!onSplashStart[0]) {
                            responder.onGResponse(response);
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }
                else{
                    UserShopManager userShopManager = new UserShopManager();
                    ResponseObject<List<UserShop>> response = new ResponseObject<>();
                    List<UserShop> list = userShopManager.getUserShopsfromDB();
                    response.offline=true;
                    response.response = list;
                    try
                    {
                        if(!onSplashStart[0]) {
                            responder.onGResponse(response);
                        }
                    }
                    catch(Exception e)
                    {

                    }
                }

            }
        };
        HashMap<String, String> parametersMapShop = new HashMap<>();
        try {
            parametersMapShop.put("detailed", "shop");
            parametersMapShop.put("page_size", String.valueOf(200));
            parametersMapShop.put("user", String.valueOf(UserManager.getCurrentCached().getId()));

            myHttpController.getRequestForOld( "https://shop-api.example/api/user-shops/", true, parametersMapShop, new AsyncHttpResultListener() {
                int status = 0;
                UserShopManager userShopManager=new UserShopManager();

                @Override
                public void onHttpResponse(int status) {
                    // The status passed in is ignored in favour of the one stored by
                    // onHttpResponseSeparateThread. If that never ran, the stored value is still
                    // 0, which takes the offline branch.
                    onResponse.onGResponse(this.status);
                }

                @Override
                public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                    this.status=dataShopsStatus;


                    if (this.status < 300) {
                                try {

                                    JSONObject o = new JSONObject(result.toString());
                                    userShopManager.fromJson(o.getJSONArray("results"), true);

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                    }
                }
            });
        } catch (Exception e) {
            Log.e("data creation", "getShops: ", e);
        }


    }

    /**
     * Follows a shop by posting its id, then reports the resulting UserShop read back through
     * getUserShopfromDB. Below 300, the user shop is appended to the saved order preferences. From
     * 300 to 499, error is set to "exist" and offline stays false. At 500 and above, offline is
     * set to true. In every case the responder gets a response.
     */
    public static void associateShop(Shop shopToAssociate, GResponder<ResponseObject<UserShop>> responder) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        GResponder<Integer> onResponse = new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer integer) {
                UserShopManager shopManager = new UserShopManager();
                ResponseObject<UserShop> response = new ResponseObject<>();
                UserShop userShop = null;
                // A status of 0, left when the separate-thread callback never stored one, also
                // falls into this branch.
                if (integer < 300) {
                    try {
                        userShop = shopManager.getUserShopfromDB(shopToAssociate);
                        HashMap<Integer, Integer> shopOrder = shopManager.getUserShopOrderPreferences();
                        // The new entry's key is the map's size plus one. A map holding 3 shops,
                        // keyed 1 to 3, gets the new user shop id under key 4. Keys are assumed
                        // contiguous from 1.
                        shopOrder.put(shopOrder.size() + 1, userShop.getId());
                        shopManager.saveUserShopOrderPreferences(shopOrder);
                    } catch (Exception e) {
                        // If reading the user shop or updating the order throws, the whole saved
                        // order is reset instead of being left partly written.
                        shopManager.resetUserShopOrderPreferences();
                    }
                    response.offline = false;
                } else if (integer < 500) {
                    response.offline = false;
                    response.error = "exist";
                    userShop = shopManager.getUserShopfromDB(shopToAssociate);

                } else {
                    userShop = shopManager.getUserShopfromDB(shopToAssociate);
                    response.offline = true;
                }

                response.response = userShop;

                responder.onGResponse(response);
            }
        };

        JSONObject jsonParam = new JSONObject();

        try {
            // The shop id is sent as a JSON string value, not a number.
            jsonParam.put("shop", String.valueOf(shopToAssociate.getId()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpController.postRequest( "https://shop-api.example/api/user-shops/", jsonParam, new AsyncHttpResultListener() {
            int status = 0;
            UserShopManager userShopManager = new UserShopManager();

            @Override
            public void onHttpResponse(int status) {
                onResponse.onGResponse(this.status);
            }

            @Override
            public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                this.status = dataShopsStatus;
                if (dataShopsStatus < 300) {
                    try {
                        // Clearing the Rx cache first means later cached GETs refetch the
                        // followed-shop list after the new follow.
                        RxHttpRequestQueue.clearCache();
                        JSONObject o = new JSONObject(result.toString());
                        // The nested "shop" key is removed before parsing, and the local
                        // shopToAssociate object is passed in its place.
                        o.remove("shop");
                        userShopManager.fromJson(o, shopToAssociate, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });


    }

    /**
     * Rx version of following a shop. The POST's own status and body are not checked. On any POST
     * response, it reloads the followed shops from the server and emits the entry whose shop id
     * equals shopId. If no entry matches, it fails with a Throwable that has no message. The whole
     * chain is subscribed on the io scheduler.
     */
    public static Observable<UserShop> associateUserShopObservable(int shopId){
        return Observable.create((ObservableEmitter<UserShop> emitter) -> {
            HashMap<String, String> parametersMap = new HashMap<>();
            parametersMap.put("shop", String.valueOf(shopId));

            new RxHttpRequest(
                    "https://shop-api.example/api/user-shops/",
                    "POST",
                    UserManager.getAuthHeaderHashMap()

            )
                    .setData(parametersMap)
                    .refreshTokenAndRetry()
                    .subscribe(respmod -> {
                            // reload the followed shops and pick the one just associated
                            new ShopController().onServerMyShopObservable.subscribe(response -> {
                                // The reload's response list can come from the store, so a match
                                // can be found even if the reload itself reported offline.
                                UserShop shop=null;
                                for (UserShop item:response.response){
                                    if(item.getShop().getId()==shopId){
                                        shop=item;
                                        break;
                                    }
                                }
                                if(shop!=null){
                                    emitter.onNext(shop);
                                    emitter.onComplete();

                                }else{
                                    emitter.onError(new Throwable());
                                }
                            }
                            ,error->{emitter.onError(error);}
                            );

                    }
                            ,error->{emitter.onError(error);}
                    );
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Loads showcases of followed shops, 30 per page, using the same page-link rules as getShops.
     * With cache true, the responder is called twice: first at once with the showcases stored
     * under "MyShop", then again after the request. For example, a fresh Page with cache true gets
     * count -99 in the first reply, and the first-page response then overwrites count with the
     * server's value.
     */
    public static void getMyShopsShowCase(Page page,boolean cache, GResponder<ResponseObject<List<ShowCase>>> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        if (page == null) {
            page = new Page();
        }

        long callTimeStamp = (new Date()).getTime();
        Page newCurrentShowCasePage = page;

        ResponseObject<List<ShowCase>> response = new ResponseObject<>();
        if(cache) {
            ShowCaseManager showCaseManager = new ShowCaseManager("MyShop");
            List<ShowCase> showCases = showCaseManager.getShowCasefromDB();
            response.offline = false;
            response.response = showCases;
            response.page = page;
            // -99 is written into the caller's own Page object, since response.page is the same
            // reference. It marks the immediate reply as coming from the stored list.
            response.page.count = -99;
            responder.onGResponse(response);
        }


        GResponder<Integer> onResponse = new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer integer){

                ShowCaseManager showCaseManager = new ShowCaseManager("MyShop");
                ResponseObject<List<ShowCase>> response = new ResponseObject<>();
                List<ShowCase> showCases;
                if (integer==200 || integer==201) {
                    // On success, the showcases are read with the call's start time, taken before
                    // the request was sent. On failure, the untimed read is used.
                    showCases = showCaseManager.getShowCasefromDB(callTimeStamp);
                    response.offline=false;
                    response.page=newCurrentShowCasePage;
                }
                else{
                    showCases = showCaseManager.getShowCasefromDB();
                    response.offline=true;
                }
                response.response=showCases;
                responder.onGResponse(response);


            }
        };


        // A fresh Page makes the first-page request with followed set to "True". A page with only
        // previous set skips the request and goes to the final branch.
        if (page.getNext() == null && page.previous == null) {
            HashMap<String, String> parametersMapShop = new HashMap<>();

            try {
                parametersMapShop.put("followed", "True");
                parametersMapShop.put("page_size", String.valueOf(30));

                myHttpController.getRequestForOld( "https://shop-api.example/api/shop-showcases/", true, parametersMapShop, new AsyncHttpResultListener() {

                    int status = 0;

                    @Override
                    public void onHttpResponse(int status) {
                        onResponse.onGResponse(this.status);
                    }

                    @Override
                    public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                        this.status = dataShopsStatus;
                        if (dataShopsStatus < 300) {
                            try {
                                JSONObject o = new JSONObject(result.toString());
                                ShowCaseManager shopManager = new ShowCaseManager("MyShop");
                                shopManager.fromJson(o.getJSONArray("results"), true);
                                // Unlike getShops, the follow-up branch below also refreshes
                                // count, so both branches keep next, previous and count current.
                                newCurrentShowCasePage.setNext(o.getString("next"));
                                newCurrentShowCasePage.previous = o.getString("previous");
                                newCurrentShowCasePage.count = o.getInt("count");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("data creation", "geShowCase: ", e);
            }
        } else if (page.getNext() != null) {
            // The next URL already holds the filter and page size from the first request, so no
            // parameters are added.
            myHttpController.getRequestForOld( page.getNext(), true, new AsyncHttpResultListener() {
                int status;

                @Override
                public void onHttpResponse(int status) {
                    onResponse.onGResponse(this.status);

                }

                @Override
                public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                    this.status = dataShopsStatus;
                    if (dataShopsStatus < 300) {
                        try {
                            JSONObject o = new JSONObject(result.toString());
                            ShowCaseManager shopManager = new ShowCaseManager("MyShop");
                            shopManager.fromJson(o.getJSONArray("results"), true);

                            newCurrentShowCasePage.setNext(o.getString("next"));
                            newCurrentShowCasePage.previous = o.getString("previous");
                            newCurrentShowCasePage.count = o.getInt("count");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            // The last page was already loaded, so success is reported without a request. The
            // timed read then uses this call's start time.
            onResponse.onGResponse(200);
        }
    }



    /**
     * Loads shop types for a language. The body is a bare JSON array, not a paged object. Both the
     * success and failure paths return getShopsTypesDB; only the offline flag differs, true unless
     * the status was 200 or 201.
     */
    public static void getShopTypes(GResponder<ResponseObject<List<ShopTypes>>> responder, String language) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());

        GResponder<Integer> onResponse = new GResponder<Integer>()
        {
            @Override
            public void onGResponse(Integer integer) {
                ShopManager shopsManager = new ShopManager();
                ResponseObject<List<ShopTypes>> response = new ResponseObject<>();
                List<ShopTypes> listShopTypes;
                if (integer==200 || integer==201) {
                    listShopTypes = shopsManager.getShopsTypesDB();
                    response.offline=false;
                    response.page=null;
                }
                else{
                    listShopTypes = shopsManager.getShopsTypesDB();
                    response.offline=true;
                }
                response.response=listShopTypes;
                responder.onGResponse(response);
            }

        };
        HashMap<String, String> parametersMapFilterType = new HashMap<>();
        parametersMapFilterType.put("lang", language);

        myHttpController.getRequestForOld( "https://shop-api.example/api/shop-types/", true, parametersMapFilterType, new AsyncHttpResultListener() {
            ShopManager shopsManager = new ShopManager();
            int status = 0;

            @Override
            public void onHttpResponse(int status) {
                onResponse.onGResponse(this.status);

            }

            @Override
            public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {

                this.status = dataShopsStatus;
                if (this.status < 300) {

                    try {
                        // Parsing into JSONArray means a paged object body would throw here. The
                        // error is only printed, and the stored types are returned.
                        JSONArray o = new JSONArray(result.toString());
                        shopsManager.shopTypesFromJson(o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the showcases of one shop, 30 per page, with the same three-way page handling as
     * getMyShopsShowCase but without the immediate cached reply. Results are stored and read under
     * the "Shop" key instead of "MyShop". The shop must be non-null for the first-page request.
     * Otherwise the exception is only logged, and the responder is never called.
     */
    public static void getShopShowCase(Shop shop,Page page, GResponder<ResponseObject<List<ShowCase>>> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        if (page == null) {
            page = new Page();
        }

        long callTimeStamp = (new Date()).getTime();
        Page newCurrentShopShowCasePage = page;
        GResponder<Integer> onResponse = new GResponder<Integer>(){
            @Override
            public void onGResponse(Integer integer) {
                // This reads back everything stored under "Shop", so the list can depend on the
                // call time as well as on the shop passed in.
                ShowCaseManager showCaseManager = new ShowCaseManager("Shop");
                ResponseObject<List<ShowCase>> response = new ResponseObject<>();
                List<ShowCase> showCases;
                if (integer==200 || integer==201) {
                    showCases = showCaseManager.getShowCasefromDB(callTimeStamp);
                    response.offline=false;
                    response.page= newCurrentShopShowCasePage;
                }
                else{
                    showCases = showCaseManager.getShowCasefromDB();
                    response.offline=true;
                }
                response.response=showCases;
                responder.onGResponse(response);
            }
        };

        // The first request filters by shop id. Later pages reuse the server's next URL unchanged.
        if (page.getNext() == null && page.previous == null) {
            HashMap<String, String> parametersMapShop = new HashMap<>();

            try {
                parametersMapShop.put("shop", String.valueOf(shop.getId()));
                parametersMapShop.put("page_size", String.valueOf(30));

                myHttpController.getRequestForOld( "https://shop-api.example/api/shop-showcases/", true, parametersMapShop, new AsyncHttpResultListener() {

                    int status = 0;

                    @Override
                    public void onHttpResponse(int status) {
                        onResponse.onGResponse(this.status);
                    }

                    @Override
                    public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                        this.status = dataShopsStatus;
                        if (dataShopsStatus < 300) {
                            try {
                                JSONObject o = new JSONObject(result.toString());
                                ShowCaseManager shopManager = new ShowCaseManager("Shop");
                                shopManager.fromJson(o.getJSONArray("results"), true);
                                newCurrentShopShowCasePage.setNext(o.getString("next"));
                                newCurrentShopShowCasePage.previous = o.getString("previous");
                                newCurrentShopShowCasePage.count = o.getInt("count");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("data creation", "geShowCase: ", e);
            }
        } else if (page.getNext() != null) {
            myHttpController.getRequestForOld( page.getNext(), true, new AsyncHttpResultListener() {
                int status;

                @Override
                public void onHttpResponse(int status) {
                    onResponse.onGResponse(this.status);
                }

                @Override
                public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                    this.status = dataShopsStatus;
                    if (dataShopsStatus < 300) {
                        try {
                            JSONObject o = new JSONObject(result.toString());

                            ShowCaseManager shopManager = new ShowCaseManager("Shop");
                            shopManager.fromJson(o.getJSONArray("results"), true);

                            newCurrentShopShowCasePage.setNext(o.getString("next"));
                            newCurrentShopShowCasePage.previous = o.getString("previous");
                            newCurrentShopShowCasePage.count = o.getInt("count");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            onResponse.onGResponse(200);
        }
    }


    /**
     * Loads one shop's showcases from the v3 endpoint as raw JSONObjects, leaving model mapping to
     * the caller. With a null RxPage it starts from the first page filtered by shop id. Otherwise
     * it builds the request from the given RxPage. The Page in the response is built from the
     * whole body, so it carries the links needed to call again.
     */
    public static Observable<ResponseObject<List<JSONObject>>> getShopShowCaseV3(Shop shop, RxPage page){
        return Observable.create(emitter -> {
            // Only a null page starts over. Any non-null RxPage is handed to RxHttpRequest as the
            // request source.
            if(page==null){
                HashMap<String, String> parametersMapShop = new HashMap<>();
                parametersMapShop.put("shop", String.valueOf(shop.getId()));

                new RxHttpRequest(
                        "https://shop-api.example/api/v3/shop-showcases/",
                        "GET_4m",
                        UserManager.getAuthHeaderHashMap())
                        .setData(parametersMapShop)
                        .refreshTokenAndRetry()
                        .subscribe(respmod -> {
                                    if(respmod.getStatusCode()<300) {
                                        try {
                                            ResponseObject<List<JSONObject>> response=new ResponseObject<>();
                                            JSONObject jsonObject = new JSONObject(respmod.getResponseBody());
                                            JSONArray array = jsonObject.getJSONArray("results");
                                            List<JSONObject> list = new ArrayList<>();
                                            for(int i=0;i<array.length();i++){
                                                list.add(array.getJSONObject(i));
                                            }
                                            response.response = list;
                                            // The Page constructor reads the paging fields from
                                            // the same body whose results were just copied.
                                            response.page = new Page(jsonObject);
                                            response.offline = false;
                                            emitter.onNext(response);
                                            emitter.onComplete();
                                        }catch (Exception e){
                                            emitter.onError(e);
                                        }

                                    }else{
                                        emitter.onError(new Exception(String.valueOf(respmod.getStatusCode())));
                                    }
                                }
                                ,error->{
                                    emitter.onError(error);
                                });
            }else {

                // In this branch a parse failure throws inside the subscribe lambda instead of
                // going through a try block. The status check below only routes codes of 300 or
                // more to onError.
                new RxHttpRequest(
                        page,
                        UserManager.getAuthHeaderHashMap())
                        .refreshTokenAndRetry()
                        .subscribe(respmod -> {
                                    if(respmod.getStatusCode()<300) {
                                        ResponseObject<List<JSONObject>> response=new ResponseObject<>();
                                        JSONObject jsonObject = new JSONObject(respmod.getResponseBody());
                                        JSONArray array = jsonObject.getJSONArray("results");
                                        List<JSONObject> list = new ArrayList<>();
                                        for(int i=0;i<array.length();i++){
                                            list.add(array.getJSONObject(i));
                                        }
                                        response.response = list;
                                        response.page = new Page(jsonObject);
                                        response.offline = false;
                                        emitter.onNext(response);
                                        emitter.onComplete();
                                    }else{
                                        emitter.onError(new Exception(String.valueOf(respmod.getStatusCode())));
                                    }
                                }
                                ,error->{
                                    emitter.onError(error);
                                });
            }
        }
        );
    }


    /**
     * Loads showcases of followed shops from the v3 endpoint as raw JSONObjects. It takes the same
     * null-or-RxPage paths as getShopShowCaseV3 but also separates a status code of 0 from real
     * responses.
     */
    public static Observable<ResponseObject<List<JSONObject>>> getMyShowCaseV3(RxPage page){
        return Observable.create(emitter -> {
            if(page==null){
            HashMap<String, String> parametersMapShop = new HashMap<>();
            parametersMapShop.put("followed", "True");


                new RxHttpRequest(
                        "https://shop-api.example/api/v3/shop-showcases/",
                        "GET_4m",
                        UserManager.getAuthHeaderHashMap())
                        .setData(parametersMapShop)
                        .refreshTokenAndRetry()
                        .subscribe(respmod -> {
                                    if(respmod.getStatusCode()<300) {
                                        // A code of 0 passes the under-300 test, so it is checked
                                        // separately and reported as "No connection or timeout"
                                        // instead of being parsed as an empty body.
                                        if(respmod.getStatusCode()!=0) {
                                        try {
                                            ResponseObject<List<JSONObject>> response=new ResponseObject<>();
                                            JSONObject jsonObject = new JSONObject(respmod.getResponseBody());
                                            JSONArray array = jsonObject.getJSONArray("results");
                                            List<JSONObject> list = new ArrayList<>();
                                            for(int i=0;i<array.length();i++){
                                                list.add(array.getJSONObject(i));
                                            }
                                            response.response = list;
                                            response.page = new Page(jsonObject);
                                            response.offline = false;
                                            emitter.onNext(response);
                                            emitter.onComplete();}
                                        catch (Exception e){
                                            emitter.onError(e);
                                        }
                                        }else{
                                            emitter.onError(new Exception("No connection or timeout"));
                                        }
                                    }else{
                                        emitter.onError(new Exception(String.valueOf(respmod.getStatusCode())));
                                    }
                                }
                                ,error->{
                                    emitter.onError(error);
                                });
            }else {
                new RxHttpRequest(
                        page,
                        UserManager.getAuthHeaderHashMap())
                        .refreshTokenAndRetry()
                        .subscribe(respmod -> {
                                    if(respmod.getStatusCode()<300) {
                                        if(respmod.getStatusCode()!=0) {
                                        ResponseObject<List<JSONObject>> response=new ResponseObject<>();
                                        JSONObject jsonObject = new JSONObject(respmod.getResponseBody());
                                        JSONArray array = jsonObject.getJSONArray("results");
                                        List<JSONObject> list = new ArrayList<>();
                                        for(int i=0;i<array.length();i++){
                                            list.add(array.getJSONObject(i));
                                        }
                                        response.response = list;
                                        response.page = new Page(jsonObject);
                                        response.offline = false;
                                        emitter.onNext(response);
                                        emitter.onComplete();}
                                        else{
                                            emitter.onError(new Exception("No connection or timeout"));
                                        }
                                    }else{
                                        emitter.onError(new Exception(String.valueOf(respmod.getStatusCode())));
                                    }
                                }
                                ,error->{
                                    emitter.onError(error);
                                });            }
            }
        );
    }


    /**
     * Loads the images of one showcase. The body is a JSON array mapped to Image objects by
     * GsonRealmBuilder. This request does not call refreshTokenAndRetry, unlike the other Rx
     * requests here. page is always null because the endpoint is not paged.
     */
    public static Observable<ResponseObject<List<Image>>> getShowCaseImagesV3(int showCaseId){
        return Observable.create(emitter -> {
            new RxHttpRequest(
                   "https://shop-api.example/api/v3/shop-showcases/"+showCaseId+"/images/",
                    "GET_4m",
                    UserManager.getAuthHeaderHashMap())
                    .subscribe(respmod -> {
                                if(respmod.getStatusCode()<300) {
                                    ResponseObject<List<Image>> response=new ResponseObject<>();
                                    GsonRealmBuilder gsonRealmBuilder=new GsonRealmBuilder();
                                    // Passing Image[].class gives Gson a concrete array type to
                                    // build, which is then returned as a List.
                                    List<Image> images= gsonRealmBuilder.createAndGetFromJSONArray(respmod.getResponseBody(),Image[].class);

                                    response.response = images;
                                    response.page = null;
                                    response.offline = false;
                                    emitter.onNext(response);
                                    emitter.onComplete();
                                }else{
                                    emitter.onError(new Exception(String.valueOf(respmod.getStatusCode())));
                                }
                            }
                            ,error->{
                                emitter.onError(error);
                            });
        }
        );
    }


    /**
     * Fetches one showcase by id and passes it to the responder, or null when the status is above
     * 300 or parsing fails.
     */
    public static void getShowCase(int showCaseId, GResponder<ShowCase> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());

        myHttpController.getRequestForOld( "https://shop-api.example/api/shop-showcases/" + showCaseId + "/", true, new AsyncHttpResultListener() {
            ShowCase showCase = null;

            @Override
            public void onHttpResponse(int status) {
                responder.onGResponse(showCase);

            }

            @Override
            public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                // This check is less-or-equal, so a status of exactly 300 is still parsed, unlike
                // the strict under-300 checks elsewhere in the file.
                if (dataShopsStatus <= 300) {
                    try {
                        JSONObject o = new JSONObject(result.toString());
                        ShowCaseManager showCaseManager = new ShowCaseManager("Shop");
                        showCase = showCaseManager.fromJson(o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches calendar openings for a shop between two instants, up to 100 entries. The callback
     * receives the parsed BookingCalendar list, or null if the status was not exactly 200 or the
     * array did not parse.
     */
    public static void getOpenings(Shop currentShop, Date start, Date end, final GResponder<List<BookingCalendar>> callback) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

        // Dates are sent as UTC with a literal Z. For example, 14:30:00 local time in a zone at
        // UTC+2 is sent as 12:30:00Z on the same day. Locale.US keeps the digits ASCII whatever
        // the device locale.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        HashMap<String, String> parametersMap = new HashMap<>();
        parametersMap.put("shop", String.valueOf(currentShop.getId()));
        parametersMap.put("start", df.format(start));
        parametersMap.put("end", df.format(end));
        parametersMap.put("page_size", String.valueOf(100));

        httpController.getRequestForOld( "https://shop-api.example/api/calendar", true, parametersMap, new AsyncHttpResultListener() {
            Boolean responsed = false;
            List<BookingCalendar> list = null;

            @Override
            public void onHttpResponse(int status) {
                callback.onGResponse(this.list);

            }

            @Override
            public void onHttpResponseSeparateThread(int status, Object result, int appStatus) {
                // Only exactly 200 is parsed; a 201 or any other 2xx code leaves the list null.
                if (appStatus == 200) {
                    try {
                        JSONArray jsonArray = new JSONArray(result.toString());
                        list = BookingCalendar.fromJsonArray(jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                responsed = true;
            }
        });
    }

    /**
     * Loads the active item types of a shop. The body is a bare JSON array, and the responder gets
     * getShopItemTypes(shop) with offline set unless the status was 200 or 201. A null shop throws
     * while the parameters are built, which is only logged, and the responder is never called.
     */
    public static void getShopItemType(Shop shop, GResponder<ResponseObject<List<ShopItemType>>> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        GResponder<Integer> onResponse = new GResponder<Integer>()
        {
                @Override
            public void onGResponse(Integer integer) {
                    ShopItemManager shopItemManager = new ShopItemManager();
                    ResponseObject<List<ShopItemType>> response = new ResponseObject<>();
                    List<ShopItemType> listShopItemType;
                    if (integer==200 || integer==201) {
                        // Both branches read the same list. Only the offline flag tells the caller
                        // whether it was refreshed.
                        listShopItemType = shopItemManager.getShopItemTypes(shop);
                        response.offline=false;
                        response.page=null;
                    }
                    else{
                        listShopItemType = shopItemManager.getShopItemTypes(shop);
                        response.offline=true;
                    }
                    response.response=listShopItemType;
                    responder.onGResponse(response);
                }


        };
        HashMap<String, String> parametersMapShop = new HashMap<>();
        try {
            parametersMapShop.put("shop", String.valueOf(shop.getId()));
            parametersMapShop.put("is_active", "True");
            myHttpController.getRequestForOld( "https://shop-api.example/api/shop-item-type/", true, parametersMapShop, new AsyncHttpResultListener() {
                int status = 0;

                @Override
                public void onHttpResponse(int status) {
                    onResponse.onGResponse(this.status);
                }

                @Override
                public void onHttpResponseSeparateThread(int status, Object result, int dataShowCaseStatus) {
                    this.status = dataShowCaseStatus;

                    if (this.status < 300) {

                        try {
                            JSONArray o = new JSONArray(result.toString());
                            ShopItemManager shopItemManager = new ShopItemManager();

                            shopItemManager.shopItemTypefromJson(o);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } catch (Exception e) {
            Log.e("data creation", "geShopItemType: ", e);
        }
    }


    /**
     * Builds a response from stored items shaped like a server reply: an array of items, an empty
     * RxPage and a fixed status of 200. This lets it be concatenated with the server observable.
     * It emits once and completes, even when the list is empty.
     */
    public static Observable<RxHttpResponseSerialized<ShopItem[]>> getShopShopItemLocalObservable(Shop shop, ShopItemType shopItemType){
        return Observable.create(observableEmitter -> {
            RxHttpResponseSerialized<ShopItem[]> response=new RxHttpResponseSerialized<>();
            response.page=new RxPage();
                    ShopItemManager shopItemManager = new ShopItemManager();
                    List<ShopItem> list= shopItemManager.getShopItems(shop, shopItemType);
                    response.responseSerialized=new ShopItem[list.size()];
                    for(int i=0;i<list.size();i++){
                        response.responseSerialized[i]=list.get(i);
                    }
                    // The 200 is set by hand so subscribers that check the status code treat the
                    // stored list as a normal result.
                    response.setStatusCode(200);

                    observableEmitter.onNext(response);
                    observableEmitter.onComplete();

                }
        );
    }

    /**
     * Requests visible shop items, optionally filtered by shop and item type, and stores each
     * non-empty page before passing it on. The stored batch is flagged as a first page when the
     * response has no previous link. For example, page one has a null previous, so it is saved
     * with true, and page two is saved with false.
     */
    public static Observable<RxHttpResponseSerialized<ShopItem[]>> getShopShopItemsServerObservable(Shop shop, ShopItemType shopItemType, RxPage page){
        Observable<RxHttpResponseSerialized<ShopItem[]>> callServer;

        // A non-null page whose next is null also restarts from the first request, not ending the
        // paging.
        if(page==null || page.getNext()==null) {

            HashMap<String, String> parametersMapShopItem = new HashMap<>();
            // A null shop or item type drops that filter, so both nulls request every visible
            // item.
            if (shop != null) {
                parametersMapShopItem.put("shop", String.valueOf(shop.getId()));
            }
            if (shopItemType != null) {
                parametersMapShopItem.put("shop_item_type", String.valueOf(shopItemType.getId()));
            }
            parametersMapShopItem.put("is_visible", "True");

            callServer = new RxHttpRequest(
                    "https://shop-api.example/api/shop-items/",
                    "GET_4m",
                    UserManager.getAuthHeaderHashMap()
            )
                    .setData(parametersMapShopItem)
                    .refreshTokenAndRetry()
                    .serializeResponsePaged(ShopItem[].class);
        }else{
            callServer = new RxHttpRequest(
                    page,
                    UserManager.getAuthHeaderHashMap())
                    .refreshTokenAndRetry()
                    .serializeResponsePaged(ShopItem[].class);
        }

        return callServer
                .doOnNext(shopItemResponseSerialized -> {
                    ShopItemManager shopItemManager = new ShopItemManager();
                    if(shopItemResponseSerialized.responseSerialized.length>0) {
                        // An empty page is not saved, so the stored items are left untouched when
                        // the server returns no results.
                        shopItemManager.saveShopItems(new ArrayList<ShopItem>(Arrays.asList(shopItemResponseSerialized.responseSerialized)), shopItemResponseSerialized.page.getPrevious()==null);
                    }
                });
    }

    /**
     * Fetches a single shop item by id and stores it, passing false as the first-page flag, before
     * emitting. A null body is passed through without saving.
     */
    public static Observable<RxHttpResponseSerialized<ShopItem>> getShopShopItemServerObservable(int shopItemId){
        Observable<RxHttpResponseSerialized<ShopItem>> callServer = new RxHttpRequest(
                "https://shop-api.example/api/shop-items/"+shopItemId+"/",
                "GET_4m",
                UserManager.getAuthHeaderHashMap()
        )
                .refreshTokenAndRetry()
                .serializeResponse(ShopItem.class);

        return callServer
                .doOnNext(shopItemResponseSerialized -> {
                    ShopItemManager shopItemManager = new ShopItemManager();
                    ArrayList<ShopItem> list= new ArrayList<>();

                        if(shopItemResponseSerialized.responseSerialized!=null) {
                            list.add(shopItemResponseSerialized.responseSerialized);
                            shopItemManager.saveShopItems(list, false);
                        }

                });
    }

    /**
     * With no page, the stored items are emitted first and then the server's first page. With a
     * page, only the server is asked, because later pages have no stored copy to show.
     */
    public static Observable<RxHttpResponseSerialized<ShopItem[]>> getShopShopItemObservable(Shop shop, ShopItemType shopItemType, RxPage page){
        if(page==null) {
            return Observable.concat(getShopShopItemLocalObservable(shop, shopItemType), getShopShopItemsServerObservable(shop, shopItemType, page));
        }else{
            return getShopShopItemsServerObservable(shop, shopItemType, page);
        }

    }


    /**
     * Callback version of the shop items load, asking for up to 400 visible items of one type in
     * one request. The responder gets getShopItems(shop, shopItemType) with offline true unless
     * the status was 200 or 201. Both shop and shopItemType must be non-null. Otherwise the
     * parameter building throws, which is only logged, and the responder is never called.
     */
    public static void getShopShopItem(Shop shop, ShopItemType shopItemType, GResponder<ResponseObject<List<ShopItem>>> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        GResponder<Integer> onResponse = (dataShowCaseStatus) -> {
            ShopItemManager shopItemManager = new ShopItemManager();
            ResponseObject<List<ShopItem>> response = new ResponseObject<List<ShopItem>>();
            List<ShopItem> shopItems;
            if (dataShowCaseStatus==200 || dataShowCaseStatus==201) {
                shopItems = shopItemManager.getShopItems(shop, shopItemType);
                response.offline=false;
                response.page=null;
            }
            else{
                shopItems = shopItemManager.getShopItems(shop, shopItemType);
                response.offline=true;
            }
            response.response=shopItems;
            responder.onGResponse(response);
        };


        HashMap<String, String> parametersMapShop = new HashMap<>();
        try {
            parametersMapShop.put("shop", String.valueOf(shop.getId()));
            parametersMapShop.put("shop_item_type", String.valueOf(shopItemType.getId()));
            parametersMapShop.put("is_visible", "True");
            parametersMapShop.put("page_size", String.valueOf(400));

            myHttpController.getRequestForOld( "https://shop-api.example/api/shop-items/", true, parametersMapShop, new AsyncHttpResultListener() {

                int status = 0;

                @Override
                public void onHttpResponse(int status) {
                    onResponse.onGResponse(this.status);
                }

                @Override
                public void onHttpResponseSeparateThread(int dataShowCaseStatus, Object result, int status) {
                    // As in the other listeners, the third argument is the one stored and
                    // compared.
                    this.status = status;
                    if (this.status < 300) {
                        try {
                            JSONObject o = new JSONObject(result.toString());
                            ShopItemManager shopItemManager = new ShopItemManager();

                            // Items are parsed with the item type id, so the stored rows can be
                            // read back by getShopItems for that type.
                            shopItemManager.shopItemfromJson(o.getJSONArray("results"), shopItemType.getId()

                            );

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } catch (Exception e) {
            Log.e("data creation", "geShowCase: ", e);
        }
    }


    /**
     * Unfollows a shop by deleting the user-shop record. Below 300, it clears the Rx cache,
     * removes the local row and deletes the shop's OneSignal tag, and the responder then gets
     * onTrueResponse. Otherwise it gets onFalseResponse. shopToDelete.getShop() must be non-null
     * for the tag name.
     */
    public static void dissasociate(UserShop shopToDelete, TrueOrFalseResponder responder) {
        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

        httpController.deleteRequest( "https://shop-api.example/api/user-shops/" + shopToDelete.getId() + "/", new AsyncHttpResultListener() {

            int status;

            @Override
            public void onHttpResponse(int status) {
                // status starts at 0, so if the separate-thread callback never stored a code this
                // still takes the true branch. setShopNotificationStatus, by contrast, excludes 0.
                if (this.status < 300) {
                    responder.onTrueResponse();
                } else {
                    responder.onFalseResponse();

                }
            }

            @Override
            public void onHttpResponseSeparateThread(int status, Object result, int responseStatus) {
                this.status = responseStatus;
                if (responseStatus < 300) {
                    RxHttpRequestQueue.clearCache();
                    new UserShopManager().removeUserShop(shopToDelete.getId());
                    OneSignal.deleteTag("shop"+shopToDelete.getShop().getId());

                }

            }
        });
    }


    /**
     * Sends the new push setting with a PUT to the user-shop record. The local update and the tag
     * deletion run only after a reply below 300 with a non-zero status. Turning push off also
     * deletes the OneSignal tag for that shop. Turning it on adds no tag in this method.
     */
    public static void setShopNotificationStatus(UserShop shopToChangeNotificationState, boolean isPushActive, TrueOrFalseResponder responder) {
        HashMap<String, String> postJsonParam = new HashMap<>();
        // The boolean is sent as the text "true" or "false".
        postJsonParam.put("is_push_active", String.valueOf(isPushActive));

        HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());
        ShopItemManager shopItemManager = new ShopItemManager();

        httpController.putRequest( "https://shop-api.example/api/user-shops/" + shopToChangeNotificationState.getId() + "/", postJsonParam, new AsyncHttpResultListener() {

            int status;

            @Override
            public void onHttpResponse(int status) {
                if (this.status < 300 && this.status != 0) {
                    responder.onTrueResponse();
                    // The responder is told before the local store is updated, so code running
                    // inside onTrueResponse still sees the old notification setting.
                    shopItemManager.setShopNotification(shopToChangeNotificationState, isPushActive);
                    if(!isPushActive){
                        OneSignal.deleteTag("shop"+shopToChangeNotificationState.getShop().getId());
                    }
                } else {
                    responder.onFalseResponse();

                }
            }

            @Override
            public void onHttpResponseSeparateThread(int status, Object result, int responseStatus) {
                this.status = responseStatus;
                if (responseStatus < 300) {
                    RxHttpRequestQueue.clearCache();
                }
            }
        });
    }

    ///// REWARDS --- SHOP CATALOG

    public static void getRewardsCatalog(int shopId,GResponder<RewardsCatalog> callback){

        // Fetches the rewards catalog for one shop and stores the first entry of the results. The
        // callback always receives getRewardsCatalog(shopId), whatever the status, so a failed
        // request returns the previously stored catalog or whatever the manager returns when none
        // is stored.
        HttpController httpController= new HttpController(UserManager.getAuthHeaderHashMap());

        GResponder<Integer> onResponse= new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer integer) {
                RewardsManager rewardsManager = new RewardsManager();
                RewardsCatalog ris=rewardsManager.getRewardsCatalog(shopId);
                callback.onGResponse(ris);
            }
        };

        HashMap<String,String> map= new HashMap<String, String>();
        map.put("shop",String.valueOf(shopId));

        httpController.getRequestForOld( "https://shop-api.example/api/rewards-catalogs/", true , map, new AsyncHttpResultListener() {
            // -1 marks that no status has been stored yet. onResponse ignores the value anyway.
            int status=-1;

            @Override
            public void onHttpResponse(int status) {
                onResponse.onGResponse(this.status);
            }

            @Override
            public void onHttpResponseSeparateThread(int s, Object result, int status) {
                this.status=status;
                if(status<300){
                    RewardsManager rm= new RewardsManager();
                    try {
                        JSONObject o= new JSONObject(result.toString());
                        JSONArray array= o.getJSONArray("results");
                        // Only the first catalog is used. An empty results array makes get(0)
                        // throw a JSONException, which is swallowed, so nothing is stored.
                        JSONObject cat= (JSONObject) array.get(0);
                        rm.fromJson(cat,true);
                    }catch (JSONException e){

                    }

                }
            }
        });

    }

    //cliente fidelity
    public static void getUserShop(Shop shop, String search, GResponder<ResponseObject<List<UserShop>>> responder) {

        // Searches the customers of a shop among non-anonymous user shops, up to 100 results, and
        // stores them through FidelityShopManager. The responder gets getUserShopFromDB plus the
        // echoed search text. Any exception while building the request, such as from a null shop,
        // is swallowed, and then the responder is never called.
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());

        GResponder<Integer> onResponse = new GResponder<Integer>()
        {
            @Override
            public void onGResponse(Integer integer){
                FidelityShopManager fidelityShopManager = new FidelityShopManager();
                List<UserShop> listUser;
                ResponseObject<List<UserShop>> response = new ResponseObject<>();
                if (integer==200 || integer==201) {
                    listUser = fidelityShopManager.getUserShopFromDB();
                    response.offline=false;
                    response.page=null;
                }
                else{
                    listUser= fidelityShopManager.getUserShopFromDB();
                    response.offline=true;
                }
                // The search text is echoed back so a caller typing fast can drop replies to older
                // queries.
                response.requestString = search;
                response.response=listUser;
                responder.onGResponse(response);
            }


        };
        HashMap<String, String> parametersMapShop = new HashMap<>();
        try {
            parametersMapShop.put("shop", String.valueOf(shop.getId()));
            // The search value is added even when it is null or empty, unlike getShops, which
            // leaves it out.
            parametersMapShop.put("search", search);
            parametersMapShop.put("page_size", "100");
            parametersMapShop.put("anonym", "False");

            myHttpController.getRequestForOld( "https://shop-api.example/api/user-shops/", true, parametersMapShop,
                    new AsyncHttpResultListener()
                    {
                        int status = 0;

                        @Override
                        public void onHttpResponse(int status) {
                            onResponse.onGResponse(this.status);
                        }

                        @Override
                        public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                            this.status = dataShopsStatus;
                            if (this.status < 300) {
                                JSONObject o;
                                try {
                                    o = new JSONObject(result.toString());
                                    FidelityShopManager fidelityShopManager = new FidelityShopManager();
                                    fidelityShopManager.userShopFromJson(o.getJSONArray("results"), true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }



                        }
                    });
        } catch (Exception e) {
        }
    }
    /**
     * Same customer search as the Shop overload but keyed by a numeric shop id, so it needs no
     * Shop object. The responder again receives the stored list with the echoed search text.
     */
    public static void getUserShop(int shopId, String search, GResponder<ResponseObject<List<UserShop>>> responder) {
        HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
        GResponder<Integer> onResponse = new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer integer) {
                FidelityShopManager fidelityShopManager = new FidelityShopManager();
                List<UserShop> listUser;
                ResponseObject<List<UserShop>> response = new ResponseObject<>();
                if (integer==200 || integer==201) {
                    listUser = fidelityShopManager.getUserShopFromDB();
                    response.offline=false;
                    response.page=null;
                }
                else{
                    listUser= fidelityShopManager.getUserShopFromDB();
                    response.offline=true;
                }
                response.requestString = search;
                response.response=listUser;
                responder.onGResponse(response);
            }
        };
        HashMap<String, String> parametersMapShop = new HashMap<>();
        try {
            parametersMapShop.put("shop", String.valueOf(shopId));
            parametersMapShop.put("search", search);
            parametersMapShop.put("page_size", "100");
            parametersMapShop.put("anonym", "False");

            myHttpController.getRequestForOld( "https://shop-api.example/api/user-shops/", true, parametersMapShop,
                    new AsyncHttpResultListener()
                    {
                        int status = 0;

                        @Override
                        public void onHttpResponse(int status) {
                            onResponse.onGResponse(this.status);
                        }

                        @Override
                        public void onHttpResponseSeparateThread(int status, Object result, int dataShopsStatus) {
                            this.status = dataShopsStatus;
                            if (this.status < 300) {
                                JSONObject o;
                                try {
                                    o = new JSONObject(result.toString());

                                    FidelityShopManager fidelityShopManager = new FidelityShopManager();
                                    fidelityShopManager.userShopFromJson(o.getJSONArray("results"), true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {

        }

    }


    /**
     * Looks up the payee account for a user-shop id and emits the "id_account" field of the reply
     * as a String. A status of 300 or more, or an unparsable body, leaves the object null, which
     * leads to an error whose message is the stored status code.
     */
    public static Observable<String> getShopPayeeEmailObservable(int userShopId){

        return Observable.create(subscriber -> {
            HttpController myHttpController = new HttpController(UserManager.getAuthHeaderHashMap());
            HashMap<String, String> map= new HashMap<>();
            map.put("referent",String.valueOf(userShopId));
            // This call passes false as the second argument, where every other getRequestForOld
            // call in this class passes true.
            myHttpController.getRequestForOld( "https://shop-api.example/api/v2/payment-receiver-account/get_paypal_receiver_email", false, map, new AsyncHttpResultListener() {
                private JSONObject jsonObject;
                private int status;

                @Override
                public void onHttpResponse(int status) {
                    if(jsonObject!=null) {
                        try {
                            // A reply without "id_account" makes getString throw, and that
                            // JSONException is sent to onError.
                            subscriber.onNext(jsonObject.getString("id_account"));
                            subscriber.onComplete();
                        } catch (JSONException e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new Exception(String.valueOf(this.status)));
                    }
                }

                @Override
                public void onHttpResponseSeparateThread(int status, Object result, int appStatus) {
                    this.status = appStatus;
                    if (appStatus < 300) {
                        try {

                            jsonObject = new JSONObject(result.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        });

    }

    /**
     * Emits the stored shop for an id, or fails with "shop null" when none is stored. The read
     * runs on the io scheduler.
     */
    public Observable<Shop> shopLocal(int shopId){

            return Observable.create((ObservableEmitter<Shop> emitter)->{
                ShopManager manager= new ShopManager();
                Shop shop =manager.getShop(shopId);
                if(shop!=null){
                    emitter.onNext(shop);
                    emitter.onComplete();
                }else{
                    emitter.onError(new Throwable("shop null"));
                }}).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches one shop by id and saves it through ShopManager before the item reaches subscribers.
     * It emits the full serialized response, status included, so callers must check the code
     * themselves.
     */
    public Observable<RxHttpResponseSerialized<Shop>> shopServer(int shopId){
        return new RxHttpRequest(
                "https://shop-api.example/api/shops/"+shopId+"/",
                "GET_4m",
                UserManager.getAuthHeaderHashMap())
                .refreshTokenAndRetry()
                .serializeResponse(Shop.class)
                .doOnNext(shopRxHttpResponseSerialized -> {
                    ShopManager manager = new ShopManager();
                    // saveShop runs inside doOnNext for every response, before any status check
                    // downstream.
                    manager.saveShop(shopRxHttpResponseSerialized.responseSerialized);
                });
    }


    /**
     * Emits the stored shop if one exists. Otherwise it falls back to shopServer. A missing body
     * or a status of 300 or more from the server becomes the error "shop not find". Server errors
     * are passed through.
     */
    public Observable<Shop> shopCached(int shopId){
        return  Observable.create((ObservableEmitter<Shop> shopObservableEmitter)->{
            shopLocal(shopId)
            .subscribe(shop-> {
                shopObservableEmitter.onNext(shop);
                shopObservableEmitter.onComplete();
            },
                    error-> {
                        // The fallback runs only when shopLocal signals an error, meaning no
                        // stored shop. A found local shop never triggers a network call.
                        shopServer(shopId).subscribe(shopRxHttpResponseSerialized -> {
                            if(shopRxHttpResponseSerialized.responseSerialized!=null){
                                try {
                                    // This check and the emit are wrapped so an exception while
                                    // reading the response becomes an onError instead of escaping
                                    // the callback.
                                    if (shopRxHttpResponseSerialized.getStatusCode() >= 300) {
                                        shopObservableEmitter.onError(new Throwable("shop not find"));
                                    } else {
                                        shopObservableEmitter.onNext(shopRxHttpResponseSerialized.responseSerialized);
                                        shopObservableEmitter.onComplete();
                                    }
                                }catch (Exception e){
                                    shopObservableEmitter.onError(e);
                                }
                            }else{
                                shopObservableEmitter.onError(new Throwable("shop not find"));
                            }

                        }, shopTh->shopObservableEmitter.onError(shopTh));
                    })
        ;

        });
    }


    /**
     * Same local-then-server fallback as shopCached but for a user shop. Here the whole chain is
     * subscribed on the io scheduler, and the server result is emitted without a null check.
     */
    public Observable<UserShop> userShopCached(int userShopId){
        return Observable.create((ObservableEmitter<UserShop> shopObservableEmitter)->{
            userShopLocal(userShopId)
                    .subscribe(userShop-> {
                        shopObservableEmitter.onNext(userShop);
                        shopObservableEmitter.onComplete();
                    },
                            error-> {
                                userShopServer(userShopId).subscribe(shopRxHttpResponseSerialized -> {
                                            shopObservableEmitter.onNext(shopRxHttpResponseSerialized);
                                            shopObservableEmitter.onComplete();
                                        }, shopTh->shopObservableEmitter.onError(shopTh));
                            })
            ;

        }).subscribeOn(Schedulers.io());
    }

    /**
     * The manager is created once per call and reused by every subscription to the returned
     * observable. A missing row makes the observable fail with a Throwable that has no message.
     */
    public Observable<UserShop> userShopLocal(int userShopId){
        UserShopManager manager= new UserShopManager();
        return Observable.create((ObservableEmitter<UserShop> shopObservableEmitter)->{
            UserShop shop=manager.getUserShopfromDB(userShopId);
            if(shop!=null){
                shopObservableEmitter.onNext(shop);
                shopObservableEmitter.onComplete();
            }else{
                shopObservableEmitter.onError(new Throwable());
            }
        });

    }

    /**
     * Asks the server for the current user's user-shop records, filtered by the given id, and
     * emits the first entry. A count of 0 becomes an error with no message. getCurrentCached must
     * return a user, or the exception ends the subscription.
     */
    public Observable<UserShop> userShopServer(int userShopId){
        return Observable.create((ObservableEmitter<UserShop> shopObservableEmitter)->{
            HashMap<String , String > params= new HashMap<>();
            // The id passed in is sent as the "shop" query parameter, next to the current user's
            // id.
            params.put("shop",String.valueOf(userShopId));
            params.put("user",String.valueOf(UserManager.getCurrentCached().getId()));
            new RxHttpRequest(
                    "https://shop-api.example/api/user-shops/",
                    "GET_4m",

                    UserManager.getAuthHeaderHashMap())
                    .setData(params)
                    .refreshTokenAndRetry()
                    .serializeResponsePaged(UserShop[].class)
                    .subscribe(userShopRxHttpResponseSerialized -> {
                                // The choice uses the page count, not the array length. For
                                // example, count 1 emits responseSerialized[0], and count 0 fails
                                // without reading the array.
                                if(userShopRxHttpResponseSerialized.page.getCount()>0){
                                    shopObservableEmitter.onNext(userShopRxHttpResponseSerialized.responseSerialized[0]);
                                    shopObservableEmitter.onComplete();
                                }else{
                                    shopObservableEmitter.onError(new Throwable());
                                }
                            }
                            ,error->{
                                shopObservableEmitter.onError(error);
                            });
        });

    }


}
