/*
 * Gson deserializer for ReserveTableBooking that makes bookings with the same table id share one
 * ReserveTable, taken from the tableCache of the ReserveDeal passed at construction. Each call
 * parses the booking with a fresh Gson that routes tables through a caching
 * ReserveTableDeserializer. It then registers the booking on its table's reserveBookings map and
 * reserveBookingsList, but only if that id is not there yet.
 */
package com.evnorio.mypushop.data.models.BookingNew.GsonSerializerDeserializer;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evnorio.mypushop.data.models.BookingNew.ReserveDeal;
import com.evnorio.mypushop.data.models.BookingNew.ReserveTable;
import com.evnorio.mypushop.data.models.BookingNew.ReserveTableBooking;

import java.lang.reflect.Type;

public class ReserveBookingTableDeserializer implements JsonDeserializer<ReserveTableBooking> {
    ReserveDeal reserveDeal;
    public ReserveBookingTableDeserializer(ReserveDeal _reserveDeal){
        reserveDeal = _reserveDeal;
    }

    @Override
    public ReserveTableBooking deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Created per call but over the same cache, so a table seen in an earlier call is reused
        // here.
        ReserveTableDeserializer reserveTableDeserializer = new ReserveTableDeserializer(reserveDeal.tableCache);

        // Only ReserveTable gets the custom adapter, so all other booking fields use Gson's
        // default mapping. The parsed JSON must contain a table, since the next lines dereference
        // it.
        final ReserveTableBooking updateDeal = new GsonBuilder().registerTypeAdapter(ReserveTable.class,
                reserveTableDeserializer).create().fromJson(json, ReserveTableBooking.class);

        // register the booking on its (shared) table only once
        if(!updateDeal.table.reserveBookings.containsKey(updateDeal.id)) {
            // Map and list are updated together so they hold the same bookings. On a repeated id
            // both keep the first booking, yet the freshly parsed object is still returned.
            updateDeal.table.reserveBookings.put(updateDeal.id, updateDeal);
            updateDeal.table.reserveBookingsList.add(updateDeal);
        }

        return updateDeal;
    }
}
