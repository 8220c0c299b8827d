/*
 * Handles each remote OneSignal notification before display and reports its receipt, and later its
 * display, to the backend through UsersController. MyNotificationController draws it: a launch URL
 * longer than three characters gives a URL notification, and all other pushes go through the
 * receiver_type dispatch. If the payload carries system_user_message_id, a PATCH updates that user
 * message's status on the server. Each backend call sits in its own try block, so a failed report
 * does not stop the notification from being shown.
 */
package com.evnorio.mypushop.buisness.onesignal;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;

public class OneSignalNotificationService implements OneSignal.OSRemoteNotificationReceivedHandler {
    private final String TAG = "OneSignalNotification";

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent osNotificationReceivedEvent) {
        OSNotification notification = osNotificationReceivedEvent.getNotification();

        try {
            UsersController.postDeviceNotificationReceived(notification.getNotificationId());
        } catch(Exception e){
            Crashlytics.logException(e);
        }

        // Sets up the shared request queue from the application context, which outlives this
        // callback, before the PATCH request below is built.
        RxHttpRequestQueue.initializeRequestQueue(context.getApplicationContext());

        boolean displayed = false;
        // The length check sends empty or very short launch URLs to the general path.
        if(notification.getLaunchURL() != null && notification.getLaunchURL().length() > 3){
            displayed = MyNotificationController.showURLNotificationAlert(notification.getTitle(), notification, notification.getAdditionalData(), context);
        } else {
            displayed = MyNotificationController.showNotification(notification.getTitle(), notification.getBody(), notification.getAdditionalData(), context);
        }

        if(displayed){
            try {
                UsersController.postDeviceNotificationDisplayed(notification.getNotificationId());
            } catch (Exception e){
                Crashlytics.logException(e);
            }
        }


        try {
            if (notification.getAdditionalData() != null && notification.getAdditionalData().has("system_user_message_id")) {
                String url = "https://shop-host.example/" + "/api/user-messages/" + notification.getAdditionalData().getInt("system_user_message_id") + "/";
                RxHttpRequest request = new RxHttpRequest(url, "PATCH", UserManager.getAuthHeaderHashMap());
                // The empty subscriber discards whatever the server returns.
                request.setData("{\"status\": 3}").subscribe(callback -> {

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Completing with null tells OneSignal to show nothing for this event; when the app has
        // already posted its own notification, complete is not called here.
        if(!displayed){
            osNotificationReceivedEvent.complete(null);
        }
    }
}
