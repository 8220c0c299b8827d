/*
 * Realm entity, keyed by id, that records device details: screen width, an identifier string, push
 * token and app version, whether the token is registered with the server, a rounded position with
 * a location name, launch counters, and a first-start flag. DeviceManager stores it as JSON in
 * shared preferences. Latitude and longitude are set only through rounding setters.
 */
package com.evnorio.mypushop.data.mappers;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Device extends RealmObject {
    /**
     * A new Device() has id 0 until setId is called.
     */
    @PrimaryKey
    private int id;
    private int screen_width;
    private String imei;
    private int push_app_version;
    private String push_token;
    private double latitude;
    private double longitude;
    private boolean push_tokenreg_myserver;
    private String locationName;
    private int open_times;
    /**
     * DeviceManager.init stores Unix seconds here, cast to int.
     */
    private int start_time;
    private int fit;
    private boolean first_start;


    /**
     * Realm needs a public no-argument constructor.
     */
    public Device() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // rounds to four decimals, forcing an even last digit
    public void setLatitude(double latitude) {
        // The float literal is widened to double. For 45.12347: 451234.7 rounds to 451235, which
        // is odd, so it becomes 451236, giving 45.1236.
        this.latitude = latitude * 10000f;
        this.latitude = Math.round(this.latitude);
        // For negatives the remainder is -1, and adding 1 moves toward zero: -7.00013 gives
        // -70001.3, rounded to -70001, then -70000, then -7.0.
        if (this.latitude % 2 != 0)
            this.latitude = this.latitude + 1;
        this.latitude = this.latitude / 10000f;
    }

    // rounds to four decimals, forcing an even last digit
    public void setLongitude(double longitude) {
        // For 9.18881: 91888.1 rounds to 91888, which is even, so the result is 9.1888.
        this.longitude = longitude * 10000f;
        this.longitude = Math.round(this.longitude);
        if (this.longitude % 2 != 0)
            this.longitude = this.longitude + 1;
        this.longitude = this.longitude / 10000f;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getOpen_times() {
        return open_times;
    }

    public void setOpen_times(int open_times) {
        this.open_times = open_times;
    }
    public boolean isPush_tokenreg_myserver() {
        return push_tokenreg_myserver;
    }

    public void setPush_tokenreg_myserver(boolean push_tokenreg_myserver) {
        this.push_tokenreg_myserver = push_tokenreg_myserver;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getFit() {
        return fit;
    }

    public void setFit(int fit) {
        this.fit = fit;
    }

    public boolean isFirst_start() {
        return first_start;
    }

    public void setFirst_start(boolean first_start) {
        this.first_start = first_start;
    }

    public int getPush_app_version() {
        return push_app_version;
    }

    public void setPush_app_version(int push_app_version) {
        this.push_app_version = push_app_version;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public int getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setImei(String imei)
    {
        this.imei = imei;
    }

    public String getImei()
    {
        return imei;
    }
}
