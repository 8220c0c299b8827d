/*
 * A per-shop cart stored in Realm: its lines, shop id, optional shipping address and notes.
 * addProduct merges a variant into an existing line or adds a new one. generateJSonForRequest
 * turns the cart into an order request body and recalculates every line total on the way.
 * checkValidity reads the server's availability array and marks each line and the whole cart.
 * token, validityChecked and requestValid are marked @Ignore, so they last only for this object.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.evnorio.mypushop.data.models.Shop;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxyInterface;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyProductRequests extends RealmObject
        implements com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxyInterface {

    @PrimaryKey
    public long id;

    public RealmList<BuyProductRequest> products;
    public int shopId;
    /**
     * When set, the request is sent with to_ship true and this address's id.
     */
    public BookingShippingAddress addressToUse;
    public String notes;
    /**
     * Sent only when it is non-null and non-empty.
     */
    @Ignore
    public String token;
    @Ignore
    public boolean validityChecked;
    /**
     * Starts true, and only checkValidity changes it, and only to false; a later passing check
     * does not set it back to true.
     */
    @Ignore
    public boolean requestValid;

    public BuyProductRequests() {
        products = new RealmList<>();
        validityChecked = false;
        requestValid = true;
    }

    /**
     * The same number serves as both the cart id and the shop id, giving one cart per shop.
     */
    public BuyProductRequests(int id) {
        products = new RealmList<>();
        validityChecked = false;
        requestValid = true;
        this.id = id;
        this.shopId = id;
    }

    /**
     * Lines are matched by variant id. Quantities add up, so adding 2 and then 3 gives 5, while
     * the note is replaced by the latest one. A new line is put in the list first and then filled
     * through the same reference.
     */
    public void addProduct(int quantity, String note, BuyProductEntity buyProductEntity) {
        BuyProductRequest buyProductRequest = null;

        for (BuyProductRequest b : products) {
            if (b.id == buyProductEntity.id) {
                buyProductRequest = b;
            }
        }
        if (buyProductRequest == null) {
            buyProductRequest = new BuyProductRequest();
            products.add(buyProductRequest);

        }
        buyProductRequest.Note = note;
        buyProductRequest.setProduct(buyProductEntity);
        buyProductRequest.quantity += quantity;
        buyProductRequest.calculateTotal();


    }

    public void addStripeToken(String localToken) {
        token = localToken;
    }

    /**
     * products must hold at least one line, because the top-level currency comes from the first
     * line. Each line needs its product and buyProduct set.
     */
    public JSONObject generateJSonForRequest(Shop shopToRequest) throws JSONException {
        JSONObject buyproductrequest = new JSONObject();
        buyproductrequest.put("notes", notes);
        if (token != null && !token.isEmpty()) {
            buyproductrequest.put("token", token);

        }

        JSONObject jsonForProduct;

        // Example: lines of 23.0 and 5.0 give price 28.0, computed from freshly recalculated
        // totals, not stored ones.
        double price = 0;
        for (BuyProductRequest b : products) {
            b.calculateTotal();
            price += b.totalPrice;

        }
        buyproductrequest.put("price", price);
        buyproductrequest.put("currency", this.products.get(0).getProduct().buyProduct.currency);

        if (addressToUse != null) {
            buyproductrequest.put("to_ship", true);
            buyproductrequest.put("shipping_address", addressToUse.id);
        } else {
            buyproductrequest.put("to_ship", false);
        }
        buyproductrequest.put("shop", shopToRequest.getId());

        // The array is attached before it is filled; because org.json keeps the reference, the
        // entries added below still appear in the result.
        JSONArray buyProductsJSon = new JSONArray();
        buyproductrequest.put("buyentitybooking_set", buyProductsJSon);
        for (BuyProductRequest bpr : products) {
            jsonForProduct = new JSONObject();
            buyProductsJSon.put(jsonForProduct);

            jsonForProduct.put("product_entity", bpr.getProduct().id);
            jsonForProduct.put("quantity", bpr.quantity);
            jsonForProduct.put("price", bpr.totalPrice);
            jsonForProduct.put("currency", bpr.getProduct().buyProduct.currency);

            jsonForProduct.put("notes", bpr.Note);
        }
        return buyproductrequest;
    }

    /**
     * Builds a map from id to available quantity; a repeated id keeps the last value.
     */
    public void checkValidity(JSONArray response) throws JSONException {
        HashMap<Integer, Integer> avaiabilityMap = new HashMap<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject responseObject = response.getJSONObject(i);

            avaiabilityMap.put(
                    responseObject.getInt("id"),
                    responseObject.getInt("quantity")
            );
        }


        for (BuyProductRequest b : products) {
            int avaiability;
            if (avaiabilityMap.containsKey(b.id)) {
                avaiability = avaiabilityMap.get(b.id);
                if (!b.calculateValidity(avaiability)) {
                    requestValid = false;
                }
            } else {
                b.calculateValidity(-1);
                requestValid = false;
            }
        }

        // Set even when some lines failed, so it means only that a check ran.
        validityChecked = true;
    }

    public RealmList<BuyProductRequest> getProducts() {
        return realmGet$products();
    }

    public int getShopId() {
        return realmGet$shopId();
    }

    @Override
    public BookingShippingAddress realmGet$addressToUse() {
        return addressToUse;
    }

    @Override
    public void realmSet$addressToUse(BookingShippingAddress value) {
        this.addressToUse = value;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public RealmList<BuyProductRequest> realmGet$products() {
        return products;
    }

    @Override
    public void realmSet$products(RealmList<BuyProductRequest> value) {
        this.products = value;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String value) {
        this.notes = value;
    }

    @Override
    public int realmGet$shopId() {
        return shopId;
    }

    @Override
    public void realmSet$shopId(int value) {
        this.shopId = value;
    }
}
