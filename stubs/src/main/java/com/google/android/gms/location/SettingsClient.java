// Stand-in for Google Play services' SettingsClient: checks on the platform LocationManager that
// a location provider fitting each request is turned on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        for (LocationRequest locationRequest : request.requests) {
            String provider = FusedLocationProviderClient.providerFor(locationManager, locationRequest);
            if (provider == null || !locationManager.isProviderEnabled(provider)) {
                return Tasks.forException(new Exception("Location settings are not satisfied"));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
