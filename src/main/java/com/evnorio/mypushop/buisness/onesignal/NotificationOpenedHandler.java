/*
 * Receives OneSignal's notification-opened callback and does nothing, so opening a notification
 * triggers no app logic here.
 */
package com.evnorio.mypushop.buisness.onesignal;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

public class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
    }
}
