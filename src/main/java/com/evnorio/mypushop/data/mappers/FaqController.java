/*
 * Fetches the FAQ list for one language from the backend, stores it locally, then gives the caller
 * the stored list. getFaq sends a GET through HttpController with the user's auth headers. The
 * body callback parses a successful response and replaces the FAQ table through FaqManager.
 * onHttpResponse then fires an inner responder that reads the table back, so a failed request
 * still yields the FAQ saved by an earlier call.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.models.FaqItem;
import com.evnorio.mypushop.utils.GResponder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FaqController
{
    public static void getFaq(final GResponder<List<FaqItem>> responder, String lang) {
        final HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

        final GResponder<Integer> getCatalogResponder = new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer status) {
                FaqManager faqManager = new FaqManager();
                List<FaqItem> faqItems = faqManager.getFaq();
                responder.onGResponse(faqItems);
            }
        };

        HashMap<String, String> params = new HashMap <>();
        params.put("is_android", "True");
        params.put("lang", lang);


        httpController.getRequestForOld("https://backend.example/api/faq/", true, params, new AsyncHttpResultListener() {
            // Starts at -1 and is set by the body callback. onHttpResponse only passes it on, and
            // the inner responder ignores it.
            int status = -1;

            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {
                this.status = status;

                // Any status below 300 counts as success. An empty body makes the JSONArray
                // constructor throw, which is only printed and leaves the stored FAQ untouched.
                if (status < 300) {
                    try {
                        JSONArray array = new JSONArray(object.toString());
                        FaqManager faqManager = new FaqManager();
                        faqManager.fromJson(array);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int requestCode) {
                getCatalogResponder.onGResponse(status);
            }
        });
    }
}
