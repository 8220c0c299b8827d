/*
 * Converts a JSON array of reservation bookings into MyReserveActiveBookings objects, one per
 * element and in order. Each takes its title, description, image and video from the deal's
 * shop_item. The thumbnail is the first image unless a YouTube link yields a still, and the shop
 * comes from the local store by id. start_datetime fills delivery_datetime, which is the sort key.
 * A missing required key throws JSONException and ends the whole parse, while image, video and
 * shop failures fall back quietly.
 */
package com.evnorio.mypushop.data.models.BookingNew.ActiveBookings;

import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReserveActiveBookings extends MyActiveBookings implements Comparable<MyReserveActiveBookings> {
    public Date delivery_datetime;
    public Shop shop;
    public double price;
    public String currency;
    public int n_people = 0;
    public String video;

    public static List<MyReserveActiveBookings> fromJSon(JSONArray jsonArray) throws JSONException {
        List<MyReserveActiveBookings> bookings = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject booking = jsonArray.getJSONObject(i);
            MyReserveActiveBookings myBookings = new MyReserveActiveBookings();
            try {
                myBookings.imageToShow = booking.getJSONObject("deal").getJSONObject("shop_item").getJSONArray("images").getJSONObject(0).getString("image");
            } catch (Exception e) {
                myBookings.imageToShow = "";
                myBookings.video = "";
            }
            try {
                // A missing video key gives an empty string, so the length check below runs on a
                // non-null value.
                myBookings.video = booking.getJSONObject("deal").getJSONObject("shop_item").getString("video");
            } catch (Exception e) {
                myBookings.video = "";
            }
            // The shop lookup shares this block with the video parse
            try {
                // Same thumbnail rule as the other booking types: a YouTube video longer than 5
                // characters swaps in the YouTube still.
                if (myBookings.video.length() > 5) {
                    String videoID = "";
                    if (myBookings.video.contains("youtube.com/embed/")) {
                        videoID = myBookings.video.replace("https://www.youtube.com/embed/", "");
                        videoID = videoID.split("\\?")[0];
                    } else if (myBookings.video.contains("youtu.be/")) {
                        // The -1 limit keeps the trailing empty piece, so a link ending in
                        // youtu.be/ gives an empty id and leaves the image alone instead of
                        // throwing.
                        videoID = myBookings.video.split("youtu.be/", -1)[1];
                        videoID = videoID.replace("/", "");
                    }
                    if (!videoID.isEmpty()) {
                        myBookings.imageToShow = "https://img.youtube.com/vi/" + videoID + "/0.jpg";
                    }
                }

                // Because this sits in the same try as the video parse, an exception there skips
                // the lookup and leaves shop null, and a missing shop key is swallowed the same
                // way.
                int shopID = booking.getInt("shop");
                UserShopManager userShopManager = new UserShopManager();
                UserShop userShop = userShopManager.getUserShopfromDB(shopID);
                if(userShop != null){
                    Shop shop = userShop.getShop();
                    myBookings.shop = shop;
                }
            }catch (Exception e){}
            myBookings.delivery_datetime = new Date();
            // start_datetime goes into delivery_datetime after conversion from seconds to
            // milliseconds, so reservations sort by start time.
            myBookings.delivery_datetime.setTime(ProjectConsts.stringServerMiniDateToIntLocalDate(booking.getString("start_datetime")) * 1000L);
            myBookings.bookingName = booking.getJSONObject("deal").getJSONObject("shop_item").getString("title");
            myBookings.bookingDescription = booking.getJSONObject("deal").getJSONObject("shop_item").getString("description");

            int status = booking.getInt("status");
            myBookings.id = booking.getInt("id");
            myBookings.bookingState = status;

            myBookings.notes = booking.getString("notes");
            myBookings.price = booking.getDouble("price");
            myBookings.currency = booking.getString("currency");
            // n_people is required, so its default of 0 never survives a successful parse.
            myBookings.n_people = booking.getInt("n_people");

            bookings.add(myBookings);
        }
        return bookings;
    }

        @Override
    public int compareTo(MyReserveActiveBookings myReserveActiveBookings) {
        // Sorts ascending by delivery_datetime, which holds the reservation's start time.
        return this.delivery_datetime.compareTo(myReserveActiveBookings.delivery_datetime);
    }
}
