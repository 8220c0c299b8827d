/*
 * Shows a permission settings screen with one row each for external storage, phone calls, camera
 * and coarse location, and hides each row whose permission is already granted. pendingCount counts
 * the rows still shown, and when it reaches zero refreshUI reveals the "all enabled" view. Tapping
 * a switch saves that switch in switchCompatGeneric and asks the activity's permission manager for
 * the permission. The answer comes back in onBaseFragmentPermissionResult, which either hides the
 * row and lowers the count, or unchecks the saved switch and shows a toast. onViewCreated must run
 * before any result arrives, because the result handler uses the stored view.
 */
package com.evnorio.mypushop.views.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.permission.PermissionConst;

public class MyShopsSettingsFragment extends BaseFragment {

    public static final String TAG = "MyShopsSettingsFragment";

    private SwitchCompat switchCompatStorage, switchCompatContact, switchCompatCamera, switchCompatLocation;
    /**
     * The switch tapped most recently. The denial branch casts it back to SwitchCompat to uncheck
     * it, so a click must set it before a result comes in.
     */
    private View switchCompatGeneric;
    private View view;
    /**
     * The number of the four permission rows still visible. For example, if storage and camera are
     * already granted when the view is built, the count is 4 - 2 = 2.
     */
    private int pendingCount = 4;


    public static MyShopsSettingsFragment newInstance() {

        Bundle args = new Bundle();

        MyShopsSettingsFragment fragment = new MyShopsSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_shop_settings_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        view = v;
        // Reset to 4 each time a view is created, because the fragment can outlive its view and a
        // count left from an earlier view would otherwise carry over.
        pendingCount = 4;
        activity.getSupportActionBar().setTitle(R.string.drawer_permissions_settings);
        switchCompatStorage = v.findViewById(R.id.permission_switch_setting_external_storage);
        switchCompatContact = v.findViewById(R.id.permission_switch_setting_contact);
        switchCompatCamera = v.findViewById(R.id.permission_switch_setting_camera);
        switchCompatLocation = v.findViewById(R.id.permission_switch_setting_location);

        // Each of the four checks follows the same pattern: if the permission is granted, the row
        // is hidden and one is taken off pendingCount.
        if (activity.getPermissionsManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            v.findViewById(R.id.permission_setting_external_storage).setVisibility(View.GONE);
            pendingCount--;
        }

        // The row with id permission_setting_contact is tied to CALL_PHONE, and the result handler
        // uses the same pairing.
        if (activity.getPermissionsManager().checkPermission(Manifest.permission.CALL_PHONE))
        {
            v.findViewById(R.id.permission_setting_contact).setVisibility(View.GONE);
            pendingCount--;
        }

        if (activity.getPermissionsManager().checkPermission(Manifest.permission.CAMERA))
        {
            v.findViewById(R.id.permission_setting_camera).setVisibility(View.GONE);
            pendingCount--;

        }

        if (activity.getPermissionsManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            v.findViewById(R.id.permission_setting_location).setVisibility(View.GONE);
            pendingCount--;
        }


        // Each of the four listeners saves the tapped switch and then requests its own permission.
        // All four use the same request code.
        switchCompatContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCompatGeneric = view;
                activity.getPermissionsManager().requestPermissionNow(Manifest.permission.CALL_PHONE, PermissionConst.REQUEST_PERMISSION_CODE, false);
            }
        });

        switchCompatStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCompatGeneric = view;
                activity.getPermissionsManager().requestPermissionNow(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionConst.REQUEST_PERMISSION_CODE, false);
            }
        });

        switchCompatCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCompatGeneric = view;
                activity.getPermissionsManager().requestPermissionNow(Manifest.permission.CAMERA, PermissionConst.REQUEST_PERMISSION_CODE, false);

            }
        });

        switchCompatLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCompatGeneric = view;
                activity.getPermissionsManager().requestPermissionNow(Manifest.permission.ACCESS_COARSE_LOCATION, PermissionConst.REQUEST_PERMISSION_CODE, false);
            }
        });
        // Runs after the four checks, so if every permission is already granted (count 0) the "all
        // enabled" view appears at once.
        refreshUI();
    }

    private void refreshUI() {
        // Only ever makes the view visible and never hides it again.
        if (pendingCount == 0) {
            view.findViewById(R.id.permission_setting_all_enabled).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBaseFragmentPermissionResult(int requestCode, String[] permission, int[] grantResults) {
        super.onBaseFragmentPermissionResult(requestCode, permission, grantResults);
        // All four switches share one request code, so the handler tells them apart by
        // permission[0]. Only the first entry of the arrays is read.
        if (requestCode == PermissionConst.REQUEST_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The grant is recorded with the permission manager before the switch below checks
                // it again through that manager.
                activity.getPermissionsManager().setGrantedPermission(permission[0], grantResults[0]);

                switch (permission[0]) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        // The row is hidden and the count lowered only when the manager reports
                        // the permission as granted after recording it.
                        if (activity.getPermissionsManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            view.findViewById(R.id.permission_setting_external_storage).setVisibility(View.GONE);
                            pendingCount--;
                        }
                        refreshUI();
                        break;
                    case Manifest.permission.CALL_PHONE:
                        if (activity.getPermissionsManager().checkPermission(Manifest.permission.CALL_PHONE)) {
                            view.findViewById(R.id.permission_setting_contact).setVisibility(View.GONE);
                            pendingCount--;
                        }
                        refreshUI();
                        break;
                    case Manifest.permission.CAMERA:
                        if (activity.getPermissionsManager().checkPermission(Manifest.permission.CAMERA)) {
                            view.findViewById(R.id.permission_setting_camera).setVisibility(View.GONE);
                            pendingCount--;
                        }
                        refreshUI();
                        break;
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        if (activity.getPermissionsManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            view.findViewById(R.id.permission_setting_location).setVisibility(View.GONE);
                            // Once location access is granted, LocationController is asked for the
                            // last known position right away.
                            LocationController.getInstance().getLastKnownPosition();
                            pendingCount--;
                        }
                        refreshUI();
                        break;
                    default:
                        break;

                }


            }
            else {
                ((SwitchCompat) switchCompatGeneric).setChecked(false);
                // On an empty or denied result, the switch saved by the last click is unchecked
                // first, and then this long toast says the permission is locked.
                Toast.makeText(activity, R.string.alert_permission_lock, Toast.LENGTH_LONG).show();

            }

        }
    }
}
