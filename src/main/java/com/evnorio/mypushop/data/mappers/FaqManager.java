/*
 * Keeps FAQ items in the Realm database opened from the "Shop" configuration. fromJson replaces
 * the whole table with parsed items, and getFaq reads them back as detached copies sorted by their
 * order field. Each method opens and closes its own Realm instance.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.FaqItem;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.json.JSONArray;

public class FaqManager
{
    public static final String DBConfName = "Shop";

    public List<FaqItem> fromJson(JSONArray jsonArr) {
        // The delete commits in its own transaction before the insert transaction, so another
        // reader can briefly see an empty table.
        resetFaqTable();
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        GsonRealmBuilder grb=new GsonRealmBuilder();

        List<FaqItem> faqItems=grb.createAndGetFromJSONArray(jsonArr.toString(), FaqItem[].class);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(faqItems);
        realm.commitTransaction();
        realm.close();

        return faqItems;
    }

    private void resetFaqTable() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();
        realm.delete(FaqItem.class);

        realm.commitTransaction();
        realm.close();
    }

    public List<FaqItem> getFaq() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Sorts ascending on "order". copyFromRealm detaches the items so they stay readable after
        // realm.close().
        RealmResults<FaqItem> results = realm.where(FaqItem.class).sort("order").findAll();

        List<FaqItem> faqItems = null;
        if (results != null) {
            faqItems  = realm.copyFromRealm(results);
        }
        realm.close();

        return faqItems;
    }
}
