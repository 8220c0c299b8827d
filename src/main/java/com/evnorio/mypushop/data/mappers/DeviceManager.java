package com.evnorio.mypushop.data.mappers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.utils.Utils;

public class DeviceManager {
    // used for shared preferences since it provides context on filename
    public static final String TAG = UserManager.class.getSimpleName();

    ////This method will return current Device instance if exists
    public static Device get() {
        // Returns whatever is parsed from the "currentDevice" preference. The setters below
        // dereference it without a check, so createIfNoteExists must have run first.
        return readDeviceObject();
    }

    ////This method will create a Device instance if none exists
    public static void createIfNoteExists() {
        final Device lastDevice = get();
        if (lastDevice == null) {
            // A fresh Device has open_times 0, which makes the next first_start init record the
            // screen width.
            writeDeviceObject(new Device());
        }
    }

    ////This method currently does nothing
    public static void delete() {

    }

    ////This method will save current Device instance
    public static void save(Device device) {
        writeDeviceObject(device);
    }

    public static void setPushTokenRegOnMyServer(boolean pushToken) {
        Device device = get();
        device.setPush_tokenreg_myserver(pushToken);
        writeDeviceObject(device);
    }

    /////This method Sets Push Token to current Device instance
    public static void setPushToken(String push_token, int push_app_version) {
        Device device = get();
        device.setPush_token(push_token);
        device.setPush_app_version(push_app_version);
        writeDeviceObject(device);
    }

    ////This method Sets Lat Lng to current Device instance
    public static void setLatLng(Double lat, Double lng) {
        Device device = get();
        device.setLatitude(lat);
        device.setLongitude(lng);
        writeDeviceObject(device);
    }

    ////This method sets Location name
    public static void setLocationName(String locationName) {
        Device device = get();
        device.setLocationName(locationName);
        writeDeviceObject(device);
    }


    ////This method inits Device
    public static void init(Activity activity, boolean first_start)
    {
        Device device = get();
        device.setFirst_start(first_start);

        if(first_start) {
            // The screen width is captured only on the very first counted open.
            if (device.getOpen_times() == 0)
            {
                WindowManager wm = activity.getWindowManager();
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                device.setScreen_width(size.x);
            }
            // Milliseconds are divided by 1000 and truncated to int seconds.
            device.setStart_time((int) (System.currentTimeMillis()/1000));
            device.setOpen_times((device.getOpen_times() + 1));
        }

        // The imei field stores the Android id returned by Utils, and it is refreshed on every
        // init.
        device.setImei(Utils.getAndroidId());

        writeDeviceObject(device);
    }


    ////This method will read current Device instance
    private static Device readDeviceObject() {
        SharedPreferences sharedPref =
                MyApplication.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);

        return new GsonRealmBuilder().createAndGetFromJSON(
                sharedPref.getString("currentDevice", ""), Device.class);
    }

    ////This method will save current Device instance
    private static void writeDeviceObject(Device device) {

        SharedPreferences.Editor editor =
                MyApplication.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();

        // Writing null stores an empty string instead of removing the key.
        if (device != null) {
            Gson gson = new GsonRealmBuilder().getGsonBuilder().create();
            editor.putString("currentDevice", gson.toJson(device));

        } else {
            editor.putString("currentDevice", "");

        }

        // apply persists in the background, but the in-memory preferences update at once, so an
        // immediate get() sees the new value.
        editor.apply();
    }
}
