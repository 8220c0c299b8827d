/*
 * Accessor pairs for a stored shipping address: street, city and country fields, recipient names,
 * codice_fiscale and phone as strings, plus an int id and two boolean flags.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$zip_code();
    public void realmSet$zip_code(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$provincia();
    public void realmSet$provincia(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    /**
     * editable and selectedInList are stored with the address like any other field, and as
     * primitives they never read as null.
     */
    public boolean realmGet$editable();
    public void realmSet$editable(boolean value);
    public boolean realmGet$selectedInList();
    public void realmSet$selectedInList(boolean value);
    public String realmGet$firstname();
    public void realmSet$firstname(String value);
    public String realmGet$surname();
    public void realmSet$surname(String value);
    public String realmGet$codice_fiscale();
    public void realmSet$codice_fiscale(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
}
