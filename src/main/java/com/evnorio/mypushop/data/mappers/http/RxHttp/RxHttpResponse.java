package com.evnorio.mypushop.data.mappers.http.RxHttp;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of one HTTP exchange. The request method, URL and body fields are kept so that
 * RxHttpRequestBase can replay the request after a 401. A status of 0 means no response arrived.
 */
public class RxHttpResponse {
    public int statusCode;
    public String responseBody;
    public String requestType;
    public String requestURL;
    public Date start;
    public Date end;
    public long durationMillis;

    public HashMap<String, String> mData;
    public JSONArray mJSONArray;
    public JSONObject mJSONData;
    public String mJSONString;

    public RxHttpResponse() {
    }

    /**
     * Copies every field, so a serialized response still answers getStatusCode() and the replay
     * data of the original one.
     */
    public RxHttpResponse(RxHttpResponse other) {
        this.statusCode = other.statusCode;
        this.responseBody = other.responseBody;
        this.requestType = other.requestType;
        this.requestURL = other.requestURL;
        this.start = other.start;
        this.end = other.end;
        this.durationMillis = other.durationMillis;
        this.mData = other.mData;
        this.mJSONArray = other.mJSONArray;
        this.mJSONData = other.mJSONData;
        this.mJSONString = other.mJSONString;
    }

    public RxHttpResponse(int statusCode, String responseBody, String requestType, String requestURL, Date start, Date end, long durationMillis) {
        this.statusCode = statusCode;
        this.responseBody = responseBody;
        this.requestType = requestType;
        this.requestURL = requestURL;
        this.start = start;
        this.end = end;
        this.durationMillis = durationMillis;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
