/*
 * Tracks the device position with the fused location provider and keeps the last accepted fix in a
 * private preferences file, so a known point survives restarts. A single instance is created by
 * init and fetched with getInstance. An activity calls onResume to register a listener and start
 * updates, and onPause to stop them. Each provider fix goes through updatePositionIfChanged, which
 * decides whether the stored latitude, longitude and accuracy change and whether the listener
 * hears about it. Distances are great-circle kilometres from the stored point, and the distance
 * and geocoding helpers run on the io scheduler and deliver results on the main thread.
 */
package com.evnorio.mypushop.controller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

public class LocationController {

    private static LocationController instance;
    public static final String LOCATION_PERMISSION_REQUEST = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Last fix from the provider. It is seeded with the stored point and then replaced on each
     * provider result.
     */
    private Location currentLocation;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private LocationListener locationListener;
    private FusedLocationProviderClient providerClient;
    private SettingsClient settingsClient;
    private LocationSettingsRequest locationSettingsRequest;
    /**
     * Set by onResume. While it is null, the permission check fails, so getLastKnownPosition does
     * nothing.
     */
    private Activity mActivity;

    public final String TAG = "LocationController";

    //default
    private final double DEFAULT_LATITUDE = 41.89475;
    private final double DEFAULT_LONGITUDE = 12.49331;
    private final float DEFAULT_ACCURACY = 14;

    /**
     * Stored position. readShared loads it and saveShared writes it back, and
     * calculateDistanceFromStart measures from it. It starts as the default point when nothing was
     * saved.
     */
    private double latitude;
    private double longitude;
    private float accuracy;
    /**
     * Seconds since the epoch of the last fix accepted by updatePositionIfChanged; 0 when none was
     * stored.
     */
    private long lastUpdate;
    private SharedPreferences prefs;

    @SuppressLint("MissingPermission")
    private LocationController(Context context) {

        // Must run first, because the seeded currentLocation below reads the latitude and
        // longitude it loads.
        readShared(context);

        // Only latitude and longitude are seeded; the stored accuracy is not copied onto this
        // Location.
        this.currentLocation = new Location("colosseo");
        this.currentLocation.setLatitude(latitude);
        this.currentLocation.setLongitude(longitude);

        providerClient = LocationServices.getFusedLocationProviderClient(context);
        settingsClient = LocationServices.getSettingsClient(context);

        // Balanced-power requests every 10000 ms, accepting fixes as often as every 5000 ms.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The listener is told only when updatePositionIfChanged reports a change. Fixes
                // too close to the stored point are dropped without notice.
                if (LocationController.this.currentLocation != null) {
                    LocationController.this.currentLocation = locationResult.getLastLocation();
                    boolean updated = updatePositionIfChanged();
                    if (LocationController.this.locationListener != null && updated ) {
                        LocationController.this.locationListener.onLocationChanged(currentLocation);
                    }
                }
            }
        };

        // Built once and reused by every startLocationUpdates call.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        this.locationSettingsRequest = builder.build();
    }

    public static void init(Context context) {
        if (instance == null) {
            if (context == null) {
                throw new IllegalArgumentException("Non-null context required");
            }
            instance = new LocationController(context);
        }
    }

    public static LocationController getInstance() {
        return Objects.requireNonNull(instance, "Call before LocationController : init(context)");
    }

    /**
     * Refreshes the stored point from the provider's cached fix. It skips the distance filter,
     * does not notify the listener and leaves lastUpdate unchanged. It needs onResume to have set
     * mActivity first.
     */
    public void getLastKnownPosition() {
        if (checkLocationPermission(mActivity)) {
            providerClient.getLastLocation().addOnSuccessListener(mActivity, location -> {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    accuracy = location.getAccuracy();
                    saveShared();
                }
            });
        }
    }

    /**
     * Returns false for a null activity, so calls made before onResume skip the provider.
     */
    private boolean checkLocationPermission(Activity activity) {
        return activity != null
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Gives the new listener the current location at once, before any fresh fix arrives, then
     * starts updates.
     */
    public void onResume(Activity activity, LocationListener locationListener) {

        this.locationListener = locationListener;
        this.mActivity = activity;

        if (locationListener != null) {
            locationListener.onLocationChanged(this.currentLocation);
        }

        startLocationUpdates(activity);
    }

    /**
     * The activity reference survives a pause unless that same activity is finishing, so
     * getLastKnownPosition can still use it afterwards.
     */
    public void onPause(Activity activity) {
        this.locationListener = null;
        if (this.mActivity == activity && activity.isFinishing()) {
            this.mActivity = null;
        }
        stopLocationUpdates(activity);
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates(Activity activity) {


        // Updates are requested only after the device settings satisfy the request and permission
        // is granted; a settings failure is only logged, so no updates start. The activity-bound
        // success listener runs on the main thread, so results arrive on that looper.
        settingsClient
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(activity, locationSettingsResponse ->
                {
                    if (checkLocationPermission(activity)) {
                        providerClient.requestLocationUpdates(locationRequest,
                                locationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(activity, e -> Log.e(TAG, e.getLocalizedMessage()));

    }


    /**
     * Removing the callback stops provider results; the completion listener is empty.
     */
    private void stopLocationUpdates(Activity activity) {
        providerClient
                .removeLocationUpdates(locationCallback)
                .addOnCompleteListener(activity, task -> {
                });
    }


    /**
     * Returns true when the new fix differs and either the stored position is still the default
     * point or the fix lies more than 2 whole km away, so 2.9 km truncates to 2 and
     * does not count.
     */
    private boolean updatePositionIfChanged() {
        boolean updated = false;
        if (this.currentLocation != null) {
            Double locLat = currentLocation.getLatitude();
            Double locLong = currentLocation.getLongitude();
            float locAcc = currentLocation.getAccuracy();
            
            if ((locLat != latitude || locLong != longitude || locAcc != accuracy)
                    && ((latitude == DEFAULT_LATITUDE && longitude == DEFAULT_LONGITUDE && accuracy == DEFAULT_ACCURACY)
                    || calculateDistanceFromStart(currentLocation.getLatitude(), currentLocation.getLongitude()) > 2)) {
                updated = true;
            }
            // A change is stored only when accuracy is strictly between 0.1 and 300. For example,
            // a fix 5 km away with accuracy 500 still returns true and reaches the listener, but
            // leaves the stored point and prefs untouched.
            if (updated && currentLocation.getAccuracy() > 0.1f && currentLocation.getAccuracy() < 300) {

                latitude = locLat;
                longitude = locLong;
                accuracy = locAcc;
                lastUpdate = System.currentTimeMillis() / 1000;
                saveShared();
            }

        }
        return updated;
    }

    /**
     * Computes the distance on the io scheduler and emits it on the main thread.
     */
    public Single<Integer> rxCalculateDistanceFromStart(Double lat2, Double lng2) {
        return Single
                .<Integer>create(emitter -> {
                    emitter.onSuccess(calculateDistanceFromStart(lat2, lng2));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Haversine distance in km from the stored point, not currentLocation, to the given point,
     * with radius 6378.1. Example: one degree of latitude apart on the same meridian gives dLat
     * 0.017453 rad and value2 about 0.017453, so 6378.1 × 0.017453 ≈ 111.3, which is returned as
     * 111.
     */
    public int calculateDistanceFromStart(Double lat2, Double lng2) {

        int distance = 0;


        double earthRadius = 6378.1;

        double dLat = (this.latitude - lat2) * Math.PI / 180;
        double dLng = (this.longitude - lng2) * Math.PI / 180;

        double lat1 = this.latitude * Math.PI / 180;
        // Reuses lat2 for the radian value; only the parameter copy changes.
        lat2 = lat2 * Math.PI / 180;

        double value1 = Math.pow(Math.sin(dLat / 2), 2) +
                Math.pow(Math.sin(dLng / 2), 2) * Math.cos(lat1) * Math.cos(lat2);

        double value2 = 2 * Math.asin(Math.sqrt(value1));

        // whole kilometres, truncated
        distance = (int) (earthRadius * value2);

        return distance;

    }

    /**
     * Uses the stored point, which may still be the default point.
     */
    public Single<Address> rxGetNameCity(Context context) {
        return rxGetNameCity(context, this.latitude, this.longitude);

    }

    public Single<Address> rxGetNameCity(Context context, double lat, double lng) {
        return Single
                .<Address>create(emitter -> {
                    // An IOException from the geocoder reaches the subscriber as an error.
                    emitter.onSuccess(getCityName(context, lat, lng));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Asks the geocoder for at most one address and returns the first.
     */
    private Address getCityName(Context context, double lat, double lng) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        return geocoder.getFromLocation(lat, lng, 1).get(0);
    }


    private void readShared(Context context) {
        prefs = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        // Coordinates are kept as strings so the full double is saved, since SharedPreferences has
        // no double type. Each missing key falls back to its default.
        latitude = Double.parseDouble(prefs.getString(TAG_LATITUDE, String.valueOf(DEFAULT_LATITUDE)));
        longitude = Double.parseDouble(prefs.getString(TAG_LONGITUDE, String.valueOf(DEFAULT_LONGITUDE)));
        accuracy = prefs.getFloat(TAG_ACCURACY, DEFAULT_ACCURACY);
        lastUpdate = prefs.getLong(TAG_LAST_UPDATE, 0);
    }

    private void saveShared() {
        SharedPreferences.Editor editor = this.prefs.edit();

        editor.putString(TAG_LATITUDE, String.valueOf(latitude));
        editor.putString(TAG_LONGITUDE, String.valueOf(longitude));

        editor.putFloat(TAG_ACCURACY, accuracy);
        editor.putLong(TAG_LAST_UPDATE, lastUpdate);
        // apply writes asynchronously; the in-memory fields are already current for later reads.
        editor.apply();
    }


    private final String TAG_LATITUDE = "LATITUDE";
    private final String TAG_LONGITUDE = "LONGITUDE";

    private final String TAG_ACCURACY = "ACCURACY";
    private final String TAG_LAST_UPDATE = "LAST_UPDATE";

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public double getLatitude() {
        // Callers get 0 instead of the default point while the stored latitude still equals
        // DEFAULT_LATITUDE.
        return latitude == DEFAULT_LATITUDE ? 0 : latitude;
    }

    public double getLongitude() {
        return longitude == DEFAULT_LONGITUDE ? 0 : longitude;
    }

    public double getDefaultLatitude() {
        return DEFAULT_LATITUDE;
    }

    public double getDefaultLongitude() {
        return DEFAULT_LONGITUDE;
    }
}
