/*
 * Splash screen that, on each resume, runs an initialization chain and then leaves for the next
 * screen. The chain arms an error-dialog timer, initializes the device and user controllers, and
 * waits for the shop observable. It then resets the OneSignal device tags and starts either the
 * main screen or the conditions screen. onCreate builds the runnable, onResume posts it and
 * onPause removes it, and the permission callback calls nextInit again. A flag stops a second user
 * initialization from starting while one is pending, and the stored timer disposable is disposed
 * on the next nextInit call or in onDestroy.
 */
package com.evnorio.mypushop.views.SplashMainActivities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.DeviceManager;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.permission.PermissionConst;
import com.evnorio.mypushop.utils.Utils;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActitivityWithoutToolbar;
import com.evnorio.mypushop.views.fragments.CondtionsFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created on the thread that constructs the activity, so runInit is posted to the main looper;
     * onResume posts it and onPause removes it.
     */
    Handler handler = new Handler();
    /**
     * Built in onCreate before super.onCreate, so onResume always finds it set; onResume still
     * checks it for null.
     */
    private Runnable runInit;

    /**
     * Set while a UsersController.init request is outstanding and cleared in its callback. A
     * second nextInit call in that window still rearms the timer and re-inits the device, but
     * starts no second user initialization.
     */
    private boolean userInitSended = false;

    /**
     * Holds the most recent timer source; cancelling it goes through the disposable captured in
     * onSubscribe, not through this field.
     */
    Observable timer;

    Disposable disposableTimer;

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Both branches end in nextInit; the API 23 check only chooses between init23 and init.
        runInit = new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    init23();
                } else {
                    init();
                }
            }
        };

        // BaseActivity.onCreate inflates the layout and looks up mAppBarLayout, so hiding the app
        // bar has to come after this call.
        super.onCreate(savedInstanceState);

        mAppBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_base);
    }

    private void init() {
        nextInit();
    }

    private void init23() {
        nextInit();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for PermissionConst.REQUEST_PERMISSION_CODE with at least one entry are
        // handled. An empty result, as Android delivers for a cancelled request, does not restart
        // the chain here.
        if (requestCode == PermissionConst.REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            // Only the first permission is inspected. If it is coarse location, its grant result
            // is recorded with the permissions manager; in every handled case nextInit runs again.
            if (permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissionsManager.setGrantedPermission(Manifest.permission.ACCESS_COARSE_LOCATION, grantResults[0]);
                nextInit();
            } else {
                nextInit();
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("asd", "asd");
    }

    /**
     * Goes to MainActivity if the conditions were accepted, otherwise to CondtionsFragment hosted
     * in SecondaryActitivityWithoutToolbar. Both paths finish this activity, so onDestroy disposes
     * the pending error timer.
     */
    private void manageStart() {
        if (checkUserAcceptedConditions()) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            Bundle bundle = getIntent().getExtras();

            Log.i("URI SPLASH", "START");
            // A deep-link URI is forwarded unchanged and takes precedence over any push extras.
            Uri data = getIntent().getData();
            if (data != null) {
                intent.setData(data);
            } else {
                Log.i("URI SPLASH", "not arrived");

                // Push extras are mapped by push_type: "3" sets showPoints, "4" copies shop_id
                // into "shop", and "2" copies coupon_id into "user_coupon_used". If push_type is
                // missing, getString returns null and the exception is caught, so MainActivity
                // starts without extras.
                try {
                    if (bundle != null && bundle.getString("push_type").equalsIgnoreCase("3")) {
                        intent.putExtra("showPoints", true);
                    } else if (bundle != null && bundle.getString("push_type").equalsIgnoreCase("4")) {
                        intent.putExtra("shop", bundle.getString("shop_id"));
                    } else if(bundle != null && bundle.getString("push_type").equalsIgnoreCase("2")) {
                        intent.putExtra("user_coupon_used", bundle.getString("coupon_id"));
                    }
                } catch (Exception ex) {
                }
            }

            startActivity(intent);
            finish();
        } else {
            Intent intent;
            intent = new Intent(this, SecondaryActitivityWithoutToolbar.class);
            intent.putExtra(BaseActivity.INTENT_FRAGMENT_NAME, CondtionsFragment.class.getName());
            startActivity(intent);
            SplashActivity.this.finish();
        }
    }

    /**
     * Runs from the resume runnable and from the permission callback, so it can run more than
     * once. Each call cancels any earlier pending timer and starts a new 14000 ms (14 s) timer that shows an error dialog with the
     * Android ID. The dialog is avoided only when onDestroy disposes the timer, which follows the
     * finish() in manageStart.
     */
    private synchronized void nextInit() {
        // shows an error dialog if initialization takes too long
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            disposableTimer.dispose();
        }
        // Observable.timer emits on RxJava's computation scheduler, and observeOn moves the
        // emission to the main thread where the dialog can be built.
        timer = Observable.timer(14000, TimeUnit.MILLISECONDS);
        timer.observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            try {
                // This activity is the dialog context; any exception while building or showing the
                // dialog is swallowed.
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("myPushop Initialization error");
                dialog.setMessage("code error: \n \n" + Utils.getAndroidId());
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialog1, which) -> dialog1.dismiss());
                dialog.show();
            } catch (Exception e) {
            }
        }, o -> {
            ((Exception) o).printStackTrace();
        }, () -> {

        }, o -> {
            // onSubscribe hands back the subscription; it is stored so that the next nextInit call
            // or onDestroy can dispose it.
            disposableTimer = (Disposable) o;
        });

        // Runs on every nextInit call, unlike the guarded user initialization below.
        DeviceManager.init(SplashActivity.this, true);
        if (!userInitSended) {
            userInitSended = true;

            // The callback clears the flag first, then waits for the shop observable on the IO
            // scheduler and handles its result on the main thread.
            UsersController.init(user -> {
                userInitSended = false;

                new ShopController().onServerMyShopObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {
                    oneSignal();

                    manageStart();
                    // The user passed to the callback may be null; Crashlytics identity is set
                    // only when it is not, and only after manageStart has already started the next
                    // screen.
                    if(user != null) {
                        /*Fabrica Tracciamento di user*/
                        Crashlytics.setUserIdentifier(String.valueOf(user.getId()));
                        Crashlytics.setUserEmail(user.getEmail());
                        Crashlytics.setUserName(user.getFirstname() + " " + user.getSurname());
                    }
                });

            });
        }
    }

    /**
     * Does nothing unless OneSignal reports a device state with a user id. Otherwise it reads the
     * device tags asynchronously, deletes every existing key, and tags "id" with the cached user's
     * id. It also registers the OneSignal user id as the push registration id for the Facebook app
     * events logger.
     */
    private void oneSignal() {
        OSDeviceState deviceState = OneSignal.getDeviceState();
        String userId = null;
        if (deviceState != null) {
            userId = deviceState.getUserId();
        }

        if (userId != null) {
            OneSignal.getTags(object -> {
                try {
                    Log.d("debug", object.toString());
                    //destroy existing tags
                    Collection<String> toDestroy = new ArrayList<>();
                    // Every key present is queued for deletion, whatever its value.
                    Iterator<String> iterator = object.keys();
                    while(iterator.hasNext()) {
                        toDestroy.add(iterator.next());
                    }
                    OneSignal.deleteTags(toDestroy);

                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }

                try {
                    // tag the OneSignal device with the user id
                    User me = UserManager.getCurrentCached();
                    if (me != null) {
                        OneSignal.sendTag("id", String.valueOf(me.getId()));
                    } else {
                        // With no cached user no tag is sent, and a non-fatal exception is logged.
                        Crashlytics.logException(new Exception("inizializzazione utente onesignal senza USER"));
                    }
                }catch(Exception ex){
                    Crashlytics.log("inizializzazione utente onesignal " + UserManager.getCurrentCached().getId());
                    Crashlytics.logException(ex);
                }
            });

            AppEventsLogger.setPushNotificationsRegistrationId(userId);
        }

    }

    /**
     * Reads "UserAccepted3" from the application's private "USERPREF" preferences; an absent key
     * reads as false, so a fresh install goes to the conditions screen.
     */
    private boolean checkUserAcceptedConditions() {
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean("UserAccepted3", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping a pending post keeps init from running after the activity has left the
        // foreground; the next resume posts it again.
        handler.removeCallbacks(runInit);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (runInit != null) {
            // Posted rather than called directly, so init runs after onResume returns; every
            // resume restarts nextInit.
            handler.post(runInit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a still-pending timer from showing its dialog on a destroyed activity.
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            disposableTimer.dispose();
        }
    }
}
