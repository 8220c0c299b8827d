// Stand-in for the ShortcutBadger bundled with OneSignal: launcher badges are not rebuilt here;
// no launcher is told, so both calls report that nothing was applied.
package com.onesignal.shortcutbadger;

import android.content.Context;

public class ShortcutBadger {

    public static boolean applyCount(Context context, int badgeCount) {
        return false;
    }

    public static boolean removeCount(Context context) {
        return false;
    }
}
