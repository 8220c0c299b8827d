/*
 * Models one shop activity parsed from server JSON and works out which resources can serve it at a
 * chosen start time. Parsing goes through BookingResource.assignResource, which stores the
 * resource's load for this activity and files the resource under a ResourceType here. Resources
 * come from the service's cache, so one resource object and its busy schedule can serve several
 * activities and types. isBookable checks the activity's own opening hours first. It then asks
 * each ResourceType, in list order, for free resources, passing those already picked so that none
 * is taken twice.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.evnorio.mypushop.ProjectConsts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingActivity implements  Comparable<BookingActivity>, Serializable{
    private int id;
    private String name;
    private Long duration;
    private int shop;
    private Integer order;
    /**
     * Hours in which the activity itself may run; isBookable consults it before looking at any
     * resource.
     */
    public OpeningTimeScheduling openingTimeScheduling= new OpeningTimeScheduling();

    /**
     * Supplies the preferred-resource cache that ResourceType.isBookable reads through its
     * activity, so it must be set before any booking check; getActivityFromJson sets it.
     */
    protected BookingService service;
    /**
     * Filled only by addResourceToResourceType, with one entry per distinct resource type id;
     * getResourceTypes and getResourceList both hand out this same list.
     */
    protected List<ResourceType>resourceTypes = new ArrayList<>();

    public BookingActivity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    /**
     * Unboxes order, so order must have been set, as getActivityFromJson does, before this or
     * compareTo is used.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setService(BookingService service)
    {
        this.service=service;
    }

    public List<ResourceType> getResourceTypes() { return resourceTypes; }

    /**
     * Goes through the resource so that the load is stored on it under this activity before the
     * resource is filed by type here; filing it directly would leave getLoad returning 0 for this
     * activity.
     */
    public void addResource(BookingResource resource,int load, int resourceTypeID,int quantity)
    {
        resource.assignResource(this,load,resourceTypeID,quantity);
    }

    /**
     * Returns the picks of all types together, or an empty list when the activity is outside its
     * opening time or any type cannot be filled. With no resource types at all the list also comes
     * back empty, because nothing is ever added to it.
     */
    public List<BookingResource> isBookable(Date startDate)
    {
        List<BookingResource> assignedResource = new ArrayList<>();

        if (openingTimeScheduling.isInOpeningTime(startDate,duration))
        {
            int countResourceTypeOk = 0;
            for (ResourceType resourceToAssign : resourceTypes)
            {
               // The running list doubles as the exclusion list, so a resource shared by two types
               // goes to whichever type comes first in resourceTypes.
               List<BookingResource> assigned=resourceToAssign.isBookable(startDate,assignedResource);
                if (assigned.size()>0) {

                    countResourceTypeOk++;
                    assignedResource.addAll(assigned);
                }
            }
            // every resource type must be satisfied, otherwise nothing is bookable
            if (countResourceTypeOk !=resourceTypes.size())
                assignedResource.clear();

        }
        return assignedResource;
    }

    /**
     * Searches the list by type id. A new type takes the quantity given on its first call, and
     * later calls for the same id ignore their quantity. Adding the same resource twice lists it
     * twice.
     */
    protected void addResourceToResourceType(BookingResource resource,int idResurceType, int quantity)
    {
        ResourceType foundResourceType = null;
        for (ResourceType t : resourceTypes)
        {
            if (t.idResurceType == idResurceType) {
                foundResourceType = t;
                break;
            }
        }
        if (foundResourceType == null)
        {
            foundResourceType = new ResourceType();
            foundResourceType.idResurceType = idResurceType;
            foundResourceType.quantity = quantity;
            foundResourceType.activity = this;
            resourceTypes.add(foundResourceType);
        }
        foundResourceType.resources.add(resource);
    }

    public List<ResourceType> getResourceList ()
    {
        return resourceTypes;
    }

    /**
     * Returns 0 when the resource was never assigned to this activity.
     */
    public int getResourceLoad(BookingResource resource)
    {
        return resource.getLoad(this);
    }

    /**
     * Orders activities ascending by their order value.
     */
    @Override
    public int compareTo(BookingActivity o) {
        return this.order.compareTo(o.getOrder());
    }

    /**
     * Takes id, name, duration and the resource type list from the nested activity object, and
     * order and shop from the outer one. The converted duration string is multiplied by 1000, and
     * the result is used as milliseconds wherever it is added to Date times. A type whose
     * bookingresource_set is empty creates no ResourceType, so isBookable never requires it.
     */
    public static BookingActivity getActivityFromJson(JSONObject jsonActivityEntity,BookingService service) throws JSONException
    {
        BookingActivity path = new BookingActivity();
        path.setId(jsonActivityEntity.getJSONObject("activity").getInt("id"));
        path.setOrder(jsonActivityEntity.getInt("order"));
        path.setShop(jsonActivityEntity.getInt("shop"));
        path.setName(jsonActivityEntity.getJSONObject("activity").getString("name"));
        path.setDuration((long) (ProjectConsts.stringTimeToIntTime(jsonActivityEntity.getJSONObject("activity").getString("duration"))*1000));
        path.setService(service);

        JSONArray arrayResourceTypes = jsonActivityEntity.getJSONObject("activity").getJSONArray("bookingactivityresourcetype_set");

        for (int idx = 0; idx < arrayResourceTypes.length();idx++)
        {
            JSONObject resourceType = (JSONObject)arrayResourceTypes.get(idx);

            JSONObject resourceTypeObject = resourceType.getJSONObject("resource_type");
            int idResourceType =  resourceTypeObject.getInt("id");
            int quantity = resourceType.getInt("quantity");
            int load = resourceType.getInt("load");

            JSONArray resourcesOfType=resourceTypeObject.getJSONArray("bookingresource_set");

            for (int idxResource = 0;idxResource<resourcesOfType.length();idxResource++)
            {
                BookingResource r = BookingResource.getResourceFromJson(resourcesOfType.getJSONObject(idxResource),service);
                path.addResource(r,load,idResourceType,quantity);
            }

        }
        return path;
    }

    /**
     * One resource type the activity needs: the candidate resources and how many of them a booking
     * must take.
     */
    public static class ResourceType implements Serializable
    {
        public String name;
        public int idResurceType;
        public int quantity;
        public List<BookingResource> resources = new ArrayList<>();
        protected BookingActivity activity;

        /**
         * Returns exactly quantity resources or an empty list. A candidate counts only if its id
         * is not in excludeThisResource and it is open and has room for its load for this activity
         * over the activity's duration. Once the preferred list is chosen, only its members are
         * tried.
         */
        public List<BookingResource> isBookable(Date startDate, List<BookingResource> excludeThisResource)
        {
            List<BookingResource> assignableResources = new ArrayList<>();
            List<BookingResource> prefredResources = new ArrayList<>();
            for (BookingResource currentResource : resources)
            {
                Integer idResource = currentResource.getId();
                if (activity.service.preferedResourceCache.containsKey(idResource))
                {
                    prefredResources.add(currentResource);
                }
            }

            int resourceAssigned = 0;
            // preferred resources are used only if they are enough to cover the requested quantity
            List<BookingResource> bookableList = prefredResources.size()<quantity ? resources : prefredResources;
            for (BookingResource currentResource : bookableList)
            {
                boolean canBeAssigned =  true;
                for (BookingResource excluded : excludeThisResource)
                {
                    if (excluded.getId() == currentResource.getId())
                    {
                        canBeAssigned=false;
                    }
                }
                if (canBeAssigned &&currentResource.getAvaiability(startDate, activity.duration,currentResource.getLoad(activity))) {

                    resourceAssigned++;
                    assignableResources.add(currentResource);
                }
            }
            if (resourceAssigned<quantity)
            {
                assignableResources.clear();
            }
            else
            {
                // Surplus candidates are dropped at random until quantity remain: with 4 free and
                // quantity 2, two random entries go. With quantity 0 every candidate is dropped,
                // and the empty result makes the whole activity unbookable.
                while (assignableResources.size()>quantity)
                {
                    int pos = new Random().nextInt(assignableResources.size());
                    assignableResources.remove(pos);
                }
            }
            return assignableResources;
        }
    }
}
