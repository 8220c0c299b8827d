/*
 * Converts Calendar and Date values to epoch milliseconds and formats them as text. Formatting
 * uses either the shared day, abbreviated month and year pattern or a SimpleDateFormat passed by
 * the caller.
 */
package com.evnorio.mypushop.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * No Locale is passed, so month abbreviations follow the device default locale. The dd pattern
     * pads single-digit days with a leading zero.
     */
    public static final SimpleDateFormat DEFALUT_FORMAT = new SimpleDateFormat("dd MMM yyyy");

    public static long toMillisec(Calendar date){
        return date.getTimeInMillis();
    }

    public static long toMillisec(Date date){
        return date.getTime();
    }

    public static String toString(Calendar date){
        return DEFALUT_FORMAT.format(date.getTime());
    }

    public static String toString(Date date){
        return DEFALUT_FORMAT.format(date);
    }

    public static String toString(Calendar date,SimpleDateFormat format){
        return format.format(date.getTime());
    }

    public static String toString(Date date,SimpleDateFormat format){
        return format.format(date);
    }

}
