/*
 * Loads the user's points per shop from the backend and keeps the local copy in sync. When
 * responderBeforeLoad is true and rows exist, getFidelityShop first answers from the stored
 * FidelityShop rows. It then sends a GET whose successful body replaces the table through
 * FidelityShopManager, and answers again with the table read back, sorted by points.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.models.FidelityShop;
import com.evnorio.mypushop.utils.GResponder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FidelityShopController
{

    public static void getFidelityShop(final GResponder<List<FidelityShop>> responder, final boolean responderBeforeLoad)
    {
        final HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());


        if (responderBeforeLoad) {
            FidelityShopManager fsm = new FidelityShopManager();
            List<FidelityShop> chechList = fsm.getFidelityShopFromDB();
            if (chechList.size() > 0) {
                responder.onGResponse(chechList);
            }
        }

        httpController.getRequestForOld("https://backend.example/api/cards/mypoints", false, new AsyncHttpResultListener() {
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {

                if (status < 300) {
                    FidelityShopManager fsm = new FidelityShopManager();
                    try {
                        JSONArray jsonArr = new JSONArray(object.toString());
                        fsm.fromJson(jsonArr, true);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }


            }

            @Override
            public void onHttpResponse(int requestCode) {
                FidelityShopManager fsm = new FidelityShopManager();
                List<FidelityShop> fsList = fsm.getFidelityShopFromDB();
                // Also runs when the status was 300 or above or the body failed to parse. The
                // caller then gets the previous rows, so with responderBeforeLoad set it receives
                // the same list twice.
                responder.onGResponse(fsList);
            }
        });
    }
}
