/*
 * Lazily created singleton that holds Realm configurations. On creation it sets "persistent.realm"
 * as Realm's default and fills a map of named configurations looked up by key. Each configuration
 * uses deleteRealmIfMigrationNeeded, so a schema change wipes that file instead of migrating it.
 * resetAllDB deletes the files in the map but leaves the default one alone.
 */
package com.evnorio.mypushop.data.mappers;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;

public class DatabaseConfigurations {

    private static DatabaseConfigurations istance;
    private RealmConfiguration cacheRealmConfiguration;
    private HashMap<String, RealmConfiguration> configurationHashMap = new HashMap<>();
    private RealmConfiguration defRealmConfiguration;


    /**
     * Creating the instance has side effects, since the constructor replaces Realm's default
     * configuration; the check is not synchronized.
     */
    public static DatabaseConfigurations getIstance() {
        if (istance == null) istance = new DatabaseConfigurations();
        return istance;
    }

    private DatabaseConfigurations() {
        defRealmConfiguration = new RealmConfiguration.Builder().name("persistent.realm").deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(getDefRealmConfiguration());
        generateConfiguration();
    }

    private void generateConfiguration() {
        RealmConfiguration myLocalConfiguration;
        myLocalConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("temp.realm").build();
        configurationHashMap.put("temp", myLocalConfiguration);
        // temp.realm is wiped every time the singleton is built, which happens once per process
        // because the instance is kept in a static field.
        Realm.deleteRealm(myLocalConfiguration);

        myLocalConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("shop.realm").build();
        configurationHashMap.put("Shop", myLocalConfiguration);

        myLocalConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("AdminShop.realm").build();
        configurationHashMap.put("AdminShop", myLocalConfiguration);

        myLocalConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("myshop.realm").build();
        configurationHashMap.put("MyShop", myLocalConfiguration);

        myLocalConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("promotion.realm").build();
        configurationHashMap.put("Promotion", myLocalConfiguration);

        myLocalConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("lastMessage.realm").build();
        configurationHashMap.put("LastMessage", myLocalConfiguration);

        myLocalConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("cards.realm").build();
        configurationHashMap.put("Cards", myLocalConfiguration);

        myLocalConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().name("Cart.realm").build();
        configurationHashMap.put("Cart", myLocalConfiguration);

    }

    protected RealmConfiguration getDefRealmConfiguration() {
        return defRealmConfiguration;
    }

    /**
     * Lookups are case-sensitive, so "MyShop" matches but "myshop" returns null.
     */
    public RealmConfiguration getSubordinatedConfiguration(String key) {
        if (configurationHashMap.containsKey(key))
            return configurationHashMap.get(key);
        else
            return null;
    }


    public void resetAllDB() {

        for (String key : configurationHashMap.keySet()) {
            RealmConfiguration rc = configurationHashMap.get(key);
            // Any exception, for example from an instance still open elsewhere, is swallowed so
            // the loop goes on with the remaining keys.
            try {
                Realm realm = io.realm.Realm.getInstance(rc);
                realm.close();
                Realm.deleteRealm(rc);
            } catch (Exception e) {

            }
        }
    }
}
