/*
 * Collects the parts of a booking chosen in the app and turns them into the JSON body posted to
 * the server. addResourceRequest records one entry per assigned resource, with its load and the
 * activity's time span. generateJsonForBookingPost writes the overall times, notes, shop, shipping
 * choice and payment method, and nests the single service with its resource entries. The start and
 * end dates here, in bookingRequestService and in each resource entry must all be set before
 * serialising, since each one is formatted.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingRequest implements Serializable {
    public Date start;
    public Date end;
    public String selectedPaymentMethod;
    public BookingShippingAddress addressToUse;
    public BookingRequestService bookingRequestService;


    public BookingRequest()
    {
        bookingRequestService= new BookingRequestService();
    }

    /**
     * Each resource gets its own copy of start, and end is start plus the activity duration in
     * milliseconds: a duration of 1,800,000 gives an end 30 minutes later. The load comes from the
     * resource's assignment to this activity, so it is 0 for a resource never assigned to it.
     */
    public void addResourceRequest (List<BookingResource> resources,BookingActivity activity,Date start)
    {
        for (BookingResource resource : resources)
        {
            BookingRequestActivityResource b = new BookingRequestActivityResource();
            b.load =resource.getLoad(activity);
            b.activity = activity.getId();
            Date activityStart = (Date)start.clone();
            b.start = activityStart;
            Date activityDate = new Date();
            activityDate.setTime(activity.getDuration()+activityStart.getTime());
            b.end = activityDate;
            b.resource = resource.getId();

            bookingRequestService.resourceList.add(b);
        }
    }

    public JSONObject generateJsonForBookingPost(Integer shop, String notes) throws JSONException
    {
        JSONObject toPost = new JSONObject();
        // Produces timestamps such as 2000-01-31T09:30:00+0100 in the device's default time zone;
        // Locale.US keeps digits and formatting independent of the device language.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        toPost.put("start_datetime",sdf.format(start));
        toPost.put("end_datetime",sdf.format(end));
        toPost.put("notes",notes);
        toPost.put("shop",shop);
        // With an address, its stored id is sent and to_ship is true. Without one, org.json drops
        // a key put with a null value, so the body carries to_ship false and no shipping_address
        // field.
        if (addressToUse!=null)
        {
            toPost.put("shipping_address",addressToUse.realmGet$id());
            toPost.put("to_ship",true);

        }
        else
        {
            toPost.put("shipping_address",null);
            toPost.put("to_ship",false);

        }
        // The service goes out as a one-element array.
        toPost.put("bookingusershopmainservice_set",bookingRequestService.toJson());
        toPost.put("selected_payment_method", selectedPaymentMethod);

        return toPost;
    }

    /**
     * The one booked service, with its overall window and the resource entries added by
     * addResourceRequest.
     */
    public static class BookingRequestService implements Serializable
    {
        public int serviceID;
        public Date start;
        public Date end;
        public List<BookingRequestActivityResource> resourceList = new ArrayList<>();

        public JSONArray toJson() throws JSONException {

            JSONArray jsonArray = new JSONArray();
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);


            JSONObject service = new JSONObject();
            service.put("start_datetime", sdf.format(start));
            service.put("end_datetime", sdf.format(end));
            service.put("service",serviceID);


            JSONArray resourcesJson =   getResourceSet();


            service.put("bookingusershopserviceactivityresource_set",resourcesJson);


            jsonArray.put(service);






            return jsonArray;

        }

        private JSONArray getResourceSet()throws JSONException{

            JSONArray resources = new JSONArray();


            for (BookingRequestActivityResource resource: resourceList){

                resources.put(resource.toJson());

            }

            return resources;
        }
    }


    /**
     * One resource held for one activity from start to end, with the load taken from the
     * resource's assignment to that activity.
     */
    public static class BookingRequestActivityResource implements Serializable
    {
        public int activity;
        public int resource;
        public int load;
        public Date start;
        public Date end;

        public JSONObject toJson() throws JSONException {

            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

            JSONObject resource = new JSONObject();

            resource.put("start_datetime", sdf.format(start));
            resource.put("end_datetime", sdf.format(end));
            resource.put("activity",activity);
            resource.put("resource",this.resource);
            resource.put("load",load);

            return resource;

        }

    }

    public boolean isOutOfBookingTime = false;
    public boolean selectedInList = false;

}
