/*
 * Result listener that feeds paged HTTP list results into a RecyclerViewAdapter. Pre-execute shows
 * a loading footer on an empty list and marks the Paginator busy. The worker-thread callback
 * unwraps a paged body ("next", "count", "results") and hands the results text to the subclass,
 * whose returned list is kept in tempList. The UI-thread callback then replaces or appends that
 * list and frees the Paginator. Scrolling to the bottom issues the next GET with the same headers
 * as the previous request.
 */
package com.evnorio.mypushop.data.mappers.http;

import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AsyncHttpListResultListener extends AsyncHttpResultListener{
    Paginator paginator;
    RecyclerViewAdapter adapter;
    boolean isPaginated = true;
    List tempList;
    String stringForFakeResponce;
    int timeToSSleepForFakeRequest;
    /**
     * Filled by AsyncHttpRequest.sendRequest when this listener was set through the list overload,
     * so page requests repeat the earlier headers.
     */
    HashMap<String,String> headers;
    public AsyncHttpListResultListener(RecyclerViewAdapter adapter){
        init(adapter);
    }

    public AsyncHttpListResultListener(RecyclerViewAdapter adapter, boolean isPaginated){
        this.isPaginated = isPaginated;
        init(adapter);
    }

    public void isFakeRequest(int timeToSSleepForFakeRequest,String stringForFakeResponce){
        this.timeToSSleepForFakeRequest = timeToSSleepForFakeRequest;
        this.stringForFakeResponce = stringForFakeResponce;
    }

    public void setHeaders(HashMap<String,String> headers){
        this.headers = headers;
    }

    private void init(RecyclerViewAdapter adapter){
        this.adapter = adapter;
        paginator = new Paginator();
        adapter.setScrollToBottomListener(new RecyclerViewAdapter.ScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                // Paginator state decides whether another page may be requested. The footer is
                // added before the request so the loading item shows while it runs.
                if(paginator.isNextPageCallable()){
                    if(adapter.getNewPageLoadingItem() != null)
                        adapter.addFooter(adapter.getNewPageLoadingItem());
                    onNextPageRequest(paginator.getNextPage());
                    // Type 0 is passed back to every callback of page requests.
                    new AsyncHttpRequest(0)
                            .setHeaders(headers)
                            .setResultListener(AsyncHttpListResultListener.this)
                            .sendRequest(paginator.getNextPage(), AsyncHttpRequest.METHOD_GET);
                }
            }
        });
    }


    public abstract void onNextPageRequest(String url);
    public abstract List onHttpListRequestPreExecute(int type);
    public abstract List onHttpListResponseSeparateThread(int type, String response, int result);
    public abstract void onHttpListResponse(int type);



    @Override
    public final void onHttpResponseSeparateThread(int type, Object result, int status) {
        try{
            if(isPaginated){
                JSONObject objects = new JSONObject(result.toString());
                // A JSON null "next" is stored as null rather than as the text "null".
                paginator.setNextPage(objects.isNull("next") ? null : objects.getString("next"));
                paginator.setItemsCount(objects.getInt("count"));
                isPaginated = true;
                tempList = onHttpListResponseSeparateThread(type,objects.getJSONArray("results").toString(),status);
            }else{
                tempList = onHttpListResponseSeparateThread(type,result.toString(),status);
            }
        }catch (JSONException je){
            // A body that is not a paged object is handed over whole, so unpaginated responses
            // still reach the subclass.
            tempList = onHttpListResponseSeparateThread(type,result.toString(),status);
        }

    }

    @Override
    public final void onHttpResponse(int type) {
        // The first page replaces the adapter content; later pages are appended.
        if(paginator.isFirstPage())
            adapter.replaceItems(tempList);
        else
            adapter.addItems(tempList);
        if((tempList == null || tempList.isEmpty()) && null != adapter.getEmptyListItem()){
            adapter.addFooter(adapter.getEmptyListItem());
        }
        onHttpListResponse(type);
        // Called last, so the Paginator is released only after the adapter is updated.
        paginator.requestEnded();
    }

    @Override
    public final void onHttpRequestPreExecute(int type) {
        if(adapter.getFirstRequestLoadingItem()!=null && adapter.getItems().isEmpty()){
            adapter.addFooter(adapter.getFirstRequestLoadingItem());
        }
        // Marks the Paginator busy before the subclass hook runs; onHttpResponse ends that state.
        paginator.requestSended();
        onHttpListRequestPreExecute(type);
    }

}
