/*
 * Caches shop item types and shop items in the Realm database selected by the "MyShop"
 * configuration and reads them back as detached copies. Every method opens its own Realm instance,
 * does its work and closes it, so no Realm state is shared between calls. Returned objects stay
 * usable after close because they come from copyFromRealm or straight from JSON parsing. The JSON
 * imports replace the stored rows of one shop (and, for items, one item type) inside a single
 * transaction. The array-based save and query methods group items by which of the buyproduct,
 * bookingservice, reservedeal, hotelroomtype or course links is set.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.data.models.UserShop;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class ShopItemManager {
    /**
     * Key handed to DatabaseConfigurations to pick the Realm configuration that every method here
     * uses.
     */
    public static final String DBConfName = "MyShop";

    /**
     * Parses the array, then in one transaction deletes the stored types of the shop named by the
     * first parsed entry and upserts the new ones, so stored types missing from the new batch
     * disappear; the returned list holds the parsed, unmanaged objects.
     */
    public List<ShopItemType> shopItemTypefromJson(JSONArray jsonArray){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        try {
        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        List<ShopItemType> shopItemTypes = gsonRealmBuilder.createAndGetFromJSONArray(jsonArray.toString(), ShopItemType[].class);
        realm.beginTransaction();
        // With stored types A, B, C for shop 5, an incoming batch of A and C for shop 5 leaves
        // only A and C, while an empty batch skips the delete and leaves all three.
        if(shopItemTypes.size()>0) {
            realm.where(ShopItemType.class).equalTo("shop", shopItemTypes.get(0).getShop()).findAll().deleteAllFromRealm();
        }
        realm.copyToRealmOrUpdate(shopItemTypes);
        realm.commitTransaction();

        return shopItemTypes;
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    public List<ShopItemType> getShopItemTypes(Shop parentShop) {

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        // Only active types of the shop, ascending by their order field; copyFromRealm detaches
        // them so they outlive close().
        RealmResults<ShopItemType> shopItemTypes = realm.where(ShopItemType.class).equalTo("shop", parentShop.getId()).equalTo("is_active", true).sort("order").findAll();
        List<ShopItemType> result = null;
        result = realm.copyFromRealm(shopItemTypes);
        realm.close();
        return result;

    }

    /**
     * Same replace-then-upsert flow as the type import, but the delete is narrowed to the shop of
     * the first parsed item and to the shopItemTypeId argument, so items of other types in that
     * shop are untouched; an empty array deletes nothing.
     */
    public List<ShopItem> shopItemfromJson(JSONArray jsonArray, int shopItemTypeId){
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        try {
        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        List<ShopItem> shopItems = gsonRealmBuilder.createAndGetFromJSONArray(jsonArray.toString(), ShopItem[].class);
        realm.beginTransaction();
        if(shopItems.size()>0) {
            realm.where(ShopItem.class).equalTo("shop", shopItems.get(0).getShop()).equalTo("shop_item_type.id", shopItemTypeId).findAll().deleteAllFromRealm();
        }
        realm.copyToRealmOrUpdate(shopItems);
        realm.commitTransaction();
        return shopItems;
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    /**
     * When deletePrev is true the list must be non-empty, because the shop and item type of its
     * first element decide which stored items are removed before the upsert.
     */
    public void saveShopItems(ArrayList<ShopItem> shopItems, boolean deletePrev){
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();
        if (deletePrev){
            realm.where(ShopItem.class).equalTo("shop", shopItems.get(0).getShop()).equalTo("shop_item_type.id", shopItems.get(0).getShop_item_type().getId()).findAll().deleteAllFromRealm();
        }
        realm.copyToRealmOrUpdate(shopItems);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Each clear flag deletes matching items across all shops, not just one, before the upsert,
     * and all of it happens in one transaction.
     */
    public void saveShopItems(ShopItem[] shopItems, boolean clearProducts, boolean clearServices, boolean clearOthers){
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();
        if (clearProducts){
            realm.where(ShopItem.class).isNotNull("buyproduct").findAll().deleteAllFromRealm();
        }
        if (clearServices){
            realm.where(ShopItem.class).isNotNull("bookingservice").findAll().deleteAllFromRealm();
        }
        // Items with any of these three links set count as others, so an item with both a course
        // and a buyproduct is removed by either clearProducts or clearOthers.
        if (clearOthers){
            realm.where(ShopItem.class)
                    .isNotNull("reservedeal")
                    .or().isNotNull("hotelroomtype")
                    .or().isNotNull("course").findAll().deleteAllFromRealm();
        }
        realm.copyToRealmOrUpdate(Arrays.asList(shopItems));
        realm.commitTransaction();
        realm.close();
    }

    /**
     * With a shop, shopItemType must be non-null and both filter the result; with a null shop the
     * type is ignored and all non-deleted items of every shop are returned, in both cases
     * ascending by order.
     */
    public List<ShopItem> getShopItems(Shop parentShop, ShopItemType shopItemType){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<ShopItem> shopItems;

        if(parentShop != null){
            shopItems = realm.where(ShopItem.class)
                    .equalTo("shop", parentShop.getId())
                    .equalTo("shop_item_type.id", shopItemType.getId())
                    .equalTo("is_deleted", false)
                    .sort("order").findAll();
        } else {
            shopItems = realm.where(ShopItem.class)
                    .equalTo("is_deleted", false)
                    .sort("order").findAll();
        }

        List<ShopItem> result = realm.copyFromRealm(shopItems);

        realm.close();
        return result;
    }

    public ShopItem getShopItem(int shopItemId){
        ShopItem result = null;
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        // findFirst gives null when no item has this id, and the method then returns null instead
        // of a copy.
        ShopItem tmp = realm.where(ShopItem.class).equalTo("id", shopItemId).findFirst();
        if (tmp != null) {
            result = realm.copyFromRealm(tmp);
        }
        realm.close();
        return result;
    }

    /**
     * The passed object is changed first, so the caller's instance carries the new flag as well as
     * the stored copy, which replaces any stored UserShop with the same primary key.
     */
    public void setShopNotification(UserShop userShop, boolean notificationSetting){
        userShop.setIs_push_active(notificationSetting);

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(userShop);
        realm.commitTransaction();
        realm.close();
    }

    public ShopItem[] getProductShopitems(){

        // Stays a zero-length array, never null, when nothing matches; otherwise each managed
        // result is copied one at a time into an array sized to the result count.
        ShopItem[] result = new ShopItem[0];
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<ShopItem> realmResults = realm.where(ShopItem.class).isNotNull("buyproduct").findAll();
        int count = 0;
        if (realmResults.size() > 0){
            result = new ShopItem[realmResults.size()];
            for (ShopItem shopItem : realmResults){
                result[count] =  realm.copyFromRealm(shopItem);
                count++;
            }
        }
        realm.close();
        return result;
    }

    public ShopItem[] getProductShopitems(int shopId){

        ShopItem[] result = new ShopItem[0];
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Realm joins consecutive conditions with AND, so an item must both have a buyproduct link
        // and belong to this shop.
        RealmResults<ShopItem> realmResults = realm.where(ShopItem.class).isNotNull("buyproduct").equalTo("shop", shopId).findAll();
        int count = 0;
        if (realmResults.size() > 0){
            result = new ShopItem[realmResults.size()];
            for (ShopItem shopItem : realmResults){
                result[count] =  realm.copyFromRealm(shopItem);
                count++;
            }
        }
        realm.close();
        return result;
    }

    public ShopItem[] getServicesShopitems(){

        ShopItem[] result = new ShopItem[0];
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Same copy pattern as the product getters, selecting items whose bookingservice link is
        // set.
        RealmResults<ShopItem> realmResults = realm.where(ShopItem.class).isNotNull("bookingservice").findAll();
        int count = 0;
        if (realmResults.size() > 0){
            result = new ShopItem[realmResults.size()];
            for (ShopItem shopItem : realmResults){
                result[count] =  realm.copyFromRealm(shopItem);
                count++;
            }
        }
        realm.close();
        return result;
    }

    public ShopItem[] getServicesShopitems(int shopId){

        ShopItem[] result = new ShopItem[0];
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<ShopItem> realmResults = realm.where(ShopItem.class).isNotNull("bookingservice").equalTo("shop", shopId).findAll();
        int count = 0;
        if (realmResults.size() > 0){
            result = new ShopItem[realmResults.size()];
            for (ShopItem shopItem : realmResults){
                result[count] =  realm.copyFromRealm(shopItem);
                count++;
            }
        }
        realm.close();
        return result;
    }

    public ShopItem[] getOthersShopitems(){

        ShopItem[] result = new ShopItem[0];
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Without a shop filter no grouping is needed: an item matches if any of the three links
        // is set.
        RealmResults<ShopItem> realmResults = realm.where(ShopItem.class)
                .isNotNull("reservedeal")
                .or().isNotNull("hotelroomtype")
                .or().isNotNull("course").findAll();

        int count = 0;
        if (realmResults.size() > 0){
            result = new ShopItem[realmResults.size()];
            for (ShopItem shopItem : realmResults){
                result[count] =  realm.copyFromRealm(shopItem);
                count++;
            }
        }
        realm.close();
        return result;
    }

    public ShopItem[] getOthersShopitems(int shopId){

        ShopItem[] result = new ShopItem[0];
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // The OR conditions are grouped so the shop filter applies to all of them
        RealmResults<ShopItem> realmResults = realm.where(ShopItem.class)
                .equalTo("shop", shopId)
                .beginGroup()
                .isNotNull("reservedeal")
                .or().isNotNull("hotelroomtype")
                .or().isNotNull("course")
                .endGroup().findAll();

        int count = 0;
        if (realmResults.size() > 0){
            result = new ShopItem[realmResults.size()];
            for (ShopItem shopItem : realmResults){
                result[count] =  realm.copyFromRealm(shopItem);
                count++;
            }
        }
        realm.close();
        return result;
    }
}
