/*
 * Runs one HTTP request on AsyncTask's thread pool and reports to an AsyncHttpResultListener.
 * Callers chain setters for headers, payload and listener, then call sendRequest, which passes the
 * URL and method to doInBackground. There, GET payloads become a query string, and POST, PUT and
 * PATCH payloads become the body. The status and body go to the listener on the worker thread,
 * after which onPostExecute calls onHttpResponse on the UI thread. The type value is handed back
 * in each callback so one listener can tell requests apart.
 */
package com.evnorio.mypushop.data.mappers.http;

import android.net.Uri;
import android.os.AsyncTask;

import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestBase;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncHttpRequest extends AsyncTask<String,String,String> {

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_PATCH = "PATCH";
    public static final String METHOD_DELETE = "DELETE";

    /**
     * Echoed to every listener callback to identify the request.
     */
    protected final int type;

    private HashMap<String,String> mData = null;
    private JSONObject mJSONData;
    private JSONArray mJSONArray;
    private String mJSONString;
    private Map.Entry<String,byte[]> mImage = null;
    protected HashMap<String,String> mHeaders = null;
    protected AsyncHttpResultListener resultListener;
    protected int timeToSleep = 0;
    /**
     * Last HTTP status; it stays 0 if the connection fails before a response code is read.
     */
    protected int status = 0;
    private boolean hasListResultListener = false;

    public AsyncHttpRequest(int type) {
        this.type = type;
    }

    //Pubblici
    public AsyncHttpRequest setResultListener(AsyncHttpResultListener onHttpResultListener){
        this.resultListener = onHttpResultListener;
        return this;
    }

    /**
     * Java picks this overload by the argument's static type, so a list listener passed as an
     * AsyncHttpResultListener does not set the flag.
     */
    public AsyncHttpRequest setResultListener(AsyncHttpListResultListener onHttpListResultListener){
        this.resultListener = onHttpListResultListener;
        hasListResultListener = true;
        return this;
    }

    public AsyncHttpRequest setHeaders(HashMap<String,String> header){
        this.mHeaders = header;
        return this;
    }


    public AsyncHttpRequest setData(HashMap<String,String> data){
        this.mData = data;
        return this;
    }

    public AsyncHttpRequest setData(JSONObject data){
        this.mJSONData = data;
        return this;
    }

    public AsyncHttpRequest setData(JSONArray data){
        this.mJSONArray = data;
        return this;
    }

    public AsyncHttpRequest setData(String JSONString){
        this.mJSONString = JSONString;
        return this;
    }

    public AsyncHttpRequest setPicture(Map.Entry<String, byte[]> picture){
        this.mImage = picture;
        return this;
    }

    public AsyncTask sendRequest(String url, String method) {
        // Hands the headers to the list listener so its next-page requests reuse them.
        if(hasListResultListener)
            ((AsyncHttpListResultListener)this.resultListener).setHeaders(mHeaders);
        // THREAD_POOL_EXECUTOR lets several requests run in parallel instead of one at a time. The
        // URL and method arrive in doInBackground as strings[0] and strings[1].
        return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,url,method);
    }

    public AsyncTask sendRequest(String url) {
        return sendRequest(url, METHOD_POST);
    }

    public AsyncHttpRequest setTimeToSleep(int timeToSleep) {
        this.timeToSleep = timeToSleep;
        return this;
    }

    @Override
    protected synchronized String doInBackground(String... strings) {

        // Optional delay before connecting, in milliseconds; an interruption only cuts the delay
        // short.
        if(this.timeToSleep > 0){
            try {
                Thread.sleep(this.timeToSleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        String currentMethod = strings[1];
        String url = strings[0];
        HttpURLConnection urlConnection = null;

        // For GET, the payload is encoded into the query string. mJSONString is used only when
        // mJSONData is null or empty.
        if(currentMethod.equals(METHOD_GET)){
            if(mData != null && !mData.isEmpty()){
                url += "?";
                int count = 0;
                for(String k : mData.keySet()){
                    if(count > 0)
                        url += "&";
                    count++;
                    // Values are percent-encoded but keys are not: {q: "a b"} becomes "?q=a%20b".
                    url += k+"="+Uri.encode(mData.get(k));
                }
            }
            if(mJSONData != null && mJSONData.length() > 0){
                try{
                    url += "?";
                    int count = 0;
                    Iterator<String> iteratore = mJSONData.keys();
                    for(;iteratore.hasNext();){
                        if(count > 0)
                            url += "&";
                        count++;
                        String k = iteratore.next();
                        // A JSON array value repeats the key for each element: {ids: [1, 2]}
                        // becomes "ids=1&ids=2".
                        if(mJSONData.get(k).getClass() == JSONArray.class){
                            JSONArray array = (JSONArray)mJSONData.get(k);
                            for (int i = 0; i < array.length(); i++) {
                                if(i == 0)
                                    url += k+"="+Uri.encode(String.valueOf(array.get(i)));
                                else
                                    url += "&"+k+"="+Uri.encode(String.valueOf(array.get(i)));
                            }
                        }else{
                            url += k+"="+Uri.encode(String.valueOf(mJSONData.get(k)));
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(mJSONString != null){
                try{
                    // The string must hold a JSON object; otherwise parsing fails, the exception
                    // is logged, and the URL is left as it was.
                    JSONObject data = new JSONObject(mJSONString);
                    url += "?";
                    int count = 0;
                    Iterator<String> iteratore = data.keys();
                    for(; iteratore.hasNext();){
                        if(count > 0)
                            url += "&";
                        count++;
                        String k = iteratore.next();
                        url += k+"="+Uri.encode(String.valueOf(data.get(k)));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Stays empty when the connection or read fails; status then keeps its earlier value.
        String response = "";
        URL urlconn = null;
        try {
            // The URL passes through RxHttpRequestBase.toServerUrl before the connection opens.
            urlconn = new URL(RxHttpRequestBase.toServerUrl(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            urlConnection = (HttpURLConnection) urlconn.openConnection();
            // Read timeout is 10 s and connect timeout is 15 s.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            // HttpURLConnection rejects PATCH as a request method, so PATCH is sent as POST with
            // an X-HTTP-Method-Override header.
            if(currentMethod.equalsIgnoreCase(METHOD_PATCH)){
                urlConnection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
                urlConnection.setRequestMethod(METHOD_POST);
            }else{
                urlConnection.setRequestMethod(currentMethod);
            }
            if(mHeaders != null){
                for (String k : mHeaders.keySet())
                    urlConnection.setRequestProperty(k,mHeaders.get(k));
            }

            if(currentMethod.equals(METHOD_POST) || currentMethod.equals(METHOD_PUT) || currentMethod.equals(METHOD_PATCH)){
                // A JSON content type is declared only for JSON payloads; form data goes out
                // without an explicit Content-Type.
                if(mJSONData != null || mJSONArray != null || mJSONString != null)
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                Uri.Builder builder = new Uri.Builder();
                String postData = null;
                // Body precedence is raw JSON string, then JSONArray, then JSONObject, then
                // form-encoded mData. With nothing set, the body is an empty string.
                if (mJSONString != null)
                    postData = mJSONString;
                else if(mJSONArray != null)
                    postData = mJSONArray.toString();
                else if(mJSONData != null)
                    postData = mJSONData.toString();
                else{
                    if(mData != null)
                        for(String k : mData.keySet()){
                            builder.appendQueryParameter(k,mData.get(k));
                        }
                    // getEncodedQuery returns null when no parameters were appended, hence the
                    // empty-string fallback.
                    postData = builder.build().getEncodedQuery();
                    if(postData == null)
                        postData = "";
                }
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(postData);
                writer.flush();
                writer.close();
                os.close();
                urlConnection.connect();
            }

            status = urlConnection.getResponseCode();
            // Error statuses (400 and up) read the error stream, which may be null and then gives
            // an empty body.
            if(status >= 400) {
                InputStream errorStream = urlConnection.getErrorStream();
                response = errorStream != null ? IOUtils.toString(errorStream, "UTF-8") : "";
            } else
                response = IOUtils.toString(urlConnection.getInputStream(), "UTF-8");

        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        urlConnection.disconnect();
        if(resultListener != null){
            // Runs on the worker thread before onPostExecute, so listeners parse here and update
            // the UI later.
            resultListener.onHttpResponseSeparateThread(type, response, status);
        }
        return response;
    }


    /**
     * Runs on the UI thread before doInBackground starts.
     */
    @Override
    protected void onPreExecute() {
        if(resultListener != null){
            resultListener.onHttpRequestPreExecute(type);
        }
    }

    @Override
    protected void onPostExecute(String s) {
        if(resultListener != null){
            // Only type is passed; listeners use whatever they prepared in the worker-thread
            // callback.
            resultListener.onHttpResponse(type);
        }
    }

}
