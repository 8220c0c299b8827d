/*
 * Exercises the local Realm stores behind UserShopManager and CouponManager with no server
 * involved. Each test feeds server-shaped JSON, built by the shop and coupon helpers, into a
 * manager's fromJson and reads it back through that manager's query methods. resetStores runs
 * before every test so that rows from one test never reach the next. The checks cover three rules:
 * a saved follow order drives the read order, coupons are filtered by their nested shop's id and
 * kept apart per configuration name, and a repeated primary key overwrites a row instead of adding
 * one.
 */
package com.evnorio.mypushop.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnorio.mypushop.data.mappers.CouponManager;
import com.evnorio.mypushop.data.mappers.DatabaseConfigurations;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;

/** The managers' local stores: followed-shop order, coupons read by shop, upsert by primary key. */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    /**
     * Resets the managers' databases through DatabaseConfigurations and empties the default Realm
     * in a transaction, so each test starts from empty stores.
     */
    @Before
    public void resetStores() {
        DatabaseConfigurations.getIstance().resetAllDB();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    /** A shop as the server renders it inside user-shops and coupons. */
    private static String shop(int id, String name) {
        // The udid is derived from the id, so shop(5, "Shop 5") gives "shop-5". The check_in value
        // carries a six-digit fraction, which the coupon test reads back as 123 milliseconds.
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"udid\":\"shop-" + id + "\",\"parent\":null,"
                + "\"welcomebonus\":null,\"has_welcomebonus\":false,\"latitude\":\"0\",\"longitude\":\"0\","
                + "\"check_in\":\"2024-05-01T09:00:00.123456Z\"}";
    }

    /**
     * Every coupon built here has quantity 5 and a 2030 expiration, and nests its whole shop,
     * named "Shop " plus shopId, so a stored coupon can be checked for its shop.
     */
    private static String coupon(int id, int shopId, String title) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"quantity\":5,\"buy_status\":0,"
                + "\"expiration\":\"2030-01-01T00:00:00.000+01:00\",\"duration_validity\":\"7 00:00:00\","
                + "\"discount\":10,\"images\":[],\"standard_image\":null,\"shop\":" + shop(shopId, "Shop " + shopId) + "}";
    }

    /**
     * Reduces user-shops to their ids, so the order read back from the database can be compared as
     * a plain list.
     */
    private static List<Integer> ids(List<UserShop> userShops) {
        List<Integer> ids = new ArrayList<>();
        for (UserShop us : userShops) ids.add(us.getId());
        return ids;
    }

    @Test
    public void followedShopsComeBackInTheSavedOrder() throws Exception {
        UserShopManager manager = new UserShopManager();
        manager.fromJson(new JSONArray("[{\"id\":10,\"points\":0,\"shop\":" + shop(1, "Alpha") + "},"
                + "{\"id\":20,\"points\":3,\"shop\":" + shop(2, "Beta") + "},"
                + "{\"id\":30,\"points\":0,\"shop\":" + shop(3, "Gamma") + "}]"), true);

        // Keys are positions and values are user-shop ids: 1→30, 2→10, 3→20. Reading back
        // therefore gives 30, 10, 20 instead of the insertion order 10, 20, 30.
        HashMap<Integer, Integer> order = new HashMap<>();
        order.put(1, 30);
        order.put(2, 10);
        order.put(3, 20);
        manager.saveUserShopOrderPreferences(order);
        assertEquals(List.of(30, 10, 20), ids(manager.getUserShopsfromDB()));
        // Position 1 holds user-shop 30, whose nested shop is Gamma, so the shop travels with the
        // ordered row.
        assertEquals("Gamma", manager.getUserShopsfromDB().get(0).getShop().getName());

        // Unfollowing renumbers the remaining positions, so the saved order still applies.
        manager.removeUserShop(10);
        assertEquals(List.of(30, 20), ids(manager.getUserShopsfromDB()));
        assertEquals(20, manager.getUserShopfromDB(2).getId());
    }

    @Test
    public void serverCouponIsStoredWithItsShopAndFoundByShopId() throws Exception {
        // Both coupons go into the PromotionDBConfName store, so the shop filter has two rows to
        // choose from, one for shop 5 and one for shop 6.
        CouponManager manager = new CouponManager(CouponManager.PromotionDBConfName);
        manager.fromJson(new JSONArray("[" + coupon(7, 5, "Ten off") + "," + coupon(8, 6, "Other") + "]"), true);

        Shop shop = new Shop();
        shop.setId(5);
        // The Shop passed in carries only an id, so the lookup can match on the shop id alone.
        List<Coupon> found = manager.getCouponsFromDB(shop);
        assertEquals(1, found.size());
        assertEquals(7, found.get(0).getId());
        assertEquals("Shop 5", found.get(0).getShop().getName());
        // 2024-05-01T09:00:00.123Z
        assertEquals(1714554000123L, found.get(0).getShop().getCheck_in().getTime());
        // Coupon 7 is absent from the MyPromotionDBConfName store, showing that each configuration
        // name keeps its own rows.
        assertNull(new CouponManager(CouponManager.MyPromotionDBConfName).getCouponFromDB(7));
    }

    @Test
    public void sameCouponAgainReplacesItsRow() throws Exception {
        CouponManager manager = new CouponManager(CouponManager.PromotionDBConfName);
        // Two single-object writes use the same coupon id 7 with different titles; the second
        // replaces the first.
        manager.fromJson(new JSONObject(coupon(7, 5, "Ten off")), false);
        manager.fromJson(new JSONObject(coupon(7, 5, "Twenty off")), false);

        List<Coupon> all = manager.getCouponsFromDB();
        assertEquals(1, all.size());
        assertEquals("Twenty off", all.get(0).getTitle());
        // Opens the promotion store directly to count Shop rows. Both writes nested shop 5, and a
        // single Shop row shows the nested shop is also replaced by key, not duplicated.
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(CouponManager.PromotionDBConfName));
        assertEquals(1, realm.where(Shop.class).findAll().size());
        realm.close();
    }
}
