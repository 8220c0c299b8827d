/*
 * Implements the same OneSignal opened-notification callback as NotificationOpenedHandler, with an
 * empty body that reacts to nothing.
 */
package com.evnorio.mypushop.buisness.onesignal;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

public class NotificationReceivedHandler implements OneSignal.OSNotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
    }
}
