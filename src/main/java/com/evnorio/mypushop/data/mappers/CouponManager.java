/*
 * Reads and writes coupon, user coupon and welcome bonus data in a local Realm store chosen by
 * configuration name, Promotion or MyShop, which each instance keeps for all its calls. Methods
 * open their own Realm instance from DatabaseConfigurations and close it before returning. Query
 * methods therefore hand back copies made with copyFromRealm, which stay usable after the close.
 * Saving methods stamp each coupon with the current time, so callers can pick out coupons stored
 * after a given moment.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.data.models.WelcomeBonus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponManager {

    /**
     * Configuration names passed to DatabaseConfigurations. CouponController uses the first for
     * coupon listings and welcome bonuses, and the second for the user's coupons.
     */
    public static final String PromotionDBConfName = "Promotion";
    public static final String MyPromotionDBConfName = "MyShop";

    private String DBConfName = PromotionDBConfName;

    public CouponManager(String confName){
        super();
        DBConfName = confName;
    }


    /**
     * Converts the array with GsonRealmBuilder, stamps each coupon with the current time and
     * upserts them all in one transaction, returning the unmanaged objects. With resetTable, both
     * tables are emptied first in a separate committed transaction, so a failure while saving
     * leaves them empty.
     */
    public List<Coupon> fromJson(JSONArray coupons_json, boolean resetTable) {

        Realm realm = Realm.getInstance( DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        try {

        if(resetTable) {
            resetCouponTable();
        }
        List<Coupon> l_coupons;
        GsonRealmBuilder builder = new GsonRealmBuilder();
        l_coupons = builder.createAndGetFromJSONArray(coupons_json.toString(),Coupon[].class);

        realm.beginTransaction();
        for (Coupon coupon : l_coupons){
            coupon.setTimeStamp(new Date().getTime());
            realm.copyToRealmOrUpdate(coupon);
        }
        realm.commitTransaction();

        return l_coupons;
        } finally {
            // Cancels a transaction left open by an exception, so the Realm is not closed
            // mid-transaction.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }

    }

    /**
     * Same reset, stamping and upsert as the array version, for a single coupon.
     */
    public Coupon fromJson(JSONObject coupons_json, boolean resetTable) {

        Realm realm = Realm.getInstance( DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        try {

        if(resetTable) {
            resetCouponTable();
        }
        Coupon l_coupon;
        GsonRealmBuilder builder = new GsonRealmBuilder();
        l_coupon = builder.createAndGetFromJSON(coupons_json.toString(),Coupon.class);

        realm.beginTransaction();
        l_coupon.setTimeStamp(new Date().getTime());
        realm.copyToRealmOrUpdate(l_coupon);
        realm.commitTransaction();

        return l_coupon;
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }

    }

    public WelcomeBonus welcomeBonusFromJson(JSONObject jsonObject){
        Realm realm = Realm.getInstance( DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        GsonRealmBuilder builder = new GsonRealmBuilder();
        // Parsing is delegated to GsonRealmBuilder together with this store's configuration.
        WelcomeBonus welcomeBonus = builder.createAndGetFromJSON(jsonObject.toString(), WelcomeBonus.class, DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.close();
        return welcomeBonus;
    }

    public WelcomeBonus welcomeBonusFromDB(int shopId){
        WelcomeBonus welcomeBonus = null;
        Realm realm = Realm.getInstance( DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        try {
            // findFirst gives null when no bonus matches the shop, and copyFromRealm rejects null
            // with an exception, which the catch turns into a null result.
            welcomeBonus = realm.copyFromRealm(realm.where(WelcomeBonus.class).equalTo("shop",shopId).findFirst());
        }catch(Exception e){
            //no welcome bonus stored for this shop
        }
        realm.close();
        return welcomeBonus;
    }


    /**
     * resetTable empties the UserCoupon and Coupon tables before the array goes to
     * GsonRealmBuilder along with this store's configuration.
     */
    public List<UserCoupon> userCopuonFromJson(JSONArray coupons_json, boolean resetTable) {


        Realm realm = Realm.getInstance( DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        try {

        if(resetTable) {
            resetCouponTable();
        }

        List<UserCoupon> l_coupons;
        GsonRealmBuilder builder = new GsonRealmBuilder();
        l_coupons = builder.createAndGetFromJSONArray(coupons_json.toString(), UserCoupon[].class, DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        return l_coupons;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns an empty list, never null, when shop is null or no coupon belongs to it. Matches are
     * sorted by time stamp, oldest first.
     */
    public List<Coupon> getCouponsFromDB(Shop shop){
        List<Coupon> list = new ArrayList<>();
        if(shop != null) {
            Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
            RealmResults<Coupon> results = realm.where(Coupon.class).equalTo("shop.id", shop.getId()).sort("timeStamp").findAll();
            if (results.size()>0) {
                list = realm.copyFromRealm(results);
            }
            realm.close();
        }

        return list;
    }

    /**
     * Unlike the shop version, returns null rather than an empty list when the table is empty.
     */
    public List<Coupon> getCouponsFromDB(){
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<Coupon> results = realm.where(Coupon.class).sort("timeStamp").findAll();


        List<Coupon> list = null;
        if(results.size()>0) {
            list = realm.copyFromRealm(results);
        }
        realm.close();

        return list;
    }

    /**
     * greaterThan is strict, so a coupon stamped in the same millisecond as timeStamp is left out.
     * Returns null when none match.
     */
    public List<Coupon> getCouponsFromDB(long timeStamp){
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<Coupon> results = realm.where(Coupon.class).greaterThan("timeStamp",timeStamp).sort("timeStamp").findAll();


        List<Coupon> list = null;
        if(results.size()>0) {
            list = realm.copyFromRealm(results);
        }
        realm.close();

        return list;
    }


    /**
     * Returns a detached copy of the coupon whose id equals catId, or null.
     */
    public Coupon getCouponFromDB(int catId){
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        Coupon r_coupon = realm.where(Coupon.class).equalTo("id",catId).findFirst();
        Coupon coupon=null;
        if(r_coupon!=null) {
            coupon = realm.copyFromRealm(r_coupon);
        }
        realm.close();

        return coupon;
    }

    /**
     * Matches on the nested coupon id, not the UserCoupon's own id, and returns the first match or
     * null.
     */
    public UserCoupon getUserCouponFromDB(int couponId){
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        UserCoupon r_coupon = realm.where(UserCoupon.class).equalTo("coupon.id",couponId).findFirst();
        UserCoupon coupon = null;
        if(r_coupon != null) {
            coupon = realm.copyFromRealm(r_coupon);
        }
        realm.close();
        return coupon;

    }

    public List<UserCoupon> getMyCouponsFromDB(){
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<UserCoupon> results = realm.where(UserCoupon.class).findAll();

        List<UserCoupon> list = null;
        if(results.size()>0) {
            // subList over the full range copies every row; the result is null when the table is
            // empty.
            list = realm.copyFromRealm(results.subList(0,results.size()));
        }
        realm.close();

        return list;
    }

    /**
     * shop must not be null because its id is read directly. Filters on the coupon's shop id and
     * returns null when nothing matches.
     */
    public List<UserCoupon> getMyCouponsFromDB(Shop shop){
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<UserCoupon> results = realm.where(UserCoupon.class).equalTo("coupon.shop.id", shop.getId()).findAll();

        List<UserCoupon> list = null;
        if(results.size()>0) {
            list = realm.copyFromRealm(results.subList(0,results.size()));
        }
        realm.close();

        return list;
    }



    /**
     * Deletes both the UserCoupon and Coupon tables of this instance's store in one transaction,
     * so resetting coupons also drops the user coupons cached in the same store.
     */
    public void resetCouponTable(){
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        realm.beginTransaction();
        //delete all my coupons
        realm.delete(UserCoupon.class);
        //delete all old coupons so they can be replaced with new ones
        realm.delete(Coupon.class);
        realm.commitTransaction();
        realm.close();

    }

}
