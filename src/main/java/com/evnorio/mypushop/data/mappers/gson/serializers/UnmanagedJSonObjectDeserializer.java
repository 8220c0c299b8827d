/*
 * Gson deserializer that keeps a JSON object only as its raw text in an UnmanagedJSonObject, with
 * no id or name extracted.
 */
package com.evnorio.mypushop.data.mappers.gson.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evnorio.mypushop.data.models.UnmanagedJSonObject;

import java.lang.reflect.Type;

public class UnmanagedJSonObjectDeserializer implements JsonDeserializer<UnmanagedJSonObject> {
    public static final String TAG = "UnmanagedJSonObjectDeserializer";

    @Override
    public UnmanagedJSonObject deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        UnmanagedJSonObject umo = new UnmanagedJSonObject();
        // A non-object element makes getAsJsonObject throw, so only JSON objects are accepted.
        umo.setJsonString(jsonElement.getAsJsonObject().toString());
        return umo;
    }
}
