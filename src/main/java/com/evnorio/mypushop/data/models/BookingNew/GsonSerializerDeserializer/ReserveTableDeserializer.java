/*
 * Gson deserializer that keeps one ReserveTable per id in a caller-supplied HashMap. It parses
 * each table with ProjectConsts.gson, stores the result if the id is new, and returns whatever
 * instance is cached for that id.
 */
package com.evnorio.mypushop.data.models.BookingNew.GsonSerializerDeserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.models.BookingNew.ReserveTable;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ReserveTableDeserializer implements JsonDeserializer<ReserveTable> {
    /**
     * Raw map from table id to ReserveTable, owned by the caller, so its entries outlive this
     * deserializer.
     */
    HashMap tableHashMap;
    public ReserveTableDeserializer(HashMap _tableHashMap){
        tableHashMap = _tableHashMap;
    }

    @Override
    public ReserveTable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // If ids 5 and 5 arrive in turn, the second parse is discarded and the first object is
        // returned both times, so later field values for that id are not applied.
        ReserveTable updatedTable = ProjectConsts.gson.fromJson(json, ReserveTable.class);
        // keep the first instance per id so all bookings share the cached table
        if(!tableHashMap.containsKey(updatedTable.id)) {
            tableHashMap.put(updatedTable.id, updatedTable);
        }

        // The cast is needed because the map is raw.
        return (ReserveTable)tableHashMap.get(updatedTable.id);
    }
}
