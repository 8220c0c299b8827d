package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Rewards;
import com.evnorio.mypushop.data.models.RewardsCatalog;

import io.realm.Realm;

import org.json.JSONObject;

/**
 * Keeps the rewards catalogs of the shops (with their rewards) in the Realm configuration named
 * "Shop".
 */
public class RewardsManager
{
    public static final String DBConfName = "Shop";

    /**
     * Stores one catalog as read from the server; resetFirst deletes the stored catalogs and
     * rewards before.
     */
    public RewardsCatalog fromJson(JSONObject catalog, boolean resetFirst) {
        if (resetFirst) {
            resetTables();
        }
        RewardsCatalog rewardsCatalog = new GsonRealmBuilder().createAndGetFromJSON(catalog.toString(), RewardsCatalog.class);

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(rewardsCatalog);
        realm.commitTransaction();
        realm.close();

        return rewardsCatalog;
    }

    private void resetTables() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.delete(RewardsCatalog.class);
        realm.delete(Rewards.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The stored catalog of the shop as an unmanaged copy, or null.
     */
    public RewardsCatalog getRewardsCatalog(int shopId) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RewardsCatalog stored = realm.where(RewardsCatalog.class).equalTo("shop", shopId).findFirst();
        RewardsCatalog result = stored != null ? realm.copyFromRealm(stored) : null;
        realm.close();
        return result;
    }

    /**
     * The stored reward with this id as an unmanaged copy, or null.
     */
    public Rewards getRewards(int rewardsId) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        Rewards stored = realm.where(Rewards.class).equalTo("id", rewardsId).findFirst();
        Rewards result = stored != null ? realm.copyFromRealm(stored) : null;
        realm.close();
        return result;
    }
}
