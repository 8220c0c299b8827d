/*
 * Stores the administered-shop list in its own Realm configuration, named by DBConfName. Each
 * method opens a Realm, does its work and closes it before returning. The lists handed back are
 * unmanaged copies, so they stay usable after the close.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.AdminShops;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdminShopsManager {

    public static final String DBConfName = "AdminShop";

    public AdminShopsManager() {
    }


    public List<AdminShops> fromJson(JSONArray responseJson, boolean clearDB) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // The clear runs in its own Realm instance and transaction, committed before the insert
        // below, so a reader in between sees an empty table.
        if (clearDB) {
            resetTable();
        }

        GsonRealmBuilder gsonBuilder = new GsonRealmBuilder();
        List<AdminShops> listShop = gsonBuilder.createAndGetFromJSONArray(responseJson.toString(), AdminShops[].class);

        realm.beginTransaction();
        for (AdminShops adminShops : listShop) {
            // Rows whose primary key is already present are overwritten, so a repeated id in the
            // array keeps the last entry.
            realm.copyToRealmOrUpdate(adminShops);
        }
        realm.commitTransaction();
        realm.close();
        // Returns the objects parsed from JSON, not the stored copies.
        return listShop;
    }

    public List<AdminShops> getAdminShopsFromDB(){

        List<AdminShops> fromDB = new ArrayList<>();

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<AdminShops> listShop = realm.where(AdminShops.class).findAll();
        // An empty table returns the empty ArrayList; otherwise subList spans every result.
        if (listShop.size() > 0) {
            fromDB = realm.copyFromRealm(listShop.subList(0, listShop.size()));
        }
        realm.close();
        return fromDB;
    }

    public AdminShops getAdminShopFromDB(int shopID){

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // findFirst returns null when no row has this id; null is then returned.
        AdminShops found = realm.where(AdminShops.class).equalTo("id", shopID).findFirst();
        AdminShops shops = found != null ? realm.copyFromRealm(found) : null;

        realm.close();
        return shops;
    }

    /**
     * Deletes every AdminShops row in this configuration in one committed transaction.
     */
    public void resetTable() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();
        realm.delete(AdminShops.class);
        realm.commitTransaction();
        realm.close();
        

    }


}
