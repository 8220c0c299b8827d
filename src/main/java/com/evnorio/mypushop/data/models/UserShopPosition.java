/*
 * A record stored in Realm that pairs a user shop id, its primary key, with a position number. The
 * public getters and setters go through the realmGet$/realmSet$ accessors, which a Realm proxy
 * subclass overrides for managed objects; on an unmanaged instance they read and write the plain
 * fields.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_UserShopPositionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserShopPosition extends RealmObject
        implements com_evnorio_mypushop_data_models_UserShopPositionRealmProxyInterface
{
    @PrimaryKey
    private int userShopID;
    private int userShopPosition;

    /**
     * Only a Realm proxy instance gets its object context injected; a plain new instance skips
     * this and keeps its values in its own fields.
     */
    public UserShopPosition() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getUserShopID() {
        return realmGet$userShopID();
    }

    public void setUserShopID(int userShopID) {
        realmSet$userShopID(userShopID);
    }

    public int getUserShopPosition() {
        return realmGet$userShopPosition();
    }

    public void setUserShopPosition(int userShopPosition) {
        realmSet$userShopPosition(userShopPosition);
    }

    @Override
    public int realmGet$userShopID() {
        return userShopID;
    }

    @Override
    public int realmGet$userShopPosition() {
        return userShopPosition;
    }

    @Override
    public void realmSet$userShopID(int userShopID) {
        this.userShopID = userShopID;
    }

    @Override
    public void realmSet$userShopPosition(int userShopPosition) {
        this.userShopPosition = userShopPosition;
    }
}
