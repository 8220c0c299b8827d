/*
 * Abstract base for the app's activities. onCreate asks the subclass for its layout through
 * setContentView(), then wires the optional app bar and toolbar, the layout root used for
 * snackbars, the fragment manager and a permissions manager. A static field keeps the most
 * recently created or resumed instance, which the static dialog helpers use to reach a fragment
 * manager. The fragment last passed to addFragment or replaceFragment is tracked so back presses
 * and permission results go to it as a BaseFragment. Incoming pushes are checked against the open
 * coupon and the shop whose messages are on show before being displayed, and location handling
 * follows the resume/pause cycle.
 */
package com.evnorio.mypushop.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OSNotification;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.buisness.MessageBusiness;
import com.evnorio.mypushop.buisness.onesignal.MyNotificationController;
import com.evnorio.mypushop.controller.LocationController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.permission.PermissionsManager;
import com.evnorio.mypushop.utils.MaterialToast;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "BaseActivity";

    private View mView;


    /**
     * Set in onCreate and onResume, while onPause and onDestroy leave it unchanged, so it holds
     * whichever instance was created or resumed last.
     */
    protected static BaseActivity mLastInstance;

    public static BaseActivity getLastInstance() {
        return mLastInstance;
    }

    /**
     * Becomes true in onStart and onResume and false in onPause and onDestroy; onStop does not
     * change it.
     */
    private boolean isShowed = false;

    protected FragmentManager mFragmentManager = null;

    protected Toolbar mToolbar = null;
    protected AppBarLayout mAppBarLayout = null;

    /**
     * Compared in managePush with a type 2 push's coupon_id; a match finishes this activity.
     */
    public int couponOpened = 0;

    /**action animation*/
    private int enter = R.anim.abc_fade_in;
    /**
     * All four are passed to setCustomAnimations in addFragment and replaceFragment, and
     * changeFragmentAnimation replaces them together.
     */
    private int exit = R.anim.abc_fade_out;
    private int popEnter = R.anim.abc_fade_in;
    private int popExit = R.anim.abc_fade_out;

    protected boolean mIsHomeButtonEnabled = false;
    protected boolean mIsDisplayHomeAsUpEnabled = false;

    /**interactivity*/
    protected boolean mIsRunning = false;

    /**
     * Called from onCreate before any view lookup, so the subclass must inflate its layout here; a
     * layout without appBar or toolbar leaves those fields null.
     */
    protected abstract void setContentView();

    public final static String INTENT_FRAGMENT_NAME= "FRAGMENT_NAME";
    /**fragment dialog tag*/
    public static final String DIALOG_TAG_PREFIX = "dialog_";

    /**
     * Created in onCreate, so getPermissionsManager returns null before that.
     */
    protected PermissionsManager permissionsManager;

    //shop current shown on system alert push
    public Shop shopMessageOnShow;

    public static JSONObject appBlockState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView, so the static dialog helpers already reach this instance
        // while the subclass builds its layout.
        BaseActivity.mLastInstance = this;

        setContentView();


        mAppBarLayout = findViewById(R.id.appBar);

        mToolbar = findViewById(R.id.toolbar);
        // The toolbar is optional; mToolbar stays null for layouts without R.id.toolbar, and no
        // support action bar is set from it.
        if(mToolbar != null){
            setSupportActionBar(mToolbar);
        }

        /*Snackbar*/
        View decorView = findViewById(android.R.id.content);
        if(decorView != null){
            // android.R.id.content holds the inflated layout, so its first child is the layout
            // root used as the snackbar anchor.
            mView = ((ViewGroup)decorView).getChildAt(0);
        }

        mFragmentManager = getSupportFragmentManager();

        permissionsManager= new PermissionsManager(this);

    }

    public boolean isShowed() {
        return isShowed;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowed = true;
        BaseActivity.mLastInstance = this;

        // LocationController is told about every resume here and every pause in onPause.
        LocationController.getInstance().onResume(this, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShowed = true;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        isShowed = false;
    }

    @Override
    protected void onPause(){
        super.onPause();
        isShowed = false;
        LocationController.getInstance().onPause(this);
    }

    /**
     * Only the fragment's class name goes into the intent, so any arguments set on the passed
     * instance are not carried to SecondaryActivity.
     */
    public void startActivityWithFragment(Fragment fragment){
        Intent i = new Intent(this,SecondaryActivity.class);
        i.putExtra(INTENT_FRAGMENT_NAME, fragment.getClass().getName());
        startActivity(i);
    }

    public void startActivityWithFragmentNoAnim(Fragment fragment){
        Intent i = new Intent(this,SecondaryActivity.class);
        // Suppresses the activity transition; the fragment itself is still identified only by
        // class name.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); // no animation Activity to Activity

        i.putExtra(INTENT_FRAGMENT_NAME, fragment.getClass().getName());
        startActivity(i);
    }

    private Fragment currentFragment;

    /**
     * Adds on top of R.id.content_main and pushes a back stack entry named after the fragment's
     * class. The fragment becomes currentFragment, which onBackPressed and
     * onRequestPermissionsResult rely on.
     */
    public void addFragment(Fragment fragment){
        currentFragment = fragment;
        mFragmentManager.beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .add(R.id.content_main, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * For a different fragment, one back stack entry is popped before the replace, so repeated
     * replaces keep the stack from growing. Passing the current fragment again adds it on top
     * only when it is not already added.
     */
    public void replaceFragment(Fragment fragment){
        if(currentFragment != fragment){
            currentFragment = fragment;
            if(mFragmentManager.getBackStackEntryCount() > 0){
                // popBackStack is queued, not immediate, and runs before the replace committed
                // next. Example: stack [A], replaceFragment(B) pops A, then replaces with B,
                // leaving [B] with the count still 1.
                mFragmentManager.popBackStack();
            }
            mFragmentManager.beginTransaction()
                    .setCustomAnimations(enter, exit, popEnter, popExit)
                    .replace(R.id.content_main, fragment)
                    .addToBackStack(fragment.getClass().getName())
                    .commit();
        }else if(!fragment.isAdded()){
           addFragment(fragment);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Pubbliche Utility
    // ---------------------------------------------------------------------------------------------
    //region Utility
    public void showToastLong(int resourceId) {
        MaterialToast.makeText(BaseActivity.this, resourceId, MaterialToast.LENGTH_LONG).show();
    }

    public void showToastLong(String message) {
        MaterialToast.makeText(BaseActivity.this, message, MaterialToast.LENGTH_LONG).show();
    }

    public void showToastShort(int resourceId) {
        MaterialToast.makeText(BaseActivity.this, resourceId, MaterialToast.LENGTH_SHORT).show();
    }

    public void showToastShort(String message) {
        MaterialToast.makeText(BaseActivity.this, message, MaterialToast.LENGTH_SHORT).show();
    }

    /**
     * Binds the dialog to this activity and makes it cancelable before showing it.
     */
    public void showDialog(Dialog dialog) {
        dialog.setOwnerActivity(this);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Builds a cancelable dialog from string resource ids and returns it already shown, so the
     * caller can dismiss it.
     */
    public AlertDialog showAlertDialog(int title, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    // Pubbliche Gestione Elevation Appbar
    // ---------------------------------------------------------------------------------------------
    //region Gestione Elevation AppBar
    public void hideShadowsAppBarShadow() {
        // Schermi da Lollipop in su
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mAppBarLayout != null) {
                mAppBarLayout.setElevation(0);

            }
        }
    }

    public void showShadowsAppBarShadow() {
        // Schermi da Lollipop in su
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mAppBarLayout != null) {
                mAppBarLayout.setElevation(4);
            }
        }
    }

    public boolean isAppBarShadowVisible() {
        // Schermi da Lollipop in su
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Visible means an elevation above 0; below Lollipop, or without an app bar, the
            // answer is always false.
            if (mAppBarLayout != null && mAppBarLayout.getElevation() > 0) {
                return true;
            }
        }
        return false;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }
    // endregion

    // ---------------------------------------------------------------------------------------------
    // Pubbliche Gestione Tasto Indietro Actionbar
    // ---------------------------------------------------------------------------------------------
    //region Gestione Tasto Indietro Actionbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The home/up item is turned into a back press, so it follows the fragment-aware logic in
        // onBackPressed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    // Override Metodi - BackPressed
    // ---------------------------------------------------------------------------------------------
    //region BackPressed
    @Override
    public void onBackPressed() {
        // With back stack entries, the top fragment is asked first; if currentFragment is null it
        // is read from R.id.content_main. Its onBackPressed returning true lets the activity go
        // back, and returning false consumes the press. With one entry the activity finishes
        // instead of popping to an empty container. Example: two entries and true pops to one and
        // refreshes currentFragment. The cast requires that fragment to extend BaseFragment.
        int fragmentStackSize = mFragmentManager.getBackStackEntryCount();
        if (fragmentStackSize > 0) {
            // Ottengo il Frammento alla testa dello Stack
            if (currentFragment == null) {
                currentFragment = mFragmentManager.findFragmentById(R.id.content_main);
            }
            if(((BaseFragment)currentFragment).onBackPressed()){
                if(fragmentStackSize == 1) {
                    // Se ho solo un Frammento sullo Stack, gestisco io l'evento di BackPressed
                    finish();
                }else {
                    // The pop is immediate so findFragmentById on the next line sees the fragment
                    // now on top.
                    mFragmentManager.popBackStackImmediate();
                    currentFragment = mFragmentManager.findFragmentById(R.id.content_main);
                }
            }
        } else {
            // Altrimenti lascio che lo gestisca il Framework
            super.onBackPressed();
        }
    }
    private Fragment findTopFragment() {
        String fragmentName = mFragmentManager.getBackStackEntryAt(0).getName();
        return mFragmentManager.findFragmentByTag(fragmentName);
    }
    //endregion

    public static <T extends MyFragmentDialog> T showMyFragmentDialog(Class<T> fragmentClass) {
        // fragmentClass needs a no-arg constructor. An instantiation failure returns null. The
        // dialog is tagged "dialog_" plus the class name and shown on the last instance, which
        // must already be set.
        T result = null;
        try {
            result = fragmentClass.newInstance();
            result.show(getLastInstance().getSupportFragmentManager(), DIALOG_TAG_PREFIX + fragmentClass.getName());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as the one-argument overload, but applies dialogStyle before the dialog is shown.
     */
    public static <T extends MyFragmentDialog> T showMyFragmentDialog(Class<T> fragmentClass, int dialogStyle) {
        T result = null;
        try {

            result = fragmentClass.newInstance();

            result.setDialogStyle(dialogStyle);

            result.show(getLastInstance().getSupportFragmentManager(), DIALOG_TAG_PREFIX + fragmentClass.getName());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * fragmentClass must be a DialogFragment subclass with a no-arg constructor; a failed cast
     * throws ClassCastException, which is not one of the caught exceptions.
     */
    public static DialogFragment showFragmentDialog(Class fragmentClass) {
        DialogFragment result = null;
        try {
            result = (DialogFragment) fragmentClass.newInstance();

            result.show(getLastInstance().getSupportFragmentManager(), DIALOG_TAG_PREFIX + fragmentClass.getName());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    //region Managers notifications
    /*Gestione, push in arrivo e mostra popup*/
    public void managePush(final OSNotification notification) {
        // Reads push_type from the notification's additional data. Type 4 parses shop_id, and in
        // the ShopController.getMyShop callback starts a thread that looks the shop up in the
        // local database, asks MessageBusiness for a message update and passes it to
        // pushToNotificationGate; any exception there falls back to showing the notification
        // directly. All other types show it directly, and type 2 may first finish this activity. A
        // missing or non-numeric push_type or shop_id is caught by the outer handler, so nothing
        // is shown.
        try {
            if(notification.getAdditionalData().getInt("push_type") == 4){
                //controllo se è quello con cui sto chattando in uno dei cards point
                final int parseInt = Integer.parseInt(notification.getAdditionalData().getString("shop_id"));

                ShopController.getMyShop(o -> new Thread(){
                    @Override
                    public void run() {
                        UserShopManager managerUserShop = new UserShopManager();
                        Shop lastShop = null;
                        try{
                            lastShop =  managerUserShop.getUserShopfromDB(parseInt).getShop();
                            MessageBusiness.getIstance().requestUpdateMessage(lastShop);
                            pushToNotificationGate(notification, lastShop);

                        }catch(Exception ex){
                            MyNotificationController.showNotification(
                                    notification.getTitle(),
                                    notification.getBody(),
                                    notification.getAdditionalData(), BaseActivity.this);
                        }
                    }
                }.start(), new boolean[]{false});
            }else {
                /*
                Controllo se faccio vedere la notifica,
                sono in un negozio,
                e se e' da chiudere
                */
                if(notification.getAdditionalData().getInt("push_type") == 2){
                    // push di tipo 2, ho un coupon ID

                    try {
                        int idCouponInting = Integer.parseInt(
                                notification.getAdditionalData().getString("coupon_id"));

                        // Example: couponOpened 12 and coupon_id "12" finish the activity; the
                        // notification below is still shown.
                        if(idCouponInting == couponOpened) {
                            // devo chiudere il coupon cards
                            finish();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                // Reached for every type except 4, including type 2 after the coupon check.
                MyNotificationController.showNotification(
                        notification.getTitle(),
                        notification.getBody(),
                        notification.getAdditionalData(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * centralina per testare la logica di apertura delle notifiche di sistema
     * dovesse succedere mentre sono in due chat che non sono questa.
     *
     */
    public void pushToNotificationGate(OSNotification notification, Shop shop) {

                /*quello me l'aspetto da myShop(ridondanza)*/

        if(shopMessageOnShow == null || (shopMessageOnShow != null && shopMessageOnShow.getId() != shop.getId()) ) {


                    // Shown unless a shop's messages are on show and it has the same id as the
                    // pushed shop. The pushed shop's id is read only once shopMessageOnShow is
                    // set.
                    MyNotificationController.showNotification(
                            notification.getTitle(),
                            notification.getBody(),
                            notification.getAdditionalData(), BaseActivity.this);

                }
    }
    // endregion
    public AppBarLayout getmAppBarLayout() {
        return mAppBarLayout;
    }

    public void showSnackbar(int resourceId){
        buildSnackbar(resourceId).show();
    }

    public Snackbar buildSnackbar(int resourceId){
        // mView is the layout root found in onCreate; if it is null, Snackbar.make throws because
        // it has no parent view.
        return Snackbar.make(mView, resourceId, Snackbar.LENGTH_LONG);
    }

    public Snackbar buildSnackbar(String text){
        return Snackbar.make(mView, text, Snackbar.LENGTH_LONG);
    }

    public PermissionsManager getPermissionsManager() {
        return permissionsManager;
    }

    public String getAppVersion() {
        // Returned when the package lookup fails; otherwise the result is the integer versionCode
        // as a string.
        String result = "500";
        PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            result = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go only to the fragment last set by addFragment, replaceFragment or a back
        // press, which must be a BaseFragment. Subclasses that override this method, as
        // SplashActivity does, must call super to keep the forwarding.
        if (currentFragment != null) {
            ((BaseFragment)currentFragment).onBaseFragmentPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public boolean isHomeButtonEnabled() {
        return mIsHomeButtonEnabled;
    }

    public void setHomeButtonEnabled(boolean mIsHomeButtonEnabled) {
        this.mIsHomeButtonEnabled = mIsHomeButtonEnabled;
    }

    public boolean isDisplayHomeAsUpEnabled() {
        return mIsDisplayHomeAsUpEnabled;
    }

    public void setDisplayHomeAsUpEnabled(boolean mIsDisplayHomeAsUpEnabled) {
        this.mIsDisplayHomeAsUpEnabled = mIsDisplayHomeAsUpEnabled;
    }

    /**
     * Affects only transactions built after this call; fragments already committed keep their
     * animations, including on pop.
     */
    public void changeFragmentAnimation(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
