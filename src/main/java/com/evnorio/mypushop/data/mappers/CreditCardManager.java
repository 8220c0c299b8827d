/*
 * Caches card objects in the Realm configuration registered under "MyShop". getFromJson replaces
 * every stored card with the ones parsed from a server array, and getFromDB reads them back. Cards
 * are told apart from other ManagedJSonObject rows by jsonObjectName being "Card". The
 * deserializer registered in getFromJson receives that same name, and both queries filter on it.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.gson.serializers.ManagedSonObjectDeserializer;
import com.evnorio.mypushop.data.models.ManagedJSonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CreditCardManager {

    /**
     * Must match a key registered in DatabaseConfigurations; an unknown key makes
     * getSubordinatedConfiguration return null.
     */
    public static final String DBConfName = "MyShop";
    public static final String objectName = "Card";


    public List<ManagedJSonObject> getFromJson(JSONArray jsonArray) {
        List<ManagedJSonObject> cards = new ArrayList<>();
        // A null array leaves the database untouched and returns an empty list.
        if (jsonArray != null) {
            Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
            GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
            gsonRealmBuilder.getGsonBuilder().registerTypeAdapter(ManagedJSonObject.class, new ManagedSonObjectDeserializer(objectName));
            cards = gsonRealmBuilder.createAndGetFromJSONArray(jsonArray.toString(), ManagedJSonObject[].class);
            // Deleting first drops stored cards that are missing from the new array.
            // removeAllCardFromDB opens and commits its own transaction, which ends before this
            // method begins its own.
            removeAllCardFromDB();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(cards);
            realm.commitTransaction();
            realm.close();

        }
        return cards;
    }


    public List<ManagedJSonObject> getFromDB() {
        List<ManagedJSonObject> cards = new ArrayList<>();
        List<ManagedJSonObject> storedCards;
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        storedCards = realm.where(ManagedJSonObject.class).equalTo("jsonObjectName", objectName).findAll();
        if (storedCards.size() > 0) {
            // copyFromRealm returns detached objects, so the list stays usable after
            // realm.close(). No matches leaves the empty ArrayList.
            cards = realm.copyFromRealm(storedCards);
        }
        realm.close();
        return cards;
    }

    private void removeAllCardFromDB() {
        // deletes every stored card object
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmQuery<ManagedJSonObject> managedJSonObjectRealmQuery = realm.where(ManagedJSonObject.class).equalTo("jsonObjectName", objectName);
        realm.beginTransaction();
        managedJSonObjectRealmQuery.findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }


}
