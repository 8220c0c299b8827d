/*
 * Drives the permission settings and notification settings screens under Robolectric, answering
 * each permission request in place of the system dialog. The first test grants three rows through
 * grant, which clicks a switch, reads the request the activity's shadow recorded, grants those
 * permissions on the application's shadow and hands the result back to the activity. It then
 * checks both the open screen and a freshly opened copy. The second test answers a phone-state
 * request with empty arrays and checks that the switch stays off and a toast explains why.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Checkable;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.MyShopsNotificationsFragment;
import com.evnorio.mypushop.views.fragments.MyShopsSettingsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Permission settings (drawer): a row for each permission still to grant; its switch asks for it,
 * and a granted row goes away, for good.
 */
public class PermissionSettingsJobTest extends JobTestBase {

    @Test
    public void grantedRowsGoAndStorageStaysPending() throws Exception {
        SecondaryActivity screen = open(SecondaryActivity.class, MyShopsSettingsFragment.class, new Intent());
        grant(screen, R.id.permission_switch_setting_contact);
        grant(screen, R.id.permission_switch_setting_camera);
        grant(screen, R.id.permission_switch_setting_location);
        // Storage is the one row left ungranted, so it must still be listed and the all-granted
        // message must not appear yet.
        assertTrue(screenText(screen).contains("Storage permission"));
        assertFalse(screenText(screen).contains("Contacts permission"));
        assertFalse(screenText(screen).contains("All permissions are granted"));

        // A second screen built from scratch has to work out the rows again from the granted
        // state, so a granted row must not come back.
        SecondaryActivity again = open(SecondaryActivity.class, MyShopsSettingsFragment.class, new Intent());
        assertTrue(screenText(again).contains("Storage permission"));
        assertFalse(screenText(again).contains("Contacts permission"));
    }

    /** Taps a row's switch and grants what it asks for, as the system's dialog does. */
    private static void grant(SecondaryActivity screen, int row) {
        screen.findViewById(row).performClick();
        // The click must have led to a permission request; the recorded request holds the
        // permissions asked for and the request code the activity expects back.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Granting on the application's shadow makes later permission checks report granted, which
        // is what keeps the row away on the reopened screen.
        shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void interruptedPhoneStateRequestLeavesTheNotificationSwitchOff() {
        SecondaryActivity screen = open(SecondaryActivity.class, MyShopsNotificationsFragment.class, new Intent());
        Checkable phoneState = screen.findViewById(R.id.permission_switch_setting_phone_state);
        ((View) phoneState).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The system's dialog was interrupted (the screen turned, say): the request comes back with no answers.
        screen.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        // Empty arrays carry no grant, so the switch has to be left unchecked instead of being
        // turned on.
        assertFalse(phoneState.isChecked());
        assertEquals("Permission denied: enable it in the settings", ShadowToast.getTextOfLatestToast());
    }
}
