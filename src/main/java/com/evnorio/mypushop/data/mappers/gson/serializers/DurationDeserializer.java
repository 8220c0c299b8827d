/*
 * Turns a "[days ]HH:mm:ss" string into a Duration in milliseconds. The literal text "null", or a
 * time that fails to parse, gives a zero Duration.
 */
package com.evnorio.mypushop.data.mappers.gson.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evnorio.mypushop.data.models.Duration;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DurationDeserializer implements JsonDeserializer<Duration> {

    @Override
    public Duration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String d = json.getAsString();
        if(d==null || d.equals("null"))
            return new Duration(0);
        int days = 0;
        String time = d;
        // With a space, the part before it is whole days: "2 03:00:05" gives days=2 and time
        // "03:00:05".
        if(d.split(" ").length > 1){
            time = d.split(" ")[1];
            days = Integer.parseInt(d.split(" ")[0]);
        }
        time = time.split(" ")[0];
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Parsing in UTC makes the Date's millis exactly the time of day. "03:00:05" yields
        // 10805000, and adding 2*86400000 gives 183605000.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date durationDate = sdf.parse(time);
            long durationMillis = (long) days*86400000L;
            durationMillis += durationDate.getTime();
            return new Duration(durationMillis);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Duration(0);
        }
    }
}
