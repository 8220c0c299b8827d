/*
 * Converts a JSON array of menu bookings into MyMenuActiveBookings objects, one per element and in
 * the same order, and lets them sort by delivery time. fromJSon takes the thumbnail from the first
 * menu item's first image, turns the delivery timestamp into a Date, and copies the booking's
 * scalar fields. It builds one MenuItem for every entry in menuitembooking_set. The shop comes
 * from the local store by its id and stays null if the lookup fails or finds nothing. A missing
 * required key throws JSONException, which ends the whole parse.
 */
package com.evnorio.mypushop.data.models.BookingNew.ActiveBookings;

import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.BookingNew.MenuItem;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMenuActiveBookings extends MyActiveBookings implements Comparable<MyMenuActiveBookings> {
    public double price;
    public boolean to_ship;
    public String currency;
    public Date delivery_datetime;
    public List<MenuItem> menuItemsBookend = new ArrayList<>();
    public Shop shop;

    public static List<MyMenuActiveBookings> fromJSon(JSONArray jsonArray) throws JSONException {
        List<MyMenuActiveBookings> bookings = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject booking = jsonArray.getJSONObject(i);
            MyMenuActiveBookings myBookings = new MyMenuActiveBookings();
            try {
                // A break anywhere in this chain, including an empty menuitembooking_set or an
                // empty images array, leaves an empty image string instead of failing the booking.
                myBookings.imageToShow = booking.getJSONArray("menuitembooking_set").getJSONObject(0).getJSONObject("menu_item").getJSONArray("images").getJSONObject(0).getString("image");
            } catch (Exception e) {
                myBookings.imageToShow = "";
            }
             myBookings.delivery_datetime = new Date();
             // The converter's value is treated as seconds and multiplied by the long literal
             // 1000L, so the product is computed as a long and cannot overflow an int; 1700000000
             // becomes 1700000000000 ms.
             myBookings.delivery_datetime.setTime(ProjectConsts.stringServerMiniDateToIntLocalDate(booking.getString("delivery_datetime")) * 1000L);


            int status = booking.getInt("status");
            myBookings.id = booking.getInt("id");
            myBookings.bookingState = status;


            myBookings.notes = booking.getString("notes");
            myBookings.price = booking.getDouble("price");
            myBookings.to_ship = booking.getBoolean("to_ship");
            myBookings.currency = booking.getString("currency");

            // Each item needs name, description, currency and price under menu_item, plus quantity
            // and notes on the entry itself; any missing key throws out of fromJSon.
            JSONArray menuItemBook = booking.getJSONArray("menuitembooking_set");
            for (int j = 0; j < menuItemBook.length(); j++) {
                MenuItem menuItem = new MenuItem();
                JSONObject item = menuItemBook.getJSONObject(j);
                menuItem.name = item.getJSONObject("menu_item").getString("name");
                menuItem.description = item.getJSONObject("menu_item").getString("description");
                menuItem.quantitySelectedInList = item.getInt("quantity");

                menuItem.BookingNote = item.getString("notes");
                menuItem.currency = item.getJSONObject("menu_item").getString("currency");
                menuItem.price = item.getJSONObject("menu_item").getDouble("price");
                myBookings.menuItemsBookend.add(menuItem);
            }
            // Every exception here is swallowed, including a missing shop key, so the booking is
            // still added with a null shop.
            try {
                int shopID = booking.getInt("shop");
                UserShopManager userShopManager = new UserShopManager();
                UserShop userShop = userShopManager.getUserShopfromDB(shopID);
                if (userShop != null) {
                    Shop shop = userShop.getShop();
                    myBookings.shop = shop;
                }

            } catch (Exception e) {

            }
            bookings.add(myBookings);
        }
        return bookings;
    }

    @Override
    public int compareTo(MyMenuActiveBookings myMenuActiveBookings) {
        // Sorts ascending by delivery_datetime. fromJSon always sets this field; a booking built
        // another way with a null date would throw NullPointerException here.
        return this.delivery_datetime.compareTo(myMenuActiveBookings.delivery_datetime);
    }
}
