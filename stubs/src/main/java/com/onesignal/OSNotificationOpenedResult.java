// Stand-in for OneSignal's OSNotificationOpenedResult: handed to the opened handler when the user
// opens a push notification (no member is read by the app).
package com.onesignal;

public class OSNotificationOpenedResult {
}
