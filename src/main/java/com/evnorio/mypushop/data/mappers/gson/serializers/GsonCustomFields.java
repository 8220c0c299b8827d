/*
 * Gson serializer that rewrites any object's JSON. It serializes the source with its own Gson,
 * built from the GsonRealmBuilder builder plus, when requested, a Date adapter using the given
 * Format. It then drops the configured top-level properties and adds fixed string properties. The
 * constructors differ only in which of the two edits and which date handling they set up.
 */
package com.evnorio.mypushop.data.mappers.gson.serializers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;

import java.lang.reflect.Type;
import java.text.Format;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GsonCustomFields implements JsonSerializer<Object> {
    private String[] removeFields;
    private HashMap<String, String> addFields;
    private boolean deserializeDate = false;
    private Format format;
    Gson gson;

    public GsonCustomFields(boolean serializeDate, Format formatter) {
        this.deserializeDate = serializeDate;
        this.format = formatter;

        // When date serialization is requested, Dates go through GsonDateSerializer with the
        // supplied Format; otherwise they get whatever handling the builder already registers.
        if (this.deserializeDate)
            this.gson = new GsonRealmBuilder().getGsonBuilder().registerTypeAdapter(Date.class, new GsonDateSerializer(this.format)).create();
        else
            this.gson = new GsonRealmBuilder().getGsonBuilder().create();
    }

    /**
     * No Date adapter is registered here, so dates use the builder's default handling.
     */
    public GsonCustomFields(String[] removeFields, HashMap<String, String> addFields) {
        this.removeFields = removeFields;
        this.addFields = addFields;
        this.gson = new GsonRealmBuilder().getGsonBuilder().create();
    }

    public GsonCustomFields(String[] removeFields, HashMap<String, String> addFields, boolean serializeDate, Format formatter) {
        this.removeFields = removeFields;
        this.addFields = addFields;
        this.deserializeDate = serializeDate;
        this.format = formatter;

        if (this.deserializeDate)
            this.gson = new GsonRealmBuilder().getGsonBuilder().registerTypeAdapter(Date.class, new GsonDateSerializer(this.format)).create();
        else
            this.gson = new GsonRealmBuilder().getGsonBuilder().create();
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // The source must serialize to a JSON object; an array or primitive tree fails this cast.
        JsonObject jo = (JsonObject)this.gson.toJsonTree(src);
        if (this.removeFields != null) {
            for (String rs : this.removeFields) {
                jo.remove(rs);
            }
        }
        // Additions run after removals, so a name present in both lists ends with the added string
        // value. addProperty also replaces any existing member of that name.
        if (this.addFields != null) {
            for (Map.Entry<String, String> entry : this.addFields.entrySet()) {
                jo.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return jo;
    }
}
