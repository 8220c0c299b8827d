/*
 * Converts a JSON array of service bookings into MyServiceActiveBookings objects, one per element,
 * reading most details from the first entry of bookingusershopmainservice_set and its service and
 * shop_item. Image, video, payment flag and method, shipping address, shop item id, buy_status,
 * price and currency each sit in their own try with a fallback. Title, description, start and end
 * dates, to_ship, status and id are required and throw JSONException out of fromJSon. The shop
 * comes from the local store when it is there; otherwise getShop fetches it on a computation
 * thread and fills shop later, so shop can still be null when the list is returned. The results
 * sort by StartDate.
 */
package com.evnorio.mypushop.data.models.BookingNew.ActiveBookings;

import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceActiveBookings extends MyActiveBookings implements Comparable<MyServiceActiveBookings> {
    public Date StartDate;
    public Date EndDate;
    public boolean to_ship;
    public double price;
    public String currency;
    public String video;
    public Shop shop;
    /**
     * This field hides MyActiveBookings.id. fromJSon writes to this one, and code that holds the
     * booking through a MyActiveBookings reference reads the inherited field.
     */
    public int id;
    public int shopItemId;
    /**
     * status and buy_status are boxed so that null can mark a missing value.
     */
    public Integer status;
    public Integer buy_status;
    public boolean is_paid;
    public String payment_method;
    public String address;

    public static List<MyServiceActiveBookings> fromJSon(JSONArray jsonArray) throws JSONException {

        List<MyServiceActiveBookings> bookings = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject booking = jsonArray.getJSONObject(i);
            MyServiceActiveBookings myBookings = new MyServiceActiveBookings();
            try {
                myBookings.imageToShow = booking.getJSONArray("bookingusershopmainservice_set").getJSONObject(0).getJSONObject("service").getJSONObject("shop_item").getJSONArray("images").getJSONObject(0).getString("image");
            } catch (Exception e) {
                myBookings.imageToShow = "";
                myBookings.video = "";
            }
            try {
                myBookings.video = booking.getJSONArray("bookingusershopmainservice_set").getJSONObject(0).getJSONObject("service").getJSONObject("shop_item").getString("video");
            } catch (Exception e) {
                myBookings.video = "";
            }
            try {
                // Only JSONException is caught, so a missing payment_request or payment gives
                // is_paid false.
                myBookings.is_paid = booking.getJSONObject("payment_request").getJSONObject("payment").getBoolean("is_paid");
            } catch (JSONException e) {
                myBookings.is_paid = false;
            }
            try {
                myBookings.payment_method = booking.getJSONObject("payment_request").getJSONObject("payment").getString("payment_method");
            } catch (JSONException e) {
                myBookings.payment_method = null;
            }
            try{
                myBookings.address = booking.getJSONObject("shipping_address").getString("address");
            } catch (JSONException e) {
                myBookings.address = null;
            }
            try {
                // shopItemId receives the shop item's id, while id receives the booking's
                // own id. id is set again with the booking id further down.
                myBookings.shopItemId = booking.getJSONArray("bookingusershopmainservice_set").getJSONObject(0).getJSONObject("service").getJSONObject("shop_item").getInt("id");
            } catch (JSONException e) {
                // -1 marks a booking whose first service has no shop_item id.
                myBookings.shopItemId = -1;
            }
            try {
                // The later read of id has no catch, so a missing id still ends parsing with
                // JSONException despite this -1 fallback.
                myBookings.id = booking.getInt("id");
            } catch (JSONException e) {
                myBookings.id = -1;
            }
            try {
                myBookings.status = booking.getInt("status");
            } catch (JSONException e) {
                myBookings.status = null;
            }
            try {
                myBookings.buy_status = booking.getJSONArray("bookingusershopmainservice_set").getJSONObject(0).getJSONObject("service").getInt("buy_status");
            } catch (JSONException e) {
                myBookings.buy_status = null;
            }

            try {
                // This is the same YouTube rule as the other types: strings of 5 characters or
                // fewer count as no video. A link ending in youtu.be/ throws at index 1 and the
                // catch keeps the image.
                if (myBookings.video.length() > 5) {
                    String videoID = "";
                    if (myBookings.video.contains("youtube.com/embed/")) {
                        videoID = myBookings.video.replace("https://www.youtube.com/embed/", "");
                        videoID = videoID.split("\\?")[0];
                    } else if (myBookings.video.contains("youtu.be/")) {
                        videoID = myBookings.video.split("youtu.be/")[1];
                        videoID = videoID.replace("/", "");
                    }
                    if (!videoID.isEmpty()) {
                        myBookings.imageToShow = "https://img.youtube.com/vi/" + videoID + "/0.jpg";
                    }
                }
            } catch (Exception e) {

            }

            myBookings.bookingName = booking.getJSONArray("bookingusershopmainservice_set").getJSONObject(0).getJSONObject("service").getJSONObject("shop_item").getString("title");
            myBookings.bookingDescription = booking.getJSONArray("bookingusershopmainservice_set").getJSONObject(0).getJSONObject("service").getJSONObject("shop_item").getString("description");

            myBookings.StartDate = new Date();
            myBookings.EndDate = new Date();
            // Both dates go through the Mini converter and are scaled from seconds to
            // milliseconds; the EndDate is stored but not used for ordering.
            myBookings.StartDate.setTime(ProjectConsts.stringServerMiniDateToIntLocalDate(booking.getString("start_datetime")) * 1000L);
            myBookings.EndDate.setTime(ProjectConsts.stringServerMiniDateToIntLocalDate(booking.getString("end_datetime")) * 1000L);

            try {
                myBookings.price = booking.getJSONArray("bookingusershopmainservice_set").getJSONObject(0).getJSONObject("service").getDouble("price");
                myBookings.currency = booking.getJSONArray("bookingusershopmainservice_set").getJSONObject(0).getJSONObject("service").getString("currency");
            } catch (Exception e) {
                myBookings.price = 0;
                // If price parses but currency is missing, price is reset to 0 as well, so the
                // fallback pair is always 0 and EUR together.
                myBookings.currency = "EUR";
            }
            myBookings.to_ship = booking.getBoolean("to_ship");

            // status is read again without a catch, so a booking with no status throws even though
            // the optional status field above would be null.
            int status = booking.getInt("status");
            myBookings.id = booking.getInt("id");
            myBookings.bookingState = status;

            try {
                // Only JSONException is caught: a missing shop key is printed and the booking is
                // kept with a null shop, while any other exception from the lookup leaves
                // fromJSon.
                int shopID = booking.getInt("shop");
                UserShopManager userShopManager = new UserShopManager();
                UserShop userShop = userShopManager.getUserShopfromDB(shopID);
                if(userShop != null ){
                    Shop shop = userShop.getShop();
                    if(shop != null){
                        myBookings.shop = shop;
                    }else{
                        // The subscription is not kept, and shop is assigned on a computation
                        // thread, possibly after the caller has read the list.
                        getShop(shopID).subscribe((Shop shop1)->{
                            myBookings.shop = shop1;
                        });
                    }

                }
                else{
                    getShop(shopID).subscribe((Shop shop1)->{
                        myBookings.shop = shop1;
                    });
                }

            }catch (JSONException e){
                e.printStackTrace();
            }

            bookings.add(myBookings);
        }
        return bookings;
    }

    private static Flowable<Shop> getShop(int ID){
        // Emits the shop that shopCached delivers and then completes; with LATEST backpressure
        // only the newest pending item is kept. On error it only prints the trace and never ends
        // the emitter, so subscribers get nothing and the booking keeps a null shop. The work runs
        // on Schedulers.computation().
        return Flowable.<Shop>create(emitter -> {
            ShopController shopController = new ShopController();
            shopController.shopCached(ID).subscribe((Shop shop)->{
                emitter.onNext(shop);
                emitter.onComplete();
            }, throwable -> {
                throwable.printStackTrace();
            });
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.computation());
    }

    @Override
    public int compareTo(MyServiceActiveBookings myServiceActiveBookings) {
        // Sorts ascending by StartDate, which fromJSon always sets.
        return this.StartDate.compareTo(myServiceActiveBookings.StartDate);
    }
}
