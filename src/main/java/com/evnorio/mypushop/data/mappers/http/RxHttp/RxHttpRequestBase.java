/*
 * Wraps one HTTP call as an RxJava Observable of RxHttpResponse that holds the URL, method name,
 * optional auth headers and one of four payload forms. Subclasses supply the actual request by
 * overriding getRequestObservalbe, using the helpers here to open the connection, add headers and
 * put the payload either in the query string (GET) or in the body. subscribeActual runs that
 * request on the io scheduler and delivers results on the Android main thread.
 * refreshTokenAndRetry and the serialize methods chain on top: one retries a 401 with fresh
 * headers from the shared static refresh observable, the others parse the body with the shared
 * Gson instance.
 */
package com.evnorio.mypushop.data.mappers.http.RxHttp;

import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.gson.serializers.DateDeserializer;
import com.evnorio.mypushop.data.mappers.gson.serializers.UnmanagedJSonObjectDeserializer;
import com.evnorio.mypushop.data.models.UnmanagedJSonObject;
import com.evnorio.mypushop.utils.JsonHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RxHttpRequestBase extends Observable<RxHttpResponse> {

    private static final String TAG = "RxHttRequest";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_DELETE = "DELETE";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_GET_CACHED_4m = "GET_4m";
    public static final String METHOD_GET_CACHED_1s = "GET_1s";
    public static final String METHOD_PATCH = "PATCH";
    /**
     * Shared by every request; refreshTokenAndRetry asks it for new auth headers after a 401, and
     * a null value disables the retry.
     */
    private static Observable<HashMap<String, String>> refreshTokenObservable;

    static {
        // Default registration: refreshes the current cached user's token, then emits
        // UserManager's auth header map; a refresh error reaches the subscriber as onError.
        registerRefreshTokenObservable(Observable.create(emitter -> {
            new UsersController().getRefreshTokenObservable(UserManager.getCurrentCached())
                    .subscribe(user -> {
                        emitter.onNext(UserManager.getAuthHeaderHashMap());
                    }, emitter::onError);
        }));
    }

    /**
     * Shared Gson with custom Date and UnmanagedJSonObject deserializers, used by every serialize
     * call.
     */
    public static Gson gson;
    static {
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(UnmanagedJSonObject.class, new UnmanagedJSonObjectDeserializer());
        builder.registerTypeAdapter(java.util.Date.class, new DateDeserializer());

        gson = builder.create();
    }

    /**
     * Payload fields: GET merges mData, mJSONData and mJSONString into the query string, while a
     * body request sends the first one set of mJSONString, mJSONArray, mJSONData, mData.
     */
    protected String URLString;
    protected JSONObject mJSONData;
    protected JSONArray mJSONArray;
    protected String mJSONString;
    protected HashMap<String, String> mData = null;
    private String methodSelected;
    private HashMap<String, String> authHeaderHashMap;
    /**
     * Set true only by the url/method constructor, which leaves authHeaderHashMap null, so
     * setAuthHeaderHashMap adds no headers for such a request.
     */
    private boolean anonymousCall = false;

    private RxHttpRequestBase() {
    }

    /**
     * Rebuilds a request from an earlier response. For GET no payload is copied, so
     * addParameterAtURLforGetRequest returns requestURL unchanged.
     */
    protected RxHttpRequestBase(RxHttpResponse response, HashMap<String, String> authHeaderHashMap) {
        this.methodSelected = response.requestType;
        this.URLString = response.requestURL;
        this.authHeaderHashMap = authHeaderHashMap;

        if (!response.requestType.equalsIgnoreCase(METHOD_GET)) {
            this.mData = response.mData;
            this.mJSONArray = response.mJSONArray;
            this.mJSONData = response.mJSONData;
            this.mJSONString = response.mJSONString;
        }

    }

    /**
     * Fetches the next page as a plain GET of the URL the previous page reported.
     */
    public RxHttpRequestBase(RxPage page, HashMap<String, String> authHeaderHashMap) {
        this.methodSelected = METHOD_GET;
        this.URLString = page.getNext();
        this.authHeaderHashMap = authHeaderHashMap;
    }

    public RxHttpRequestBase(String url, String methodSelected) {
        this.methodSelected = methodSelected;
        this.URLString = url;

        this.anonymousCall = true;
    }

    public RxHttpRequestBase(String url, String methodSelected, HashMap<String, String> authHeaderHashMap) {
        this.methodSelected = methodSelected;
        this.authHeaderHashMap = authHeaderHashMap;
        this.URLString = url;
    }

    /**
     * When the system property mypushop.server is set (e.g. "http://127.0.0.1:8080"), returns url
     * with its scheme and host replaced by that base, path and query unchanged:
     * "https://shop-api.example/api/shops/?page_size=30" gives
     * "http://127.0.0.1:8080/api/shops/?page_size=30". Unset, url is returned as written.
     */
    public static String toServerUrl(String url) {
        final String server = System.getProperty("mypushop.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        final int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = schemeEnd + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        final String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + url.substring(pathStart);
    }

    public static void registerRefreshTokenObservable(Observable<HashMap<String, String>> refreshTokenObservable) {
        RxHttpRequestBase.refreshTokenObservable = refreshTokenObservable;
    }

    /**
     * Default for the base class; subscribing to a plain RxHttpRequestBase ends in onError through
     * the catch in subscribeActual.
     */
    protected Observable<RxHttpResponse> getRequestObservalbe(HashMap<String, String> mAutHeaderHashMap, String requestType) throws Exception {
        throw new Exception("Not Implemented");
    }

    protected void clearData() {
        this.mJSONData = null;
        this.mJSONArray = null;
        this.mJSONString = null;
        this.mData = null;
    }

    /**
     * The token parameter carries the HTTP method name. Every connection URL first passes through
     * toServerUrl. The read timeout is 20 s and the connect timeout 25 s.
     */
    protected HttpURLConnection getHttpURLConnection(String stringUrl, String token) throws Exception {
        final URL urlOb = new URL(toServerUrl(stringUrl));
        final HttpURLConnection connection = (HttpURLConnection) urlOb.openConnection();

        connection.setReadTimeout(20000);
        connection.setConnectTimeout(25000);

        // HttpURLConnection rejects PATCH as a request method, so PATCH goes out as POST with an
        // X-HTTP-Method-Override header.
        if (token.equalsIgnoreCase(RxHttpRequestBase.METHOD_PATCH)) {
            connection.setRequestProperty("X-HTTP-Method-Override", RxHttpRequestBase.METHOD_PATCH);
            connection.setRequestMethod(RxHttpRequestBase.METHOD_POST);
        } else {
            connection.setRequestMethod(token);
        }

        return connection;
    }

    /**
     * Copies each header onto the connection; a null map adds none. It returns the same connection
     * so calls can be chained.
     */
    protected HttpURLConnection setAuthHeaderHashMap(HttpURLConnection connection, HashMap<String, String> authHeaderHashMap) {
        if (authHeaderHashMap != null) {
            for (String key : authHeaderHashMap.keySet()) {
                connection.setRequestProperty(key, authHeaderHashMap.get(key));
            }
        }
        return connection;
    }

    /**
     * Later sources overwrite earlier ones on equal keys, and malformed JSON is printed and
     * skipped. Example: mData {a=1} with mJSONString {"a":"2","b":"x y"} gives url?a=2&b=x%20y;
     * pair order follows HashMap iteration, not insertion.
     */
    protected String addParameterAtURLforGetRequest(String stringUrl) {
        final HashMap<String, String> queryParam = new HashMap<>();

        //check and add parameters if there are (GET REQUEST)
        if (mData != null) {
            queryParam.putAll(mData);
        }
        if (mJSONData != null) {
            try {
                queryParam.putAll(JsonHelper.toMap(mJSONData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mJSONString != null) {
            // parsing json string and convert to Map
            try {
                queryParam.putAll(JsonHelper.toMap(new JSONObject(mJSONString)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!queryParam.isEmpty()) {
            stringUrl += "?";
            int count = 0;
            for (String key : queryParam.keySet()) {
                if (count > 0) {
                    stringUrl += "&";
                }
                count++;
                stringUrl += Uri.encode(key) + "=" + Uri.encode(queryParam.get(key));
            }
        }
        return stringUrl;
    }

    /**
     * Content-Type is JSON only when a JSON form is set. With only mData, e.g. {a=1,b=2}, the body
     * is form-encoded "a=1&b=2". With nothing set, an empty body is still written.
     */
    protected HttpURLConnection addParameterAtURLforPostPutPatchRequest(HttpURLConnection connection) throws IOException {
        if (mJSONData != null || mJSONArray != null || mJSONString != null) {
            //set the header to handle Json
            connection.setRequestProperty("Content-Type", "application/json");
        }

        connection.setDoInput(true);
        connection.setDoOutput(true);

        final Uri.Builder builder = new Uri.Builder();
        String query;

        if (mJSONString == null) {
            if (mJSONArray != null) {
                query = mJSONArray.toString();
            } else {
                if (mJSONData != null) {
                    query = mJSONData.toString();
                } else {
                    if (mData != null) {
                        for (String key : mData.keySet()) {
                            builder.appendQueryParameter(key, mData.get(key));
                        }
                    }
                    query = builder.build().getEncodedQuery();
                    if (query == null) {
                        query = "";
                    }
                }
            }
        } else {
            query = mJSONString;
        }

        // The body is written as UTF-8, and both writer and stream are closed even if the write
        // throws.
        OutputStream os = connection.getOutputStream();
        final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        try {
            writer.write(query);
            writer.flush();
        } finally {
            writer.close();
            os.close();
        }

        connection.connect();

        return connection;
    }

    @Override
    protected void subscribeActual(Observer<? super RxHttpResponse> observer) {
        try {
            getRequestObservalbe(authHeaderHashMap, methodSelected)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RxHttpResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            observer.onSubscribe(d);
                        }

                        @Override
                        public void onNext(RxHttpResponse rxHttpResponse) {
                            observer.onNext(rxHttpResponse);
                        }

                        @Override
                        public void onError(Throwable e) {
                            observer.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            observer.onComplete();
                        }
                    });
        } catch (Exception e) {
            // Reached when getRequestObservalbe throws, including the base-class default.
            observer.onError(e);
        }
    }

    /**
     * Each setData overload sets one payload form and returns this for chaining. It does not clear
     * the other forms, so the precedence rules above decide which one is sent.
     */
    public RxHttpRequestBase setData(JSONObject mJSONData) {
        this.mJSONData = mJSONData;
        return this;
    }

    public RxHttpRequestBase setData(JSONArray mJSONArray) {
        this.mJSONArray = mJSONArray;
        return this;
    }

    public RxHttpRequestBase setData(String mJSONString) {
        this.mJSONString = mJSONString;
        return this;
    }

    public RxHttpRequestBase setData(HashMap<String, String> mData) {
        this.mData = mData;
        return this;
    }

    /**
     * Runs this request. On a 401 with a refresh observable registered, it waits for new headers,
     * sends a new RxHttpRequest built from the 401 response and forwards that request's results.
     * That second request is not wrapped again, so at most one retry happens. Any other response
     * is passed through and completes the stream.
     */
    public RxHttpSerializer refreshTokenAndRetry() {
        final Observable<RxHttpResponse> observable = Observable.create(emitter -> {
            subscribeOn(Schedulers.io())
                    .subscribe(rxHttpResponse -> {
                        if (rxHttpResponse.statusCode == 401) {
                            if (refreshTokenObservable != null) {
                                refreshTokenObservable
                                        .subscribe(authHeaderHashMap -> {
                                            new RxHttpRequest(rxHttpResponse, authHeaderHashMap)
                                                    .subscribe(s -> {
                                                        emitter.onNext(s);
                                                    }, emitter::onError, () -> {
                                                        emitter.onComplete();
                                                    });
                                        }, emitter::onError);
                                // Skips the pass-through below, so the subscriber never sees the
                                // 401 itself.
                                return;
                            }
                        }
                        emitter.onNext(rxHttpResponse);
                        emitter.onComplete();
                    }, throwable -> {
                        throwable.printStackTrace();
                        emitter.onError(throwable);
                    });
        });

        // Wrapping in RxHttpSerializer shields this chain from exceptions thrown by downstream
        // handlers and lets serialization chain on the retried result.
        return new RxHttpSerializer(observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()));
    }

    public <T> Observable<RxHttpResponseSerialized<T>> serializeResponse(Class<T> classToDeser) {
        // observeOn(computation) moves delivery off the main thread that subscribeActual uses.
        return getSerializerObservable(classToDeser, this, false)
                .observeOn(Schedulers.computation());
    }

    public <T> Observable<RxHttpResponseSerialized<T>> serializeResponsePaged(Class<T> classToDeser) {
        return getSerializerObservable(classToDeser, this, true)
                .observeOn(Schedulers.computation());
    }

    /**
     * An exception thrown inside the onNext lambda, such as a missing key or a Gson parse failure,
     * is routed by RxJava to the error lambda and so reaches the subscriber as onError.
     */
    private static <T> Observable<RxHttpResponseSerialized<T>> getSerializerObservable(Class<T> classToDeser, Observable<RxHttpResponse> rxHttpRequest, Boolean isPaged) {
        return Observable.<RxHttpResponseSerialized<T>>create(emitter -> {
            rxHttpRequest
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribe(s -> {
                        if (isPaged) {
                            // Paged bodies must be an object with next, previous, count and
                            // results. Example:
                            // {"count":42,"next":"…?page=3","previous":null,"results":[…]} gives
                            // next "…?page=3", previous null, count 42.
                            JSONObject data = new JSONObject(s.responseBody);
                            RxPage page = new RxPage();
                            page.setNext(data.getString("next"));
                            page.setPrevious(data.getString("previous"));
                            // On Android, getString turns a JSON null into the text "null", which
                            // is mapped back to a Java null here.
                            if (page.getNext().equalsIgnoreCase("null")) {
                                page.setNext(null);
                            }
                            if (page.getPrevious().equalsIgnoreCase("null")) {
                                page.setPrevious(null);
                            }
                            page.setCount(data.getInt("count"));
                            // The results value is read as JSON text and parsed into classToDeser,
                            // so the class must match its shape, such as an array type when
                            // results is a list.
                            final T deserializedObject = gson.fromJson(data.getString("results"), classToDeser);
                            emitter.onNext(new RxHttpResponseSerialized<>(s, deserializedObject, page));
                            emitter.onComplete();
                        } else {
                            final T deserializedObject = gson.fromJson(s.responseBody, classToDeser);
                            emitter.onNext(new RxHttpResponseSerialized<>(s, deserializedObject));
                            emitter.onComplete();
                        }
                    }, throwable -> {
                        emitter.onError(throwable);
                    });
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Relays an upstream response stream and catches any exception thrown by the downstream
     * onNext, onError or onComplete. It prints and logs such an exception to Crashlytics instead
     * of letting it propagate.
     */
    public static class RxHttpSerializer extends Observable<RxHttpResponse> {
        Observable<RxHttpResponse> rxHttpRequest;

        private RxHttpSerializer() {
        }

        public RxHttpSerializer(Observable<RxHttpResponse> rxHttpRequest) {
            this.rxHttpRequest = rxHttpRequest;
        }

        @Override
        protected void subscribeActual(Observer<? super RxHttpResponse> observer) {
            rxHttpRequest
                    .subscribeOn(Schedulers.io())
                    .subscribe(s -> {
                        try {
                            observer.onNext(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }, throwable -> {
                        try {
                            observer.onError(throwable);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }, () -> {
                        try {
                            observer.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }, observer::onSubscribe);
        }

        /**
         * subscribeOn here only affects where the chain is subscribed; emissions already come on
         * the computation scheduler from getSerializerObservable.
         */
        public <T> Observable<RxHttpResponseSerialized<T>> serializeResponse(Class<T> classToDeser) {
            return getSerializerObservable(classToDeser, this, false)
                    .subscribeOn(Schedulers.computation());
        }

        public <T> Observable<RxHttpResponseSerialized<T>> serializeResponsePaged(Class<T> classToDeser) {
            return getSerializerObservable(classToDeser, this, true)
                    .subscribeOn(Schedulers.computation());
        }
    }
}
