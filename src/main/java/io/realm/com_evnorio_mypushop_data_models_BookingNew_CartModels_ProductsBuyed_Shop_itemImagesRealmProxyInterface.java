/*
 * Accessors for a stored image record: an aspect_ratio double, an id, a shop id, and two image
 * strings, image and image_hd, kept as separate fields.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxyInterface {
    public double realmGet$aspect_ratio();
    public void realmSet$aspect_ratio(double value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$image_hd();
    public void realmSet$image_hd(String value);
}
