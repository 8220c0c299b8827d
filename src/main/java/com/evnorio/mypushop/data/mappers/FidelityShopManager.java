/*
 * Stores per-shop points records and user-shop records in the "Cards" Realm configuration shared
 * with FidelityCardsManager. Each JSON loader can clear its table first, parses the array with
 * GsonRealmBuilder, stamps every record with the current time and upserts them all in one
 * transaction. The readers return detached, sorted copies, or an empty list when the table is
 * empty.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.FidelityShop;
import com.evnorio.mypushop.data.models.UserShop;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class FidelityShopManager
{
    public static final String DBConfName = "Cards";

    public List<FidelityShop> fromJson(JSONArray jsonArr, boolean resetTableFirst)
    {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        if (resetTableFirst) {
            resetTable();
        }

        GsonRealmBuilder grb = new GsonRealmBuilder();
        List<FidelityShop> fidelityShops = grb.createAndGetFromJSONArray(jsonArr.toString(), FidelityShop[].class);

        realm.beginTransaction();

        for (FidelityShop shop : fidelityShops) {
            // The stamp replaces any date that came in the JSON, so the stored date records when
            // this device saved the row.
            shop.setDate(new Date());
            realm.copyToRealmOrUpdate(shop);
        }

        realm.commitTransaction();

        realm.close();

        return fidelityShops;
    }

    public List<UserShop> userShopFromJson(JSONArray jsonArr, boolean resetTableFirst)
    {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        if (resetTableFirst) {
            resetUserShopTable();
        }

        GsonRealmBuilder grb = new GsonRealmBuilder();
        List<UserShop> userShops = grb.createAndGetFromJSONArray(jsonArr.toString(), UserShop[].class);

        realm.beginTransaction();

        for (UserShop userShop : userShops) {
            // Each record gets its own new Date(), so arrival order follows array order. Records
            // saved within the same millisecond share a value, and the arriveDate sort does not
            // order them among themselves.
            userShop.setArriveDate(new Date());
            realm.copyToRealmOrUpdate(userShop);
        }

        realm.commitTransaction();

        realm.close();

        return userShops;
    }

    /**
     * Deletes only FidelityShop rows; UserShop rows are cleared separately by resetUserShopTable.
     */
    public void resetTable()
    {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();

        realm.delete(FidelityShop.class);

        realm.commitTransaction();

        realm.close();
    }

    public void resetUserShopTable()
    {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();

        realm.delete(UserShop.class);

        realm.commitTransaction();

        realm.close();
    }

    public List<FidelityShop> getFidelityShopFromDB()
    {
        List<FidelityShop> shopsToReturn = new ArrayList<>();

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Sorts ascending by total_points, so the shop with the fewest points comes first; for
        // example 10, 250, 40 come back as 10, 40, 250.
        RealmResults<FidelityShop> result = realm.where(FidelityShop.class).sort("total_points").findAll();

        if (result.size() > 0) {
            List<FidelityShop> storedShops = result.subList(0, result.size());
            shopsToReturn  = realm.copyFromRealm(storedShops);
        }

        realm.close();

        return shopsToReturn;
    }

    public List<UserShop> getUserShopFromDB()
    {
        List<UserShop> userShopsToReturn = new ArrayList<>();

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Sorts ascending by arriveDate, so the earliest saved record comes first.
        RealmResults<UserShop> result = realm.where(UserShop.class).sort("arriveDate").findAll();

        if (result.size() > 0) {
            List<UserShop> storedUserShops = result.subList(0, result.size());
            userShopsToReturn = realm.copyFromRealm(storedUserShops);
        }

        realm.close();

        return userShopsToReturn;
    }
}
