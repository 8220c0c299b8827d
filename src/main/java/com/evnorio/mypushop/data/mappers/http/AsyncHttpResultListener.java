/*
 * HTTP request callbacks: an overridable no-op hook and two required response methods, one also
 * given a body and code.
 */
package com.evnorio.mypushop.data.mappers.http;

public abstract class AsyncHttpResultListener {

    public  void onHttpRequestPreExecute(int statusCode){

    }

    public  abstract  void onHttpResponse(int statusCode);

    public  abstract  void onHttpResponseSeparateThread(int statusCode, Object responseString, int requestCode);

}
