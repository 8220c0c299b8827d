/*
 * Sends cart requests to the shop server and reports each outcome through a GResponder callback.
 * Every call passes an anonymous AsyncHttpResultListener whose onHttpResponseSeparateThread stores
 * the status and parsed body in listener fields, and whose onHttpResponse reads those fields to
 * answer, so the code needs the separate-thread callback to run first. Discount codes returned by
 * the server are also cached in the static DiscountCode.discountCode map, keyed by user id and
 * then by code id.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpBookingNew;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartController {

    /**
     * Posts the JSON from generateJSonForRequest(shop) with the user's auth headers. On success
     * the same request object is handed back; otherwise the responder gets null and
     * errorResponder, if given, gets the status.
     */
    public static void buyProduct(final BuyProductRequests buyProductRequests, Shop shop, final GResponder<BuyProductRequests> responder, final ErrorInterface errorResponder) throws JSONException {

        HttpController controller =     new HttpController(UserManager.getAuthHeaderHashMap());
        controller.postRequest(
                "https://shop-server.example/api/buy-booking/buy/",
                buyProductRequests.generateJSonForRequest(shop),
                new AsyncHttpResultListener() {

                    // Any stored status below 300 counts as success: 201 returns
                    // buyProductRequests, while 404 gives null and then onError(404, null).
                    int status;

                    @Override
                    public void onHttpResponse(int requestCode) {

                        if (status < 300) {
                            responder.onGResponse(buyProductRequests);
                        } else {
                            responder.onGResponse(null);
                            if (errorResponder != null)
                                errorResponder.onError(status, null);
                        }

                    }

                    @Override
                    public void onHttpResponseSeparateThread(int requestCode, Object body, int status) {
                        this.status = status;

                    }
                }
           );
    }


    /**
     * Looks up a coupon for one shop item. userID is not sent and serves only as the cache key.
     * respoder is called only when the status was 200.
     */
    public static void getShopItemsDiscountCode(final int userID, int shopId, String couponCode, int itemId, final GResponder<JSONObject> respoder) throws JSONException {

        HttpBookingNew.getShopItemsDiscountCode(shopId, couponCode, itemId, new AsyncHttpResultListener() {

            Boolean result = false;
            JSONObject responseJobject;
            List<DiscountCode> discountCodes =  new ArrayList<>();

            @Override
            public void onHttpResponse(int requestCode) {

                if(result){
                    respoder.onGResponse(responseJobject);
                }

            }

            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object body, int status) {
                if(status == 200){
                    try {
                        result = true;
                        // The body may be one object or an array; for an array such as [{A},{B}]
                        // the responder receives only A, while both entries go into the cache.
                        if (!body.toString().startsWith("[")) {
                            responseJobject = new JSONObject(body.toString());
                        } else {
                            responseJobject = new JSONArray(body.toString()).getJSONObject(0);
                        }

                        // A single object is wrapped in a one-element array so fromJSonArray
                        // handles both response shapes.
                        discountCodes = DiscountCode.fromJSonArray(body.toString().startsWith("[") ? new JSONArray(body.toString()) : new JSONArray().put(responseJobject));

                        // The user's map is created on first use and cleared afterwards, so codes
                        // from an earlier lookup do not linger; a repeated id keeps the last
                        // entry.
                        if (!DiscountCode.discountCode.containsKey(userID)) {
                            DiscountCode.discountCode.put(userID, new HashMap<>());
                        } else {
                            DiscountCode.discountCode.get(userID).clear();
                        }

                        for (DiscountCode k : discountCodes) {
                            DiscountCode.discountCode.get(userID).put(k.getId(),k);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }



    /**
     * Controlla che la quantità richiesta sia disponibile per tutti i prodotti del carrello
     * @param buyProductRequests prodotti del carrello
     * @param responder respond
     */
    public static void checkQuantity(final BuyProductRequests buyProductRequests, final GResponder<BuyProductRequests> responder) {

        // Request body has the form {"ids":[id1,id2,...]}, one id per cart line.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonIds = new JSONArray();
            // The array is attached before it is filled; the object holds the same JSONArray, so
            // the later puts still reach the request.
            jsonObject.put("ids",jsonIds);

            for (BuyProductRequest id : buyProductRequests.getProducts()) {
                jsonIds.put(id.getId());
            }

            HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
            controller.getRequestForOld(
                    "https://shop-server.example/api/buy-product-entity/get_quantities/",
                    false,
                    jsonObject,
                    new AsyncHttpResultListener() {

                        public int status;

                        @Override
                        public void onHttpResponse(int requestCode) {

                            if (status < 300) {
                                responder.onGResponse(buyProductRequests);
                            } else {
                                responder.onGResponse(null);
                            }
                        }

                        @Override
                        public void onHttpResponseSeparateThread(int requestCode, Object body, int status) {

                            this.status = status;
                            if (status < 300) {
                                try {

                                    // The body must be a JSON array of quantities, which
                                    // checkValidity compares against the cart lines.
                                    buyProductRequests.checkValidity(new JSONArray(body.toString()));

                                } catch (JSONException e) {
                                    // A body that is not a valid array is turned into a 400 so
                                    // onHttpResponse answers with null.
                                    this.status = 400;
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            // If building the body fails, no request is sent and the responder is never called.
            e.printStackTrace();
        }

    }



}
