/*
 * Stores shops and shop types in the Realm database selected by the "Shop" configuration and
 * returns detached copies to callers. Shop imports stamp each shop with the current time, and the
 * array import also stores a distance from LocationController, which getShopsFromDB later sorts
 * by. Shop types are read either as a flat name-sorted list or as a tree rebuilt level by level
 * from their parent_shop_type links. Each public method opens and closes its own Realm instance.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopTypes;
import com.evnorio.mypushop.data.models.TreeNode;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopManager {
    public static final String DBConfName = "Shop";

    /**
     * resetShopTable uses its own Realm instance and commits before parsing starts, so with
     * deletePrev the old shops are already gone even if parsing or the later import throws.
     */
    public List<Shop> fromJson(JSONArray jsonArray, boolean deletePrev){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        if (deletePrev){
            resetShopTable();
        }

        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        List<Shop> shops = gsonRealmBuilder.createAndGetFromJSONArray(jsonArray.toString(), Shop[].class);

        try {
        realm.beginTransaction();

        // Latitude and longitude are stored as strings; a null or non-numeric value makes
        // parseDouble throw, which the catch below turns into a rolled-back transaction before
        // rethrowing.
        for (Shop shop : shops){
            shop.setTimeStamp(new Date().getTime());
            shop.setDistance(
                    LocationController.getInstance().calculateDistanceFromStart(
                            Double.parseDouble(shop.getLatitude()),
                            Double.parseDouble(shop.getLongitude())
                    )
            );
        }

        realm.copyToRealmOrUpdate(shops);
        realm.commitTransaction();
        } catch (RuntimeException e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
            throw e;
        }
        realm.close();
        return shops;
    }

    /**
     * Imports a single shop but wraps it in a list; unlike the array variant it sets no distance.
     */
    public List<Shop> fromJson(JSONObject jsonObject, boolean deletePrev){

        List<Shop> shopList = new ArrayList<Shop>();

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        if (deletePrev){
            resetShopTable();
        }

        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        Shop shop = gsonRealmBuilder.createAndGetFromJSON(jsonObject.toString(), Shop.class);

        realm.beginTransaction();
        shop.setTimeStamp(new Date().getTime());
        realm.copyToRealmOrUpdate(shop);
        shopList.add(shop);
        realm.commitTransaction();
        realm.close();
        return shopList;
    }

    /**
     * Upserts by primary key without deleting, so stored types absent from the array are kept.
     */
    public List<ShopTypes> shopTypesFromJson(JSONArray jsonArray){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        List<ShopTypes> shopTypes = gsonRealmBuilder.createAndGetFromJSONArray(jsonArray.toString(), ShopTypes[].class);
        realm.beginTransaction();

        for (ShopTypes shopType : shopTypes){
            realm.copyToRealmOrUpdate(shopType);
        }

        realm.commitTransaction();
        realm.close();
        return shopTypes;
    }

    /**
     * Types with a null or empty name are left out; the rest are sorted by name and detached one
     * by one.
     */
    public List<ShopTypes> getShopsTypesDB(){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<ShopTypes> shopTypes = realm.where(ShopTypes.class).sort("name").findAll();
        List<ShopTypes> result = new ArrayList<>();
        for (ShopTypes shopType : shopTypes){
            if (shopType.getName() != null && !shopType.getName().isEmpty()) {
                result.add(realm.copyFromRealm(shopType));
            }
        }
        realm.close();
        return result;

    }

    /**
     * The root node holds null and only serves as parent of the top-level types; the same Realm is
     * passed down the recursion and closed once the whole tree is built.
     */
    public TreeNode<ShopTypes> getShopsTypesTreeDB(){

        TreeNode<ShopTypes> tree = new TreeNode<>(null);

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        getShopsTypesFloorDB(tree, realm);

        realm.close();
        return tree;

    }

    /**
     * Depth-first: each call queries the children of its node, attaches detached copies, then
     * recurses into each child, stopping at nodes without children. For the root the id is null,
     * so the query matches types whose parent_shop_type is null; below it the parent id is
     * compared as a string, e.g. children of type 7 have parent_shop_type "7".
     */
    private void getShopsTypesFloorDB(TreeNode<ShopTypes> parent, Realm realm){


        ShopTypes parentShopType = parent.getValue();
        String parentShopTypeId = null;
        if (parentShopType != null) {
            parentShopTypeId = String.valueOf(parent.getValue().getId());
        }
        RealmResults<ShopTypes> shopTypes = realm.where(ShopTypes.class).equalTo("parent_shop_type", parentShopTypeId).sort("name").findAll();

        if (shopTypes.size() > 0) {
            parent.addChilds(realm.copyFromRealm(shopTypes));
            for (TreeNode<ShopTypes> NodeSon : parent.getChildren() ){
                getShopsTypesFloorDB(NodeSon, realm);
            }
        }
    }

    public ShopTypes getShopsTypesDB(int ShopTypeId){
        ShopTypes result = null;

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        result = realm.copyFromRealm(realm.where(ShopTypes.class).equalTo("id", ShopTypeId).findFirst());
        realm.close();
        return result;
    }

    public List<Shop> getShopsFromDB(){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        // Ascending by the distance computed at import; an empty list, not null, is returned when
        // no shop is stored.
        RealmResults<Shop> shops = realm.where(Shop.class).sort("distance").findAll();
        List<Shop> result = new ArrayList<Shop>();
        if (shops.size() > 0) {
            result = realm.copyFromRealm(shops);
        }
        realm.close();
        return result;

    }

    public void resetShopTable(){
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.delete(Shop.class);
        realm.commitTransaction();
        realm.close();
    }

    public Shop getShop(int shopId){
        Shop result = null;

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        Shop curShop = realm.where(Shop.class).equalTo("id", shopId).findFirst();

        // Returns null when no shop has this id.
        if(curShop != null){
            result = realm.copyFromRealm(curShop);
        }
        realm.close();
        return result;
    }

    public void saveShop(Shop shop){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        // Marked with -1 instead of the current time that the fromJson imports set.
        shop.setTimeStamp(-1L);
        realm.copyToRealmOrUpdate(shop);
        realm.commitTransaction();
        realm.close();
    }
}
