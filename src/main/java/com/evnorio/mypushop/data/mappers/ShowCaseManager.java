/*
 * Imports and reads showcases in a Realm database whose configuration name is fixed per instance
 * by the constructor, with the two constants as the names offered. Imported showcases are stamped
 * with the current time, and the readers return them oldest first, optionally only those newer
 * than a given stamp.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.ShowCase;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowCaseManager {
    public static final String vetrinaDBConfName = "MyShop";
    public static final String shopDBConfName = "Shop";

    String DBConfName;

    public ShowCaseManager(String DBConfName){
        this.DBConfName = DBConfName;
    }

    public List<ShowCase> fromJson(JSONArray jsonArray, boolean deletePrev){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        if (deletePrev){
            resetShowCaseTable();
        }

        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        List<ShowCase> showCases = gsonRealmBuilder.createAndGetFromJSONArray(jsonArray.toString(), ShowCase[].class);

        realm.beginTransaction();

        // Each showcase gets its own new Date inside the loop, so stamps in one batch can differ
        // by a few milliseconds.
        for (ShowCase showCase : showCases){
            showCase.setTimeStamp(new Date().getTime());
            realm.copyToRealmOrUpdate(showCase);
        }

        realm.commitTransaction();
        realm.close();
        return showCases;
    }

    /**
     * Only parses the object; nothing is written to the database.
     */
    public ShowCase fromJson(JSONObject jsonObject){

        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        return gsonRealmBuilder.createAndGetFromJSON(jsonObject.toString(), ShowCase.class);
    }

    public List<ShowCase> getShowCasefromDB(){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<ShowCase> showCases = realm.where(ShowCase.class).sort("timeStamp").findAll();
        List<ShowCase> result = null;
        // Returns null, not an empty list, when no showcase is stored.
        if (showCases.size() > 0) {
            result = realm.copyFromRealm(showCases.subList(0, showCases.size()));
        }
        realm.close();
        return result;

    }

    public List<ShowCase> getShowCasefromDB(long timestamp){

        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        // Strictly greater: with showcases stamped 1000 and 2000, a timestamp of 1000 returns only
        // the second one.
        RealmResults<ShowCase> showCases = realm.where(ShowCase.class).greaterThan("timeStamp", timestamp).sort("timeStamp").findAll();
        List<ShowCase> result = null;
        if (showCases.size() > 0) {
            result = realm.copyFromRealm(showCases.subList(0, showCases.size()));
        }
        realm.close();
        return result;

    }

    public void resetShowCaseTable(){
        final Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.delete(ShowCase.class);
        realm.commitTransaction();
        realm.close();
    }
}
