package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;

/**
 * Realm model of a price of a reward, in points.
 */
public class RewardsPrices extends RealmObject {
    private int points;

    public RewardsPrices() {
    }

    public int getPoints() {
        return points;
    }
}
