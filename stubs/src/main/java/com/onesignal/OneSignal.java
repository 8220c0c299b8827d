// Stand-in for the OneSignal push SDK: push delivery is not rebuilt here. The device is never
// registered (no device state), and tags are kept in memory only.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class OneSignal {

    private static final Map<String, String> tags = new LinkedHashMap<>();
    private static String appId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    /** Nothing connects to a push service here. */
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    /** Kept for the opened notifications; no push arrives here, so it is never called. */
    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /** Kept for pushes arriving while the app is open; no push arrives here, so it is never called. */
    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    /** No push registration happens here, so there is no device state. */
    public static OSDeviceState getDeviceState() {
        return null;
    }

    public static synchronized void getTags(OSGetTagsHandler handler) {
        JSONObject result = new JSONObject();
        try {
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                result.put(tag.getKey(), tag.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.tagsAvailable(result);
    }

    public static synchronized void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static synchronized void deleteTag(String key) {
        tags.remove(key);
    }

    public static synchronized void deleteTags(Collection<String> keys) {
        for (String key : keys) {
            tags.remove(key);
        }
    }
}
