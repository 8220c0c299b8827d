/*
 * Holds a shop's menu and decides whether the currently selected items can be booked for a given
 * time. fromJSon builds the sorted categories and collects the food types present, addOpenings
 * loads opening intervals, and AllBusyIntervallState.stateFromJSon turns existing bookings into
 * per-food-type busy levels on a fixed time grid. calculateMinAndMaxBookingTime gathers the
 * selected items and the tightest lead-time limits, which isBookable combines with the openings
 * and busy levels. generateObjectForMenuBooking serializes the selection into a booking request
 * body.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.evnorio.mypushop.ProjectConsts;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuShop {
    /**
     * Only categories with at least one item, sorted by MenuCategory's compareTo in fromJSon.
     */
    public List<MenuCategory> allCategory = new ArrayList<>();
    public OpeningTimeScheduling openings = new OpeningTimeScheduling();
    public AllBusyIntervallState busyIntervallState = new AllBusyIntervallState();
    public Date absoluteMaxBookingTime = null;
    public int idShop;
    /**
     * Set by calculateMinAndMaxBookingTime when any selected item is openings-based; isBookable
     * then uses the opening-relative check.
     */
    public boolean has_a_item_with_book_openings_based;
    /**
     * Cache flag: while true, calculateMinAndMaxBookingTime does nothing, so code that changes
     * quantities must set it back to false for the selection to be recomputed.
     */
    public boolean menuItemSelectedProcessed = false;
    /**
     * Rebuilt by calculateMinAndMaxBookingTime; pricing, shipping and the request body read it as
     * it was left by the last run.
     */
    public  List<MenuItem> selecedItems = new ArrayList<>();

    /**
     * Distinct food types across all items, not just selected ones; it decides which food types
     * get empty grid slots and overflow spreading.
     */
    protected List<Integer> foodTypesFinded = new ArrayList<>();
    /**
     * Largest minimum lead time among selected items that are not openings-based, 0 meaning unset
     * while scanning.
     */
    public  long maxMinBookingTime=0;
    /**
     * Smallest maximum lead time among the same items; 0 is also the unset marker during the scan.
     */
    public  long minMaxBookingTime=0;

    /**
     * Same pair as above, computed only from openings-based items and passed to the
     * opening-relative check.
     */
    public  long maxMinBookingTimeRelative=0;
    public  long minMaxBookingTimeRelative=0;
    public BookingShippingAddress bookingShippingAddress = null;

    /**
     * Resets the four limits, then walks every category's items, collects those with a positive
     * quantity, and keeps the largest minimum and the smallest maximum per kind of item.
     */
    public void calculateMinAndMaxBookingTime(){
        if(!this.menuItemSelectedProcessed) {
            has_a_item_with_book_openings_based = false;
            this.maxMinBookingTime = 0;
            this.minMaxBookingTime = 0;
            this.maxMinBookingTimeRelative = 0;
            this.minMaxBookingTimeRelative = 0;
            selecedItems.clear();
            for (MenuCategory category : allCategory) {
                for (MenuItem menuItem : category.menuItems.values()) {
                    if (menuItem.quantitySelectedInList > 0) {

                        if (!menuItem.is_book_openings_based) {
                            // Scaled by 1000 to match the millisecond Date arithmetic in
                            // isBookable; e.g. minimums 3600 and 7200 leave 7200000.
                            long min = ProjectConsts.stringTimeToIntTime(menuItem.minBookingTime) * 1000L;
                            // 0 acts as "not set yet", so the first item's value is taken as is
                            // and later ones only widen the minimum or narrow the maximum.
                            if (maxMinBookingTime == 0) {
                                maxMinBookingTime = min;
                            } else if (maxMinBookingTime < min) {
                                maxMinBookingTime = min;
                            }
                            long max = ProjectConsts.stringTimeToIntTime(menuItem.maxBookingTime) * 1000L;
                            // e.g. maximums 86400 and 43200 leave 43200000, the tightest upper
                            // bound.
                            if (minMaxBookingTime == 0) {
                                minMaxBookingTime = max;
                            } else if (minMaxBookingTime > max) {
                                minMaxBookingTime = max;
                            }
                        }
                        else {
                            has_a_item_with_book_openings_based = true;
                            long min = ProjectConsts.stringTimeToIntTime(menuItem.minBookingTime) * 1000L;
                            if (maxMinBookingTimeRelative == 0) {
                                maxMinBookingTimeRelative = min;
                            } else if (maxMinBookingTimeRelative < min) {
                                maxMinBookingTimeRelative = min;
                            }
                            long max = ProjectConsts.stringTimeToIntTime(menuItem.maxBookingTime) * 1000L;
                            if (minMaxBookingTimeRelative == 0) {
                                minMaxBookingTimeRelative = max;
                            } else if (minMaxBookingTimeRelative > max) {
                                minMaxBookingTimeRelative = max;
                            }
                        }
                        selecedItems.add(menuItem);
                    }

                }

            }

            // With no non-openings item selected, the upper bound would stay 0 and checkTime -
            // currentTime > 0 would reject every future slot, so a value parsed from a fixed
            // string replaces it.
            if (minMaxBookingTime == 0) {
                DateFormat format = new SimpleDateFormat("HH:mm:ss");
                try {
                    minMaxBookingTime = format.parse("1440:00:00").getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            menuItemSelectedProcessed = true;
        }
    }

    /**
     * False for an empty selection; otherwise true only when every selected item ships. It reads
     * selecedItems as left by the last calculateMinAndMaxBookingTime run.
     */
    public boolean shipsIsAvaiableForSelectedMenuItem() {
        if (selecedItems.size() > 0) {
            for (MenuItem menuItem : selecedItems) {
                if (!menuItem.isShips) {
                    return false;
                }

            }
            return true;
        }
        return false;
    }


    /**
     * Sums price times quantity over the selection; e.g. two items at 4.5 and one at 3.0 give
     * 12.0. It does not refresh the selection itself.
     */
    public double calculateTotalPriceOfSelectedMenuItem() {
        double price = 0.0;
        for (MenuItem menuItem : selecedItems) {
            price += menuItem.price * menuItem.quantitySelectedInList;
        }
        return price;
    }

    /**
     * Refreshes the selection, groups it by food type, and requires each group to fit into that
     * food type's busy grid; the first group that does not fit stops the loop. An empty selection
     * yields no groups and so returns true.
     */
    public boolean isBookable(Date targetDate) {
        calculateMinAndMaxBookingTime();
        HashMap<Integer, List<MenuItem>> groupByFoodType = MenuItem.groupByFoodType(selecedItems);
        Boolean isBookable = true;

        for (Iterator iterator = groupByFoodType.keySet().iterator(); iterator.hasNext(); ) {
            Integer foodType = (Integer) iterator.next();
            try {
                if (!busyIntervallState.isBookable(groupByFoodType.get(foodType), foodType, targetDate)) {
                    isBookable = false;
                    break;
                }
            } catch (Exception e) {
                isBookable = false;
                e.printStackTrace();
            }
        }

        return isBookable;


    }

    /**
     * Walks every item, not only selected ones, and records each food type once in
     * foodTypesFinded, which pupulateAllIntervall and combsBusyIntervallState later iterate.
     */
    private void searchAbsoluteMaxBookingTime() {
        for (MenuCategory category : allCategory) {
            for (MenuItem menuItem : category.menuItems.values()) {

                // Items that are not openings-based compare their maxBookingTime as a Date, scaled
                // like the lead times; an openings-based item sets Date(0) instead.
                if (!menuItem.is_book_openings_based) {
                    Date date = new Date();
                    date.setTime(ProjectConsts.stringTimeToIntTime(menuItem.maxBookingTime) * 1000L);
                    if (absoluteMaxBookingTime == null) {
                        absoluteMaxBookingTime = date;
                    } else if (absoluteMaxBookingTime.before(date)) {
                        absoluteMaxBookingTime = date;
                    }
                } else {
                    absoluteMaxBookingTime = new Date(0);

                }
                if (!foodTypesFinded.contains(menuItem.foodType)) {
                    foodTypesFinded.add(menuItem.foodType);
                }

            }

        }

        DateFormat format = new SimpleDateFormat("HH:mm:ss");
        try {
            absoluteMaxBookingTime = format.parse("1440:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each array element is one category; every category gets a back-reference to the new shop,
     * categories with no items are dropped, and the rest are sorted. It must run before
     * stateFromJSon, because the busy grid only covers the food types collected at the end here.
     */
    public static MenuShop fromJSon(JSONArray jsonArray, int ShopId) throws JSONException {
        // Create the new one.
        MenuShop ret = new MenuShop();
        ret.idShop = ShopId;

        // Create new list of category.
        for (int x = 0; x < jsonArray.length(); x++) {
            MenuCategory menuCategory = MenuCategory.fromJSon(jsonArray.getJSONObject(x));
            menuCategory.currentMenuShop = ret;
            // Avoid adding zero item category.
            if (menuCategory.menuItems.size() > 0) {
                ret.allCategory.add(menuCategory);
            }
        }
        // Sort the category list.
        Collections.sort(ret.allCategory);
        ret.searchAbsoluteMaxBookingTime();
        return ret;
    }

    /**
     * Builds the booking request from the current selection, which must hold at least one item,
     * since get(0) supplies the currency. Dates use a pattern with a numeric zone offset, and
     * Locale.US keeps the digits ASCII.
     */
    public static JSONObject generateObjectForMenuBooking(MenuShop menuShop, Date bookingDateTime, String note) throws JSONException {
        DateFormat bookingFormatTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        JSONObject result = new JSONObject();
        result.put("delivery_datetime", bookingFormatTime.format(bookingDateTime));
        result.put("notes", note);
        result.put("price", menuShop.calculateTotalPriceOfSelectedMenuItem());
        result.put("currency", menuShop.selecedItems.get(0).currency);
        result.put("shop", menuShop.idShop);
        // Without an address, to_ship is false and no shipping_address key is written; with one,
        // its id is sent.
        if(menuShop.bookingShippingAddress==null)
        {   result.put("to_ship",false);
        } else
            {
                result.put("to_ship",true);
                result.put("shipping_address",menuShop.bookingShippingAddress.id);
            }

        JSONArray jsonArrayMenuItem = new JSONArray();
        // JSONObject.put stores the array reference, so entries added in the loop below still end
        // up in the result.
        result.put("menuitembooking_set", jsonArrayMenuItem);
        // One entry per selected item, each with its quantity, the same delivery time as the whole
        // booking, and the item's own note.
        for (MenuItem menuItem : menuShop.selecedItems) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("menu_item", menuItem.id);
            jsonObject.put("quantity", menuItem.quantitySelectedInList);
            jsonObject.put("delivery_datetime", bookingFormatTime.format(bookingDateTime));
            jsonObject.put("notes",menuItem.BookingNote);
            jsonArrayMenuItem.put(jsonObject);

        }
        return result;
    }

    // Used to add openings to the menu shop object.
    public static MenuShop addOpenings(MenuShop menuShop, JSONArray jsonArray) throws JSONException {
        // Each element's open_datetime and close_datetime become a BookingCalendar scaled by 1000;
        // an id already present is ignored by addOpeningCalendar, and the same shop instance is
        // returned for chaining.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonIntervall = jsonArray.getJSONObject(i);
            BookingCalendar bookingCalendar = new BookingCalendar();
            Date start = new Date();
            Date end = new Date();

            long min = ProjectConsts.stringServerMiniDateToIntLocalDate(jsonIntervall.getString("open_datetime")) * 1000L;
            long max = ProjectConsts.stringServerMiniDateToIntLocalDate(jsonIntervall.getString("close_datetime")) * 1000L;
            start.setTime(min);
            end.setTime(max);
            bookingCalendar.setOpen_datetime(start);
            bookingCalendar.setClose_datetime(end);
            bookingCalendar.setId(jsonIntervall.getInt(("id")));

            menuShop.openings.addOpeningCalendar(bookingCalendar);
        }

        return menuShop;
    }

    // Holds the busy state per food type and interval.
    public static class AllBusyIntervallState {
        // Mapping first  food type -> (busy state per intervall)
        public  HashMap<Integer, HashMap<Long, FoodTypeIntervallState>> busyStatus = new HashMap<Integer, HashMap<Long, FoodTypeIntervallState>>();

        /**
         * Back-reference set by stateFromJSon; the grid methods and isBookable read its food
         * types, openings and lead-time limits through it, so it is null until that call.
         */
        MenuShop menuShop;

        /**
         * Each element is an existing booked item carrying delivery_datetime, quantity, id and a
         * nested menu_item with food_type and production_rate. These become busy levels summed per
         * food type and slot time; then empty slots are filled and overflow is pushed to earlier
         * slots, in that order.
         */
        public void stateFromJSon(JSONArray jsonArray, Date minDate, Date maxDate, MenuShop menuShop) throws JSONException {

            this.menuShop = menuShop;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String date = jsonObject.getString("delivery_datetime");
                Date intervallTime = new Date();
                intervallTime.setTime(ProjectConsts.stringServerMiniDateToIntLocalDate(date) * 1000L);
                int food_type = jsonObject.getJSONObject("menu_item").getInt("food_type");
                int prodution_rate = jsonObject.getJSONObject("menu_item").getInt("production_rate");
                int quantity = jsonObject.getInt("quantity");
                int bookingId = jsonObject.getInt("id");
                FoodTypeIntervallState intervallState = new FoodTypeIntervallState();
                // Quantity divided by how much one interval can produce: production_rate/60.0
                // times the interval in whole minutes (15). E.g. rate 120 and quantity 10 give
                // 10/(2.0*15) = 0.33; a rate of 0 gives 0 instead of dividing by zero.
                intervallState.busyLevel = prodution_rate == 0 ? 0 : quantity / ((prodution_rate / 60.0) * (MenuConsts.interval / (60 * 1000)));
                intervallState.targetDate = new Date();
                intervallState.targetDate.setTime(ProjectConsts.stringServerMiniDateToIntLocalDate(date) * 1000L);
                Integer dummyInteger = Integer.valueOf(food_type);
                if (!busyStatus.containsKey(food_type)) {
                    busyStatus.put(food_type, new HashMap<Long, FoodTypeIntervallState>());
                }
                intervallState.foodType = food_type;
                // The first booking at a time creates the slot with the very same Date object, so
                // addBusyState's date comparison matches.
                if (!busyStatus.get(food_type).containsKey(intervallState.targetDate.getTime())) {
                    FoodTypeIntervallState slotState = new FoodTypeIntervallState(intervallState.targetDate);
                    slotState.foodType = food_type;
                    busyStatus.get(food_type).put(intervallState.targetDate.getTime(), slotState);
                }
                // Keyed by booking id, so a repeated id at the same slot is counted once.
                busyStatus.get(food_type).get(intervallState.targetDate.getTime()).addBusyState(intervallState, bookingId);
            }

            pupulateAllIntervall(minDate, maxDate);

            combsBusyIntervallState();
        }

        /**
         * Creates a zero-level slot for every food type at minDate, minDate plus one interval, and
         * so on up to maxDate inclusive, without touching slots that already hold bookings. Keys
         * are exact milliseconds, so bookings off this grid stay as separate keys.
         */
        private void pupulateAllIntervall(Date minDate, Date maxDate) {
            Date intervallTime = new Date();
            intervallTime.setTime(minDate.getTime());
            while (intervallTime.before(maxDate) || intervallTime.compareTo(maxDate) == 0) {
                for (Integer food_type : menuShop.foodTypesFinded) {
                    if (!busyStatus.containsKey(food_type)) {
                        busyStatus.put(food_type, new HashMap<Long, FoodTypeIntervallState>());
                    }
                    if (!busyStatus.get(food_type).containsKey(intervallTime.getTime())) {
                        FoodTypeIntervallState intervallState = new FoodTypeIntervallState();
                        intervallState.busyLevel = 0;
                        intervallState.foodType = food_type;
                        intervallState.targetDate = new Date();
                        intervallState.targetDate.setTime(intervallTime.getTime());
                        busyStatus.get(food_type).put(intervallState.targetDate.getTime(), intervallState);
                    }
                }
                intervallTime.setTime(intervallTime.getTime() + MenuConsts.interval);
            }
        }

        // Used to make sure that there is no busylevel over than 1
        private void combsBusyIntervallState() {
            // Relies on every food type in foodTypesFinded having a map, which
            // pupulateAllIntervall creates when minDate is not after maxDate.
            for (Integer food_type : menuShop.foodTypesFinded) {
                List<Long> intervallTimes = new ArrayList<>();
                intervallTimes.addAll(busyStatus.get(food_type).keySet());
                Collections.sort(intervallTimes);
                double freeLevel = 0;
                // Walks slots from latest to earliest: load above 1 is added to freeLevel and
                // moved into earlier slots with spare room; the overloaded slot keeps its own
                // level.
                for (int i = intervallTimes.size(); i > 0; i--) {
                    if (busyStatus.get(food_type).get(intervallTimes.get(i - 1)).busyLevel > 1) {
                        freeLevel = freeLevel + busyStatus.get(food_type).get(intervallTimes.get(i - 1)).busyLevel - 1;
                    } else if (freeLevel > 0) {
                        // delta works out to min(freeLevel, 1 - level). E.g. levels 0.5, 0.2, 1.6
                        // in time order: the last adds 0.6, the middle has 0.8 spare and takes all
                        // 0.6 to reach 0.8, and the first stays 0.5.
                        double currentFreeLevel = freeLevel - (1 - busyStatus.get(food_type).get(intervallTimes.get(i - 1)).busyLevel);
                        double delta = Math.min(freeLevel, freeLevel - currentFreeLevel);
                        busyStatus.get(food_type).get(intervallTimes.get(i - 1)).busyLevel = busyStatus.get(food_type).get(intervallTimes.get(i - 1)).busyLevel + (delta);
                        freeLevel = freeLevel - delta;
                    }
                }
            }

        }


        /**
         * Tries to place the request's load into slots ending at the target and stepping back one
         * interval at a time. It succeeds only if the whole load fits before a slot fails, the
         * target slot itself passes the opening and lead-time checks, and the placed amounts pass
         * isAccetableBusyDistribution.
         */
        public boolean isBookable(List<MenuItem> menuItems, Integer food_type, Date targetBooking) throws Exception {


            long currentTime = Calendar.getInstance().getTime().getTime();
            List<Double> extremOrder = new ArrayList<>();
            // Null when the food type has no slots, and the containsKey call below then throws;
            // MenuShop.isBookable treats that as not bookable.
            HashMap<Long, FoodTypeIntervallState> allIntervaltimeForARequest = busyStatus.get(food_type);
            FoodTypeIntervallState foodTypeIntervallState = FoodTypeIntervallState.buildIntervallStateRequest(menuItems, food_type, targetBooking);
            extremOrder.clear();
            // With a 15-minute interval and a 120-minute window this checks up to 8 slots: 0, 15,
            // …, 105 minutes before the target.
            for (Long j = 0L; j < MenuConsts.maxSearchIntervall; j = j + MenuConsts.interval) {
                Long checkTime = targetBooking.getTime() - j;
                Date dTmp = new Date();
                dTmp.setTime(checkTime);
                // A gap in the grid ends the search, so the load can only spread over consecutive
                // known slots.
                if (!allIntervaltimeForARequest.containsKey(checkTime)) {
                    break;
                }
                FoodTypeIntervallState intervallStateOnMapTime = allIntervaltimeForARequest.get(checkTime);
                Date startOfIntervall = new Date();
                // A slot keyed at checkTime covers the interval ending at checkTime, so the
                // opening check runs from one interval earlier.
                startOfIntervall.setTime(checkTime - MenuConsts.interval);
                boolean isInOpeningTime = false;
                if(menuShop.has_a_item_with_book_openings_based){

                    if(menuShop.openings.isInOpeningTime(startOfIntervall, MenuConsts.interval,new Date(),menuShop.maxMinBookingTimeRelative,menuShop.minMaxBookingTimeRelative)){
                    isInOpeningTime = true;
                    }
                }else {
                    if (menuShop.openings.isInOpeningTime(startOfIntervall, MenuConsts.interval)) {
                        isInOpeningTime = true;
                    }
                }
                    // The slot must lie inside an opening and at least maxMinBookingTime but no
                    // more than minMaxBookingTime from now; otherwise the search stops.
                    if (!isInOpeningTime
                            || checkTime - currentTime < menuShop.maxMinBookingTime
                            || checkTime - currentTime > menuShop.minMaxBookingTime)
                    { break;
                    }
                    // Fills the slot's spare room (1 minus its level); e.g. a request of 0.5 over
                    // slots with spare 0.3 and 0.4 records [0.3, 0.2] and ends at 0. A request
                    // already at 0 or a full slot stops the loop.
                    if (foodTypeIntervallState.busyLevel > 0 && intervallStateOnMapTime.busyLevel < 1) {
                        // soddisfo la richiesta completamente ?
                        if (foodTypeIntervallState.busyLevel >= (1.0 - intervallStateOnMapTime.busyLevel)) {
                            foodTypeIntervallState.busyLevel = foodTypeIntervallState.busyLevel - (1.0 - intervallStateOnMapTime.busyLevel);
                            extremOrder.add((1 - intervallStateOnMapTime.busyLevel));
                        } else {
                            extremOrder.add((foodTypeIntervallState.busyLevel));
                            foodTypeIntervallState.busyLevel=0;
                            break;}

                    } else {
                        break;
                    }
            }


                // Any load still unplaced means the request does not fit; a request with no load,
                // e.g. when every item's rate is 0, skips the loop and reaches this check
                // directly.
                if (foodTypeIntervallState.busyLevel == 0) {
                    boolean inOpeningTime = false;

                        Date tmpStart = new Date();
                        tmpStart.setTime(targetBooking.getTime() - MenuConsts.interval);
                if(menuShop.has_a_item_with_book_openings_based){
                    if(menuShop.openings.isInOpeningTime(tmpStart,MenuConsts.interval,new Date(),menuShop.maxMinBookingTimeRelative,menuShop.minMaxBookingTimeRelative)){
                        inOpeningTime=true;
                    }
                }else{
                    if(menuShop.openings.isInOpeningTime(tmpStart,MenuConsts.interval))
                    {
                        inOpeningTime = true;
                    }
                }
                    if (inOpeningTime && targetBooking.getTime() - currentTime >= menuShop.maxMinBookingTime
                            && targetBooking.getTime() - currentTime <= menuShop.minMaxBookingTime) {
                        return isAccetableBusyDistribution(extremOrder);
                    } else {
                        return false;
                    }
                }
                return false;
            }

        /**
         * With at most two entries it accepts. Otherwise the amounts' weighted mean position (1 =
         * target slot, higher = earlier) must not exceed the midpoint (n+1)/2. E.g. [0.8,0.1,0.1]
         * gives 1.3 ≤ 2 and passes; [0.1,0.1,0.8] gives 2.7 and fails.
         */
        private boolean isAccetableBusyDistribution(List<Double> distribution ){
            if(distribution.size()>2){
                double E = (distribution.size()+1)/2d;
                double distributionMeasureTop=0;
                double distributionMeasureBottom=0;
                int ii = 1;
                for(Double val:distribution){
                    distributionMeasureTop += val*ii;
                    distributionMeasureBottom += val;
                    ii++;
                }
                if(distributionMeasureTop/distributionMeasureBottom<=E){
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    // Mantain a map of booking already done each one with its level of busyness
    public static class FoodTypeIntervallState {
        public int foodType;
        /**
         * Contributions keyed by booking id, which lets addBusyState ignore the same booking
         * twice.
         */
        private HashMap<Integer, FoodTypeIntervallState> foodTypeIntervallStateHashMap = new HashMap<>();
        public Date targetDate;
        /**
         * Sum of contributions; 1.0 means one interval's full production capacity.
         */
        public double busyLevel = 0;
        public int id;

        public FoodTypeIntervallState() {

        }

        public FoodTypeIntervallState(Date date) {
            targetDate = date;
        }

        // Usefull for local data, add a busy state to a FoodTypeIntervallState
        public void addBusyState(FoodTypeIntervallState foodTypeIntervallState, int id) {
            // A contribution is added only if it has the same food type and the same time as this
            // slot and its id is new; otherwise it is ignored.
            if (foodTypeIntervallState.foodType == (this.foodType) &&
                    foodTypeIntervallState.targetDate.compareTo(this.targetDate) == 0
                    && !(this.foodTypeIntervallStateHashMap.containsKey(id))
                    ) {
                this.foodTypeIntervallStateHashMap.put(id, foodTypeIntervallState);
                this.busyLevel += foodTypeIntervallState.busyLevel;
            } else {
                return;
            }
        }

        // Return a new FoodTypeIntervallState with the busy level of a particular request;
        // items with a production rate of 0 are skipped.
        public static FoodTypeIntervallState buildIntervallStateRequest(List<MenuItem> menuItems, Integer foodType, Date targetDate) {
           // Sums each item's selected quantity over one interval's capacity, the same formula as
           // for stored bookings.
           FoodTypeIntervallState foodTypeIntervallState = new FoodTypeIntervallState();
            foodTypeIntervallState.foodType = foodType;
            foodTypeIntervallState.targetDate = targetDate;
            foodTypeIntervallState.busyLevel = 0;
            for (MenuItem menuItem : menuItems) {
                if (menuItem.productionRate != 0) {
                    // MenuConsts.interval / (60 * 1000) is long division, 900000/60000 = 15,
                    // applied before the double multiplication.
                    foodTypeIntervallState.busyLevel += menuItem.quantitySelectedInList / ((menuItem.productionRate / 60.0) * (MenuConsts.interval / (60 * 1000)));
                }
            }
            return foodTypeIntervallState;
        }
    }

    public static class MenuConsts {
        /**
         * Grid step of 15 minutes in milliseconds; slot keys, the search steps and the capacity
         * formula all depend on it.
         */
        public static long interval = 15 * 60 * 1000;
        /**
         * Backward search window of 120 minutes in milliseconds used by
         * AllBusyIntervallState.isBookable.
         */
        public static long maxSearchIntervall = 120 * 60 * 1000;
    }

}
