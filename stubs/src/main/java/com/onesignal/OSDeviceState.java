// Stand-in for OneSignal's OSDeviceState: the push registration state of this device.
package com.onesignal;

public class OSDeviceState {

    private final String userId;

    public OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
