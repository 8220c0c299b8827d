/*
 * Turns an incoming deep link into an Android Intent in two steps. processDeepLinkURI asks the
 * backend resolver to describe the link as JSON, and getIntentFromDeepLinkData maps that JSON's
 * "type" to a target screen and extras. Shop-scoped types start from the shop details screen when
 * a shop_udid is present, and may load that shop to pass it as JSON. The Intent being built lives
 * in a field of the singleton, so each call replaces the one before it and async callbacks read
 * whatever is there.
 */
package com.evnorio.mypushop.data.mappers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.views.SplashMainActivities.MainActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.MyFidelityCardsFragment;
import com.evnorio.mypushop.views.fragments.ScannerQrShopFragment;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkController {
    /**
     * These values are compared with the resolver's "type" string in a case-sensitive switch.
     */
    public static final String ADDCARDTYPE = "AddCard";
    public static final String SHOPCOUPONTYPE = "ShopCoupon";
    public static final String COUPONITEMTYPE = "CouponItem";
    public static final String SHOWCASEINTEMTYPE = "ShowcaseItem";
    public static final String SHOPITEMTYPE = "ShopItem";
    public static final String REWARDSTYPE = "Rewards";
    public static final String COUPONTYPE = "Coupon";
    public static final String CONTACTSTYPE = "Contacts";
    public static final String MENUTYPE = "Menu";
    public static final String SHOWCASETYPE = "Showcase";
    public static final String CATALOGTYPE = "Catalog";
    public static final String SHOPTYPE = "Shop";
    public static final String SCANNCARDTYPE = "ScanCard";

    Intent action = null;

    private static DeepLinkController ourInstance;

    public Uri getDeepLinkuri() {
        return deepLinkuri;
    }

    private Uri deepLinkuri;
    private HashMap<String, String> parameters = new HashMap<>();
    private Stack<String> parametersStack = new Stack<>();

    private DeepLinkController() {
    }

    /**
     * Lazy creation with no synchronization.
     */
    public static DeepLinkController getInstance() {
        if (ourInstance == null)
            ourInstance = new DeepLinkController();
        return ourInstance;
    }


    public Observable<JSONObject> processDeepLinkURI(Uri uri) {

        HashMap<String, String> data = new HashMap<>();
        // A null uri yields an empty Observable that completes without emitting.
        if (uri != null) {
            data.put("link", uri.toString());
            return Observable.create(observableEmitter ->
                    new RxHttpRequest(
                            "https://backend.example/api/deeplink-resolver/",
                            "GET",
                            UserManager.getAuthHeaderHashMap()
                    ).setData(data).subscribe(rxHttpResponse -> {
                        // Any status above 300 is an error, so 404 fails with "link not valid"
                        // while 300 itself is treated as success. A body that is not JSON throws
                        // inside this consumer.
                        if (rxHttpResponse.getStatusCode() > 300) {
                            observableEmitter.onError(new Throwable("link not valid"));
                        } else {
                            JSONObject resolverResponse = new JSONObject(rxHttpResponse.getResponseBody());
                            observableEmitter.onNext(resolverResponse);
                        }
                    }, (err) -> {
                        observableEmitter.onError(err);
                    }, () -> {
                        observableEmitter.onComplete();
                    })
            );
        } else
            return Observable.empty();
    }

    /**
     * The body runs on subscription, and anything it throws, such as a missing "type", becomes the
     * Single's error. observeOn(Schedulers.io()) delivers the result on an io thread.
     */
    public Single<Intent> getIntentFromDeepLinkData(Context ctx, JSONObject jsonObject) throws JSONException {
        return Single.<Intent>create(singleEmitter -> {
            final String type = jsonObject.getString("type");

            // getString reports a JSON null as the text "null", so both an absent key and a null
            // value count as unavailable. Any other string, including "", counts as available.
            boolean shop_udidavailable = jsonObject.has("shop_udid") && !jsonObject.getString("shop_udid").equalsIgnoreCase("null");
            if (shop_udidavailable) {
                action = new Intent(ctx, SecondaryActivityRightDrawer.class);
                action.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
            } else
                action = new Intent(ctx, MainActivity.class);

            switch (type) {
                //switch all the possible option
                case CATALOGTYPE:
                case REWARDSTYPE:
                case CONTACTSTYPE:
                case SHOWCASETYPE:
                case MENUTYPE:
                case SHOPCOUPONTYPE: {
                    // The id is optional for these types. A missing or non-integer id just leaves
                    // the extra off and control falls through to the shop block below.
                    try {
                        int id = jsonObject.getInt("id");
                        action.putExtra("shopcontentid", id);
                    } catch (Exception e) {

                    }
                    break;
                }
                // Unlike the shop-content types, a missing id here fails the whole Single with a
                // generic error.
                case COUPONITEMTYPE: {
                    action.putExtra("deeplinkcontent", type);
                    try {
                        int id = jsonObject.getInt("id");
                        action.putExtra("contentID", id);
                        singleEmitter.onSuccess(action);
                        return;
                    } catch (Exception e) {
                        singleEmitter.onError(new Exception("errore"));
                        return;
                    }
                }
                // Replaces the earlier intent and ignores shop_udid entirely.
                case SCANNCARDTYPE: {
                    action = new Intent(ctx, SecondaryActivity.class);
                    action.putExtra("FRAGMENT_NAME", ScannerQrShopFragment.class.getName());
                    singleEmitter.onSuccess(action);
                    return;
                }
                case SHOWCASEINTEMTYPE:
                    //fallthrought
                case SHOPITEMTYPE: {
                    // This id is read outside any try, so a missing id fails the Single. Success
                    // waits for the shop item fetch to emit, and a fetch error fails the Single.
                    int id = jsonObject.getInt("id");
                    ShopController.getShopShopItemServerObservable(id).subscribe(shopitem -> {
                        action.putExtra("deeplinkcontent", type);
                        try {
                            int contentId = jsonObject.getInt("id");
                            action.putExtra("contentID", contentId);
                            singleEmitter.onSuccess(action);
                            return;
                        } catch (Exception e) {
                            singleEmitter.onError(new Exception("errore"));
                            return;
                        }
                    }, err -> singleEmitter.onError(err));
                    // Leaves the lambda at once; the result is emitted later from the subscription
                    // callback.
                    return;
                }
                // Adds no extras and goes straight to the shop block.
                case SHOPTYPE: {
                    break;
                }
                // card_code is required. This case starts the activity itself as well as emitting
                // the intent.
                case ADDCARDTYPE: {
                    String card_code = jsonObject.getString("card_code");
                    action = new Intent(ctx, SecondaryActivity.class);
                    action.putExtra("FRAGMENT_NAME", MyFidelityCardsFragment.class.getName());
                    action.putExtra("cardid", card_code);
                    ctx.startActivity(action);
                    singleEmitter.onSuccess(action);
                    return;
                }
                case COUPONTYPE: {
                    action.putExtra("deeplinkcontent", type);
                    singleEmitter.onSuccess(action);
                    return;
                }
                default: {
                    // Unknown types fail with "url not valid".
                    singleEmitter.onError(new Throwable("url not valid"));
                    return;
                }
            }

            // shop related content: load the shop and attach it to the intent
            action.putExtra("shopcontent", type);
            // getString throws when shop_udid is absent, so shop types without the key fail here.
            // Only a JSON null shop_udid reaches the else-if branch and succeeds with the
            // MainActivity intent.
            String shop_udid = jsonObject.getString("shop_udid");
            // Here a present shop_udid is never null, so the only failing case is the empty
            // string, which lands in the final else branch.
            if (shop_udidavailable && shop_udid != null && !shop_udid.isEmpty()) {
                ShopController shopController = new ShopController();
                shopController.getShop(shop_udid)
                        .subscribe(shopRealmObject -> {
                            // The loaded shop is serialized with the Realm-aware Gson and attached
                            // as the "shop" string extra.
                            final Gson shopGson = new GsonRealmBuilder().getGsonBuilder().create();
                            final String shopJSon = shopGson.toJson(shopRealmObject);
                            action.putExtra("shop", shopJSon);
                            singleEmitter.onSuccess(action);
                        }, err -> singleEmitter.onError(err));
            } else if (!shop_udidavailable) {
                singleEmitter.onSuccess(action);
            } else {
                singleEmitter.onError(new Throwable("url not valid"));
            }
        }).observeOn(Schedulers.io());

    }
}
