/*
 * Wraps HTTP calls in RxJava Observables that emit one RxHttpResponse and complete. The active
 * path hands a Volley request to a shared queue and emits from Volley's parse and error callbacks.
 * A second path uses HttpURLConnection directly. Both copy the request's body fields (mData,
 * mJSONArray, mJSONData, mJSONString) onto the response before emitting. For GET variants,
 * parseIgnoreCacheHeaders builds the Volley cache entry from a fixed number of seconds rather than
 * from the server's cache headers.
 */
package com.evnorio.mypushop.data.mappers.http.RxHttp;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.utils.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the transport to RxHttpRequestBase, which holds the URL, body fields and helpers; the
 * constructors only forward to it.
 */
public class RxHttpRequest extends RxHttpRequestBase {
    private static final String TAG = "RxHttpRequest";

    public RxHttpRequest(String base, String path) {
        super(base, path);
    }

    public RxHttpRequest(RxPage rxPage, HashMap<String, String> headers) {
        super(rxPage,headers);
    }

    protected RxHttpRequest(RxHttpResponse rxHttpResponse, HashMap<String, String> headers) {
        super(rxHttpResponse, headers);
    }

    public RxHttpRequest(String base, String path, HashMap<String, String> headers) {
        super(base, path, headers);
    }

    /**
     * Every request built from this class takes the Volley path below.
     */
    @Override
    protected Observable<RxHttpResponse> getRequestObservalbe(HashMap<String, String> authHeaderHashMap, String method) {
        return getRequestObservalbeVolley(authHeaderHashMap, method);
    }

    /**
     * Fields of the anonymous subscriber object are shared by every subscription to the returned
     * Observable, so concurrent subscriptions overwrite each other's connection, URL and timing.
     * The result is emitted only after the body has been read on a computation thread.
     */
    protected Observable<RxHttpResponse> getRequestObservalbeHttpConn(HashMap<String, String> authHeaderHashMap, String method){
        return Observable.create(new ObservableOnSubscribe<RxHttpResponse>() {
            HttpURLConnection conn;
            String response = "";
            String url;
            Date startRequest;

            @Override
            public void subscribe(ObservableEmitter<RxHttpResponse> emitter) throws Exception {

                url = URLString;
                // The GET check ignores case, while the POST, PUT and PATCH check below is
                // case-sensitive, so a lowercase "post" sends no body.
                if(method.equalsIgnoreCase("GET"))
                    url = addParameterAtURLforGetRequest(URLString);

                startRequest = new java.util.Date();

                conn = getHttpURLConnection(url, method);

                // Headers must be set before the body is written and before getResponseCode,
                // because after those the connection is already sending.
                conn = setAuthHeaderHashMap((HttpURLConnection) conn, authHeaderHashMap);

                if(method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
                    conn = addParameterAtURLforPostPutPatchRequest(conn);
                }

                // Blocks on the subscribing thread until the status line arrives; the request is
                // actually sent here.
                int responseCode = conn.getResponseCode();

                Observable.create(emitter2 ->{

                    // For status 400 and above, HttpURLConnection returns the body only through
                    // the error stream; getInputStream would throw.
                    if (responseCode >= 400)
                        response = IOUtils.toString(conn.getErrorStream(), "UTF-8");
                    else
                        response = IOUtils.toString(conn.getInputStream(), "UTF-8");

                    emitter2.onNext(true);
                    emitter2.onComplete();

                })
                        .subscribeOn(Schedulers.computation())
                        .subscribe(o -> {
                            Date endRequest = new Date();
                            // Treats a status of 0 as a timeout: the connection is disconnected
                            // and no response object is emitted.
                            if(responseCode == 0) {
                                conn.disconnect();
                                emitter.onError(new Throwable("Connection Timeout"));
                            } else {
                                RxHttpResponse rxHttpResponse = new RxHttpResponse(responseCode, this.response, method, url,
                                        startRequest, endRequest, endRequest.getTime() - startRequest.getTime());
                                rxHttpResponse.mData = mData;
                                rxHttpResponse.mJSONArray = mJSONArray;
                                rxHttpResponse.mJSONData = mJSONData;
                                rxHttpResponse.mJSONString = mJSONString;
                                emitter.onNext(rxHttpResponse);
                                // Runs after onNext, so subscribers still see the sent body fields
                                // on the response even though the request's own fields are reset.
                                clearData();
                                emitter.onComplete();
                                conn.disconnect();
                            }
                        }, throwable -> {
                            conn.disconnect();
                            emitter.onError(new Throwable("Connection Timeout"));
                        });
            }
        });

    }

    /**
     * Emits exactly once: from parseNetworkResponse on success, or from the error listener on
     * failure. Failures arrive as onNext with a status code (0 if there was no network response),
     * never as onError.
     */
    protected Observable<RxHttpResponse> getRequestObservalbeVolley(HashMap<String, String> authHeaderHashMap, String method) {

        return Observable.create((ObservableEmitter<RxHttpResponse> emitter) -> {

            Date startRequest = new java.util.Date();

            int methodFromString=-1;

            // These tags use ==, which compares string references rather than contents; an
            // unmatched method leaves -1. GET_4m and GET_1s are GETs that also choose a cache
            // lifetime.
            if(method == "GET" || method == "GET_4m" || method == "GET_1s")
                methodFromString = Method.GET;
            if(method == "POST")
                methodFromString = Method.POST;
            if(method == "PUT")
                methodFromString = Method.PUT;
            if(method == "PATCH")
                methodFromString = Method.PATCH;
            if(method == "DELETE")
                methodFromString = Method.DELETE;

            // The default of 0 makes the cache entry expire immediately (see
            // parseIgnoreCacheHeaders). GET_4m gives 240 seconds.
            int second=0;
            if(method == "GET_1s") {
                second = 1;
            }

            if(method == "GET_4m") {
                second = 4*60;
            }
            // Lambdas and anonymous classes can only capture effectively final locals, so the
            // mutable second is copied here.
            final int finalCacheTIme=second;

            // Query parameters are appended only for GET; the other methods carry their data in
            // the body.
            String url = toServerUrl(methodFromString == Method.GET ? addParameterAtURLforGetRequest(URLString) : URLString);

            Request request = null;
            // Only a POST with mJSONData sends a raw JSON body. Every other combination goes
            // through the plain Request, whose getParams Volley form-encodes for methods that
            // carry a body.
            if((methodFromString == Method.POST && mJSONData != null)) {
                // The success listener is empty because emission already happens in
                // parseNetworkResponse, before Volley delivers on the main thread.
                request = new JsonRequest(methodFromString, url, mJSONData.toString(), response ->
                {
                    // the result is emitted from parseNetworkResponse
                },
                        error -> {
                            Date endRequest = new Date();
                            String error_msg = "";
                            try {
                                // If the error has no networkResponse, as on a timeout or no
                                // connectivity, this throws NullPointerException, and the catch
                                // emits a status-0 response carrying an empty message.
                                error_msg = IOUtils.toString(error.networkResponse.data, "UTF-8");
                                RxHttpResponse rxHttpResponse = new RxHttpResponse(error.networkResponse.statusCode,
                                        error_msg, method, url, startRequest, endRequest, endRequest.getTime()-startRequest.getTime());


                                {
                                    rxHttpResponse.mData = mData;
                                    rxHttpResponse.mJSONArray = mJSONArray;
                                    rxHttpResponse.mJSONData = mJSONData;
                                    rxHttpResponse.mJSONString = mJSONString;
                                }

                                emitter.onNext(rxHttpResponse);

                            } catch (Exception e) {
                                emitter.onNext(new RxHttpResponse(0,
                                        error_msg, method, url, startRequest, endRequest, endRequest.getTime()-startRequest.getTime()));
                                e.printStackTrace();
                            }
                            // Completes in both branches. The error path does not call clearData,
                            // so the body fields stay set after a failure.
                            emitter.onComplete();

                        }){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        // The auth map is returned as is, so Volley sends exactly those headers.
                        if(authHeaderHashMap!=null)
                            return authHeaderHashMap;
                        else
                            return Collections.emptyMap();
                    }

                    // Runs on a Volley worker thread, so subscribers receive onNext there unless
                    // they observeOn another scheduler.
                    @Override
                    protected Response parseNetworkResponse(NetworkResponse response) {

                        String parsed = "";
                        try {
                            parsed = IOUtils.toString(response.data, "UTF-8");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Date endRequest = new Date();
                        RxHttpResponse rxHttpResponse = new RxHttpResponse(response.statusCode, parsed, method, url,
                                startRequest, endRequest, endRequest.getTime()-startRequest.getTime());
                        {
                            rxHttpResponse.mData = mData;
                            rxHttpResponse.mJSONArray = mJSONArray;
                            rxHttpResponse.mJSONData = mJSONData;
                            rxHttpResponse.mJSONString = mJSONString;
                        }
                        emitter.onNext(rxHttpResponse);
                        clearData();
                        emitter.onComplete();

                        // Volley writes the returned entry to its cache only when setShouldCache
                        // is true.
                        return Response.success(response, parseIgnoreCacheHeaders(response, finalCacheTIme));
                    }

                    public int compareTo(Object o) {
                        return 0;
                    }
                };
            }else {

                request = new Request(methodFromString, url, error -> {
                    Date endRequest = new Date();
                    String error_msg  = "";
                    try {
                        error_msg = IOUtils.toString(error.networkResponse.data, "UTF-8");
                        RxHttpResponse rxHttpResponse = new RxHttpResponse(error.networkResponse.statusCode,
                                error_msg, method, url, startRequest, endRequest, endRequest.getTime()-startRequest.getTime());

                        {
                            rxHttpResponse.mData = mData;
                            rxHttpResponse.mJSONArray = mJSONArray;
                            rxHttpResponse.mJSONData = mJSONData;
                            rxHttpResponse.mJSONString = mJSONString;
                        }

                        emitter.onNext(rxHttpResponse);

                    } catch (Exception e) {
                        emitter.onNext(new RxHttpResponse(0,
                                error_msg, method, url, startRequest, endRequest, endRequest.getTime()-startRequest.getTime()));
                        e.printStackTrace();
                    }
                    emitter.onComplete();

                }){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {

                        if(authHeaderHashMap!=null)
                            return authHeaderHashMap;
                        else
                            return Collections.emptyMap();
                    }

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Later sources overwrite earlier ones on duplicate keys. The order is
                        // mData, then mJSONData, then mJSONString, so a key in mJSONString wins.
                        HashMap<String, String> pars = new HashMap<String, String>();
                        if(mData != null)
                            pars.putAll(mData);

                        if(mJSONData != null) {
                            try {
                                pars.putAll(JsonHelper.toMap(mJSONData));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if(mJSONString != null) {
                            try {
                                pars.putAll(JsonHelper.toMap(new JSONObject(mJSONString)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        return pars;
                    }


                    // Left empty because the emitter has already been fed in parseNetworkResponse;
                    // delivering again would emit a second value.
                    @Override
                    protected void deliverResponse(Object response) {
                    }

                    @Override
                    protected Response parseNetworkResponse(NetworkResponse response) {

                        String parsed = "";
                        try {
                            parsed = IOUtils.toString(response.data, "UTF-8");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Date endRequest = new Date();
                        RxHttpResponse rxHttpResponse = new RxHttpResponse(response.statusCode, parsed, method, url,
                                startRequest, endRequest, endRequest.getTime()-startRequest.getTime());
                        {
                            rxHttpResponse.mData = mData;
                            rxHttpResponse.mJSONArray = mJSONArray;
                            rxHttpResponse.mJSONData = mJSONData;
                            rxHttpResponse.mJSONString = mJSONString;
                        }
                        emitter.onNext(rxHttpResponse);
                        clearData();
                        emitter.onComplete();

                        return Response.success(response, parseIgnoreCacheHeaders(response, finalCacheTIme));
                    }

                    public int compareTo(Object o) {
                        return 0;
                    }

                    @Override
                    public void addMarker(String tag) {
                        super.addMarker(tag);

                        if(tag.equals("cache-hit")) {

                        }
                    }
                };
            }

            // Writes and the global switch ProjectConsts.useCache disable caching. GET and DELETE
            // are cached otherwise, even GET with a 0-second lifetime.
            if(methodFromString == Method.POST  || methodFromString==Method.PATCH  || methodFromString==Method.PUT || !ProjectConsts.useCache)
                request.setShouldCache(false);
            else
                request.setShouldCache(true);

            // Each attempt waits 20000 ms, retries up to Volley's default count, and uses a
            // backoff multiplier of 1.0, so the timeout does not grow between retries.
            request.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,(float) 1.0));

            // The queue runs the request on its own threads; the subscription on the io scheduler
            // only covers building and enqueuing it.
            RxHttpRequestQueue.getQueue().add(request);
        }).subscribeOn(Schedulers.io());
    }



    /**
     * Builds the cache entry from secondi alone, ignoring Cache-Control and Expires; only Date and
     * ETag are read from the server headers.
     */
    public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse response, int secondi) {

        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;

        // Writes the current user's id into the response headers kept with the cache entry. Any
        // exception from the lookup is swallowed, and the entry is then stored without it.
        try{
            long idutente = UserManager.getCurrentCached().getId();
            headers.put("user", String.valueOf(idutente));
        }
        catch (Exception e){

        }


        long serverDate = 0;

        String serverEtag = null;
        String headerValue;

        // A missing Date header leaves serverDate at 0.
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        serverEtag = headers.get("ETag");

        // Example: secondi 240 gives a soft TTL of 240000 ms (served from cache without refresh
        // for 4 minutes) and a hard TTL of 1200000 ms (20 minutes). secondi 1 gives 1000 and 1500
        // ms, and secondi 0 gives 0 for both, so the entry is already stale.
        final long cacheHitButRefreshed = secondi * 1000; // until then the cache is hit without refresh
        final long cacheExpired = (secondi == 1 ? 1500 : secondi * 5000); // after this the entry expires completely

        // Between softTtl and ttl, Volley returns the cached data and also refreshes it from the
        // network.
        final long softExpire2 = now + cacheHitButRefreshed;
        final long ttl2 = now + cacheExpired;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire2;
        entry.ttl = ttl2;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;
    }


}
