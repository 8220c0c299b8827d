/*
 * Declares paired realmGet$ and realmSet$ accessors for a showcase record: an int id, a Shop link,
 * a long timeStamp, an issued_date, title, text, share_link and video strings, and a RealmList of
 * Image objects.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Shop;

import java.util.Date;

public interface com_evnorio_mypushop_data_models_ShowCaseRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * shop returns a full Shop object here, whereas ShopItem and ShopCard keep only an int shop
     * number.
     */
    public Shop realmGet$shop();
    public void realmSet$shop(Shop value);
    /**
     * timeStamp is a long and issued_date a Date, so this record holds two time values of
     * different types.
     */
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
    public Date realmGet$issued_date();
    public void realmSet$issued_date(Date value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$share_link();
    public void realmSet$share_link(String value);
    public RealmList<Image> realmGet$images();
    public void realmSet$images(RealmList<Image> value);
    public String realmGet$video();
    public void realmSet$video(String value);
}
