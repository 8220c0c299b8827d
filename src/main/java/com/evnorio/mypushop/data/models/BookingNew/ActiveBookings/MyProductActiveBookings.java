/*
 * Builds product bookings from a JSON array and keeps only those with no paid entry in
 * buyentitybooking_set. Each kept booking takes its title, description, quantity and attribute map
 * from the first entry's product_entity and shop_item. Its thumbnail is the first image, or the
 * YouTube still when the item's video is a YouTube link. Any failure inside one element is caught
 * and printed, so that element is dropped and the rest still parse. The results sort by
 * buy_datetime.
 */
package com.evnorio.mypushop.data.models.BookingNew.ActiveBookings;

import com.evnorio.mypushop.ProjectConsts;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProductActiveBookings extends MyActiveBookings implements Comparable<MyProductActiveBookings> {
    public int quantity;
    public double price;
    public Date buy_datetime;
    public HashMap<String, String> productAttribute = new HashMap<>();
    public String currency;
    public boolean to_ship;
    public String video;

    public static List<MyProductActiveBookings> noPayedBookingromJSon(JSONArray jsonArray) throws JSONException {
        List<MyProductActiveBookings> myProdustActiveBookingsList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // checkIfPayed throws if the set or an entry's is_paid key is missing, and the
                // outer catch then skips this element.
                if (!checkIfPayed(jsonObject.getJSONArray("buyentitybooking_set"))) {
                    MyProductActiveBookings myProductActiveBooking = new MyProductActiveBookings();
                    try {
                        myProductActiveBooking.imageToShow = jsonObject.getJSONArray("buyentitybooking_set").getJSONObject(0).getJSONObject("product_entity").getJSONObject("product").getJSONObject("shop_item").getJSONArray("images").getJSONObject(0).getString("image");
                    } catch (Exception e) {
                        myProductActiveBooking.imageToShow = "";
                        myProductActiveBooking.video = "";
                    }

                        // The video is read in its own try, so a missing image does not stop the
                        // video check. A missing video key gives an empty string, which the length
                        // test below treats as no video.
                        try {
                            myProductActiveBooking.video = jsonObject.getJSONArray("buyentitybooking_set").getJSONObject(0).getJSONObject("product_entity").getJSONObject("product").getJSONObject("shop_item").getString("video");
                        } catch (Exception e) {
                            myProductActiveBooking.video = "";
                        }
                        try {
                            if (myProductActiveBooking.video.length() > 5) {
                                String videoID = "";
                                if (myProductActiveBooking.video.contains("youtube.com/embed/")) {
                                    videoID = myProductActiveBooking.video.replace("https://www.youtube.com/embed/", "");
                                    videoID = videoID.split("\\?")[0];
                                } else if (myProductActiveBooking.video.contains("youtu.be/")) {
                                    // A link that ends in youtu.be/ splits into a single element,
                                    // so index 1 throws and the catch leaves the image unchanged.
                                    videoID = myProductActiveBooking.video.split("youtu.be/")[1];
                                    videoID = videoID.replace("/", "");
                                }
                                if (!videoID.isEmpty()) {
                                    myProductActiveBooking.imageToShow = "https://img.youtube.com/vi/" + videoID + "/0.jpg";
                                }
                            }
                        } catch (Exception e) {

                        }
                        myProductActiveBooking.bookingName = jsonObject.getJSONArray("buyentitybooking_set").getJSONObject(0).getJSONObject("product_entity").getJSONObject("product").getJSONObject("shop_item").getString("title");
                        myProductActiveBooking.bookingDescription = jsonObject.getJSONArray("buyentitybooking_set").getJSONObject(0).getJSONObject("product_entity").getJSONObject("product").getJSONObject("shop_item").getString("description");
                        myProductActiveBooking.buy_datetime = new Date();
                        // This uses stringServerDateToIntLocalDate, not the Mini variant the other
                        // booking types use, and scales its seconds to milliseconds.
                        myProductActiveBooking.buy_datetime.setTime(ProjectConsts.stringServerDateToIntLocalDate(jsonObject.getString("buy_datetime")) * 1000L);
                        myProductActiveBooking.quantity = jsonObject.getJSONArray("buyentitybooking_set").getJSONObject(0).getInt("quantity");

                        myProductActiveBooking.bookingState = jsonObject.getInt("status");

                        myProductActiveBooking.notes = jsonObject.getString("notes");
                        myProductActiveBooking.price = jsonObject.getDouble("price");
                        myProductActiveBooking.currency = jsonObject.getString("currency");
                        myProductActiveBooking.to_ship = jsonObject.getBoolean("to_ship");

                        // Attribute names become map keys, so a repeated name keeps only its last
                        // value.
                        JSONArray jsonArray1 = jsonObject.getJSONArray("buyentitybooking_set").getJSONObject(0).getJSONObject("product_entity").getJSONArray("attribute_values");
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject object = jsonArray1.getJSONObject(k);
                            String name = object.getJSONObject("product_attribute").getString("name");
                            String value = object.getString("value");
                            myProductActiveBooking.productAttribute.put(name, value);

                        }
                    myProdustActiveBookingsList.add(myProductActiveBooking);
                }
            } catch (Exception e) {
                // The element that failed is printed and left out, and the loop goes on to the
                // next element.
                e.printStackTrace();
            }

        }
        return myProdustActiveBookingsList;
    }

    /**
     * Stops at the first entry whose is_paid is true. An empty array returns false, so a booking
     * with no entries counts as unpaid.
     */
    private static boolean checkIfPayed(JSONArray jsonArray) throws JSONException {
        boolean isPayed = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.getJSONObject(i).getBoolean("is_paid")) {
                isPayed = true;
                break;
            }
        }
        return isPayed;
    }


    @Override
    public int compareTo(MyProductActiveBookings myProductActiveBookings) {
        // Sorts ascending by buy_datetime. The parser always sets it, so only a booking built
        // another way can hit a null here.
        return this.buy_datetime.compareTo(myProductActiveBookings.buy_datetime);
    }
}
