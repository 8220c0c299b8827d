/*
 * Stores UserShop records, each linking a user to a shop, in the Realm that DatabaseConfigurations
 * provides for DBConfName. Every method opens and closes its own Realm instance, and every read
 * returns unmanaged copies through copyFromRealm, so the results stay usable after close. A
 * separate SharedPreferences file holds a display order as a map from position to UserShop id.
 * getUserShopsfromDB applies that order only when the map has as many entries as the table has
 * rows. removeUserShop keeps the two in step by deleting the row and then renumbering the map.
 */
package com.evnorio.mypushop.data.mappers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserShop;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserShopManager {
    public List<UserShop> fromJson(JSONArray response, boolean clean) {
        Realm mRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // With clean set, resetUserShopTable empties UserShop, Shop and User in this Realm through
        // its own instance, before the new rows are written.
        if (clean)
            resetUserShopTable();

        List<UserShop> userShops = new GsonRealmBuilder().createAndGetFromJSONArray(response.toString(), UserShop[].class);
        mRealm.beginTransaction();

        User user = UserManager.getCurrentCached();
        for (UserShop userShop : userShops) {
            // Each row is linked to the user that UserManager currently caches; the returned list
            // holds the parsed unmanaged objects, not the Realm copies.
            userShop.setUser(user);
            mRealm.copyToRealmOrUpdate(userShop);
        }

        mRealm.commitTransaction();
        mRealm.close();
        return userShops;

    }

    public UserShop fromJson(JSONObject response, boolean clean) {
        Realm mRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        if (clean)
            resetUserShopTable();

        UserShop userShop = new GsonRealmBuilder().createAndGetFromJSON(response.toString(), UserShop.class);
        mRealm.beginTransaction();
        // Unlike the array variant, this sets no user on the row.
        mRealm.copyToRealmOrUpdate(userShop);
        mRealm.commitTransaction();
        mRealm.close();
        return userShop;

    }


    public UserShop fromJson(JSONObject response, Shop shop, boolean clean) {
        Realm mRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        if (clean)
            resetUserShopTable();

        UserShop userShop = new GsonRealmBuilder().createAndGetFromJSON(response.toString(), UserShop.class);
        mRealm.beginTransaction();

        // The shop is attached before storing, so the stored row links to the given shop rather
        // than to any shop in the JSON.
        userShop.setShop(shop);
        mRealm.copyToRealmOrUpdate(userShop);
        mRealm.commitTransaction();
        mRealm.close();
        return userShop;

    }

    /**
     * Name passed to DatabaseConfigurations to get the Realm configuration that every method in
     * this class uses.
     */
    public static final String DBConfName = "MyShop";


    public List<UserShop> getUserShopsfromDB() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<UserShop> userShopsRealm = realm.where(UserShop.class).findAll();

        List<UserShop> userShops = new ArrayList<>();

        //Ordering Part

        HashMap<Integer, Integer> userShopOrderPreferences = getUserShopOrderPreferences();

        // The saved order is used only when its size equals the row count; otherwise rows come
        // back in Realm's own order.
        if (userShopOrderPreferences != null && userShopOrderPreferences.size() == userShopsRealm.size()) {

            List<Integer> ids = new ArrayList<Integer>();

            for (Integer order : userShopOrderPreferences.keySet()) {
                ids.add(order);
            }

            // Keys are positions, so sorting them gives display order. For example, {2:15, 1:7}
            // gives positions [1, 2] and returns row 7 and then row 15.
            Collections.sort(ids);

            try {
                for (Integer order : ids) {
                    UserShop userShop = realm.where(UserShop.class).equalTo("id", userShopOrderPreferences.get(order)).findFirst();
                    userShops.add(realm.copyFromRealm(userShop));
                }
            } catch (Exception e) {
                // If a saved id has no row, findFirst returns null and copyFromRealm throws; the
                // order is then cleared and all rows are returned unordered.
                userShops.clear();
                resetUserShopOrderPreferences();
                userShops = realm.copyFromRealm(realm.where(UserShop.class).findAll());
            }

        } else {
            userShops = realm.copyFromRealm(userShopsRealm);
        }


        realm.close();
        return userShops;
    }

    public List<UserShop> getUserShopsfromDB(String search) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        // Matches shops whose name contains the search text in any letter case.
        RealmResults<UserShop> userShopsRealm = realm.where(UserShop.class).contains("shop.name", search, Case.INSENSITIVE).findAll();

        List<UserShop> userShops = new ArrayList<>();

        //Ordering Part

        HashMap<Integer, Integer> userShopOrderPreferences = getUserShopOrderPreferences();

        // The size check is against the filtered result count, and rows are then looked up by id
        // across the whole table, not only among the search matches.
        if (userShopOrderPreferences != null && userShopOrderPreferences.size() == userShopsRealm.size()) {

            List<Integer> ids = new ArrayList<Integer>();

            for (Integer order : userShopOrderPreferences.keySet()) {
                ids.add(order);
            }

            Collections.sort(ids);


            for (Integer order : ids) {
                UserShop userShop = realm.where(UserShop.class).equalTo("id", userShopOrderPreferences.get(order)).findFirst();
                // Ids without a row are skipped here, and the saved order is kept, unlike the
                // unfiltered variant.
                if (userShop != null)
                    userShops.add(realm.copyFromRealm(userShop));
            }
        } else {
            userShops = realm.copyFromRealm(userShopsRealm);
        }


        realm.close();
        return userShops;
    }

    public List<UserShop> getUserShopsfromDBSorted() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));


        RealmResults<UserShop> userShopsRealm = realm.where(UserShop.class).findAll();

        List<UserShop> userShops = null;
        // Returns null rather than an empty list when the table has no rows; rows come in Realm's
        // result order.
        if (userShopsRealm.size() > 0)
            userShops = realm.copyFromRealm(userShopsRealm.subList(0, userShopsRealm.size()));

        realm.close();
        return userShops;
    }

    public List<UserShop> getUserShopfromDB() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();

        // Copies every row inside a write transaction that changes nothing.
        List<UserShop> userShops = realm.copyFromRealm(realm.where(UserShop.class).findAll());

        realm.commitTransaction();
        realm.close();

        return userShops;
    }

    public UserShop getUserShopfromDB(Shop shop) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Matches by the linked shop's id; when several rows match, all are copied and only the
        // first is returned, and null is returned when none match.
        RealmResults<UserShop> userShopsRealm = realm.where(UserShop.class).equalTo("shop.id", shop.getId()).findAll();

        UserShop userShops = null;
        if (userShopsRealm.size() > 0)
            userShops = realm.copyFromRealm(userShopsRealm.subList(0, userShopsRealm.size())).get(0);


        realm.close();

        return userShops;
    }

    public UserShop getUserShopfromDB(int shopId) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<UserShop> userShopsRealm = realm.where(UserShop.class).equalTo("shop.id", shopId).findAll();

        UserShop userShops = null;
        if (userShopsRealm.size() > 0)
            userShops = realm.copyFromRealm(userShopsRealm.subList(0, userShopsRealm.size())).get(0);


        realm.close();

        return userShops;
    }

    public UserShop getUserShopfromDBUsingID(int userShopID) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Matches the UserShop's own id, not the shop's id as the overloads above do.
        RealmResults<UserShop> userShopsRealm = realm.where(UserShop.class).equalTo("id", userShopID).findAll();

        UserShop userShops = null;
        if (userShopsRealm.size() > 0)
            userShops = realm.copyFromRealm(userShopsRealm.subList(0, userShopsRealm.size())).get(0);


        realm.close();

        return userShops;
    }

    /**
     * Used both as the SharedPreferences file name and as the key of the JSON string inside it.
     */
    private static final String USER_ORDER_PREFERENCES = "ORDER_PREFERENCES";


    public HashMap<Integer, Integer> getUserShopOrderPreferences() {

        HashMap<Integer, Integer> userShopsOrderPrefs = new HashMap<>();

        Type type = new TypeToken<Map<Integer, Integer>>() {
        }.getType();

        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(USER_ORDER_PREFERENCES, Context.MODE_PRIVATE);

        userShopsOrderPrefs = ProjectConsts.gson.fromJson(preferences.getString(USER_ORDER_PREFERENCES, ""), type);

        // When parsing yields null, an empty map is returned, so callers never get null.
        return userShopsOrderPrefs == null ? new HashMap<>() : userShopsOrderPrefs;
    }

    public void saveUserShopOrderPreferences(HashMap<Integer, Integer> userShopOrderPreferences) {

        Type type = new TypeToken<Map<Integer, Integer>>() {
        }.getType();

        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(USER_ORDER_PREFERENCES, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ORDER_PREFERENCES, ProjectConsts.gson.toJson(userShopOrderPreferences, type));
        editor.apply();

    }


    public void removeFromUserShopOrderPreferences(int userShopID) {
        HashMap<Integer, Integer> userShopOrderPreferences = getUserShopOrderPreferences();

        HashMap<Integer, Integer> temp = new HashMap<>();

        List<Integer> ids = new ArrayList<Integer>();

        for (Integer order : userShopOrderPreferences.keySet()) {
            // Integer is unboxed, so this compares values rather than references.
            if (userShopOrderPreferences.get(order) != userShopID)
                ids.add(order);
        }

        Collections.sort(ids);

        // Positions are renumbered from 1 with no gaps. For example, {1:7, 2:15, 3:9} minus id 15
        // becomes {1:7, 2:9}.
        int count = 1;
        for (Integer order : ids) {
            temp.put(count, userShopOrderPreferences.get(order));
            count++;
        }

        saveUserShopOrderPreferences(temp);
    }


    public void resetUserShopOrderPreferences() {

        Type type = new TypeToken<Map<Integer, Integer>>() {
        }.getType();

        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(USER_ORDER_PREFERENCES, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        // Stores an empty map rather than removing the key, so later reads parse an empty JSON
        // object.
        editor.putString(USER_ORDER_PREFERENCES, ProjectConsts.gson.toJson(new HashMap<Integer, Integer>(), type));
        editor.apply();

    }




    public void removeUserShop(int userShopID) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();

        UserShop userShopsRealm = realm.where(UserShop.class).equalTo("id", userShopID).findFirst();

        // Needs a row with that id; findFirst returns null otherwise, and this call would then
        // fail inside the open transaction.
        userShopsRealm.deleteFromRealm();

        realm.commitTransaction();

        realm.close();

        // Removing the id from the order map keeps its size equal to the row count, so
        // getUserShopsfromDB keeps using the saved order.
        removeFromUserShopOrderPreferences(userShopID);

    }

    public void resetUserShopTable() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();

        realm.delete(UserShop.class);
        realm.delete(Shop.class);
        // Users are deleted only from this Realm; the user that UserManager keeps in
        // SharedPreferences and the default Realm stays as it is.
        realm.delete(User.class);

        realm.commitTransaction();
        realm.close();

    }


}
