/*
 * Holds one reward: its id, title and description, the ids of its catalog and shop item, and links
 * to its images and point prices. Every read and write of a field goes through a realmGet$ or
 * realmSet$ accessor of the Realm proxy interface, and the plain getters only forward to them. A
 * Realm proxy subclass that overrides those accessors therefore serves the stored values instead
 * of these Java fields.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_evnorio_mypushop_data_models_RewardsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of one reward of a rewards catalog; prices holds the points it costs.
 */
public class Rewards extends RealmObject
        implements com_evnorio_mypushop_data_models_RewardsRealmProxyInterface {
    private int id;
    private String title;
    private String description;
    private int catalog;
    private int shop_item;
    private RealmList<Image> images;
    private RealmList<RewardsPrices> prices;

    /**
     * Only a Realm proxy instance gets its object context injected. A plain new Rewards() skips
     * this step and leaves images and prices null, because nothing here creates those lists.
     */
    public Rewards() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return realmGet$description();
    }

    public int getId() {
        return realmGet$id();
    }

    public RealmList<Image> getImages() {
        return realmGet$images();
    }

    public RealmList<RewardsPrices> getPrices() {
        return realmGet$prices();
    }

    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    /**
     * catalog and shop_item have no plain getter; they are reached only through realmGet$catalog
     * and realmGet$shop_item.
     */
    @Override
    public int realmGet$catalog() {
        return catalog;
    }

    @Override
    public int realmGet$shop_item() {
        return shop_item;
    }

    @Override
    public RealmList<Image> realmGet$images() {
        return images;
    }

    @Override
    public RealmList<RewardsPrices> realmGet$prices() {
        return prices;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$catalog(int value) {
        this.catalog = value;
    }

    @Override
    public void realmSet$shop_item(int value) {
        this.shop_item = value;
    }

    @Override
    public void realmSet$images(RealmList<Image> value) {
        this.images = value;
    }

    @Override
    public void realmSet$prices(RealmList<RewardsPrices> value) {
        this.prices = value;
    }
}
