/*
 * Alert dialog with a warning icon whose positive button closes it and opens the profile pager in
 * the most recently recorded BaseActivity, and whose negative button only closes it.
 */
package com.evnorio.mypushop.views.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.fragments.ProfilePagerFragment;

public class LoginDialogFragment extends MyFragmentDialog {

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder adb, Bundle savedInstanceState) {
        adb.setTitle(R.string.user_not_registered_user);
        adb.setMessage(R.string.loginRequested);
        adb.setIcon(R.drawable.ic_warning_24dp);
        // The dialog is dismissed before the new screen starts, which uses whichever BaseActivity
        // was last recorded.
        adb.setPositiveButton(R.string.gotoProfile, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
                BaseActivity.getLastInstance().startActivityWithFragment(ProfilePagerFragment.newInstance());
            }
        });
        adb.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
            }
        });

        // Built from the builder that MyFragmentDialog supplies; neither button reports a result
        // to myDialogListener.
        return adb.create();


    }


}
