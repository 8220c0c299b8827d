/*
 * Keeps the shopping cart in a local Realm database opened through the "Cart" subordinated
 * configuration. Carts are BuyProductRequests rows, each with an id and a shopId, holding
 * BuyProductRequest lines. Most methods open their own instance, work, and close it; writes run
 * inside a transaction, and reads that return Realm objects hand back copyFromRealm copies, which
 * stay usable after the instance is closed. Deleting a line also deletes any cart of that shop
 * left without lines.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Gestisce il cart
 */

public class CartManager {

    /**
     * Key passed to getSubordinatedConfiguration to select the cart database.
     */
    public static final String DBConfName = "Cart";

    /**
     * Salva oggetto BuyProductRequests
     * @param p prodotto
     */
    public static void saveToCart(BuyProductRequests p) {

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(p);
        realm.commitTransaction();
        realm.close();

    }

    /**
     *  Salva un BuyProductRequest
     * @param buyProductRequest
     */
    public static void saveToCart(BuyProductRequest buyProductRequest) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(buyProductRequest);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The shop is read from the passed object, not from the deleted row, so the lookup still works
     * after the delete. Both steps share one transaction.
     */
    public static void deleteFromCart(BuyProductRequest buyProductRequests) {

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        BuyProductRequest object = realm.where(BuyProductRequest.class).equalTo("id", buyProductRequests.getId()).findFirst();
        if (object != null) {
            object.deleteFromRealm();
        }

        // Errors here, such as a line without a product, are ignored so the line deletion is still
        // committed.
        try {
            RealmResults<BuyProductRequests> results = realm.where(BuyProductRequests.class).equalTo("shopId", buyProductRequests.getProduct().getBuyProduct().getShopID()).findAll();
            for (BuyProductRequests item : results) {
                if (item.getProducts() == null || item.getProducts() == null || item.getProducts().size() == 0) {
                    item.deleteFromRealm();
                }
            }
        } catch (Exception e) {
        }

        realm.commitTransaction();
        realm.close();

    }

    /**
     * Carts are copied and the instance closed before deleting, because deleteFromCart opens its
     * own instance and transaction for each line. An error stops the remaining deletions without
     * notice.
     */
    public static void resetCart(Shop shop) {

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<BuyProductRequests> results = realm.where(BuyProductRequests.class).equalTo("shopId", shop.getId()).findAll();
        List<BuyProductRequests> buyProductRequests = new ArrayList<>();
        if (results != null) {

            buyProductRequests.addAll(realm.copyFromRealm(results));

        }
        realm.close();

        try {
            for (BuyProductRequests item : buyProductRequests) {

                for (BuyProductRequest buyProductRequest : item.getProducts()) {
                    deleteFromCart(buyProductRequest);
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * deleteAll empties every table in the cart database, for all shops at once.
     */
    public static void resetCart() {

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }


    /**
     * The instance is left open because a closed Realm delivers no change notifications; every
     * commit to the cart database calls responder with true until removeAllListner runs.
     */
    public static void addListnerToAllCartItem(final GResponder<Boolean> responder) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.addChangeListener(new RealmChangeListener<Realm>() {
            @Override
            public void onChange(Realm element) {

                responder.onGResponse(true);
            }
        });

    }

    public static void removeAllListner() {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.removeAllChangeListeners();
        realm.close();
    }

    /**
     * Never returns null: when no cart has this id, a new unsaved BuyProductRequests(id) is
     * returned.
     */
    public static BuyProductRequests getProductRequests(int id) {

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        BuyProductRequests buyProductRequests = realm.where(BuyProductRequests.class).equalTo("id", id).findFirst();
        BuyProductRequests result;
        if (buyProductRequests == null) {
            result = new BuyProductRequests(id);
        } else {
            result = realm.copyFromRealm(buyProductRequests);

        }
        realm.close();
        return result;
    }

    /**
     * Returns a copy of the stored item, or null when no item has this id.
     */
    public Shop_item getShopItem(int id) {

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        Shop_item shop_item = realm.where(Shop_item.class).equalTo("id", id).findFirst();

        Shop_item shop_item1 = null;
        if (shop_item != null) {
            shop_item1 = realm.copyFromRealm(shop_item);
        }
        realm.close();

        return shop_item1;
    }



    /**
     * Collects distinct shop ids in result order, keeping first occurrences: carts for shops 3, 5,
     * 3 give [3, 5].
     */
    public static List<Integer> getShopsCart() {

        List<Integer> shops = new ArrayList<>();
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));

        RealmResults<BuyProductRequests> buyProductRequests = realm.where(BuyProductRequests.class).findAll();
        for (BuyProductRequests requests : buyProductRequests) {
            if (!shops.contains(requests.getShopId())) {
                shops.add(requests.getShopId());
            }
        }
        realm.close();

        return shops;
    }


    /**
     * Flattens the lines of every cart of one shop into one list, copying each cart's lines before
     * the instance is closed.
     */
    public static List<BuyProductRequest> getCartProductsList(int shopId) {


        List<BuyProductRequest> buyProductRequests = new ArrayList<>();

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<BuyProductRequests> results = realm.where(BuyProductRequests.class).equalTo("shopId", shopId).findAll();
        for (BuyProductRequests requests : results) {
            buyProductRequests.addAll(realm.copyFromRealm(requests.getProducts()));
        }
        realm.close();

        return buyProductRequests;
    }


     /**
      * Returns copies of the shop's carts, or an empty list when it has none; the initial list is
      * replaced by the copy.
      */
     public static List<BuyProductRequests> getCartProducts(int shopId) {


        List<BuyProductRequests> buyProductRequests = new ArrayList<>();

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<BuyProductRequests> results = realm.where(BuyProductRequests.class).equalTo("shopId", shopId).findAll();
        buyProductRequests= realm.copyFromRealm(results);
        realm.close();

        return buyProductRequests;
    }

}
