/*
 * Accessors for a stored shop item: id, title, description, video string, shop_item_type code,
 * shop id, its images and its discount codes.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Image;

public interface com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$video();
    public void realmSet$video(String value);
    public int realmGet$shop_item_type();
    public void realmSet$shop_item_type(int value);
    /**
     * discount_codes is a RealmList of Integer, holding plain ids rather than links, whereas
     * images links to Image records.
     */
    public RealmList<Integer> realmGet$discount_codes();
    public void realmSet$discount_codes(RealmList<Integer> value);
    public RealmList<Image> realmGet$images();
    public void realmSet$images(RealmList<Image> value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
}
