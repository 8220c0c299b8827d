/*
 * Handles a broadcast by ensuring a device record exists and then reloading the user through
 * UsersController, logging whether the reload returned a user. Neither call takes the context or
 * intent, so every broadcast reaching this receiver triggers the same two steps.
 */
package com.evnorio.mypushop.buisness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evnorio.mypushop.data.mappers.DeviceManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.utils.GResponder;

public class UpdateReceiver extends BroadcastReceiver {

    public static final String TAG = "Update_myPushop";
    @Override
    public void onReceive(Context context, Intent intent) {
        // update device informations
        DeviceManager.createIfNoteExists();

        //Update user informations
        UsersController.init(new GResponder<User>() {
            @Override
            public void onGResponse(User user) {
                // A null user is logged as the failure case; nothing else is done on failure.
                if( user != null ){
                    Log.i(TAG, "User Updated");
                }else{
                    Log.e(TAG, "User update ERROR");
                }
            }
        });
    }
}
