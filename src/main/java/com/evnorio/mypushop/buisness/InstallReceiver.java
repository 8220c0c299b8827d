/*
 * Logs the extras of any broadcast it receives, tagged with the same tag as UpdateReceiver, and
 * does nothing else.
 */
package com.evnorio.mypushop.buisness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReceiver extends BroadcastReceiver {

    public static final String TAG = "Update_myPushop";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "App Update event Received " + intent.getExtras());
    }
}
