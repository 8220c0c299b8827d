/*
 * Stores and queries loyalty cards in the Realm database opened from the "Cards" configuration,
 * which FidelityShopManager also uses. Writers parse JSON with GsonRealmBuilder and upsert inside
 * a transaction. Readers return detached copies via copyFromRealm, so results outlive the Realm
 * instance that each method opens and closes.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.FidelityCard;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FidelityCardsManager
{
    public static final String DBConfName = "Cards";

    /**
     * Opens its own instance before resetTable, which opens and commits on a second instance of
     * the same configuration. The cards are then upserted in one transaction, and the parsed,
     * unmanaged list is returned.
     */
    public List<FidelityCard> fromJson(JSONArray jsonArr, boolean resetTableFirst) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        if (resetTableFirst) {
            resetTable();
        }


        GsonRealmBuilder grb = new GsonRealmBuilder();

        List<FidelityCard> fidelityCards = grb.createAndGetFromJSONArray(jsonArr.toString(), FidelityCard[].class);
        realm.beginTransaction();

        for (FidelityCard card : fidelityCards) {
            realm.copyToRealmOrUpdate(card);
        }

        realm.commitTransaction();
        realm.close();

        return fidelityCards;
    }

    /**
     * Returns the parsed object, not the managed copy Realm creates, so later changes to it do not
     * reach the database.
     */
    public FidelityCard fromJson(JSONObject jsonObject) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        GsonRealmBuilder grb = new GsonRealmBuilder();
        FidelityCard fidelityCard = grb.createAndGetFromJSON(jsonObject.toString(), FidelityCard.class);

        realm.beginTransaction();


        realm.copyToRealmOrUpdate(fidelityCard);
        realm.commitTransaction();
        realm.close();
        return fidelityCard;
    }

    public void resetTable() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();

        realm.delete(FidelityCard.class);

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns only cards with is_printed set. With none it returns an empty list, never null.
     */
    public List<FidelityCard> getFidelityCardsFromDB() {
        List<FidelityCard> cardsToReturn = new ArrayList<>();

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<FidelityCard> result = realm.where(FidelityCard.class).equalTo("is_printed", true).findAll();

        if (result.size() > 0) {
            List<FidelityCard> cardList = result.subList(0, result.size());
            cardsToReturn  = realm.copyFromRealm(cardList);
        }

        realm.close();

        return cardsToReturn;
    }

    public FidelityCard getFidelityCardFromDB(String code)
    {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Returns the first card with this code, or null when no card has it.
        FidelityCard result = realm.where(FidelityCard.class).equalTo("code", code).findFirst();

        if (result != null) {
            result = realm.copyFromRealm(result);
        } else {
            result = null;
        }

        realm.close();

        return result;
    }

    public FidelityCard getFidelityCardFromDB(int userId)
    {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        // Filters through the linked user object. If several cards belong to the user, only the
        // first match is returned.
        FidelityCard result = realm.where(FidelityCard.class).equalTo("user.id", userId).findFirst();

        if (result != null) {
            result = realm.copyFromRealm(result);
        } else {
            result = null;
        }

        realm.close();

        return result;
    }

    public void deleteFidelityCardFromDB(int userId)
    {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();

        // Removes every card linked to this user id in one transaction.
        realm.where(FidelityCard.class).equalTo("user.id", userId).findAll().deleteAllFromRealm();

        realm.commitTransaction();

        realm.close();
    }
}
