/*
 * Holds one shipping address as a Realm object, built from server JSON one object at a time or
 * from an array, and formats it as a single display line. Every field is read and written through
 * the realmGet$/realmSet$ pairs of the Realm proxy interface. Those pairs are the accessors
 * Realm's managed proxies override, so field access in the class goes through them.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingShippingAddress extends RealmObject
        implements com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxyInterface {

    public int id;
    public String firstname;
    public String surname;
    public String city;
    public String address;
    public String zip_code;
    public String provincia;
    public String country;
    public String phone;
    public String codice_fiscale;
    public boolean editable;
    public boolean selectedInList;

    @Ignore
    public static Date lastGet;
    @Ignore
    public static HashMap<Integer, HashMap<Integer, BookingShippingAddress>> shippingAddress = new HashMap<>();

    /**
     * When the instance is a Realm proxy, its object context is injected before any setter runs;
     * every new address starts non-editable.
     */
    public BookingShippingAddress() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$editable(false);
    }

    /**
     * Uses getInt and getString, so a missing key throws JSONException and aborts the whole
     * object. The server key "c_f" fills codice_fiscale, and editable and selectedInList are not
     * read from the JSON, so they stay false.
     */
    public static BookingShippingAddress fromJSonObject(JSONObject shippingAddress) throws JSONException {

        BookingShippingAddress shippingAddressDecoded = new BookingShippingAddress();

        shippingAddressDecoded.realmSet$id(shippingAddress.getInt("id"));
        shippingAddressDecoded.realmSet$firstname(shippingAddress.getString("firstname"));
        shippingAddressDecoded.realmSet$surname(shippingAddress.getString("surname"));
        shippingAddressDecoded.realmSet$city(shippingAddress.getString("city"));
        shippingAddressDecoded.realmSet$address(shippingAddress.getString("address"));
        shippingAddressDecoded.realmSet$zip_code(shippingAddress.getString("zip_code"));
        shippingAddressDecoded.realmSet$provincia(shippingAddress.getString("provincia"));
        shippingAddressDecoded.realmSet$country(shippingAddress.getString("country"));
        shippingAddressDecoded.realmSet$phone(shippingAddress.getString("phone"));
        shippingAddressDecoded.realmSet$codice_fiscale(shippingAddress.getString("c_f"));
        return shippingAddressDecoded;
    }

    /**
     * Keeps the array's order; an empty array gives an empty list, and one malformed element
     * aborts the whole conversion with JSONException.
     */
    public static List<BookingShippingAddress> fromJSonArray(JSONArray addressArray) throws JSONException {
        List<BookingShippingAddress> set = new ArrayList<>();
        for (int k = 0; k < addressArray.length(); k++) {
            JSONObject shippingAddress = addressArray.getJSONObject(k);
            BookingShippingAddress shippingAddressDecoded = fromJSonObject(shippingAddress);
            set.add(shippingAddressDecoded);
        }
        return set;
    }

    @Override
    public String toString() {
        String returnString = "";
        returnString = returnString + realmGet$address();
        returnString = returnString + ", ";
        returnString = returnString + realmGet$city();
        returnString = returnString + ", ";
        returnString = returnString + realmGet$zip_code();
        returnString = returnString + ",";
        returnString = returnString + realmGet$provincia();
        returnString = returnString + " ";
        returnString = returnString + realmGet$country();
        return returnString;
    }

    /**
     * Goes through realmGet$id and realmSet$id rather than the field, so a managed instance reads
     * and writes through its proxy.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Plain field accessors required by the proxy interface; on a managed object, Realm's
     * generated proxy overrides them to work against the database.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$codice_fiscale() {
        return codice_fiscale;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public boolean realmGet$editable() {
        return editable;
    }

    @Override
    public String realmGet$firstname() {
        return firstname;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$provincia() {
        return provincia;
    }

    @Override
    public boolean realmGet$selectedInList() {
        return selectedInList;
    }

    @Override
    public String realmGet$surname() {
        return surname;
    }

    @Override
    public String realmGet$zip_code() {
        return zip_code;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$codice_fiscale(String codice_fiscale) {
        this.codice_fiscale = codice_fiscale;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$editable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void realmSet$firstname(String firstname) {
        this.firstname = firstname;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$provincia(String provincia) {
        this.provincia = provincia;
    }

    @Override
    public void realmSet$selectedInList(boolean selectedInList) {
        this.selectedInList = selectedInList;
    }

    @Override
    public void realmSet$surname(String surname) {
        this.surname = surname;
    }

    @Override
    public void realmSet$zip_code(String zip_code) {
        this.zip_code = zip_code;
    }
}
