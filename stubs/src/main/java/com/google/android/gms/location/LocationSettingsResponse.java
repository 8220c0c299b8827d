// Stand-in for Google Play services' LocationSettingsResponse: the device settings satisfy the
// checked requests.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
