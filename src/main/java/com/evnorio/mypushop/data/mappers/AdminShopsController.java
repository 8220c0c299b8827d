/*
 * Loads the shops the current user administers. A cold observable first emits what the local
 * database holds, then the list after a network refresh. The refresh sends the cached user id as
 * the user parameter with the auth headers. The separate-thread callback replaces the table from
 * the JSON array, and the main callback reads the table back and hands it to the responder.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.models.AdminShops;
import com.evnorio.mypushop.utils.GResponder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AdminShopsController {

    public AdminShopsController(){

    }

    /**
     * Each subscriber triggers its own database read and request, and no completion is signalled
     * after the second list.
     */
    public static Observable<List<AdminShops>> adminShopsObsarvable = Observable.create(emitter -> {
        AdminShopsManager adminShopsManager = new AdminShopsManager();
        emitter.onNext(adminShopsManager.getAdminShopsFromDB());
        getAdministeredShops(adminShops -> emitter.onNext(adminShops));


    });

    public static void getAdministeredShops(GResponder<List<AdminShops>> responder) {

        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user", String.valueOf(UserManager.getCurrentCached().getId()));
        controller.getRequestForOld("https://shop-api.example/api/admin-shops/", true, hashMap, new AsyncHttpResultListener() {


            @Override
            public void onHttpResponseSeparateThread(int requestId, Object statusCode, int responseCode) {
                if (responseCode < 300) {
                    AdminShopsManager adminShopsManager = new AdminShopsManager();
                    try {
                        // The response text is parsed as a JSON array. Text that is not an array
                        // fails here, before fromJson clears anything, so the old rows stay.
                        adminShopsManager.fromJson(new JSONArray(statusCode.toString()), true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void onHttpResponse(int responseCode) {
                AdminShopsManager adminShopsManager = new AdminShopsManager();
                responder.onGResponse(adminShopsManager.getAdminShopsFromDB());
            }
        });

    }


}
