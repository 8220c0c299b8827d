package com.evnorio.mypushop;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;
import com.evnorio.mypushop.buisness.onesignal.NotificationOpenedHandler;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.data.mappers.DatabaseConfigurations;
import com.evnorio.mypushop.data.mappers.DeviceManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;
import com.evnorio.mypushop.views.activities.BaseActivity;

import io.realm.Realm;

/**
 * The application: holds the context the managers read before any activity exists and runs the
 * one-time set-up the first screen relies on.
 */
public class MyApplication extends Application {

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // Building the configurations also sets Realm's default one, used by
        // Realm.getDefaultInstance().
        Realm.init(this);
        DatabaseConfigurations.getIstance();

        RxHttpRequestQueue.initializeRequestQueue(this);
        AnalyticsController.init(this);
        LocationController.init(this);

        // DeviceManager.init dereferences the stored device, so it must exist from the start.
        DeviceManager.createIfNoteExists();

        // Incoming pushes go to OneSignalNotificationService (manifest meta-data); taps are
        // handled by the PendingIntents MyNotificationController attaches.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler());
        // A push arriving while a screen is open is shown by that screen's popup.
        OneSignal.setNotificationWillShowInForegroundHandler(event -> {
            if (BaseActivity.getLastInstance() != null) {
                BaseActivity.getLastInstance().managePush(event.getNotification());
            }
            event.complete(null);
        });
    }
}
