/*
 * Gson deserializer that wraps a JSON object into a ManagedJSonObject holding the object's raw
 * text, its "id" as a string, and the object name fixed at construction.
 */
package com.evnorio.mypushop.data.mappers.gson.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evnorio.mypushop.data.models.ManagedJSonObject;

import java.lang.reflect.Type;

public class ManagedSonObjectDeserializer implements JsonDeserializer<ManagedJSonObject> {
    public static final String TAG = "ManagedSonObjectDeserializer";
    private String objectName = "";

    /**
     * Private, so every instance carries an object name.
     */
    private ManagedSonObjectDeserializer() {}

    public ManagedSonObjectDeserializer(String objectName) {
        this.objectName = objectName;
    }

    @Override
    public ManagedJSonObject deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        ManagedJSonObject mjo = new ManagedJSonObject();
        // The element must be a JSON object; anything else throws here, outside the try.
        mjo.setJsonString(je.getAsJsonObject().toString());
        try {
            mjo.setId(je.getAsJsonObject().get("id").getAsString());
        } catch (Exception e) {
            // When reading "id" as a string throws, for example because the member is absent, "-1"
            // is stored instead.
            mjo.setId("-1");
        }
        mjo.setJsonObjectName(this.objectName);
        return mjo;
    }
}
