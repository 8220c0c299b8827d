/*
 * Declares paired get and set accessors for one appointment's fields: an int id, an int weekday,
 * and opening and closing times held as strings.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_course_AppointmentRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$week_day();
    public void realmSet$week_day(int value);
    public String realmGet$open_time();
    public void realmSet$open_time(String value);
    public String realmGet$close_time();
    public void realmSet$close_time(String value);
}
