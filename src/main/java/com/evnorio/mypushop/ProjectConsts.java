package com.evnorio.mypushop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnorio.mypushop.data.models.BookingNew.GsonSerializerDeserializer.DateDeserializer;
import com.evnorio.mypushop.utils.ManagementDate;

import java.util.Date;

/**
 * Shared settings and helpers of the app.
 */
public class ProjectConsts {

    /**
     * Shared Gson for the booking models and the stored preferences; dates are ISO-8601.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .create();

    /**
     * When false Volley never caches GET and DELETE answers.
     */
    public static boolean useCache = true;

    /**
     * Parses a server duration "HH:mm:ss" or "<days> HH:mm:ss" into seconds, e.g.
     * "1 02:00:30" gives 93630. Null, empty, "null" or unparseable text gives 0.
     */
    public static int stringTimeToIntTime(String duration) {
        if (duration == null || duration.isEmpty() || duration.equals("null")) {
            return 0;
        }
        try {
            int days = 0;
            String time = duration.trim();
            String[] parts = time.split(" ");
            if (parts.length > 1) {
                days = Integer.parseInt(parts[0]);
                time = parts[1];
            }
            String[] hms = time.split(":");
            int seconds = (int) Double.parseDouble(hms[hms.length - 1]);
            int minutes = hms.length > 1 ? Integer.parseInt(hms[hms.length - 2]) : 0;
            int hours = hms.length > 2 ? Integer.parseInt(hms[hms.length - 3]) : 0;
            return days * 86400 + hours * 3600 + minutes * 60 + seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Unix seconds of an ISO-8601 date-time with milliseconds and offset; 0 on failure.
     */
    public static int stringServerMiniDateToIntLocalDate(String iso) {
        return ManagementDate.getIstance().stringServerMiniDateToIntLocalDate(iso);
    }

    /**
     * Unix seconds of a server date-time "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'" (UTC); 0 on failure.
     */
    public static int stringServerDateToIntLocalDate(String serverDate) {
        return ManagementDate.getIstance().stringServerDateToIntLocalDate(serverDate);
    }
}
