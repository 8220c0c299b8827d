/*
 * Resets the app. cleanAll wipes every database through DatabaseConfigurations and clears the HTTP
 * request cache, and restartApp relaunches the launcher intent from the last BaseActivity with
 * CLEAR_TOP. It also keeps a one-way flag, update500Done, in a private preferences file named by
 * TAG.
 */
package com.evnorio.mypushop.data.mappers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;
import com.evnorio.mypushop.views.activities.BaseActivity;

public class ApplicationController {

    /**
     * TAG takes UserManager's simple class name, so the preferences file shares that name.
     */
    public final static String TAG = UserManager.class.getSimpleName();

    public static void restartAndCleanApp() {
        cleanAll();
        // Data is cleared before the relaunch, so the new launch starts from empty stores.
        restartApp();
    }

    public static void cleanAll() {
        DatabaseConfigurations.getIstance().resetAllDB();
        // clear cache request
        RxHttpRequestQueue.clearCache();
    }

    public static void restartApp() {

        Intent intent = MyApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(MyApplication.getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        BaseActivity.getLastInstance().startActivity(intent);
    }

    public static void restartApp(Intent toRestore) {
        Intent intent = MyApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(MyApplication.getContext().getPackageName());
        // Copies the extras of toRestore onto the launch intent so the restarted app can read
        // them.
        intent.putExtras(toRestore);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        BaseActivity.getLastInstance().startActivity(intent);
    }

    public static boolean has500Updated() {
        SharedPreferences pref = MyApplication.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return pref.getBoolean("update500Done", false);
    }

    /**
     * Nothing in this class sets the flag back to false, so once it is set, has500Updated keeps
     * returning true.
     */
    public static void set500updated() {
        SharedPreferences.Editor pref = MyApplication.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        pref.putBoolean("update500Done", true);
        pref.apply();
    }
}
