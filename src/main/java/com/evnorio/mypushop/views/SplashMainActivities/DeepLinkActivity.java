/*
 * Startup screen that opens a deep link once initialisation is done. onResume posts runInit, which
 * on API 23+ first requests location and phone-state permissions and then calls nextInit. nextInit
 * arms a 7 second error dialog, initialises device and user, loads the shop, registers push
 * identifiers and calls manageStart. manageStart either sends the intent's URI to
 * DeepLinkPresenter, which answers through the View callbacks, or opens the conditions screen when
 * they were not accepted.
 */
package com.evnorio.mypushop.views.SplashMainActivities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.concurrent.TimeUnit;

public class DeepLinkActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, DeepLinkManagerPresenterInterface.View

{

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_base);
    }


    /**
     * Kept in a field so onPause removes the same instance that onResume posted.
     */
    private Runnable runInit = null;
    private final String TAG = this.getClass().getSimpleName();
    Handler handler = new Handler();
    /**
     * Stops a new UsersController.init while one from an earlier nextInit is still pending.
     */
    private boolean userInitSended = false;
    DeepLinkPresenter presenter;
    Disposable disposableTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        runInit = null;

        presenter = new DeepLinkPresenter();
        presenter.setView(this);

        // Below API 23 permissions are granted at install, so that path goes straight to nextInit.
        runInit = () -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                init23();
            } else {
                init();
            }

        };

        super.onCreate(savedInstanceState);

        mAppBarLayout.setVisibility(View.GONE);

    }

    private void init() {

        nextInit();
    }


    @TargetApi(23)
    private void init23() {

        boolean b = false;
        // Each request must return true before the next step runs; otherwise the chain continues
        // from onRequestPermissionsResult.
        b = permissionsManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, PermissionConst.REQUEST_PERMISSION_CODE, true);
        if (b) {
            b = permissionsManager.requestPermission(Manifest.permission.READ_PHONE_STATE, PermissionConst.REQUEST_PERMISSION_CODE, true);
            if (b) {
                nextInit();
            }
        }

    }

    private void manageStart() {

        boolean userAccepted = checkUserAcceptedConditions();
        if (userAccepted == true) {
            Crashlytics.log("deep link received" + getIntent().getData().toString());
            // The intent must carry data here, because its URI is both logged and passed to the
            // presenter.
            presenter.manageDeepLinkURI(this, getIntent().getData());
        } else {

            // Without acceptance the conditions fragment opens and this activity finishes, so the
            // deep link is not processed in this run.
            Intent mainIntent = new Intent(this, SecondaryActitivityWithoutToolbar.class);
            mainIntent.putExtra("FRAGMENT_NAME", CondtionsFragment.class.getName());
            startActivity(mainIntent);

            finish();
        }
    }

    Observable timer;

    /**
     * Can run several times, after a resume or a permission result; each run restarts the timer,
     * while userInitSended allows one pending user init at a time.
     */
    private synchronized void nextInit() {

        // shows an error dialog if initialization takes too long
        if (disposableTimer != null && !disposableTimer.isDisposed())
            disposableTimer.dispose();
        // Fires once after 7000 ms on the main thread unless disposed first by the next nextInit
        // or by onDestroy; the dialog shows the Android ID as the error code.
        timer = Observable.timer(7000, TimeUnit.MILLISECONDS);
        timer
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {

                            AlertDialog alert = new AlertDialog
                                    .Builder(this)
                                    .create();

                            String titolo = "myPushop Initialization error";
                            alert.setTitle(titolo);
                            String message = "";
                            message += "code error: \n \n" + Utils.getAndroidId();

                            alert.setMessage(message);

                            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialog, which) -> {
                                dialog.dismiss();
                            });

                            alert.show();
                        },
                        e -> {
                            ((Exception) e).printStackTrace();
                        }, () -> {
                        }, d -> {
                            // Captured at subscription so the timer can be cancelled later.
                            disposableTimer = (Disposable) d;
                        });
        DeviceManager.init(this, true);

        if (userInitSended == false) {
            userInitSended = true;
            UsersController.init(user -> {

                // Cleared first so a later nextInit may start a new user init.
                userInitSended = false;
                ShopController myshopCotroller = new ShopController();
                myshopCotroller
                        .onServerMyShopObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(shop -> {
                            // Runs once the shop arrives: push ids, then navigation, then
                            // Crashlytics user details, which are skipped when the user is null.
                            oneSignal();
                            manageStart();
                            if (user != null) {

                                Crashlytics.setUserIdentifier(String.valueOf(user.getId()));
                                Crashlytics.setUserEmail(user.getEmail());
                                Crashlytics.setUserName(user.getFirstname() + " " + user.getSurname());

                            }

                        });


            });
        }

    }

    /**
     * Does nothing unless OneSignal has a user id for this device; the tag callback then sends the
     * cached user's id as tag "id", logging any exception to Crashlytics with the id or null.
     */
    private void oneSignal() {
        String oneSignalId = null;
        OSDeviceState status = OneSignal.getDeviceState();
        if (status != null) {
            oneSignalId = status.getUserId();
        }
        if (oneSignalId != null) {

            OneSignal.getTags(t -> {

                User u = null;
                try {
                    u = UserManager.getCurrentCached();
                    String id = String.valueOf(u.getId());
                    OneSignal.sendTag("id", id);
                } catch (Exception e) {
                    Crashlytics.log("inizializzazione utente onesignal " + (u != null ? u.getId() : null));
                    Crashlytics.logException(e);
                }

            });

            // Registers the same OneSignal id as the push registration id for Facebook app events.
            AppEventsLogger.setPushNotificationsRegistrationId(oneSignalId);
        }
    }

    private boolean checkUserAcceptedConditions() {

        // Consent is a boolean under "UserAccepted3" in "USERPREF"; a missing value counts as not
        // accepted.
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE);
        return preferences.getBoolean("UserAccepted3", false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean b = false;

        // Only the first entry of each array is read, and only when the results are non-empty.
        if (requestCode == PermissionConst.REQUEST_PERMISSION_CODE) {

            if (grantResults.length > 0) {


                if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    permissionsManager.setGrantedPermission(Manifest.permission.ACCESS_FINE_LOCATION, grantResults[0]);
                    // After the location answer, granted or denied, phone state is requested next;
                    // nextInit runs here only if that call returns true.
                    b = permissionsManager.requestPermission(Manifest.permission.READ_PHONE_STATE, PermissionConst.REQUEST_PERMISSION_CODE, true);
                    if (b) {
                        nextInit();
                    }
                } else if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
                    permissionsManager.setGrantedPermission(Manifest.permission.READ_PHONE_STATE, grantResults[0]);

                    // The phone-state answer always continues to nextInit, whatever was granted.
                    nextInit();
                }

            }
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        Log.e("asd", "asd");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Drops a posted runnable that has not yet run when the activity leaves the foreground.
        handler.removeCallbacks(runInit);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, so initialisation runs again each time the activity returns to
        // the foreground.
        if (runInit != null) {
            handler.post(runInit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the error dialog timer if it has not fired yet.
        if (disposableTimer != null && !disposableTimer.isDisposed())
            disposableTimer.dispose();
    }

    @Override
    public void startDeepLinkProcessing() {
    }

    @Override
    public void endDeepLinkProcessing() {
        // Exceptions from finish are swallowed; the presenter calls this right after
        // launchContent, which has already called finish.
        try {
            this.finish();
        } catch (Exception ex) {

        }
    }

    @Override
    public void launchContent(Intent intent) {
        startActivity(intent);
        this.finish();
    }

}
