/*
 * Fetches a user's message groups and a shop's push messages from the server, caches them in local
 * Realm databases through MessageManager, and hands them back either as RxJava Observables or
 * through GResponder callbacks. On the Rx path, each serialized page is saved as it passes
 * downstream, and the local cache can be emitted before the server result. On the callback path,
 * JSON is written to the database inside onHttpResponseSeparateThread, and the rows stamped after
 * the call began are then read back. A caller-owned Page object is updated in place with the
 * next/previous links, so repeated calls with the same Page walk through the server's pages.
 * Sending a message, marking a shop's messages read and uploading an image post to the server and
 * store what it returns.
 */
package com.evnorio.mypushop.data.mappers;

import android.util.Log;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.AsyncHttpResultListener;
import com.evnorio.mypushop.data.mappers.http.HttpController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponseSerialized;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxPage;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Message;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserMessage;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;

import io.reactivex.Observable;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageController {
    /**
     * Message status codes: sendMessage sends STATE_SENT as shop_status, and
     * MessageManager.setAllShopMessageReaded writes STATE_READED into cached user messages.
     */
    public static final int STATE_NOTHING = 0;
    public static final int STATE_SENT = 1;
    public static final int STATE_DELIVERED = 2;
    public static final int STATE_READED = 3;


    /**
     * Cold observable, so every subscription re-reads the LastMessage database. It copies all
     * cached user messages (ordered by timeStamp) into a response with an empty RxPage, so
     * downstream code handles it like a server page. When the table is empty, getUserMessageFromDB
     * returns null, size() throws, and the catch completes the stream without emitting anything.
     */
    public Observable<RxHttpResponseSerialized<UserMessage[]>> localLastMessageObservable = Observable.create(emitter -> {
        try {
            RxHttpResponseSerialized<UserMessage[]> response = new RxHttpResponseSerialized<>();
            response.page = new RxPage();
            MessageManager messageManager = new MessageManager(MessageManager.UserMessageDBConfName);
            List<UserMessage> userMessageFromDB = messageManager.getUserMessageFromDB();
            response.responseSerialized = new UserMessage[userMessageFromDB.size()];
            for (int i = 0; i < userMessageFromDB.size(); i++) {
                response.responseSerialized[i] = userMessageFromDB.get(i);
            }
            // No HTTP call happens here, so 200 is set by hand to mark the cached result as a
            // normal success.
            response.setStatusCode(200);

            emitter.onNext(response);
            emitter.onComplete();
        }catch (Exception e) {
            // Completing instead of signalling onError lets Observable.concat in
            // getLastMessageObservable move on to the server request.
            e.printStackTrace();
            emitter.onComplete();
        }
    });

    /**
     * A null page, or a page with no next link, requests the first page for the current user with
     * page_size 200. Otherwise the request follows the page's next link.
     */
    public Observable<RxHttpResponseSerialized<UserMessage[]>> getServerLastMessageObservable(RxPage page) {
        Observable<RxHttpResponseSerialized<UserMessage[]>> observable;

        if (page == null || page.getNext() == null) {
            HashMap<String, String> data = new HashMap<>();
            data.put("user", String.valueOf(UserManager.getCurrentCached().getId()));
            data.put("page_size", String.valueOf(200));
            observable = new RxHttpRequest("https://shop-api.example/api/user-messages/message_groups/",
                    "GET_1s", UserManager.getAuthHeaderHashMap())
                    .setData(data).refreshTokenAndRetry().
                            serializeResponsePaged(UserMessage[].class)
            ;
        } else {
            observable = new RxHttpRequest(page, UserManager.getAuthHeaderHashMap())
                    .refreshTokenAndRetry().
                            serializeResponsePaged(UserMessage[].class);

        }

        // Each emitted page is stored before subscribers see it. A page with no previous link is
        // the first page, so saveUserMessage clears the table before inserting it. Later pages are
        // merged into what is already cached.
        return observable.doOnNext((rxHttpResponseSerialized) -> {
            MessageManager messageManager = new MessageManager(MessageManager.UserMessageDBConfName);
            messageManager.saveUserMessage(rxHttpResponseSerialized.responseSerialized, rxHttpResponseSerialized.page.getPrevious() == null);
        });
    }

    /**
     * With a null page, subscribers get up to two emissions: the cached list first, then the fresh
     * first server page. With a non-null page, only the server is queried.
     */
    public Observable<RxHttpResponseSerialized<UserMessage[]>> getLastMessageObservable(RxPage page) {
        if (page != null)
            return getServerLastMessageObservable(page);
        else
            return Observable.concat(localLastMessageObservable, getServerLastMessageObservable(null));
    }

    /**
     * Callback-based paging of user message groups, using the same Page across calls. A Page with
     * neither next nor previous set loads the first page and replaces the cache. A Page with a
     * next link loads that page and merges it. A Page with only previous set has nothing left to
     * load and reports success without a request.
     */
    public static void getLastUserMessage(final Page page, final GResponder<ResponseObject<List<UserMessage>>> responder) {
        final HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        final Page newCurrentShopsPage = page == null ? new Page() : page;
        // Taken before the request so the success branch can select only rows whose timeStamp is
        // later than this moment, i.e. rows written by this call.
        final long callTimeStamp = new Date().getTime();
        final GResponder<Integer> getShopsResponder = new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer s) {
                MessageManager messageManager = new MessageManager(MessageManager.UserMessageDBConfName);
                ResponseObject<List<UserMessage>> resp = new ResponseObject<>();
                List<UserMessage> arrayListInfo;
                // On 200 or 201 the response holds just the newly stored rows and the updated
                // page. On any other status, including the 0 left when no status was recorded,
                // offline is set and the whole cache is returned. Either list can be null when no
                // rows match.
                if (s == HttpURLConnection.HTTP_OK || s == HttpURLConnection.HTTP_CREATED) {
                    // success
                    arrayListInfo = messageManager.getUserMessageFromDB(callTimeStamp);
                    resp.offline = false;
                    resp.page = newCurrentShopsPage;

                } else {
                    // error retriving data
                    resp.offline = true;
                    arrayListInfo = messageManager.getUserMessageFromDB();
                }
                resp.response = arrayListInfo;
                responder.onGResponse(resp);
            }
        };

        // Both links null means the Page has not been used for a request yet.
        if (newCurrentShopsPage.getNext() == null && newCurrentShopsPage.previous == null) {
            HashMap<String, String> data = new HashMap<>();
            data.put("user", String.valueOf(UserManager.getCurrentCached().getId()));
            data.put("page_size", String.valueOf(200));

            try {
                controller.getRequestForOld(
                        "https://shop-api.example/api/user-messages/message_groups/",
                        false,
                        data,
                        new AsyncHttpResultListener() {
                            // Stored here because onHttpResponse receives only mHttpResultCode,
                            // and getShopsResponder decides success from this value.
                            int status = 0;

                            @Override
                            public void onHttpResponseSeparateThread(int mHttpResultCode, Object response, int status) {
                                this.status = status;
                                if (status < 300) {
                                    try {
                                        final JSONObject responseJSON = new JSONObject(response.toString());
                                        MessageManager messageManager = new MessageManager(MessageManager.UserMessageDBConfName);
                                        // true clears the UserMessage table first, so the first
                                        // page replaces the old cache.
                                        messageManager.userMessageFromJson(responseJSON.getJSONArray("results"), true);
                                        newCurrentShopsPage.setNext(responseJSON.getString("next"));
                                        newCurrentShopsPage.previous = responseJSON.getString("previous");
                                        // count is read only on the first page; later pages keep
                                        // the value set here.
                                        newCurrentShopsPage.count = responseJSON.getInt("count");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onHttpResponse(int mHttpResultCode) {
                                getShopsResponder.onGResponse(this.status);
                            }
                        });
            } catch (Exception e) {
                // If starting the request throws, it is only logged and the responder is never
                // called.
                Log.e("data creation", "getShops: ", e);
            }

        } else if (newCurrentShopsPage.getNext() != null) {
            controller.getRequestForOld(
                    newCurrentShopsPage.getNext(),
                    false,
                    new AsyncHttpResultListener() {
                        int status;

                        @Override
                        public void onHttpResponseSeparateThread(int mHttpResultCode, Object response, int status) {
                            this.status = status;
                            if (status < 300) {
                                try {
                                    final JSONObject responseJSON = new JSONObject(response.toString());
                                    MessageManager messageManager = new MessageManager(MessageManager.UserMessageDBConfName);
                                    // false keeps the earlier pages and merges this one by primary
                                    // key.
                                    messageManager.userMessageFromJson(responseJSON.getJSONArray("results"), false);
                                    newCurrentShopsPage.setNext(responseJSON.getString("next"));
                                    newCurrentShopsPage.previous = responseJSON.getString("previous");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onHttpResponse(int mHttpResultCode) {
                            getShopsResponder.onGResponse(this.status);
                        }
                    });

        } else {
            // No request is made. The timestamp query in getShopsResponder then finds only rows
            // saved after callTimeStamp.
            getShopsResponder.onGResponse(200);
        }
    }

    /**
     * Same three-branch paging as getLastUserMessage, but for a shop's push messages, stored in
     * the MyShop database with page_size 30. Results are read back filtered by shop id and sorted
     * by tobe_sent_date, newest first.
     */
    public static void getShopMessage(final Page page, final Shop shop, final GResponder<ResponseObject<List<Message>>> responder) {
        final HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        final Page newCurrentShopsPage = page == null ? new Page() : page;
        final long callTimeStamp = new Date().getTime();
        final GResponder<Integer> getShopsResponder = new GResponder<Integer>() {
            @Override
            public void onGResponse(Integer s) {
                // "MyShop" is the same string as MessageManager.MyMessageDBConfName.
                MessageManager messageManager = new MessageManager("MyShop");
                ResponseObject<List<Message>> resp = new ResponseObject<>();
                List<Message> arrayListInfo;
                if (s == HttpURLConnection.HTTP_OK || s == HttpURLConnection.HTTP_CREATED) {
                    // success
                    arrayListInfo = messageManager.getMessageFromDB(shop, callTimeStamp);
                    resp.offline = false;
                    resp.page = newCurrentShopsPage;

                } else {
                    // error retriving data
                    resp.offline = true;
                    arrayListInfo = messageManager.getMessageFromDB(shop);
                }
                resp.response = arrayListInfo;
                responder.onGResponse(resp);
            }
        };

        if (newCurrentShopsPage.getNext() == null && newCurrentShopsPage.previous == null) {
            HashMap<String, String> data = new HashMap<>();
            data.put("page_size", String.valueOf(30));
            // The shop filter is added only when a shop is given. The database writes and reads
            // below call shop.getId() regardless.
            if (shop != null)
                data.put("shop", String.valueOf(shop.getId()));
            data.put("user", String.valueOf(UserManager.getCurrentCached().getId()));

            try {
                controller.getRequestForOld(
                        "https://shop-api.example/api/push-messages/",
                        false,
                        data,
                        new AsyncHttpResultListener() {
                            int status = 0;

                            @Override
                            public void onHttpResponseSeparateThread(int mHttpResultCode, Object response, int status) {
                                this.status = status;
                                if (status < 300) {
                                    try {
                                        final JSONObject responseJSON = new JSONObject(response.toString());
                                        MessageManager messageManager = new MessageManager("MyShop");
                                        // true deletes only this shop's stored messages before
                                        // inserting, leaving other shops' caches untouched.
                                        messageManager.messageFromJson(responseJSON.getJSONArray("results"), shop, true);
                                        newCurrentShopsPage.setNext(responseJSON.getString("next"));
                                        newCurrentShopsPage.previous = responseJSON.getString("previous");
                                        newCurrentShopsPage.count = responseJSON.getInt("count");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onHttpResponse(int mHttpResultCode) {
                                getShopsResponder.onGResponse(this.status);
                            }
                        });
            } catch (Exception e) {
                Log.e("data creation", "getShops: ", e);
            }

        } else if (newCurrentShopsPage.getNext() != null) {
            controller.getRequestForOld(
                    newCurrentShopsPage.getNext(),
                    false,
                    new AsyncHttpResultListener() {
                        int status;

                        @Override
                        public void onHttpResponseSeparateThread(int mHttpResultCode, Object response, int status) {
                            this.status = status;
                            if (status < 300) {
                                try {
                                    final JSONObject responseJSON = new JSONObject(response.toString());
                                    MessageManager messageManager = new MessageManager("MyShop");
                                    // false merges this page into the shop's existing rows.
                                    messageManager.messageFromJson(responseJSON.getJSONArray("results"), shop, false);
                                    newCurrentShopsPage.setNext(responseJSON.getString("next"));
                                    newCurrentShopsPage.previous = responseJSON.getString("previous");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onHttpResponse(int mHttpResultCode) {
                            getShopsResponder.onGResponse(this.status);
                        }
                    });

        } else {
            getShopsResponder.onGResponse(200);
        }
    }

    /**
     * Posts a new message for the shop. On a status below 300, the returned JSON is stored as a
     * Message carrying the shop id and the given Image, and passed to the responder. On any
     * failure the responder receives null.
     */
    public static void sendMessage(Shop shop, String text, Image messageImage, GResponder<Message> responder) {
        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        JSONObject toSend = new JSONObject();
        try {
            toSend.put("owner", 1);
            toSend.put("text", text);
            // The status is sent as a string, e.g. "1" for STATE_SENT.
            toSend.put("shop_status", String.valueOf(STATE_SENT));
            if (messageImage != null)
                toSend.put("image", messageImage.getId());
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent with the fields added so
            // far.
            e.printStackTrace();
        }
        controller.postRequest("https://shop-api.example/api/push-messages/?shop=" + shop.getId(), toSend, new AsyncHttpResultListener() {
            // These fields carry the parsed result from onHttpResponseSeparateThread to
            // onHttpResponse. result stays false when the status is 300 or more or when parsing
            // throws.
            Message message;
            boolean result = false;

            @Override
            public void onHttpResponseSeparateThread(int mHttpResultCode, Object response, int status) {
                if (status < 300) {
                    try {
                        MessageManager messageManager = new MessageManager(MessageManager.MyMessageDBConfName);
                        message = messageManager.messageFromJson(new JSONObject(response.toString()), shop, messageImage);
                        result = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpResponse(int mHttpResultCode) {
                if (result)
                    responder.onGResponse(message);
                else
                    responder.onGResponse(null);
            }
        });
    }

    /**
     * Asks the server to mark every message of the shop read for the current user. On success the
     * cached user messages for that shop are then set to STATE_READED.
     */
    public static void setAllShopMessageReaded(Shop mShop, TrueOrFalseResponder responder) {
        HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
        HashMap<String, String> data = new HashMap<>();
        data.put("user", String.valueOf(UserManager.getCurrentCached().getId()));
        data.put("shop", String.valueOf(mShop.getId()));
        controller.postRequest("https://shop-api.example/api/user-messages/update_readed/", data, new AsyncHttpResultListener() {
            // Starts at 0, which is below 300, so onHttpResponse treats the call as successful
            // unless a status of 300 or more was recorded.
            int status = 0;

            @Override
            public void onHttpResponseSeparateThread(int mHttpResultCode, Object response, int status) {
                this.status = status;
            }

            @Override
            public void onHttpResponse(int mHttpResultCode) {
                if (status < 300) {
                    MessageManager messageManager = new MessageManager(MessageManager.UserMessageDBConfName);
                    // The responder is notified before the local rows are updated, so a cache read
                    // inside onTrueResponse still sees the old statuses.
                    responder.onTrueResponse();
                    messageManager.setAllShopMessageReaded(mShop);
                } else {
                    responder.onFalseResponse();
                }
            }
        });
    }

    /**
     * Cold observable: each subscription posts the base64 image with the shop id again. Only a 2xx
     * status is parsed into an Image, which is stored in the MyShop database and emitted followed
     * by completion. Otherwise the stream errors with the response text.
     */
    public static Observable<Image> getUploadImageObservable(String imageB64, int shopId) {
        return Observable.create(emitter -> {
            HttpController controller = new HttpController(UserManager.getAuthHeaderHashMap());
            HashMap<String, String> data = new HashMap<>();
            data.put("image", imageB64);
            data.put("shop", String.valueOf(shopId));
            controller.postRequest("https://shop-api.example/api/pictures/", data, new AsyncHttpResultListener() {
                int status;
                Object response;
                Image imageUploaded;

                @Override
                public void onHttpResponseSeparateThread(int mHttpResultCode, Object response, int status) {
                    this.status = status;
                    this.response = response;
                    // Accepts exactly 200 to 299, unlike the other calls, which test only status <
                    // 300.
                    if (status < 300 && status >= 200) {
                        GsonRealmBuilder builder = new GsonRealmBuilder();
                        imageUploaded = builder.createAndGetFromJSON(response.toString(), Image.class);
                        MessageManager messageManager = new MessageManager(MessageManager.MyMessageDBConfName);
                        messageManager.saveImage(imageUploaded);
                    }
                }

                @Override
                public void onHttpResponse(int mHttpResultCode) {
                    if (imageUploaded != null) {
                        emitter.onNext(imageUploaded);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable(response.toString()));
                    }
                }
            });
        });
    }
}
