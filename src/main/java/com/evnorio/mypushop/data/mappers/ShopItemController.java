package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestBase;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponseSerialized;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxPage;
import com.evnorio.mypushop.data.models.ShopItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shop items of the explore tab (products, services, others near the user) and the raw item
 * pages of one shop item type.
 */
public class ShopItemController {

    private static final String KIND_PRODUCT = "product";
    private static final String KIND_SERVICE = "service";
    private static final String KIND_OTHER = "other";

    /**
     * Items with a buyproduct. search null or empty and shopType -1 mean no filter, shopId -1 all
     * shops. Without a page the stored products are emitted first (status 200, empty RxPage), then
     * the server's first page; with a page its next link is followed.
     */
    public static Observable<RxHttpResponseSerialized<ShopItem[]>> getExploreProducts(String search, int shopType, int shopId, RxPage page) {
        return getExploreObservable(KIND_PRODUCT, search, shopType, shopId, page);
    }

    /**
     * Items with a bookingservice, same rules as getExploreProducts.
     */
    public static Observable<RxHttpResponseSerialized<ShopItem[]>> getExploreServices(String search, int shopType, int shopId, RxPage page) {
        return getExploreObservable(KIND_SERVICE, search, shopType, shopId, page);
    }

    /**
     * Items with a reservedeal, hotelroomtype or course, same rules as getExploreProducts.
     */
    public static Observable<RxHttpResponseSerialized<ShopItem[]>> getExploreOthers(String search, int shopType, int shopId, RxPage page) {
        return getExploreObservable(KIND_OTHER, search, shopType, shopId, page);
    }

    private static Observable<RxHttpResponseSerialized<ShopItem[]>> getExploreObservable(String kind, String search, int shopType, int shopId, RxPage page) {
        if (page == null) {
            return Observable.concat(getExploreLocalObservable(kind, shopId), getExploreServerObservable(kind, search, shopType, shopId, null));
        }
        if (page.getNext() == null) {
            // the last page was already shown
            return Observable.empty();
        }
        return getExploreServerObservable(kind, search, shopType, shopId, page);
    }

    private static Observable<RxHttpResponseSerialized<ShopItem[]>> getExploreLocalObservable(String kind, int shopId) {
        return Observable.create(emitter -> {
            ShopItemManager shopItemManager = new ShopItemManager();
            RxHttpResponseSerialized<ShopItem[]> response = new RxHttpResponseSerialized<>();
            response.page = new RxPage();
            if (kind.equals(KIND_PRODUCT)) {
                response.responseSerialized = shopId == -1 ? shopItemManager.getProductShopitems() : shopItemManager.getProductShopitems(shopId);
            } else if (kind.equals(KIND_SERVICE)) {
                response.responseSerialized = shopId == -1 ? shopItemManager.getServicesShopitems() : shopItemManager.getServicesShopitems(shopId);
            } else {
                response.responseSerialized = shopId == -1 ? shopItemManager.getOthersShopitems() : shopItemManager.getOthersShopitems(shopId);
            }
            response.setStatusCode(200);
            emitter.onNext(response);
            emitter.onComplete();
        });
    }

    /**
     * GET https://shop-api.example/api/shop-items/ (paged) with latitude, longitude, kind,
     * page_size=30 and the optional search (URL-encoded), shop_type and shop. Each page is stored,
     * the first one replacing the stored items of its kind.
     */
    private static Observable<RxHttpResponseSerialized<ShopItem[]>> getExploreServerObservable(String kind, String search, int shopType, int shopId, RxPage page) {
        RxHttpRequestBase request;
        if (page == null) {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("latitude", String.valueOf(LocationController.getInstance().getLatitude()));
            parameters.put("longitude", String.valueOf(LocationController.getInstance().getLongitude()));
            parameters.put("kind", kind);
            parameters.put("page_size", "30");
            if (search != null && !search.isEmpty()) {
                parameters.put("search", search);
            }
            if (shopType != -1) {
                parameters.put("shop_type", String.valueOf(shopType));
            }
            if (shopId != -1) {
                parameters.put("shop", String.valueOf(shopId));
            }
            request = new RxHttpRequest("https://shop-api.example/api/shop-items/", "GET_4m", UserManager.getAuthHeaderHashMap())
                    .setData(parameters);
        } else {
            request = new RxHttpRequest(page, UserManager.getAuthHeaderHashMap());
        }

        return request
                .refreshTokenAndRetry()
                .serializeResponsePaged(ShopItem[].class)
                .doOnNext(serialized -> {
                    boolean firstPage = serialized.page.getPrevious() == null;
                    new ShopItemManager().saveShopItems(serialized.responseSerialized,
                            firstPage && kind.equals(KIND_PRODUCT),
                            firstPage && kind.equals(KIND_SERVICE),
                            firstPage && kind.equals(KIND_OTHER));
                });
    }

    /**
     * Raw visible items of one shop item type, paged: GET
     * https://shop-api.example/api/v3/shop-items/?shop_item_type=<id>&is_visible=True without a
     * page, else the page's next link. responseSerialized is the list of "results" objects (empty
     * when the status is not 2xx) and page the paging cursor of the answer.
     */
    public static Observable<RxHttpResponseSerialized<List<JSONObject>>> getShopItemV3(RxPage page, int shopItemTypeId) {
        RxHttpRequestBase request;
        if (page == null) {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("shop_item_type", String.valueOf(shopItemTypeId));
            parameters.put("is_visible", "True");
            request = new RxHttpRequest("https://shop-api.example/api/v3/shop-items/", "GET_4m", UserManager.getAuthHeaderHashMap())
                    .setData(parameters);
        } else {
            request = new RxHttpRequest(page, UserManager.getAuthHeaderHashMap());
        }

        return request
                .refreshTokenAndRetry()
                .map(response -> {
                    List<JSONObject> items = new ArrayList<>();
                    RxHttpResponseSerialized<List<JSONObject>> serialized = new RxHttpResponseSerialized<>(response, items);
                    if (response.getStatusCode() >= 200 && response.getStatusCode() < 300) {
                        JSONObject body = new JSONObject(response.getResponseBody());
                        serialized.parsePageResponse(body);
                        JSONArray results = body.getJSONArray("results");
                        for (int i = 0; i < results.length(); i++) {
                            items.add(results.getJSONObject(i));
                        }
                    }
                    return serialized;
                });
    }
}
