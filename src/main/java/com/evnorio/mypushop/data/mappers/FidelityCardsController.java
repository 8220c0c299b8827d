/*
 * Calls the backend card endpoints for loyalty cards and shop cards, using HttpController with the
 * current user's auth headers. The card methods share one flow: the body callback parses a
 * response with status below 300 and writes it into the local database via FidelityCardsManager.
 * onHttpResponse then reads the result back from the database for the responder, so the answer
 * comes from local storage rather than straight from the response. The shop card methods send a
 * ShopCard serialized with Gson and report only success or failure.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.data.models.ShopCard;
import com.evnorio.mypushop.utils.GResponder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FidelityCardsController
{
    /**
     * May call the responder twice. It answers right away with the stored printed cards when
     * fromDBIfExists is true and at least one exists, and again after the request finishes. For
     * example, two cached printed cards give an immediate answer with two entries, then a second
     * answer with whatever the refreshed table holds.
     */
    public static void getFidelityCards(final GResponder<List<FidelityCard>> responder, boolean fromDBIfExists) {
        final HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

        if (fromDBIfExists) {
            FidelityCardsManager fidelityCardsManager = new FidelityCardsManager();
            List<FidelityCard> cardsInDB = fidelityCardsManager.getFidelityCardsFromDB();

            if (cardsInDB.size() > 0) {
                responder.onGResponse(cardsInDB);
            }
        }

        httpController.getRequestForOld("https://backend.example/api/cards/mycards", false, new AsyncHttpResultListener() {
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {
                if (status < 300) {
                    FidelityCardsManager fidelityCardsManager = new FidelityCardsManager();
                    try {
                        JSONArray jsonArr = new JSONArray(object.toString());
                        // Passing true clears the card table before inserting, so cards the server
                        // no longer returns are dropped locally.
                        fidelityCardsManager.fromJson(jsonArr, true);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int requestCode) {
                FidelityCardsManager fidelityCardsManager = new FidelityCardsManager();
                // Also runs after a failed request; the responder then gets the unchanged stored
                // printed cards.
                List<FidelityCard> fidelityCards = fidelityCardsManager.getFidelityCardsFromDB();
                responder.onGResponse(fidelityCards);
            }
        });
    }

    /**
     * Links the card with the given code to the current user with a PUT to the card's URL. The
     * body holds the user id, as a string, and the code. The answer is the stored card for that
     * code, or null if none was ever stored.
     */
    public static void associateCard(final String cardCode, final GResponder<FidelityCard> responder)
    {
        final HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());

        JSONObject jsonAssociate = new JSONObject ();

        try {
            // A JSONException here is only printed; the request is still sent with whichever
            // fields were set.
            jsonAssociate.put("user", String.valueOf(UserManager.getCurrentCached().getId()));
            jsonAssociate.put("code", cardCode);
        } catch (JSONException je) {
            je.printStackTrace();
        }


        controller.putRequest ("https://backend.example/api/cards/" + cardCode + "/", jsonAssociate, new AsyncHttpResultListener() {

            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {
                if (status < 300) {

                    FidelityCardsManager fidelityCardsManager = new FidelityCardsManager();

                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        fidelityCardsManager.fromJson(jsonObject);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int requestCode) {
                FidelityCardsManager fidelityCardsManager = new FidelityCardsManager();
                // Clears the RxHttpRequestQueue cache whatever the status was, unlike the shop
                // card methods, which clear it only on success.
                RxHttpRequestQueue.clearCache();
                FidelityCard resultCard = fidelityCardsManager.getFidelityCardFromDB(cardCode);
                responder.onGResponse(resultCard);
            }
        });
    }

    /**
     * Refreshes one card by code with a GET, and a successful response is upserted. The responder
     * always gets the copy looked up by code, which after a failed request is the older copy or
     * null.
     */
    public static void getCard(final String cardcode, final GResponder<FidelityCard> responder)
    {
        final HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());

        controller.getRequestForOld("https://backend.example/api/cards/" + cardcode + "/", false, new AsyncHttpResultListener() {
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {
                if (status < 300) {
                    FidelityCardsManager fidelityCardsManager = new FidelityCardsManager ();

                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        fidelityCardsManager.fromJson(jsonObject);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int requestCode) {
                FidelityCardsManager fidelityCardsManager = new FidelityCardsManager();
                FidelityCard resultCard = fidelityCardsManager.getFidelityCardFromDB(cardcode);
                responder.onGResponse(resultCard);
            }
        });

    }

    /**
     * Fetches a user's virtual card, sending the user id as a query parameter. It answers with the
     * first stored card whose linked user has that id.
     */
    public static void getVirtualCard(final int userID, final GResponder<FidelityCard> responder)
    {
        final HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());

        HashMap<String, String> params = new HashMap <>();
        params.put("user", String.valueOf(userID));

        controller.getRequestForOld("https://backend.example/api/cards/uservirtualcard/", true, params, new AsyncHttpResultListener() {

            String cardNumber = "noCode";
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {
                if (status < 300) {
                    FidelityCardsManager fidelityCardsManager = new FidelityCardsManager();
                    try {
                        // Every stored card of this user is deleted before the body is parsed. If
                        // parsing throws, the user is left with no stored card and the responder
                        // gets null.
                        fidelityCardsManager.deleteFidelityCardFromDB(userID);
                        JSONObject jsonObject = new JSONObject(object.toString());
                        FidelityCard resultCard = fidelityCardsManager.fromJson(jsonObject);
                        if (resultCard != null) {
                            cardNumber = resultCard.getCode();
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int requestCode) {
                FidelityCardsManager fidelityCardsManager = new FidelityCardsManager();
                FidelityCard fidelityCard = fidelityCardsManager.getFidelityCardFromDB(userID);
                responder.onGResponse(fidelityCard);
            }
        });
    }

    public static void updateShopCard(final ShopCard shopCard, final GResponder<ShopCard> responder)
    {
        final HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

        try {
            // Serializes with the Gson configured by GsonRealmBuilder and re-parses the result
            // into a JSONObject for the HTTP body. If that throws a JSONException, no request is
            // sent and the responder is never called.
            String jsonString = new GsonRealmBuilder().getGsonBuilder().create().toJson(shopCard);
            JSONObject jsonObject = new JSONObject(jsonString);

            httpController.putRequest("https://backend.example/api/shop-cards/" + shopCard.getId() + "/", jsonObject, new AsyncHttpResultListener() {
                // Starts true, so a status of 300 or above, or a body callback that never ran, is
                // reported to the responder as null.
                boolean error = true;
                @Override
                public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {
                    if (status < 300) {
                        error = false;
                        RxHttpRequestQueue.clearCache();
                    }
                }

                @Override
                public void onHttpResponse(int requestCode) {
                    if (error) {
                        responder.onGResponse(null);
                    } else {
                        // The response body is not read; success returns the same object that was
                        // sent.
                        responder.onGResponse(shopCard);
                    }
                }
            });
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Follows the same flow as updateShopCard but POSTs to the collection URL. On success the
     * responder gets the passed-in object, without any fields the server may have assigned.
     */
    public static void createShopCard(final ShopCard shopCard, final GResponder<ShopCard> responder)
    {
        final HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

        try {
            String jsonString = new GsonRealmBuilder().getGsonBuilder().create().toJson(shopCard);
            JSONObject jsonObject = new JSONObject(jsonString);

            httpController.postRequest("https://backend.example/api/shop-cards/", jsonObject, new AsyncHttpResultListener() {
                boolean error = true;

                @Override
                public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {
                    if (status < 300) {
                        error = false;
                        RxHttpRequestQueue.clearCache();
                    }
                }

                @Override
                public void onHttpResponse(int requestCode) {
                    if (error) {
                        responder.onGResponse(null);
                    } else {
                        responder.onGResponse(shopCard);
                    }
                }
            });
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    public static void getShopCard(int userId, int shopId, final GResponder<ShopCard> responder)
    {
        final HttpController httpController = new HttpController(UserManager.getAuthHeaderHashMap());

        HashMap<String, String> params = new HashMap<>();
        params.put("user", String.valueOf(userId));
        params.put("shop", String.valueOf(shopId));

        httpController.getRequestForOld("https://backend.example/api/shop-cards/", false, params, new AsyncHttpResultListener() {
            @Override
            public void onHttpResponseSeparateThread(int requestCode, Object object, int status) {

            }

            @Override
            public void onHttpResponse(int requestCode) {

            }
        });
    }
}
