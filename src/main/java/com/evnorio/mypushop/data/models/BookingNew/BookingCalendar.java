/*
 * Holds one open–close time window with the tests run on such windows: ordering by open time,
 * containment of a window or an instant, overlap, and a covering union. fromJsonArray builds
 * windows from server JSON. BusyIntervall in BookingResource extends this class to reuse the same
 * checks.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.evnorio.mypushop.ProjectConsts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingCalendar implements Comparable<BookingCalendar>,Serializable
{
    private int id;
    protected Date open_datetime;
    protected Date close_datetime;

    public BookingCalendar()
    {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getOpen_datetime() {
        return open_datetime;
    }

    public void setOpen_datetime(Date open_datetime) {
        this.open_datetime = open_datetime;
    }

    public Date getClose_datetime() {
        return close_datetime;
    }

    public void setClose_datetime(Date close_datetime) {
        this.close_datetime = close_datetime;
    }

    /**
     * Compares open times only, so two windows that open together compare equal whatever their
     * close times.
     */
    @Override
    public int compareTo(BookingCalendar another) {
        return this.open_datetime.compareTo(another.getOpen_datetime());
    }

    /**
     * True only when this window closes strictly before the other opens; windows that touch, such
     * as 9-10 and 10-11, give false.
     */
    public boolean before(BookingCalendar to)
    {
        return this.close_datetime.before(to.getOpen_datetime());
    }

    /**
     * Both bounds are inclusive, so a window contains a window identical to itself.
     */
    public boolean contains(BookingCalendar a)
    {
        return  (this.open_datetime.before(a.getOpen_datetime()) || this.open_datetime.equals(a.getOpen_datetime())) && (this.close_datetime.after(a.getClose_datetime()) || this.close_datetime.equals(a.getClose_datetime()));
    }

    /**
     * Inclusive at both ends: the open and close instants themselves count as contained.
     */
    public boolean contains(Date a)
    {
        return  (this.open_datetime.before(a) || this.open_datetime.equals(a)) && (this.close_datetime.after(a) || this.close_datetime.equals(a));
    }

    /**
     * Strict on both sides, so windows that only share an end, such as 9-10 and 10-11, do not
     * overlap.
     */
    public boolean overlapTo(BookingCalendar to)
    {
        return this.open_datetime.before(to.getClose_datetime()) && this.close_datetime.after(to.getOpen_datetime());
    }


    /**
     * Returns the smallest window covering both, even if they are apart: 9-10 and 11-12 give 9-12.
     * The result holds the inputs' own Date objects rather than copies.
     */
    public static BookingCalendar sum(BookingCalendar a, BookingCalendar b)
    {
        BookingCalendar result = new BookingCalendar();
        Date open=  a.getOpen_datetime().before(b.getOpen_datetime()) ? a.getOpen_datetime() : b.getOpen_datetime();
        Date close =  a.getClose_datetime().after(b.getClose_datetime()) ? a.getClose_datetime() : b.getClose_datetime();
        result.setOpen_datetime(open);
        result.setClose_datetime(close);

        return result;
    }

    public static List<BookingCalendar> fromJsonArray(JSONArray json) throws JSONException
    {
        List<BookingCalendar> list = new ArrayList<>();
        for (int idx = 0 ; idx<json.length();idx++)
        {
            JSONObject entityJsonObject = json.getJSONObject(idx);
            BookingCalendar b = new BookingCalendar();
            Date c = new Date();
            Date o = new Date();

            // The converted value is multiplied by 1000 because Date.setTime takes milliseconds.
            long startTime = ProjectConsts.stringServerMiniDateToIntLocalDate(entityJsonObject.getString("open_datetime"))*1000l;
            long endTime = ProjectConsts.stringServerMiniDateToIntLocalDate(entityJsonObject.getString("close_datetime"))*1000l;
            o.setTime(startTime);
            c.setTime(endTime);

            b.setOpen_datetime(o);
            b.setClose_datetime(c);
            b.setId(entityJsonObject.getInt("id"));
            list.add(b);
        }

        return list;
    }


}
