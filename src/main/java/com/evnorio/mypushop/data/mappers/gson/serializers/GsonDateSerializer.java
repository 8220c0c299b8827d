/*
 * Gson serializer that writes each Date as a JSON string produced by the java.text.Format given at
 * construction, so that Format alone decides the pattern, zone and locale.
 */
package com.evnorio.mypushop.data.mappers.gson.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.Format;
import java.util.Date;

public class GsonDateSerializer implements JsonSerializer<Date> {
    private Format format;

    public GsonDateSerializer(Format formatter) {
        super();
        this.format = formatter;
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        return new JsonPrimitive(this.format.format(date));
    }
}
