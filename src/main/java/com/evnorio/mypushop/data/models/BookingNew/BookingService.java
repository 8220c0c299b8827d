/*
 * Models a bookable shop service and decides whether it can be booked at a given start time. A
 * service is built from JSON through bookingServiceFromJSon or the Gson path.
 * populateServiceActivityResource then adds its activities in sorted order and sums their
 * durations. assignOpenings and assignBusyIntervall attach opening and busy periods to those
 * activities and to the resources in readedResourceCache. isBookable walks the activities back to
 * back from the start time, asks each one for free resources and collects them into a
 * BookingRequest. The activities and the cache must be filled before openings and busy intervals
 * are assigned, or those entries are dropped.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.google.gson.Gson;
import com.evnorio.mypushop.ProjectConsts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingService implements Serializable {
    private int shop_item;
    private boolean is_bookable;
    private boolean is_ships;
    /**
     * Marked transient, so neither Java serialization nor Gson reads or writes it, and it is null
     * in any copy rebuilt by either.
     */
    public transient BookingShippingAddress addressToUse;
    private boolean is_done_in;
    private boolean is_confirmation_needed;
    /**
     * Booking window bounds in milliseconds relative to now: a start must lie more than
     * min_booking_time and less than max_booking_time after the current time.
     */
    private Long max_booking_time;
    private Long min_booking_time;
    private double price;
    private String currency;
    private int shop;
    private int buy_status;
    /**
     * Sum of the activity durations, recomputed by populateServiceActivityResource; isBookable
     * adds it to the start to get the end time.
     */
    public long serviceDuration;
    public String description;
    /**
     * Resources keyed by id; assignOpenings and assignBusyIntervall only attach data to ids
     * already present here and skip all others.
     */
    public final HashMap<Integer, BookingResource> readedResourceCache = new HashMap<>();
    public final HashMap<Integer, BookingResource> preferedResourceCache = new HashMap<>();
    private List<BookingActivity> activities = new ArrayList<>();

    public int getShop_item() {
        return shop_item;
    }

    public void setShop_item(int shop_item) {
        this.shop_item = shop_item;
    }

    public boolean is_bookable() {
        return is_bookable;
    }

    public void setIs_bookable(boolean is_bookable) {
        this.is_bookable = is_bookable;
    }

    public boolean is_ships() {
        return is_ships;
    }

    public void setIs_ships(boolean is_ships) {
        this.is_ships = is_ships;
    }

    public boolean is_done_in() {
        return is_done_in;
    }

    public void setIs_done_in(boolean is_done_in) {
        this.is_done_in = is_done_in;
    }

    public boolean is_confirmation_needed() {
        return is_confirmation_needed;
    }

    public void setIs_confirmation_needed(boolean is_confirmation_needed) {
        this.is_confirmation_needed = is_confirmation_needed;
    }

    public long getMax_booking_time() {
        return max_booking_time;
    }

    public void setMax_booking_time(long max_booking_time) {
        this.max_booking_time = max_booking_time;
    }

    public long getMin_booking_time() {
        return min_booking_time;
    }

    public void setMin_booking_time(long min_booking_time) {
        this.min_booking_time = min_booking_time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shopId) {
        this.shop = shopId;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    /**
     * Despite the name, this appends one activity and re-sorts the whole list by BookingActivity's
     * natural order, so isBookable can treat list order as the order in which activities run.
     */
    public void setActivities(BookingActivity activity) {
        activities.add(activity);
        Collections.sort(activities);
    }

    public List<BookingActivity> getActivities() {
        return activities;
    }

    /**
     * Maps JSON keys straight onto fields by name through the shared Gson instance, without the
     * scaling by 1000 or the default maximum that bookingServiceFromJSon applies.
     */
    public static BookingService fromJSon(JSONObject json) {
        Gson gson = ProjectConsts.gson;
        return gson.fromJson(json.toString(), BookingService.class);
    }

    public static BookingService bookingServiceFromJSon(JSONObject json) throws JSONException {
        BookingService service = new BookingService();
        service.setShop_item(json.getInt("shop_item"));
        service.setIs_bookable(json.getBoolean("is_bookable"));
        service.setIs_ships(json.getBoolean("is_ships"));
        service.setIs_done_in(json.getBoolean("is_done_in"));
        service.setIs_confirmation_needed(json.getBoolean("is_confirmation_needed"));

        // Each parsed time is multiplied by 1000 to put it in the milliseconds that Date.getTime
        // uses, since isInTime and isBookable add it to such values.
        service.setMax_booking_time(ProjectConsts.stringTimeToIntTime(json.getString("max_booking_time")) * 1000L);
        service.setMin_booking_time(ProjectConsts.stringTimeToIntTime(json.getString("min_booking_time")) * 1000L);
        // A maximum of zero would put every future start outside the window, so it is replaced by
        // the parsed value of "365 00:00:00".
        if (service.getMax_booking_time() == 0) {
            service.setMax_booking_time(ProjectConsts.stringTimeToIntTime("365 00:00:00") * 1000L);
        }
        service.setPrice(json.getDouble("price"));
        service.setCurrency(json.getString("currency"));
        service.setShop(json.getInt("shop"));
        service.setBuy_status(json.getInt("buy_status"));
        return service;
    }

    public void populateServiceActivityResource(JSONArray bookingActivityArray) throws JSONException {
        // Reset so the total reflects only the activities read in this call.
        serviceDuration = 0;
        for (int k = 0; k < bookingActivityArray.length(); k++) {
            BookingActivity bookingActivity = BookingActivity.getActivityFromJson(bookingActivityArray.getJSONObject(k), this);
            setActivities(bookingActivity);
            serviceDuration += bookingActivity.getDuration();
        }
    }

    public void assignOpenings(JSONArray openingCalendar) throws JSONException {
        // Index activities by id so each opening's bookingactivity_set ids resolve directly; ids
        // with no matching activity are ignored.
        HashMap<Integer, BookingActivity> activitiesMap = new HashMap<>();
        for (BookingActivity ba : activities) {
            activitiesMap.put(ba.getId(), ba);
        }
        for (int i = 0; i < openingCalendar.length(); i++) {
            JSONObject openingCalendarJson = openingCalendar.getJSONObject(i);
            JSONArray resourceArray = openingCalendarJson.getJSONArray("bookingresource_set");
            BookingCalendar openingDateBooking = new BookingCalendar();
            // Server datetime strings are converted by stringServerMiniDateToIntLocalDate and
            // scaled by 1000 to milliseconds.
            long fromOpening = ProjectConsts.stringServerMiniDateToIntLocalDate(openingCalendarJson.getString("open_datetime")) * 1000L;
            long toOpening = ProjectConsts.stringServerMiniDateToIntLocalDate(openingCalendarJson.getString("close_datetime")) * 1000L;
            Date openingTime = new Date(fromOpening);
            Date closingTime = new Date(toOpening);
            // Every resource listed for this opening receives the same BookingCalendar instance,
            // carrying the opening's times and id.
            for (int j = 0; j < resourceArray.length(); j++) {
                // aggiungi la stessa data di apertura a tutte le risorse
                openingDateBooking.setOpen_datetime(openingTime);
                openingDateBooking.setClose_datetime(closingTime);
                openingDateBooking.setId(openingCalendarJson.getInt("id"));
                if (readedResourceCache.containsKey(resourceArray.getInt(j))) {
                    readedResourceCache.get(resourceArray.getInt(j)).openingTimeScheduling.addOpeningCalendar(openingDateBooking);
                }
            }
            JSONArray activityArray = openingCalendarJson.getJSONArray("bookingactivity_set");
            // Each listed activity gets its own BookingCalendar, set to the opening's times and
            // id.
            for (int j = 0; j < activityArray.length(); j++) {
                BookingCalendar openingDateBookingActivity = new BookingCalendar();
                openingTime.setTime(fromOpening);
                closingTime.setTime(toOpening);
                openingDateBookingActivity.setOpen_datetime(openingTime);
                openingDateBookingActivity.setClose_datetime(closingTime);
                openingDateBookingActivity.setId(openingCalendarJson.getInt("id"));
                if (activitiesMap.containsKey(activityArray.getInt(j))) {
                    activitiesMap.get(activityArray.getInt(j)).openingTimeScheduling.addOpeningCalendar(openingDateBookingActivity);
                }
            }
        }
    }

    public void assignBusyIntervall(JSONArray busyIntervalArray) throws JSONException {

        for (int i = 0; i < busyIntervalArray.length(); i++) {
            JSONObject busyIntervallJson = busyIntervalArray.getJSONObject(i);
            Integer resourceId = busyIntervallJson.getInt("resource");
            // Each server entry becomes one BusyIntervall with its start, end and "load"
            // percentage. It is added to the busy schedule of the resource named by "resource", if
            // that id is cached.
            BookingResource.BusyIntervall openingDateBooking = new BookingResource.BusyIntervall();
            long fromOpening = ProjectConsts.stringServerMiniDateToIntLocalDate(busyIntervallJson.getString("start_datetime")) * 1000L;
            long toOpening = ProjectConsts.stringServerMiniDateToIntLocalDate(busyIntervallJson.getString("end_datetime")) * 1000L;
            Date openingTime = new Date(fromOpening);
            Date closingTime = new Date(toOpening);
            openingDateBooking.percentLoad = busyIntervallJson.getInt("load");
            openingDateBooking.setOpen_datetime(openingTime);
            openingDateBooking.setClose_datetime(closingTime);
            if (readedResourceCache.containsKey(resourceId)) {
                readedResourceCache.get(resourceId).busyTimeScheduling.addBusyIntervall(openingDateBooking);
            }

        }
    }

    /**
     * Returns how many milliseconds start lies outside the allowed window, or 0 if it is inside.
     * For example, with min_booking_time at two hours and start one hour from now, the result is
     * one hour. Both bounds count as inside here, whereas isBookable treats a start exactly on a
     * bound as out of window.
     */
    public long isInTime(Date start) {
        long dateMin = Calendar.getInstance().getTime().getTime() + min_booking_time;
        long dateMax = Calendar.getInstance().getTime().getTime() + max_booking_time;
        long offset = 0;
        if (start.getTime() < dateMin) {
            offset = dateMin - start.getTime();
        }
        if (start.getTime() > dateMax) {
            offset = start.getTime() - dateMax;
        }

        return offset;
    }

    /**
     * Returns a request flagged isOutOfBookingTime when start is not strictly inside the window,
     * and null when some activity has no free resource. Otherwise it returns a request holding
     * resources for every activity. Activities run back to back: with durations of 30 and 15
     * minutes and a 10:00 start, the second is checked at 10:30 and the end is set to 10:45.
     */
    public BookingRequest isBookable(Date start) {
        BookingRequest bookingRequest = new BookingRequest();
        Date mutableStart;

        if ((start.getTime() - Calendar.getInstance().getTime().getTime() <= min_booking_time) ||
                (start.getTime() - Calendar.getInstance().getTime().getTime() >= max_booking_time)) {
            bookingRequest.isOutOfBookingTime = true;
            return bookingRequest;
        }

        // Cloned so that advancing the per-activity start changes neither the caller's Date nor
        // the request's start.
        mutableStart = (Date) start.clone();
        bookingRequest.bookingRequestService.serviceID = this.shop_item;
        bookingRequest.start = (Date) start.clone();
        bookingRequest.bookingRequestService.start = bookingRequest.start;

        boolean isBookable = true;
        for (int i = 0; i < activities.size(); i++) {
            BookingActivity activity = activities.get(i);
            // Each activity after the first starts when the previous one ends, so the running
            // start is moved forward by the previous activity's duration.
            if (i > 0) {
                BookingActivity serviceAct = activities.get(i - 1);
                mutableStart.setTime(mutableStart.getTime() + serviceAct.getDuration());
            }
            List<BookingResource> resources = activity.isBookable(mutableStart);
            // One activity without resources makes the whole service unbookable, and the resources
            // already added for earlier activities are discarded along with the request.
            if (resources.size() == 0) {
                isBookable = false;
                break;
            }
            bookingRequest.addResourceRequest(resources, activity, mutableStart);
        }
        if (!isBookable) return null;
        Date end = new Date();
        end.setTime(start.getTime() + serviceDuration);
        bookingRequest.end = end;
        bookingRequest.bookingRequestService.end = bookingRequest.end;
        return bookingRequest;
    }
}
