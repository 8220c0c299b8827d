/*
 * Turns incoming push data into Android notifications and badge updates. showNotification reads
 * receiver_type and then does one of three things: builds a full notification through
 * showNotificationAlert, emits an event on updatePush for silent pushes, or only raises the badge
 * count on older Android. showURLNotificationAlert handles pushes that carry a launch URL. Both
 * builders read the stored count from BadgeManager, create a channel on API 26 and above, post
 * under a random id and log a notification_display analytics event. The returned flag tells the
 * caller whether the system accepted the notification.
 */
package com.evnorio.mypushop.buisness.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OSNotification;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.SplashMainActivities.SplashActivity;

import io.reactivex.subjects.PublishSubject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationController {

    /**
     * Shared stream for silent pushes; as a PublishSubject it delivers only to observers
     * subscribed when the event is emitted, so an event sent while nobody listens is lost.
     */
    public static PublishSubject<String> updatePush = PublishSubject.create();

    /**
     * Returns true only when a notification was posted. An unknown receiver_type, a missing key or
     * any exception on the way, including a failed icon download, is logged to Crashlytics and
     * yields false.
     */
    public static boolean showNotification(String title, String message, JSONObject data, Context context){
        Log.d("notification arrived", message);
        boolean displayed = false;
        try {

            int typeNotification = data.getInt("receiver_type");

            // Type 0 is a normal notification, 1 is silent and shows nothing, and 3 is a badge
            // update; any other value falls through with displayed still false.
            switch (typeNotification) {
                case 0:
                    Bundle bundle = notificationJsonToBundle(data);
                    displayed = showNotificationAlert(title, message, bundle, false, context);
                    break;
                case 1:
                    silentNotification(data);
                    break;
                case 3:
                    // On API 26 and above the badge type is shown as a low-importance notification
                    // carrying the count. Below that, ShortcutBadger updates the icon directly and
                    // nothing is shown.
                    if(Build.VERSION.SDK_INT >= 26){
                        Bundle bundleBadge = notificationJsonToBundle(data);
                        displayed = showNotificationAlert(title, message, bundleBadge, true, context);
                    }else {
                        badgeNotification(data, context);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return displayed;
    }

    /**
     * Adds badge_increment, sent as a string, to the stored count; for example, stored 2 plus "3"
     * gives 5. A non-integer value throws NumberFormatException, which showNotification catches.
     */
    private static void badgeNotification(JSONObject data, Context context) throws JSONException {
        int badgeIncrement = Integer.parseInt(data.getString("badge_increment"));
        int count = BadgeManager.readCountFromShared(context);
        count = count + badgeIncrement;
        BadgeManager.setBadgeCount(count, context);

    }

    /**
     * Expects data to hold string values as produced by notificationJsonToBundle. The icon is
     * fetched synchronously on the calling thread, after the stored badge count has already been
     * raised, so a failed download leaves the count raised with nothing shown.
     */
    public static boolean showNotificationAlert(String title, String body, Bundle data, boolean isBadge, Context context) throws Exception {
        boolean displayed = true;
        int badgeCount = 0;

        String myPushopID = "mypushop";

        if(isBadge){
            body = context.getString(R.string.news_notification);
            title = context.getString(R.string.whatsup);
        }

        // Badge pushes add badge_increment, other pushes add one. For example, a stored 4 becomes
        // 5 for a normal push, or 6 for a badge push with increment "2".
        if(isBadge){
            int badgeIncrement = Integer.parseInt(data.getString("badge_increment"));
            int count = BadgeManager.readCountFromShared(context);
            badgeCount = count + badgeIncrement;
        } else {
            int count = BadgeManager.readCountFromShared(context);
            badgeCount = count + 1;
        }
        BadgeManager.setBadgeCount(badgeCount, context);

        int shopID = 0;
        try{
            shopID = Integer.parseInt(data.getString("shop_id"));
        }catch (Exception e){ }

        URL url = null;

        // A missing shop_icon key or a malformed URL falls back to a fixed URL instead of aborting
        // here.
        try{
            String uri = data.getString("shop_icon");
            url = new URL(uri);
        }catch (Exception e){
            url = new URL("shop-host.example");
        }

        // A connection or read failure propagates out of this method, so no notification is
        // posted. decodeStream returns null for data it cannot decode, which leaves the
        // notification without a large icon.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        Bitmap img;
        try {
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                img = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } finally {
            connection.disconnect();
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping opens SplashActivity with every payload entry as a string extra. The stack
        // builder adds the activity's manifest-declared parents so Back navigates through them.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtras(data);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(intent);

        // A random request code in 0..65535 keeps each PendingIntent distinct; with a shared code,
        // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier pending notification.
        // Collisions are still possible.
        int number = (int)(Math.random() * 65536);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(number, PendingIntent.FLAG_UPDATE_CURRENT);

        try{
            // The builder's channel id must match the channel created here, so myPushopID switches
            // to the badge channel for badge pushes. Below API 26 the id is ignored.
            if(Build.VERSION.SDK_INT >= 26){
                String appName = context.getString(R.string.app_name);
                NotificationManager notificationManagerBadge = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel;
                if(isBadge)  {
                    channel = new NotificationChannel("mypushopBadge", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                    myPushopID = "mypushopBadge";
                }
                else channel = new NotificationChannel(myPushopID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManagerBadge != null) {
                    notificationManagerBadge.createNotificationChannel(channel);
                }
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }

        // Priority affects only devices below API 26; on newer ones the channel importance
        // decides.
        int priority = (isBadge) ? NotificationCompat.PRIORITY_LOW : NotificationCompat.PRIORITY_HIGH;

        NotificationCompat.Builder not = new NotificationCompat.Builder(context, myPushopID)
                .setSmallIcon(R.drawable.notifica)
                .setLargeIcon(img)
                .setPriority(priority)
                .setNumber(badgeCount)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setTicker(body)
                .setAutoCancel(true)
                .setLights(Color.YELLOW, 500, 5000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                ;

        not.setContentIntent(resultPendingIntent);

        // A random id in 0..Integer.MAX_VALUE-1 means each post normally adds a new notification
        // rather than replacing the previous one.
        int value = (int)(Math.random() * Integer.MAX_VALUE);

        try {
            notificationManager.notify(value, not.build());
        } catch (Exception e){
            Crashlytics.logException(e);
            displayed = false;
        }

        // The analytics event is logged even when notify failed, and a failure here does not
        // change the result.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundlePush = new Bundle();
            bundlePush.putString("manufacturer", Build.MANUFACTURER);
            bundlePush.putString("model", Build.MODEL);
            bundlePush.putString("device", "android");
            mFirebaseAnalytics.logEvent("notification_display", bundlePush);
        } catch (Exception e){
            Crashlytics.logException(e);
        }

        return displayed;
    }

    /**
     * Only push_type 1 emits an "order" event; other values are ignored, and a missing key throws
     * JSONException up to showNotification.
     */
    private static void silentNotification(JSONObject data) throws JSONException {
        if(data.getInt("push_type") == 1){
            updatePush.onNext("order");
        }
    }

    /**
     * Copies each top-level key as a string. Android's JSONObject.getString turns numbers and
     * booleans into text, which is why later code parses badge_increment and shop_id with
     * Integer.parseInt. A key that throws is skipped and copying continues.
     */
    private static Bundle notificationJsonToBundle(JSONObject notification){
        Bundle bundle = new Bundle();
        for (Iterator<String> iterator = notification.keys(); iterator.hasNext();){
            String key = iterator.next();
            try {
                bundle.putString(key, notification.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

    /**
     * Posts a notification whose tap opens the launch URL with ACTION_VIEW in whichever app
     * handles it. The number shown is the stored count plus one, but the stored count itself is
     * not updated here. No icon is downloaded, and a failed notify is logged and returns false.
     */
    public static boolean showURLNotificationAlert(String title, OSNotification osNotification, JSONObject data, Context context){
        int badgeCount = BadgeManager.readCountFromShared(context);
        boolean displayed = true;
        badgeCount = badgeCount + 1;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Below API 26 this id is ignored. On API 26 and above it becomes "mypushop", the same
        // default-importance channel that showNotificationAlert uses for normal pushes.
        String myPushopID = "myPushop";
        try{
            if(Build.VERSION.SDK_INT >= 26){
                String appName = context.getString(R.string.app_name);
                NotificationManager notificationManagerBadge = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                myPushopID = "mypushop";
                NotificationChannel channelNo= new NotificationChannel(myPushopID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManagerBadge != null) {
                    notificationManagerBadge.createNotificationChannel(channelNo);
                }
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }

        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setData(Uri.parse(osNotification.getLaunchURL()));
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);


        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, myPushopID)
                .setSmallIcon(R.drawable.notifica)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setNumber(badgeCount)
                .setContentIntent(intent)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(osNotification.getBody()))
                .setContentText(osNotification.getBody())
                .setTicker(osNotification.getBody())
                .setLights(Color.YELLOW, 500, 5000)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        int value = (int)(Math.random() * Integer.MAX_VALUE);

        try {
            mNotificationManager.notify(value, notification.build());
        } catch (Exception e) {
            Crashlytics.logException(e);
            displayed = false;
        }

        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundlePush = new Bundle();
            bundlePush.putString("manufacturer", Build.MANUFACTURER);
            bundlePush.putString("model", Build.MODEL);
            bundlePush.putString("device", "android");
            mFirebaseAnalytics.logEvent("notification_display", bundlePush);
        } catch(Exception e){
            Crashlytics.logException(e);
        }

        return displayed;

    }

}
