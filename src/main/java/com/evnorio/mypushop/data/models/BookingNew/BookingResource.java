/*
 * Represents one bookable resource: its identity from server JSON, the load it carries for each
 * activity it serves, and its opening and busy time. Resources are shared through the service's
 * readedResourceCache, so all activities that use a resource see one instance and one busy
 * schedule. getAvaiability says whether the resource can take a given load over a span. The span
 * must pass the opening check, and every busy interval overlapping it must leave enough spare
 * percent capacity. Before that check, busy intervals are sorted and overlapping ones are fused
 * into pieces with summed load.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingResource implements Serializable {

    private int id;

    private int shopId;
    private String nome;
    private String image;
    public boolean selectable;

    public OpeningTimeScheduling openingTimeScheduling = new OpeningTimeScheduling();
    public BusyTimeScheduling busyTimeScheduling= new BusyTimeScheduling();

    /**
     * Keyed by the activity instance, because BookingActivity keeps Object's equals and hashCode;
     * a second parsed copy of the same activity finds no load here.
     */
    HashMap<BookingActivity,Integer>  activityAssigned = new HashMap<BookingActivity,Integer>();

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public BookingResource()
    {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {this.id=id;
    }

    public String getNome() {return nome;
    }

    public void setNome(String nome) {this.nome = nome;
    }

    public int getShopId() {return shopId;
    }

    public void setShopId(int shopId) {this.shopId = shopId;
    }

    /**
     * Calling it again for the same activity overwrites the stored load and lists the resource
     * under its type a second time.
     */
    public void assignResource(BookingActivity activity, int load,int resourceTypeID,int quantity)
    {
        activityAssigned.put(activity,load);
        activity.addResourceToResourceType(this,resourceTypeID,quantity);
    }

    public int getLoad(BookingActivity activity)
    {
        if (activityAssigned.containsKey(activity))
            return activityAssigned.get(activity);
        return 0;
    }

    /**
     * Busy intervals are consulted only when openingTimeScheduling accepts the span.
     */
    public boolean getAvaiability(Date date, long duration,int load)
    {
        boolean isOpen = openingTimeScheduling.isInOpeningTime(date,duration);
        if (isOpen)
        {
            return busyTimeScheduling.isAvaiable(date,duration,load);
        }
       return false;
    }

    /**
     * A known id returns the cached instance without reading the rest of the JSON, so later
     * entries with another name or image do not change it. image stays null when the field is
     * missing or JSON null.
     */
    public static BookingResource getResourceFromJson(JSONObject json, BookingService service) throws JSONException {

        Integer id = json.getInt("id");
        BookingResource resource = null;
        if (service.readedResourceCache.containsKey(id))
        {
            resource =  service.readedResourceCache.get(id);
        }
        else {
            resource = new BookingResource();
            resource.setId(id);
            resource.setNome(json.getString("name"));
            resource.selectable = json.getBoolean("is_selectable");
            if (!json.isNull("image"))
                resource.setImage(json.getString("image"));

            service.readedResourceCache.put(id,resource);
        }

     return resource;
    }

    /**
     * A busy window together with the percentage of the resource's capacity it takes.
     */
    public static class BusyIntervall extends BookingCalendar implements  Serializable
    {
        public int percentLoad;

        // splits two overlapping intervals, returning the overlapping part with the summed load
        public static BusyIntervall fuse(BusyIntervall a, BusyIntervall b)
        {
            // Mutates both inputs: the earlier one ends where the later opened, and the later one
            // starts where the first of the two closes, taking the earlier one's load and end when
            // the earlier one closes last. For example, A 9-11 at 30 and B 10-12 at 50 leave A
            // 9-10 and B 11-12, and return 10-11 at 80, capped at 100. With equal opens, b counts
            // as the earlier one.
            BusyIntervall result = new BusyIntervall();
            BusyIntervall busyA =null;
            BusyIntervall busyB = null;
            if (a.getOpen_datetime().before(b.getOpen_datetime()))
            {
                busyA=a;
                busyB=b;
            }
            else
            {
                busyA=b;
                busyB=a;
            }
            Date close = (Date)busyA.close_datetime.clone();
            Date open = (Date)busyB.open_datetime.clone();
            result.percentLoad= busyA.percentLoad +busyB.percentLoad;
            result.percentLoad = result.percentLoad>100 ? 100 : result.percentLoad;
            // A nested case: A 9-13 at 30 and B 10-11 at 50 leave A at 9-10 and B at 11-13 with
            // load 30, and return 10-11 at 80. When both close at the same instant, the later one
            // is left as a zero-length window.
            if (close.after(busyB.close_datetime))
            {
                // the later one lies inside the earlier one: it keeps the earlier one's tail
                Date tail = close;
                close = (Date)busyB.close_datetime.clone();
                busyB.close_datetime = tail;
                busyB.percentLoad = busyA.percentLoad;
            }
            busyA.close_datetime =open;
            busyB.open_datetime =close;
            result.open_datetime=(Date)busyA.close_datetime.clone();
            result.close_datetime=(Date)busyB.open_datetime.clone();
            return result;
        }

    }

    /**
     * Inner class, so each schedule belongs to the BookingResource that created it.
     */
    public class BusyTimeScheduling implements Serializable
    {
        /**
         * Cleared by addBusyIntervall; while it is false, isAvaiable sorts and compacts before
         * checking.
         */
        private boolean listIsOrdered = true;


        protected List<BusyIntervall> busyIntervall = new ArrayList<>();

        public void addBusyIntervall(BusyIntervall b)
        {
            busyIntervall.add(b);
            listIsOrdered = false;
        }

        /**
         * Orders by open time only and leaves listIsOrdered as it is.
         */
        public void sortIntervall()
        {
            Collections.sort(busyIntervall);
        }

        /**
         * Expects a list sorted by open time and walks it pair by pair. When a pair overlaps and
         * the first interval is below 100 percent, fuse trims both in place and the overlap piece
         * is appended. The list is then re-sorted and the walk restarts from the first pair. For
         * example, 9-11 at 30 and 10-12 at 50 become 9-10 at 30, 10-11 at 80 and 11-12 at 50,
         * which only touch, so the walk ends. A pair whose first interval is full is left
         * overlapping.
         */
        public void compactList()
        {
            BusyIntervall a =null;
            BusyIntervall b =null;
            if (busyIntervall.size()>1)
            {
                int count=0;
                a = busyIntervall.get(count);
                b = busyIntervall.get(count+1);

                while (b!=null)
                {
                    count++;

                    if (a.percentLoad != 100 &&a.overlapTo(b))
                    {
                        BusyIntervall intervallMerged = BusyIntervall.fuse(a,b);
                        busyIntervall.add(intervallMerged);
                        Collections.sort(busyIntervall);
                        count=0;
                    }
                    if (count+1<busyIntervall.size()) {
                        a = busyIntervall.get(count);
                        b = busyIntervall.get(count + 1);
                    }
                    else
                    {
                        a=null;
                        b=null;
                    }

                }
            }

        }

        /**
         * Tests the span from date to date plus duration, in milliseconds, against each busy
         * interval that overlaps it; the load fits only if it is within 100 minus that interval's
         * load. For example, with 10-11 busy at 80, a load of 30 starting at 10:30 fails and a
         * load of 20 passes. An empty list, or intervals that only touch the span, accept any
         * load.
         */
        public boolean isAvaiable(Date date, long duration,int maxLoad)
        {
            Date dateB = new Date();
            dateB.setTime(date.getTime()+duration);
            BookingCalendar intervall = new BookingCalendar();
            intervall.setOpen_datetime(date);
            intervall.setClose_datetime(dateB);


            if (!listIsOrdered) {
                Collections.sort(busyIntervall);
                compactList();
            }
            if (busyIntervall.size()>0)
            {
                int count=0;
                BusyIntervall book=busyIntervall.get(count);
                while (book!=null)
                {
                    count++;
                    if (intervall.overlapTo(book))
                    {
                        int capactityLeft = 100- book.percentLoad;
                        if (maxLoad> capactityLeft)
                        {
                            return false;
                        }
                    }
                    book = count<busyIntervall.size() ? busyIntervall.get(count) : null;
                }
            }
            return true;
        }
    }
}
