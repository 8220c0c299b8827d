package com.evnorio.mypushop.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

/**
 * Process-wide singleton over FirebaseAnalytics. init(context) must run once before getInstance().
 */
public class AnalyticsController {

    private static final String PARAM_CATEGORY = "category";
    private static final String PARAM_ACTION = "action";
    private static final String PARAM_LABEL = "label";
    private static AnalyticsController instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    private AnalyticsController(Context context) {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Collection is switched on when the controller is built, so events sent through it are
        // recorded however the app's default is configured.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    /**
     * Only the first call builds the instance. Later calls are ignored, so a null context throws
     * only on that first call.
     */
    public static void init(Context context) {
        if (instance == null) {
            if (context == null) {
                throw new IllegalArgumentException("Non-null context required");
            }
            instance = new AnalyticsController(context);
        }
    }

    public static AnalyticsController getInstance() {
        // Throws NullPointerException if init has not run yet.
        return Objects.requireNonNull(instance, "Call before init(context)");
    }


    /**
     * Send a screen view hit for the given activity
     *
     * @param activity   the current activity
     * @param nameScreen the screen name
     */
    public void sendScreen(Activity activity, String nameScreen) {

        mFirebaseAnalytics.setCurrentScreen(activity, nameScreen, null /* class override */);

    }

    /**
     * Send a event
     *
     * @param category the event category
     * @param action   the action
     */
    public void sendEvent(String category, String action) {

        Bundle bundle = new Bundle();
        // Same key as PARAM_ACTION, so every overload reports the action under one parameter name.
        bundle.putString("action", action);
        sendEvent(category, bundle);

    }

    /**
     * Send a event
     *
     * @param category the event category
     * @param action   the action
     * @param label    the event label
     */
    public void sendEvent(String category, String action, String label) {


        Bundle bundle = new Bundle();
        bundle.putString(PARAM_ACTION, action);
        bundle.putString(PARAM_LABEL, label);
        sendEvent(category, bundle);

    }

    /**
     * Send a event
     *
     * @param category the event category
     * @param action   the action
     * @param label    the event label
     * @param value    the event value
     */
    public void sendEvent(String category, String action, String label, long value) {

        Bundle bundle = new Bundle();
        bundle.putString(PARAM_ACTION, action);
        bundle.putString(PARAM_LABEL, label);
        // Stored as a long under "value".
        bundle.putLong("value", value);

        sendEvent(category, bundle);
    }


    /**
     * Send a event
     *
     * @param category the event category
     * @param data     the data
     */
    public void sendEvent(String category, Bundle data) {
        // The category becomes the Firebase event name, and the bundle holds its parameters.
        mFirebaseAnalytics.logEvent(category, data);


    }

}
