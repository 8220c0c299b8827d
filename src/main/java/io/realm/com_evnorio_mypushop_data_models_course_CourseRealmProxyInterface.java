/*
 * Declares paired get and set accessors for a course's fields, joining a linked ShopItem, an int
 * shop value, start and end dates, a bookable flag and a quantity.
 */
package io.realm;

import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.course.Appointment;

import java.util.Date;

public interface com_evnorio_mypushop_data_models_course_CourseRealmProxyInterface {
    /**
     * The shop item is held as a linked object, separate from the plain int shop value below.
     */
    public ShopItem realmGet$shop_item();
    public void realmSet$shop_item(ShopItem value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public Date realmGet$start();
    public void realmSet$start(Date value);
    public Date realmGet$end();
    public void realmSet$end(Date value);
    public boolean realmGet$is_bookable();
    public void realmSet$is_bookable(boolean value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    /**
     * The appointments of the course are held as a RealmList of the Appointment type that the
     * other accessor interface describes.
     */
    public RealmList<Appointment> realmGet$courseappointment_set();
    public void realmSet$courseappointment_set(RealmList<Appointment> value);
}
