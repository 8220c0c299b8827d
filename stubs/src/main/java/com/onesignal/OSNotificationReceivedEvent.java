// Stand-in for OneSignal's OSNotificationReceivedEvent: a received push notification waiting for
// the app to decide whether OneSignal shows it. This stand-in has no display of its own, so
// complete(..) shows nothing.
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public void complete(OSNotification notification) {
    }
}
