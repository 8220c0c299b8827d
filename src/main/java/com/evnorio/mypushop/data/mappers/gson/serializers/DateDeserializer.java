/*
 * Converts between JSON strings and java.util.Date for Gson. Deserialization tries three ISO 8601
 * layouts from Joda-Time in turn, from most to least detailed, and returns the first successful
 * parse as a Date. Serialization writes the Date as a GMT timestamp string. Input that cannot be
 * parsed never throws; it becomes the epoch.
 */
package com.evnorio.mypushop.data.mappers.gson.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date> {
    public static final String TAG = "DateDeserializer";

    public DateDeserializer() {
        super();
    }

    @Override
    public Date deserialize(JsonElement jsonElement,
                            Type typeOF,
                            JsonDeserializationContext context) throws JsonParseException {

        // The first attempt is a full date-time with fractional seconds. Any exception is
        // swallowed so the next layout gets a chance, including one thrown by getAsString on a
        // non-string element.
        DateTimeFormatter dtf = ISODateTimeFormat.dateTime();
        try {
            DateTime datetime = dtf.parseDateTime(jsonElement.getAsString());
            return new Date(datetime.getMillis());
        } catch (Exception e) {
            // try the next format
        }
        // The second attempt covers date-times that carry no fractional seconds.
        DateTimeFormatter dtfWithoutSubSec = ISODateTimeFormat.dateTimeNoMillis();
        try {
            DateTime datetime = dtfWithoutSubSec.parseDateTime(jsonElement.getAsString());
            return new Date(datetime.getMillis());
        } catch (Exception e) {
            // try the next format
        }
        // The last attempt accepts a bare date. With no time or offset in the text, the result is
        // midnight in Joda's default zone.
        DateTimeFormatter dateOnly = ISODateTimeFormat.date();
        try {
            DateTime datetime = dateOnly.parseDateTime(jsonElement.getAsString());
            return new Date(datetime.getMillis());
        } catch (Exception e) {
            // fall back to the epoch
        }
        // Every parse failed, so the value is the epoch (0 ms) rather than null or an exception.
        Date defdate = new Date();
        defdate.setTime(0);
        return defdate;
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // Output is in GMT with a literal 'Z'. The fraction has six digits: the milliseconds
        // followed by "000", e.g. 123 ms becomes "123000".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'", Locale.US);
        // GMT keeps the literal 'Z' in the pattern truthful.
        final TimeZone timeZone = TimeZone.getTimeZone("GMT");
        sdf.setTimeZone(timeZone);
        return new JsonPrimitive(sdf.format(date));
    }
}
