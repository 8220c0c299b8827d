/*
 * Gson deserializer that turns a JSON string into a java.util.Date using Joda-Time ISO parsers. It
 * first tries the full ISO date-time form with fractional seconds, then the form without them, and
 * returns time 0 when neither parses.
 */
package com.evnorio.mypushop.data.models.BookingNew.GsonSerializerDeserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Starts at time 0, the Unix epoch, so a failed parse returns that value instead of null.
        Date returnDate = new Date();
        returnDate.setTime(0);
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        DateTime dt = null;
        try {
            // Expects ISO date-time with milliseconds and a zone offset. Any exception, including
            // from getAsString on a non-primitive element, lands in the fallback.
            dt = formatter.parseDateTime(json.getAsString());
            returnDate = new Date(dt.getMillis());
        } catch (Exception ex) {
            // The retry covers values carrying only whole seconds.
            formatter = ISODateTimeFormat.dateTimeNoMillis();
            try {
                dt = formatter.parseDateTime(json.getAsString());
                returnDate = new Date(dt.getMillis());

            } catch (Exception ex2) {
                // unparseable dates fall back to the epoch
            }
        }

        return returnDate;
    }
}
