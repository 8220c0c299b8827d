/*
 * Maps each of four Android permission names (storage read, camera, fine location, phone state) to
 * a PermissionObject holding the string resources to show for it, and defines the request code
 * used with these permissions.
 */
package com.evnorio.mypushop.permission;

import android.Manifest;

import com.evnorio.mypushop.R;

import java.util.HashMap;

public class PermissionConst {

    public static final int REQUEST_PERMISSION_CODE = 99;

    /**
     * Filled by the instance initializer of an anonymous HashMap subclass. Each key repeats the
     * permission stored inside its value, so a lookup by permission string returns that
     * permission's resources. A name not listed returns null.
     */
    public static final HashMap<String, PermissionObject> hashPermission = new HashMap<String, PermissionObject>() {
        {
            // Constructor order is permission, then alert resource, then note resource.
            put(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionObject(android.Manifest.permission.READ_EXTERNAL_STORAGE, R.string.alert_permission_storage, R.string.note_permission_storage));
            put(Manifest.permission.CAMERA, new PermissionObject(android.Manifest.permission.CAMERA, R.string.alert_permission_camera, R.string.note_permission_camera));
            put(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionObject(Manifest.permission.ACCESS_FINE_LOCATION, R.string.alert_permission_location, R.string.note_permission_location));
            put(Manifest.permission.READ_PHONE_STATE, new PermissionObject(Manifest.permission.READ_PHONE_STATE, R.string.alert_permission_phone_state, R.string.note_permission_phone_state));
        }
    };


}
