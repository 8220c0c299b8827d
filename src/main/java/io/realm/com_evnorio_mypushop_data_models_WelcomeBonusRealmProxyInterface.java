/*
 * Declares a get and set accessor pair for each of nine welcome-bonus fields, among them a shop
 * held as an int, two Image links and an active flag.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Image;

public interface com_evnorio_mypushop_data_models_WelcomeBonusRealmProxyInterface {
    public int realmGet$shop();
    public String realmGet$title();
    public String realmGet$description();
    public Image realmGet$image();
    /**
     * image and standard_image are separate Image links, each read and set on its own.
     */
    public Image realmGet$standard_image();
    /**
     * initial_price is a String while discount is an int, so any sum combining them needs the
     * price parsed first.
     */
    public String realmGet$initial_price();
    public int realmGet$discount();
    public String realmGet$currency();
    public boolean realmGet$is_active();
    public void realmSet$shop(int value);
    public void realmSet$title(String value);
    public void realmSet$description(String value);
    public void realmSet$image(Image value);
    public void realmSet$standard_image(Image value);
    public void realmSet$initial_price(String value);
    public void realmSet$discount(int value);
    public void realmSet$currency(String value);
    public void realmSet$is_active(boolean value);
}
