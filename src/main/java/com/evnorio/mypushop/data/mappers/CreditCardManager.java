package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.gson.serializers.ManagedSonObjectDeserializer;
import com.evnorio.mypushop.data.models.ManagedJSonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Cards are stored in the "MyShop" realm as ManagedJSonObject rows tagged with jsonObjectName
 * "Card".
 */
public class CreditCardManager {

    public static final String DBConfName = "MyShop";
    public static final String objectName = "Card";


    /**
     * A null array returns an empty list and leaves the store untouched. An empty array still
     * clears every stored card.
     */
    public List<ManagedJSonObject> getFromJson(JSONArray jsonArray) {
        List<ManagedJSonObject> chatMessageList = new ArrayList<>();
        if (jsonArray != null) {
            Realm realmITem = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
            GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
            gsonRealmBuilder.getGsonBuilder().registerTypeAdapter(ManagedJSonObject.class, new ManagedSonObjectDeserializer(objectName));
            chatMessageList = gsonRealmBuilder.createAndGetFromJSONArray(jsonArray.toString(), ManagedJSonObject[].class);
            // Old cards are removed first so that cards missing from the new response do not
            // linger next to the fresh ones.
            removeAllCardFromDB();
            realmITem.beginTransaction();
            realmITem.copyToRealmOrUpdate(chatMessageList);
            realmITem.commitTransaction();
            realmITem.close();

        }
        return chatMessageList;
    }


    /**
     * Returns detached copies so they stay readable after the realm is closed. Returns an empty
     * list when no card is stored.
     */
    public List<ManagedJSonObject> getFromDB() {
        List<ManagedJSonObject> cartObjectList = new ArrayList<>();
        List<ManagedJSonObject> cartObjectorderiList;
        Realm realmITem = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        cartObjectorderiList = realmITem.where(ManagedJSonObject.class).equalTo("jsonObjectName", objectName).findAll();
        if (cartObjectorderiList.size() > 0) {
            cartObjectList = realmITem.copyFromRealm(cartObjectorderiList);
        }
        realmITem.close();
        return cartObjectList;
    }

    private void removeAllCardFromDB() {
        // deletes every stored card object
        Realm realmITem = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmQuery<ManagedJSonObject> managedJSonObjectRealmQuery = realmITem.where(ManagedJSonObject.class).equalTo("jsonObjectName", objectName);
        realmITem.beginTransaction();
        managedJSonObjectRealmQuery.findAll().deleteAllFromRealm();
        realmITem.commitTransaction();
        realmITem.close();
    }


}
