/*
 * Declares paired realmGet$/realmSet$ accessors for one stored record holding a push token, device
 * identifiers, screen values, a location and start counters. Under Realm, the model class
 * implements this interface and the library's proxy overrides each pair to read from or write to
 * the stored object, so every field is reached through these methods.
 */
package io.realm;

public interface com_evnorio_mypushop_data_mappers_DeviceRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$push_token();
    public void realmSet$push_token(String value);
    public String realmGet$imei();
    public void realmSet$imei(String value);
    public int realmGet$push_app_version();
    public void realmSet$push_app_version(int value);
    public boolean realmGet$push_tokenreg_myserver();
    public void realmSet$push_tokenreg_myserver(boolean value);
    public int realmGet$screen_width();
    public void realmSet$screen_width(int value);
    public int realmGet$fit();
    public void realmSet$fit(int value);
    /**
     * Latitude and longitude are primitive doubles, so an unset coordinate reads back as 0.0
     * rather than null, and this interface alone cannot tell 0.0 apart from a missing location.
     */
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public String realmGet$locationName();
    public void realmSet$locationName(String value);
    public boolean realmGet$first_start();
    public void realmSet$first_start(boolean value);
    public int realmGet$open_times();
    public void realmSet$open_times(int value);
    public int realmGet$start_time();
    public void realmSet$start_time(int value);
}
