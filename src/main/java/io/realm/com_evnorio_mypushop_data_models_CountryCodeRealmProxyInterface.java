/*
 * Accessors for a stored country entry: an int id, its name and code strings, and a link to a
 * Currency record.
 */
package io.realm;

import com.evnorio.mypushop.data.models.Currency;

public interface com_evnorio_mypushop_data_models_CountryCodeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public Currency realmGet$currency();
    public void realmSet$currency(Currency value);
}
