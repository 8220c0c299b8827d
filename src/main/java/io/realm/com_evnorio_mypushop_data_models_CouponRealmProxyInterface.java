/*
 * Accessors for a stored coupon: id, quantity, buy_status, price, currency and discount values,
 * date strings, title, description, share link, a long timeStamp, its Shop, an image list and a
 * standard image.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Shop;

public interface com_evnorio_mypushop_data_models_CouponRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    /**
     * expiration, start_date, created and duration_validity are Strings, so ordering or comparing
     * them depends on their text format rather than on a date type.
     */
    public String realmGet$expiration();
    public void realmSet$expiration(String value);
    public int realmGet$buy_status();
    public void realmSet$buy_status(int value);
    public String realmGet$start_date();
    public void realmSet$start_date(String value);
    public String realmGet$created();
    public void realmSet$created(String value);
    public String realmGet$duration_validity();
    public void realmSet$duration_validity(String value);
    /**
     * initial_price is a String while discount is an int, so any discounted price has to be worked
     * out outside these accessors, after parsing.
     */
    public String realmGet$initial_price();
    public void realmSet$initial_price(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public Shop realmGet$shop();
    public void realmSet$shop(Shop value);
    public int realmGet$discount();
    public void realmSet$discount(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public RealmList<Image> realmGet$images();
    public void realmSet$images(RealmList<Image> value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$share_link();
    public void realmSet$share_link(String value);
    /**
     * timeStamp is a primitive long kept apart from the string dates, so when unset it reads as 0
     * rather than null.
     */
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
    /**
     * standard_image is a single Image link beside the images list; the two are independent
     * fields.
     */
    public Image realmGet$standard_image();
    public void realmSet$standard_image(Image value);
}
