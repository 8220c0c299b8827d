/*
 * Accessors for a stored record linking a user, held as a plain int, to a Shop object, with an
 * is_super flag.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Shop;

public interface com_evnorio_mypushop_data_models_AdminShopsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$user();
    public void realmSet$user(int value);
    public Shop realmGet$shop();
    public void realmSet$shop(Shop value);
    public boolean realmGet$is_super();
    public void realmSet$is_super(boolean value);
}
