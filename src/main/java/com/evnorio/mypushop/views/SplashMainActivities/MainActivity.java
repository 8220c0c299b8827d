/*
 * The app's main screen: a navigation drawer over a bottom-navigation fragment, which also routes
 * launch extras and deep links to detail screens. onCreate sets up the drawer listener, the
 * persisted shop-mode switch, the bottom bar, device registration and the version label. Each
 * onResume first consumes the launch intent's extras through manageStart, or hands a Firebase
 * dynamic link to DeepLinkPresenter. It then refreshes the drawer header, the block/update check
 * and which card entries the menu shows. A drawer tap only records the item id in the id field;
 * the drawer listener runs actionDrawer once the drawer has closed.
 */
package com.evnorio.mypushop.views.SplashMainActivities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.buisness.onesignal.BadgeManager;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.AdminShopsController;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.NavigationDrawerActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.dialog.LoginDialogFragment;
import com.evnorio.mypushop.views.dialog.blockUpdateDialog;
import com.evnorio.mypushop.views.fragments.BottomNavigationFragment;
import com.evnorio.mypushop.views.fragments.FaqFragment;
import com.evnorio.mypushop.views.fragments.MyFidelityShopFragment;
import com.evnorio.mypushop.views.fragments.MyOrdersFragment;
import com.evnorio.mypushop.views.fragments.MyPromotionsFragment;
import com.evnorio.mypushop.views.fragments.MyShopsNotificationsFragment;
import com.evnorio.mypushop.views.fragments.MyShopsSettingsFragment;
import com.evnorio.mypushop.views.fragments.NewCouponDetailsFragment;
import com.evnorio.mypushop.views.fragments.ProfilePagerFragment;
import com.evnorio.mypushop.views.fragments.ScannerQrShopFragment;
import com.evnorio.mypushop.views.fragments.ShopItemDetailsFragment;
import com.evnorio.mypushop.views.fragments.ShowCaseDetailsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

public class MainActivity extends NavigationDrawerActivity
        implements GoogleApiClient.OnConnectionFailedListener, DeepLinkManagerPresenterInterface.View {

    public static final String TAG = "MainActivity";
    /**
     * Extra key whose string value picks the deep-link target in manageStart ("CouponItem",
     * "ShopItem", "ShowcaseItem" or "Coupon"); CONTENTID carries the matching integer id.
     */
    public static final String DEEPLINKCONTENT = "deeplinkcontent";
    public static final String CONTENTID = "contentID";
    private static final String SELECTED_ITEM = "SELECTED_ITEM";
    private BottomNavigationFragment bottomBar;
    //for in-app-invite
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set by manageStart when the launch extras were handled directly, which stops the
     * dynamic-link result from being handled as well. If the extras bundle is null, the flag keeps
     * its value from the previous call.
     */
    private boolean intentArrived = false;
    /**
     * Returned by onNavigationItemSelected. It starts false and becomes true the first time
     * actionDrawer reaches its default case; nothing resets it afterwards.
     */
    private boolean itemSelected = false;
    private SwitchCompat shopMode;
    /**
     * Menu item id waiting for the drawer to close; -1 means nothing is pending.
     */
    private int id = -1;
    private MenuItem versionItem;
    DeepLinkPresenter presenter;

    private DrawerLayout.DrawerListener listener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View view, float v) {

        }

        @Override
        public void onDrawerOpened(View view) {

        }

        @Override
        public void onDrawerClosed(View view) {
            // run the selected drawer action only once the drawer has closed
            if (id != -1) {
                // The reset afterwards ensures that a later close without a new selection does not
                // repeat the same action.
                actionDrawer(id);
                id = -1;
            }
        }

        @Override
        public void onDrawerStateChanged(int i) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMenu(R.menu.activity_main_drawer);
        FirebaseApp.initializeApp(this);
        presenter = new DeepLinkPresenter();
        presenter.setView(this);
        //Init for in-app-invite
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(AppInvite.API)
                .build();

        // Removed again in onDestroy, so the listener does not outlive this activity.
        mDrawerLayout.addDrawerListener(listener);

        // The scan entry's action view holds the shop-mode switch. Its initial state is read from
        // the "ShopMode" flag in the "USERPREF" preferences, defaulting to false.
        mNavigationView.getMenu().findItem(R.id.nav_scan_card).setActionView(R.layout.item_drawer_shop_mode);
        shopMode = mNavigationView.getMenu().findItem(R.id.nav_scan_card).getActionView().findViewById(R.id.switchShopMode);
        boolean shopModeEnabled = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE).getBoolean("ShopMode", false);
        shopMode.setChecked(shopModeEnabled);
        // Toggling only saves the flag, with an asynchronous apply; the scanner screen opens only
        // at the next onCreate that reads it as true.
        shopMode.setOnCheckedChangeListener((buttonView, state) -> {
            SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE).edit();
            editor.putBoolean("ShopMode", state);
            editor.apply();
        });

        // Analytics failures are swallowed so that they can never stop the activity from starting.
        try {
            String screenName = TAG;
            AnalyticsController.getInstance().sendScreen(this, screenName);
        } catch (Exception ignored) {
        }

        bottomBar = BottomNavigationFragment.newInstance();
        replaceFragment(bottomBar);

        // With shop mode on, the QR scanner screen is pushed on top of this one right after the
        // bottom bar is attached.
        if (shopModeEnabled) {
            Intent intent = new Intent(this, SecondaryActivity.class);
            intent.putExtra("FRAGMENT_NAME", ScannerQrShopFragment.class.getName());
            startActivity(intent);
        }
        try {
            // Any exception from device posting is reported to Crashlytics, and startup continues.
            UsersController.postDevice();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // Fills the drawer's version entry by formatting this package's versionName into
        // R.string.versionName. A missing package info only prints the stack trace, leaving the
        // title unchanged.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            versionItem = mNavigationView.getMenu().findItem(R.id.nav_version);
            Resources res = getResources();
            versionItem.setTitle(String.format(res.getString(R.string.versionName), version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from every onResume. It routes on the first extras key that matches, in the order the
     * branches are written: a used coupon, then booking, then shop card, then shop messages, then
     * a deep-link content type. Any other bundle clears intentArrived.
     */
    private void manageStart() {
        Intent launchIntent = getIntent();
        Bundle bundle = launchIntent.getExtras();
        // Replaces the activity's intent with an empty one, so the same extras are not handled
        // again on the next resume. The original is kept in launchIntent for the dynamic-link
        // lookup below.
        setIntent(new Intent());
        if (bundle != null) {
            intentArrived = true;
            if (bundle.containsKey("user_coupon_used")) {
                getIntent().removeExtra("user_coupon_used");
                Intent intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyPromotionsFragment.class.getName());
                startActivity(intent);
            } else if (bundle.containsKey("booking")) {
                getIntent().removeExtra("booking");
                Intent intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyOrdersFragment.class.getName());
                startActivity(intent);
            } else if (bundle.containsKey("shopcard")) {
                Intent intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyFidelityShopFragment.class.getName());
                startActivity(intent);
            } else if (bundle.containsKey("shop")) {
                // bottomBar is assigned in onCreate, which runs before onResume, so this normally
                // switches the bottom bar to its message tab.
                if (bottomBar != null) {
                    getIntent().removeExtra("shop");
                    bottomBar.gotoMessage();
                }
            } else if (bundle.containsKey(DEEPLINKCONTENT)) {
                // This local id shadows the field of the same name used for drawer selections. An
                // unknown content type matches no case and does nothing.
                String id = bundle.getString(DEEPLINKCONTENT);
                int contentID = bundle.getInt(CONTENTID);
                switch (id) {
                    case "CouponItem":
                        openCoupon(contentID);
                        break;
                    case "ShopItem":
                        // Opens the item detail and also moves the bottom bar to the shop tab
                        // underneath it, so going back lands on that tab.
                        openShopItem(contentID);
                        bottomBar.gotoShop();
                        break;
                    case "ShowcaseItem":
                        openShowCase(contentID);
                        break;
                    case "Coupon":
                        bottomBar.gotoCoupon();
                        break;
                }


            } else {
                intentArrived = false;
            }

        }

        // Always queried with the original launch intent. The presenter is called only when no
        // extras were routed above and a link is actually present, since the success result can be
        // null. Both listeners are tied to this activity's lifecycle.
        FirebaseDynamicLinks.getInstance().getDynamicLink(launchIntent)
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (!intentArrived) {
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            presenter.manageDeepLinkURI(this, deepLink);
                        }
                    }
                })
                .addOnFailureListener(this, e -> {
                    Log.i(TAG, "getInvitation: deep link found but ignored");
                });
        UsersController.setNowAsLastLogin();

    }

    @Override
    public void onResume() {
        super.onResume();
        manageStart();
        User user = UserManager.getCurrentCached();

        if (user != null) {
            // The header name is set only when both names are non-null and the first name is not
            // "Utente" and the surname is not "Anonimo"; otherwise the previous header text stays.
            if (user.getFirstname() != null && !user.getFirstname().equals("Utente") && user.getSurname() != null && !user.getSurname().equals("Anonimo")) {
                setHeaderName(user.getFirstname() + " " + user.getSurname());
            }
            if (user.getImage() != null) {
                setHeaderImage(user.getImage());
            }
            // Emails containing "shopmail.example" are shown as an empty header email instead of
            // the address.
            if (user.getEmail() != null && user.getEmail().contains("shopmail.example")) {
                setHeaderEmail("");
            } else {
                setHeaderEmail(user.getEmail());
            }
        }
        // Stores the result in the shared appBlockState before calling the dialog helper, which
        // reads only that field.
        UsersController.isBlackListed(result -> {
            appBlockState = result;
            showBlockUpdateDialog();
        });
        // Menu visibility is reset on every resume before the admin-shops result arrives. Example:
        // with two admin shops, the scan entry is shown and "add my card" is hidden. With zero
        // shops, the reset state stays: both card entries are shown and the scan entry is hidden.
        mNavigationView.getMenu().findItem(R.id.nav_my_card).setVisible(true);
        mNavigationView.getMenu().findItem(R.id.nav_add_my_card).setVisible(true);
        mNavigationView.getMenu().findItem(R.id.nav_scan_card).setVisible(false);
        //controllo attività ADMINCONFIGURATE
        AdminShopsController.adminShopsObsarvable.subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adminShops -> {
                    if (adminShops.size() > 0) {
                        mNavigationView.getMenu().findItem(R.id.nav_scan_card).setVisible(true);
                        mNavigationView.getMenu().findItem(R.id.nav_add_my_card).setVisible(false);
                    }
                });


        // Resets the badge count through BadgeManager on each resume.
        BadgeManager.resetBadgeCount(MainActivity.this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The action itself is deferred: closing the drawer triggers onDrawerClosed, which calls
        // actionDrawer with this id. Unchecking the item keeps no entry highlighted when the
        // drawer reopens.
        id = item.getItemId();
        Bundle bundle = new Bundle();
        bundle.putInt(SELECTED_ITEM, id);
        item.setChecked(false);
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return itemSelected;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDrawerLayout.removeDrawerListener(listener);

    }

    /**
     * Maps a drawer item id to its screen or external intent. Most entries open SecondaryActivity
     * with the fragment class name in "FRAGMENT_NAME".
     */
    private void actionDrawer(int id) {
        switch (id) {
            case R.id.nav_bookings:
                Intent intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyOrdersFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.nav_coupons:
                intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyPromotionsFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.nav_my_card:
                // The card entries require a cached, logged-in user; otherwise the login dialog is
                // shown instead.
                if (UserManager.getCurrentCached() != null && UserManager.getCurrentCached().isLogged()) {
                    intent = new Intent(MainActivity.this, SecondaryActivity.class);
                    intent.putExtra("FRAGMENT_NAME", MyFidelityShopFragment.class.getName());
                    startActivity(intent);
                } else {
                    showMyFragmentDialog(LoginDialogFragment.class);
                }
                break;
            case R.id.nav_add_my_card:
                if (UserManager.getCurrentCached() != null && UserManager.getCurrentCached().isLogged()) {
                    intent = new Intent(MainActivity.this, SecondaryActivity.class);
                    intent.putExtra("FRAGMENT_NAME", MyFidelityShopFragment.class.getName());
                    // Same fragment as the "my card" entry, distinguished only by this "cardid"
                    // extra.
                    intent.putExtra("cardid", "noData");
                    startActivity(intent);
                } else {
                    showMyFragmentDialog(LoginDialogFragment.class);
                }
                break;
            case R.id.nav_scan_card:
                openMypushopAdmin();
                break;
            case R.id.nav_profile:
                startActivityWithFragment(ProfilePagerFragment.newInstance());
                break;
            case R.id.nav_faq:
                intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", FaqFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.nav_settings:
                intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyShopsSettingsFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.nav_notifications:
                intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyShopsNotificationsFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.nav_support:
                // Sends a plain-text message addressed to the support email from resources, with a
                // resource subject and empty body, through a chooser with an empty title.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_assistenza_email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_assistenza_oggetto));
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, ""));
                break;
            case R.id.nav_suggest:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://shopapp.example/");
                startActivity(Intent.createChooser(intent, "Share using"));


                break;
            case R.id.nav_terms:
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity.this);
                String[] items = new String[]{getString(R.string.drawer_termini_condizioni), getString(R.string.drawer_norme_sulla_privacy)};
                // Passing -1 means no item starts checked. Index 0 opens the terms page and index
                // 1 the privacy page. Tapping a single-choice item does not dismiss the dialog by
                // itself, so it stays open until it is cancelled.
                builderSingle.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://shopapp.example/terms-app/"));
                            startActivity(intent);
                        }
                        if (which == 1) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://shopapp.example/privacy/"));
                            startActivity(intent);
                        }

                    }
                });
                builderSingle.setCancelable(true);
                builderSingle.setNegativeButton(
                        android.R.string.cancel,
                        (dialog, which) -> {

                        });

                builderSingle.show();
                break;
            case R.id.nav_with:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://join.shopapp.example/?utm_source=myp&utm_campaign=btn_inserisci_attivita&utm_medium=app"));
                startActivity(intent);
                break;
            default:
                // Reached for any id without a case, including nav_version; this is the only place
                // itemSelected becomes true.
                itemSelected = true;
        }

    }

    /**
     * Opens the admin app if it is installed. Otherwise it opens its store page through the
     * market: scheme, and falls back to the https store URL when no activity handles that scheme.
     */
    private void openMypushopAdmin() {
        String myAppPackage = "com.evnorio.mypushop.admin";
        String googlePlayDetails = "market://details?id=com.evnorio.mypushop.admin";

        if (appInstalledOrNot(myAppPackage)) {
            startActivity(getPackageManager().getLaunchIntentForPackage(myAppPackage));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayDetails)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evnorio.mypushop.admin")));
            }
        }
    }


    /**
     * The argument is a package name. A NameNotFoundException from the package manager is the only
     * path that returns false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Required by enableAutoManage in onCreate; connection failures are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Static, so the blacklist callback can call it, and it reads only the shared
     * BaseActivity.appBlockState. The blockUpdateDialog.isOpened flag ensures the dialog is shown
     * at most once until something clears it. The dialog opens only if "update" or "block" is
     * true. A missing key throws JSONException, which is printed, and no dialog opens.
     */
    public static void showBlockUpdateDialog() {
        if (!blockUpdateDialog.isOpened && BaseActivity.appBlockState != null) {
            try {
                if (BaseActivity.appBlockState.getBoolean("update") || BaseActivity.appBlockState.getBoolean("block")) {
                    blockUpdateDialog dialog = (blockUpdateDialog) showMyFragmentDialog(blockUpdateDialog.class);
                    dialog.setJSonData(BaseActivity.appBlockState);
                    blockUpdateDialog.isOpened = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    private void openShowCase(int showCaseId) {
        Intent intent = new Intent(MainActivity.this, SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", ShowCaseDetailsFragment.class.getName());
        intent.putExtra("showCaseId", showCaseId);
        startActivity(intent);
    }

    /**
     * Shop items open in the right-drawer variant of the secondary activity, not in
     * SecondaryActivity.
     */
    private void openShopItem(int shopItemId) {
        Intent intent = new Intent(MainActivity.this, SecondaryActivityRightDrawer.class);
        intent.putExtra("FRAGMENT_NAME", ShopItemDetailsFragment.class.getName());
        intent.putExtra("shopItem", shopItemId);
        startActivity(intent);

    }


    /**
     * The coupon is fetched first, and the detail screen opens only when the callback delivers a
     * non-null coupon, using request code 2. onActivityResult only delegates to super, so that
     * result is not acted on here.
     */
    private void openCoupon(int couponId) {
        CouponController.getCoupon(couponId, coupon -> {
            if (coupon != null) {
                Intent intent = new Intent(MainActivity.this, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", NewCouponDetailsFragment.class.getName());
                intent.putExtra("couponid", couponId);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the deep-link presenter. This activity finishes after starting the target, so it
     * is not left behind it in the back stack.
     */
    @Override
    public void launchContent(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Also finishes this activity; any exception from finish is ignored.
     */
    @Override
    public void endDeepLinkProcessing() {
        try {
            finish();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void startDeepLinkProcessing() {

    }
}
