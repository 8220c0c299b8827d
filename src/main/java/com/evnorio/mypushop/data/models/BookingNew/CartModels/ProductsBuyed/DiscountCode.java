/*
 * Builds DiscountCode records from JSON: fromJSonArray passes each array element in order to
 * fromJSonObject, which reads id, discount_percentage and code and sets discount_amount to 0 and
 * currency to blank. The Realm proxy interface is implemented by hand, with each
 * realmGet$/realmSet$ method reading or writing its public field directly. A static map kept out
 * of persistence is shared by all code.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxyInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountCode extends RealmObject
        implements com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxyInterface {
    public static @Ignore HashMap<Integer, HashMap<Integer, DiscountCode >> discountCode = new HashMap<>();

    public int id;
    public int discount_percentage;
    public String code;
    public double discount_amount;
    public String currency;

    public DiscountCode(){
        super();
        this.discount_amount = 0;
    }

    public static DiscountCode fromJSonObject(JSONObject jsonObject) throws JSONException {
        DiscountCode discountCode = new DiscountCode();
        // getInt and getString throw JSONException when a key is missing or cannot be converted,
        // so one bad entry stops the parse.
        discountCode.id = jsonObject.getInt("id");
        discountCode.discount_percentage = jsonObject.getInt("discount_percentage");
        discountCode.code = jsonObject.getString("code");
        discountCode.discount_amount = 0f;
        discountCode.currency = "";
        return discountCode;

    }

    public static List<DiscountCode> fromJSonArray(JSONArray jsonArray) throws JSONException {
        List<DiscountCode> discountCodes = new ArrayList<>();
        // A JSONException from any element leaves the method, so no partial list is returned; an
        // empty array gives an empty list.
        for(int i=0; i< jsonArray.length(); i++)
            discountCodes.add(fromJSonObject(jsonArray.getJSONObject(i)));
        return discountCodes;

    }

    public int getId() {
        return realmGet$id();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String value) {
        this.code = value;
    }

    @Override
    public int realmGet$discount_percentage() {
        return discount_percentage;
    }

    @Override
    public void realmSet$discount_percentage(int value) {
        this.discount_percentage = value;
    }

    @Override
    public double realmGet$discount_amount() {
        return discount_amount;
    }

    @Override
    public void realmSet$discount_amount(double value) {
        this.discount_amount = value;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public void realmSet$currency(String value) {
        this.currency = value;
    }
}
