/*
 * Describes one menu entry read from JSON through the shared Gson instance, together with
 * client-side selection state. MenuShop reads quantitySelectedInList, the booking time limits,
 * foodType and productionRate to decide whether the selection can be booked. groupByFoodType
 * splits a selection into per-food-type lists, and compareTo orders items by their order value.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.google.gson.annotations.SerializedName;
import com.evnorio.mypushop.ProjectConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem implements Comparable<MenuItem> {
    public String name;
    public String description;
    /**
     * Has no annotation, so Gson fills it from a key spelled exactly BookingNote; MenuShop sends
     * it as each item's notes in the booking request.
     */
    public String BookingNote;
    @SerializedName("min_booking_time") public String minBookingTime;
    @SerializedName("max_booking_time") public String maxBookingTime;
    @SerializedName("is_bookable") public boolean isBookable;
    public double order;
    @SerializedName("is_visible") public boolean isVisible;
    public double price;
    public int id;
    public int Shop;
    public ImageModel[] images;
    public String currency;
    @SerializedName("is_ships") public boolean isShips;
    @SerializedName("is_confirmation_needed") public boolean isConfirmationNeeded;
    @SerializedName("issued_datetime") public String issuedDateTime;
    @SerializedName("production_rate") public int productionRate;
    @SerializedName("production_time") public String productionTime;
    /**
     * Has no annotation, so the JSON key is the field name; when true, MenuShop keeps this item's
     * lead times in the relative fields and checks it against openings.
     */
    public boolean is_book_openings_based;
    /**
     * Stays 0 when the JSON has no food_type, because Gson uses the class's implicit no-argument
     * constructor before filling fields.
     */
    @SerializedName("food_type") public int foodType = 0;

    /**
     * Quantity picked in the list; MenuShop treats only items above 0 as selected and multiplies
     * price and busy level by it.
     */
    public int quantitySelectedInList = 0;
    // The owning category, not serialized.
    public transient MenuCategory category;

    public static MenuItem fromJSon(JSONObject jsonObject) throws JSONException {
        return ProjectConsts.gson.fromJson(jsonObject.toString(),MenuItem.class);
    }

    /**
     * Buckets items by foodType and keeps input order inside each bucket; e.g. types 1,0,1 give
     * {0:[second], 1:[first, third]}, and an empty list gives an empty map.
     */
    public static HashMap<Integer,List<MenuItem>> groupByFoodType(List<MenuItem> menuItemList){
        HashMap<Integer,List<MenuItem>> ret = new HashMap<>();
        Integer foodType;
        for(MenuItem menuItem:menuItemList){
            foodType = menuItem.foodType;
            if(!ret.containsKey(foodType)){
                ret.put(foodType,new ArrayList<MenuItem>());
            }
            ret.get(foodType).add(menuItem);
        }
        return ret;

    }
    @Override
    public int compareTo(MenuItem o) {
       // Ascending by order using Double.compareTo, so equal values tie.
       return Double.valueOf(this.order).compareTo(Double.valueOf(o.order));
    }
}
