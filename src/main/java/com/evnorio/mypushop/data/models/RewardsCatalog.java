package com.evnorio.mypushop.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm model of a shop's rewards catalog and its collection and request periods.
 */
public class RewardsCatalog extends RealmObject {
    private int shop;
    private String terms;
    private Date points_collection_begin_date;
    private Date points_collection_end_date;
    private Date rewards_request_begin_date;
    private Date rewards_request_end_date;
    @PrimaryKey
    private int id;
    private RealmList<Rewards> rewards_set;

    /**
     * rewards_set starts empty: callers read its size without a null check.
     */
    public RewardsCatalog() {
        rewards_set = new RealmList<>();
    }

    public Date getPoints_collection_end_date() {
        return points_collection_end_date;
    }

    public RealmList<Rewards> getRewards_set() {
        return rewards_set;
    }

    public String getTerms() {
        return terms;
    }
}
