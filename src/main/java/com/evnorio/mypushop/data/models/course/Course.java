/*
 * Describes a course for Realm: its shop item, shop id, start and end dates, bookable flag,
 * capacity per appointment and its list of weekly Appointment slots. All reads go through
 * realmGet$, so a managed RealmObjectProxy serves them from the database while an unmanaged
 * instance uses the fields; there are no public setters. getAppointment is the one computed
 * method. It turns a date into the same Monday-is-0 weekday index the Appointment objects use and
 * returns the matching slots.
 */
package com.evnorio.mypushop.data.models.course;

import com.evnorio.mypushop.data.models.ShopItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_evnorio_mypushop_data_models_course_CourseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Realm model of a course: its period, capacity per appointment (quantity) and weekly
 * appointments.
 */
public class Course extends RealmObject
        implements com_evnorio_mypushop_data_models_course_CourseRealmProxyInterface {
    /**
     * Exposed through getShopItem, whose name differs from the field's.
     */
    private ShopItem shop_item;
    /**
     * An int id, not a link to a Shop object.
     */
    private int shop;
    private Date start;
    private Date end;
    private boolean is_bookable;
    private int quantity;
    /**
     * May be null on an unmanaged instance; getAppointment guards against that.
     */
    private RealmList<Appointment> courseappointment_set;

    public Course() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<Appointment> getCourseappointment_set() {
        return realmGet$courseappointment_set();
    }

    public Date getEnd() {
        return realmGet$end();
    }

    public boolean getIs_bookable() {
        return realmGet$is_bookable();
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public int getShop() {
        return realmGet$shop();
    }

    public ShopItem getShopItem() {
        return realmGet$shop_item();
    }

    public Date getStart() {
        return realmGet$start();
    }

    /**
     * The appointments held on the weekday of day (week_day 0 = Monday), never null.
     */
    public List<Appointment> getAppointment(Date day) {
        // A fresh ArrayList on each call, so callers can change it without touching the RealmList.
        List<Appointment> result = new ArrayList<>();
        // With no slot list the result is the empty list, not null.
        if (realmGet$courseappointment_set() == null) {
            return result;
        }
        // Calendar.getInstance uses the default time zone, so for an instant near midnight the
        // weekday follows the device's zone. day must be non-null, because setTime reads its time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Monday gives (2+5)%7=0, Saturday gives
        // (7+5)%7=5, and Sunday gives (1+5)%7=6.
        int weekDay = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Keeps the list's order and returns every match, so several slots on the same weekday all
        // appear.
        for (Appointment appointment : realmGet$courseappointment_set()) {
            if (appointment.getWeek_day() == weekDay) {
                result.add(appointment);
            }
        }
        return result;
    }

    @Override
    public ShopItem realmGet$shop_item() {
        return shop_item;
    }

    @Override
    public int realmGet$shop() {
        return shop;
    }

    @Override
    public Date realmGet$start() {
        return start;
    }

    @Override
    public Date realmGet$end() {
        return end;
    }

    @Override
    public boolean realmGet$is_bookable() {
        return is_bookable;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public RealmList<Appointment> realmGet$courseappointment_set() {
        return courseappointment_set;
    }

    @Override
    public void realmSet$shop_item(ShopItem value) {
        this.shop_item = value;
    }

    @Override
    public void realmSet$shop(int value) {
        this.shop = value;
    }

    @Override
    public void realmSet$start(Date value) {
        this.start = value;
    }

    @Override
    public void realmSet$end(Date value) {
        this.end = value;
    }

    @Override
    public void realmSet$is_bookable(boolean value) {
        this.is_bookable = value;
    }

    @Override
    public void realmSet$quantity(int value) {
        this.quantity = value;
    }

    @Override
    public void realmSet$courseappointment_set(RealmList<Appointment> value) {
        this.courseappointment_set = value;
    }
}
