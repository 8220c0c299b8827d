/*
 * Declares get and set pairs for a shop item type record: int id, shop, parent_shop_type and
 * item_type numbers, a name, a double order, an int max_ship_distance and an is_active flag; every
 * reference here is an int, not an object link.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_ShopItemTypeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$shop();
    public void realmSet$shop(int value);
    public int realmGet$parent_shop_type();
    public void realmSet$parent_shop_type(int value);
    public int realmGet$item_type();
    public void realmSet$item_type(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public double realmGet$order();
    public void realmSet$order(double value);
    public int realmGet$max_ship_distance();
    public void realmSet$max_ship_distance(int value);
    public boolean realmGet$is_active();
    public void realmSet$is_active(boolean value);
}
