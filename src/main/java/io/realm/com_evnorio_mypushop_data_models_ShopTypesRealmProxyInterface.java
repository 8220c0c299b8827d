/*
 * Declares get and set pairs for a shop type record: an int id, a name with name_en, name_es and
 * name_it variants, and parent_shop_type, which here is a String, whereas ShopItemType stores its
 * parent_shop_type as an int.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_ShopTypesRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$name_en();
    public void realmSet$name_en(String value);
    public String realmGet$name_es();
    public void realmSet$name_es(String value);
    public String realmGet$name_it();
    public void realmSet$name_it(String value);
    public String realmGet$parent_shop_type();
    public void realmSet$parent_shop_type(String value);
}
