package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Order;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Keeps the user's orders in the Realm configuration named "Cart". Completed orders are stored
 * too, so an order that left the cart no longer counts as in cart.
 */
public class OrderManager
{
    public static final String DBConfName = CartManager.DBConfName;

    /**
     * Parses and stores the orders of a server list, returning the parsed orders.
     */
    public List<Order> fromJson(JSONArray orders) {
        List<Order> orderList = new GsonRealmBuilder().createAndGetFromJSONArray(orders.toString(), Order[].class);

        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(orderList);
        realm.commitTransaction();
        realm.close();

        return orderList;
    }

    /**
     * The stored orders still in the cart, as unmanaged copies; empty when there are none.
     */
    public List<Order> getCartOrderFromDB() {
        List<Order> orders = new ArrayList<>();
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<Order> results = realm.where(Order.class).equalTo("in_cart", true).findAll();
        if (results.size() > 0) {
            orders = realm.copyFromRealm(results);
        }
        realm.close();
        return orders;
    }
}
