// Stand-in for Google Play services' FusedLocationProviderClient, rebuilt on the platform
// LocationManager: GPS for high accuracy, the network provider otherwise, the passive provider
// when the wanted one is missing.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Picks a provider from the priority alone, without checking that it is enabled: GPS for high
     * accuracy or network otherwise, then passive, else null.
     */
    static String providerFor(LocationManager locationManager, LocationRequest request) {
        String wanted = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (locationManager.getAllProviders().contains(wanted)) {
            return wanted;
        }
        return locationManager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)
                ? LocationManager.PASSIVE_PROVIDER : null;
    }

    /** The most recent location any provider knows, or null. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        String provider = providerFor(locationManager, request);
        if (provider == null) {
            return Tasks.forException(new Exception("No location provider"));
        }
        try {
            removeListener(callback);
            android.location.LocationListener listener =
                    location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            // Unlike the fused provider, this ignores the request's fastestInterval and uses one
            // platform provider with a zero minimum distance.
            locationManager.requestLocationUpdates(provider, request.interval, 0f, listener,
                    looper != null ? looper : Looper.getMainLooper());
            listeners.put(callback, listener);
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        return Tasks.forResult(null);
    }

    private void removeListener(LocationCallback callback) {
        android.location.LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
