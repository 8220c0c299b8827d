/*
 * Declares a get and set accessor pair for two int fields, an ID and a position.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_UserShopPositionRealmProxyInterface {
    public int realmGet$userShopID();
    public int realmGet$userShopPosition();
    public void realmSet$userShopID(int value);
    public void realmSet$userShopPosition(int value);
}
