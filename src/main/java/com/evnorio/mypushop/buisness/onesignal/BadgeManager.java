/*
 * Stores the app's unread-badge count in a private SharedPreferences entry. On Android below 8.0
 * (API 26), it also mirrors the count onto the launcher icon through ShortcutBadger. Callers read
 * the stored count, add to it and pass the total to setBadgeCount, which updates the icon where
 * supported and persists the number. On API 26 and above only the stored value changes.
 */
package com.evnorio.mypushop.buisness.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.onesignal.shortcutbadger.ShortcutBadger;

public class BadgeManager {

    private static final String BADGEPREFERENCES = "badge";

    private static final String BADGECOUNT = "BADGECOUNT";

    public static void resetBadgeCount(Context context) {
        writeCountToShared(0, context);
        if(Build.VERSION.SDK_INT < 26) {
            ShortcutBadger.removeCount(context);
        }
    }

    public static void increaseBadgeCount(Context context){
        int count = readCountFromShared(context);
        count = count + 1;
        setBadgeCount(count, context);
    }

    public static void setBadgeCount(int badgeCount, Context context){
        if(Build.VERSION.SDK_INT < 26) {
            ShortcutBadger.applyCount(context, badgeCount);
        }
        writeCountToShared(badgeCount, context);
    }

    public static void writeCountToShared(int badgeCount, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(BADGEPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(BADGECOUNT, badgeCount);
        // apply writes to disk asynchronously, but readCountFromShared in this process sees the
        // new value at once.
        editor.apply();
    }

    public static int readCountFromShared(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(BADGEPREFERENCES, Context.MODE_PRIVATE);
        // Returns 0 when no count has been stored yet.
        return sharedPref.getInt(BADGECOUNT, 0);
    }
}
