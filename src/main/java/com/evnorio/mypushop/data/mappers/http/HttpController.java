/*
 * Wraps RxHttpRequest so each HTTP verb can be sent with the controller's stored auth header map
 * and, for all but the NoHeader calls, passed through refreshTokenAndRetry before anything sees
 * the result. The two getRequest methods return the Observable so the caller decides how to
 * subscribe. Every other method subscribes itself and reports through an AsyncHttpResultListener.
 * In those methods the order is always the same: onHttpResponseSeparateThread gets request code 1,
 * the body and the status, and only after it returns is onHttpResponse(1) scheduled on the Android
 * main thread. Errors never reach the listener as exceptions; they become an empty body with
 * status 600.
 */
package com.evnorio.mypushop.data.mappers.http;

import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponseSerialized;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call builds a fresh RxHttpRequest. The only value shared between calls is the auth header
 * map, which is given to every request except those built by the NoHeader methods.
 */
public class HttpController {
    /**
     * Stored by reference, not copied. It stays null when the no-argument constructor is used, and
     * that null is what the authenticated requests then receive.
     */
    private HashMap<String,String> authHeaderHashMap;
    private List<Runnable> requestTaskList = new ArrayList<>();

    /**
     * Leaves authHeaderHashMap null, so every header-taking request below is built with a null
     * map.
     */
    public HttpController() {
    }

    /**
     * The map is kept exactly as given and reused for every authenticated request this controller
     * builds.
     */
    public HttpController(HashMap<String, String> authHeaderHashMap) {
        this.authHeaderHashMap = authHeaderHashMap;
    }

    /**
     * Returns the Observable without subscribing, so threading, disposal and error handling are up
     * to the caller. isExternalService picks the method string handed to RxHttpRequest.
     */
    public Observable<RxHttpResponse> getRequest(String url, boolean isExternalService, HashMap data ){
        // Example: getRequest(url, true, map) builds the request with "GET_4m", and
        // getRequest(url, false, map) builds it with "GET_1s".
        String cacheString = isExternalService ? "GET_4m" : "GET_1s";
        // setData runs before refreshTokenAndRetry, so the payload is attached to the request
        // object that the retry step is built from.
        return new RxHttpRequest( url, cacheString, authHeaderHashMap).setData(data).refreshTokenAndRetry();
    }

    /**
     * Typed variant. It uses the plain "GET" string rather than either suffixed one, and it adds
     * serializeResponse(type), so subscribers get RxHttpResponseSerialized<T> instead of a raw
     * RxHttpResponse.
     */
    public <T> Observable<RxHttpResponseSerialized<T>> getRequest(String url, HashMap data, Class<T> type){
        // serializeResponse is applied last, so it works on whatever the token-refresh step emits.
        return new RxHttpRequest( url, "GET", authHeaderHashMap).setData(data).refreshTokenAndRetry().serializeResponse(type);
    }


    /**
     * Listener form of the GET with a map payload; it uses the same method-string choice as
     * getRequest. It subscribes at once and returns nothing, so the caller keeps no handle to the
     * subscription.
     */
    public void getRequestForOld(String url, boolean isExternalService, HashMap data,AsyncHttpResultListener listener){
        String cacheString = isExternalService ? "GET_4m" : "GET_1s";
        new RxHttpRequest( url, cacheString, authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
            // Success path: the body and status are delivered first, on whichever thread emitted
            // the result, because there is no observeOn before subscribe.
            listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
            // A new main-thread worker is created for each callback. onHttpResponse receives only
            // the request code, so any body or status the UI needs has to be stored by the
            // listener during the call above.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                listener.onHttpResponse(1);
            });

        }, throwable -> {
            // Failure path: the throwable is dropped and the listener sees an empty body with
            // status 600, followed by the same main-thread onHttpResponse(1). Callers can tell a
            // failure apart only by that status or the empty body.
            listener.onHttpResponseSeparateThread(1,"", 600);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                listener.onHttpResponse(1);
            });
        });
    }

    /**
     * Same flow as the map overload, except that a JSONObject is passed to setData.
     */
    public void getRequestForOld(String url, boolean isExternalService, JSONObject data, AsyncHttpResultListener listener){
        String cacheString = isExternalService ? "GET_4m" : "GET_1s";
        new RxHttpRequest( url, cacheString, authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
            listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                listener.onHttpResponse(1);
            });

        }, throwable -> {
            listener.onHttpResponseSeparateThread(1,"", 600);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                listener.onHttpResponse(1);
            });
        });
    }

    /**
     * Same flow with a JSONArray payload; only the argument type of setData differs.
     */
    public void getRequestForOld(String url, boolean isExternalService, JSONArray data, AsyncHttpResultListener listener){
        String cacheString = isExternalService ? "GET_4m" : "GET_1s";
        new RxHttpRequest( url, cacheString, authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
            listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                listener.onHttpResponse(1);
            });

        }, throwable -> {
            listener.onHttpResponseSeparateThread(1,"", 600);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                listener.onHttpResponse(1);
            });
        });
    }

    /**
     * GET with no payload: setData is skipped, and everything else matches the overloads above,
     * including the "GET_4m"/"GET_1s" choice.
     */
    public void getRequestForOld(String url, boolean isExternalService, AsyncHttpResultListener listener){
        String cacheString = isExternalService ? "GET_4m" : "GET_1s";
        new RxHttpRequest( url, cacheString, authHeaderHashMap).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }

    /**
     * POST without a body, using the fixed method string "POST"; no suffixed variant is chosen for
     * POST.
     */
    public void postRequest(String url, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "POST", authHeaderHashMap).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }
    /**
     * POST with a JSONObject body; success and failure are reported exactly as in the GET listener
     * methods.
     */
    public void postRequest(String url, JSONObject data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "POST", authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }
    /**
     * POST with a map body through the authenticated, token-refreshing path.
     */
    public void postRequest(String url, HashMap data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "POST", authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }
    /**
     * POST with a String body; the string is handed to setData as it is, with no conversion in
     * this class.
     */
    public void postRequest(String url, String data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "POST", authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }

    /**
     * PUT with a map body. Every method passes request code 1 whatever the verb, so a listener
     * that handles several calls cannot tell them apart by code.
     */
    public void putRequest(String url, HashMap data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "PUT", authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }
    /**
     * PUT with a JSONObject body, with the same callback order and the same status 600 on failure.
     */
    public void putRequest(String url, JSONObject data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "PUT", authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }

    /**
     * PATCH with a JSONObject body through the authenticated, token-refreshing path.
     */
    public void patchRequest(String url, JSONObject data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "PATCH", authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }
    /**
     * PATCH with a map body; its flow is otherwise identical to the JSONObject overload.
     */
    public void patchRequest(String url, HashMap data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "PATCH", authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }

    /**
     * DELETE that carries a JSONObject body through setData.
     */
    public void deleteRequest(String url, JSONObject data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "DELETE", authHeaderHashMap).setData(data).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }
    /**
     * DELETE with no body; setData is not called.
     */
    public void deleteRequest(String url, AsyncHttpResultListener listener){
        new RxHttpRequest( url, "DELETE", authHeaderHashMap).refreshTokenAndRetry().subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }

    /**
     * Unauthenticated POST: the two-argument RxHttpRequest constructor is used, so
     * authHeaderHashMap is not passed, and refreshTokenAndRetry is not applied.
     */
    public void postRequestNoHeader(String url, JSONObject data, AsyncHttpResultListener listener) {
        // Without the retry step, any error goes straight to the failure callback and is reported
        // as status 600.
        new RxHttpRequest(url, "POST").setData(data).subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1,result.getResponseBody(),result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1,"", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }

    /**
     * Same as the JSONObject version, but with a String body.
     */
    public void postRequestNoHeader(String url, String data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "POST").setData(data).subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1, result.getResponseBody(), result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1, "", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }

    /**
     * Same as the JSONObject version, but with a map body.
     */
    public void postRequestNoHeader(String url, HashMap data, AsyncHttpResultListener listener) {
        new RxHttpRequest(url, "POST").setData(data).subscribe(result -> {
                    listener.onHttpResponseSeparateThread(1, result.getResponseBody(), result.getStatusCode());
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });

                }, throwable -> {
                    listener.onHttpResponseSeparateThread(1, "", 600);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        listener.onHttpResponse(1);
                    });
                });
    }
}
