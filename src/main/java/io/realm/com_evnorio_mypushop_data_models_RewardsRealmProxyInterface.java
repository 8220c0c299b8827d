/*
 * Declares paired realmGet$ and realmSet$ accessors for a reward record: an int id, title and
 * description text, int catalog and shop_item numbers, and two RealmList collections holding Image
 * and RewardsPrices objects, each readable and replaceable through its own pair.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.RewardsPrices;

public interface com_evnorio_mypushop_data_models_RewardsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$catalog();
    public void realmSet$catalog(int value);
    public int realmGet$shop_item();
    public void realmSet$shop_item(int value);
    public RealmList<Image> realmGet$images();
    public void realmSet$images(RealmList<Image> value);
    public RealmList<RewardsPrices> realmGet$prices();
    public void realmSet$prices(RealmList<RewardsPrices> value);
}
