/*
 * Adds calendar events built from a CalendarEvent holder in one of two ways.
 * addEventToCalendaIntent launches the system insert screen with the details as extras.
 * addEventToCalendar writes through the calendar content provider into the calendar id returned by
 * getFirstCalendar, then adds a 30-minute alert reminder. The direct path checks WRITE_CALENDAR
 * first and returns silently without it.
 */
package com.evnorio.mypushop.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarEventController {

    /**
     * Plain mutable holder. beginTime and endTime must be set before the event is passed to either
     * add method, since both methods read their millisecond values directly.
     */
    public static class CalendarEvent{
        protected Calendar beginTime, endTime;
        protected String title, description, eventLocation,extraEmail;

        public Calendar getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Calendar beginTime) {
            this.beginTime = beginTime;
        }

        public Calendar getEndTime() {
            return endTime;
        }

        public void setEndTime(Calendar endTime) {
            this.endTime = endTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEventLocation() {
            return eventLocation;
        }

        public void setEventLocation(String eventLocation) {
            this.eventLocation = eventLocation;
        }

        public String getExtraEmail() {
            return extraEmail;
        }

        public void setExtraEmail(String extraEmail) {
            this.extraEmail = extraEmail;
        }
    }


    /**
     * Hands the event to whatever activity handles ACTION_INSERT on the events URI, so the user
     * confirms the event there. This path does no permission check. The same fixed colour value is
     * sent as event, display and calendar colour.
     */
    public static void addEventToCalendaIntent(Activity activity,CalendarEvent calendarEvent){
        Intent intent =  new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEvent.beginTime.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarEvent.endTime.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, calendarEvent.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, calendarEvent.description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, calendarEvent.eventLocation)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                .putExtra(CalendarContract.Events.EVENT_COLOR, 0xE60055)
                .putExtra(CalendarContract.Events.DISPLAY_COLOR, 0xE60055)
                .putExtra(CalendarContract.Events.CALENDAR_COLOR, 0xE60055)
                .putExtra(Intent.EXTRA_EMAIL, calendarEvent.extraEmail);
        activity.startActivity(intent);
    }


    public static void addEventToCalendar(Activity activity,CalendarEvent calendarEvent){
        // The check comes before any query or insert, so nothing is touched without the permission.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // If no calendar row exists, getFirstCalendar returns 0, and that value is still stored as
        // CALENDAR_ID.
        long cal = getFirstCalendar(activity);
        long start = calendarEvent.beginTime.getTimeInMillis();
        long end = calendarEvent.endTime.getTimeInMillis();

        ContentResolver cr = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        values.put(CalendarContract.Events.TITLE, calendarEvent.title);
        values.put(CalendarContract.Events.DESCRIPTION, calendarEvent.description);
        values.put(CalendarContract.Events.CALENDAR_ID, cal);
        // The provider needs an event time zone, so the device default is used. DTSTART and DTEND
        // are epoch milliseconds taken from the Calendar objects.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
        // A null Uri means the event row was not created, so no reminder is added.
        if (uri == null) {
            return;
        }

        // get the event ID that is the last element in the Uri
        long eventID = Long.parseLong(uri.getLastPathSegment());
        // The same ContentValues object is reused for the reminder row. Clearing it first keeps
        // event columns out of the Reminders insert.
        values.clear();
        // The reminder fires 30 minutes before DTSTART, as an alert, and is tied to the new event
        // through the id parsed from the returned Uri.
        int minutes=30;
        values.put( CalendarContract.Reminders.MINUTES, minutes);
        values.put( CalendarContract.Reminders.EVENT_ID, eventID );
        values.put( CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT );
        cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
    }

    /**
     * Returns the _ID of the first row the provider returns for the calendars query, in the
     * provider's own order, or 0 when the cursor has no rows.
     */
    public static long getFirstCalendar(Context context){
        String projection[] = {
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        };

        // This is the same authority and path as CalendarContract.Calendars.CONTENT_URI, written
        // as a string.
        Uri calendars = Uri.parse("content://com.android.calendar/calendars");

        long calId = 0;

        ContentResolver contentResolver = context.getContentResolver();

        //Select All Calendars
        Cursor cursor = contentResolver.query(calendars, projection, null, null, null);


        if (cursor.moveToFirst())
        {
            calId = cursor.getLong(cursor.getColumnIndex(projection[0]));
        }
        cursor.close();

        return calId;
    }
}
