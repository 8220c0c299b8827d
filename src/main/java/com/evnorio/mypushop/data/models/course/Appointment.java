/*
 * Stores one weekly time slot of a course for Realm: a weekday index plus opening and closing
 * times as text. The getters go through realmGet$, so a managed RealmObjectProxy reads the
 * database and an unmanaged instance reads the fields. There are no public setters, so values
 * arrive only through realmSet$ or through Realm.
 */
package com.evnorio.mypushop.data.models.course;

import io.realm.RealmObject;
import io.realm.com_evnorio_mypushop_data_models_course_AppointmentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a weekly appointment of a course. week_day is 0 for Monday up to 6 for Sunday;
 * open_time and close_time are "HH:mm:ss" texts.
 */
public class Appointment extends RealmObject
        implements com_evnorio_mypushop_data_models_course_AppointmentRealmProxyInterface {
    private int id;
    /**
     * Course.getAppointment compares this against its computed weekday index, so values outside 0
     * to 6 never match any date.
     */
    private int week_day;
    /**
     * Kept as text. Nothing here checks the format or that open_time comes before close_time.
     */
    private String open_time;
    private String close_time;

    public Appointment() {
        // Injects the object context only when Realm creates a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getClose_time() {
        return realmGet$close_time();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getOpen_time() {
        return realmGet$open_time();
    }

    public int getWeek_day() {
        return realmGet$week_day();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$week_day() {
        return week_day;
    }

    @Override
    public String realmGet$open_time() {
        return open_time;
    }

    @Override
    public String realmGet$close_time() {
        return close_time;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$week_day(int value) {
        this.week_day = value;
    }

    @Override
    public void realmSet$open_time(String value) {
        this.open_time = value;
    }

    @Override
    public void realmSet$close_time(String value) {
        this.close_time = value;
    }
}
