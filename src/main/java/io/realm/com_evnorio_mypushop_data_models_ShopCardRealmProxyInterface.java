/*
 * Declares get and set accessor pairs for a shop card record holding int id, shop, card and points
 * values plus a created Date; shop and card are plain int numbers, not links to model objects.
 */
package io.realm;

import java.util.Date;

public interface com_evnorio_mypushop_data_models_ShopCardRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public int realmGet$card();
    public void realmSet$card(int value);
    public int realmGet$points();
    public void realmSet$points(int value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
}
