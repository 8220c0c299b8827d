/*
 * Shows one shop's detail screen: a collapsing header with the shop icon and cover image, a tabbed
 * ViewPager of shop pages, and a bottom action bar that opens information, messages, bookings,
 * promotions or search in other activities. The shop arrives as JSON in the host activity's
 * intent, and the stored UserShop for it chooses between preview mode (not associated) and full
 * mode with options menu, points and cart. Pages are built by a callback chain, makeMenu then
 * updateShopItemType then updateCatalog, which fills a temporary list and only then hands it to
 * the adapter. Order lists arrive through the Observer interface to update the cart badge, and
 * MessageBusiness callbacks refresh the tab badges while the fragment is resumed.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.buisness.MessageBusiness;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.CartManager;
import com.evnorio.mypushop.data.mappers.FidelityCardsController;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.BookingNew.MenuShop;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.RewardsCatalog;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopCard;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.SplashMainActivities.DeepLinkActivity;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.ShopDetailPageAdapter;
import com.evnorio.mypushop.views.dialog.DoLoginBottomSheet;
import com.evnorio.mypushop.views.fragments.BaseFragment;
import com.evnorio.mypushop.views.fragments.CartDrawerFragment;
import com.evnorio.mypushop.views.fragments.CartShopFragment;
import com.evnorio.mypushop.views.fragments.MyOrdersFragment;
import com.evnorio.mypushop.views.fragments.ShopFragment;
import com.evnorio.mypushop.views.fragments.ShopMessagesFragment;
import com.evnorio.mypushop.views.fragments.ShopPromotionsFragment;
import com.evnorio.mypushop.views.fragments.ShowCaseDetailsFragment;
import com.evnorio.mypushop.views.fragments.TopExlorerSearchFragment;
import com.evnorio.mypushop.views.fragments.WelcomeBonusDetailsFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopDetailsFragment extends BaseFragment implements View.OnClickListener, MessageBusiness.messageUpdated, Observer<List<Order>> {

    /**
     * Screen name passed to AnalyticsController.sendScreen on every resume.
     */
    public static final String GA_TAG = "HomeShop";
    public static final String TAG = "ShopDetailsFragment";
    /**
     * Intent extra key holding the shop as JSON; read in onCreate and also used when this fragment
     * passes the shop on to other screens.
     */
    public static final String SHOP = "shop";
    /**
     * Intent extra key naming a deep-link target; the code matches "Contacts", "ShopCoupon",
     * "Catalog", "Rewards" and "Menu" ignoring case.
     */
    public static final String SHOPCONTENT = "shopcontent";
    /**
     * Intent extra key for the id that goes with a "Catalog" deep link; it is read with a default
     * of -1.
     */
    public static final String CONTENTID = "shopcontentid";
    /**
     * Null while the user has no stored association with the shop; re-read from the local DB in
     * several places, so it can change during the fragment's life.
     */
    UserShop myUserShop = null;
    Shop currentShop;
    View view;
    private Toolbar shopDetailCollapseToolbar;

    private ShopDetailPageAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AHBottomNavigation shopDetailsActions;

    /**
     * True when myUserShop is null; in this mode most action tabs only show a warning and the
     * associate panel is visible.
     */
    private boolean isPreview = false;
    /**
     * Lets onResume skip its first call, when onViewCreated has just loaded the data, and reload
     * only on later resumes.
     */
    private boolean resumed = false;
    /**
     * Page list given to the adapter; the code clears and refills it and then calls
     * notifyDataSetChanged, so it must be changed on the main thread.
     */
    private List<ShopDetailPageAdapter.PageObject> shopDetailsPage = new ArrayList<>();

    /**
     * Coupon id to open once the information is shown; -1 means none, and showInformation resets
     * it to -1 after use.
     */
    private Integer couponIdToShow = -1;
    /**
     * Same one-shot -1 sentinel as couponIdToShow, for a showcase to open.
     */
    private Integer showCaseIdToShow = -1;
    /**
     * Null when the intent carries no SHOPCONTENT extra, which is why each use checks it for null.
     */
    private String typeOfDeepLink = "";
    private int contentID;
    /**
     * Static, so it is shared by every instance: the time the login sheet was last offered, used
     * by introduci to wait at least three minutes between offers.
     */
    public static Date introduceDate;
    private CartDrawerFragment cartDrawerFragment;
    /**
     * Action view of the cart menu item; stays null until onCreateOptionsMenu runs, and
     * checkCartStatus does nothing while it is null.
     */
    private View cart_icon_layout;

    /**
     * Creates the fragment with empty arguments; all of its input comes from the host activity's
     * intent, not from the arguments.
     */
    public static ShopDetailsFragment newInstance() {
        ShopDetailsFragment fragment = new ShopDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Relies on the base class having set activity by this point, because the intent is read
        // from it next.
        super.onCreate(savedInstanceState);

        Intent intent = activity.getIntent();
        String shopStr = intent.getStringExtra(SHOP);
        // Decodes the shop JSON with a plain Gson; the fields read later (id, name, icon and so
        // on) must be present in that JSON.
        Shop shopTMP = new Gson().fromJson(shopStr, Shop.class);
        initializeShopDetails(shopTMP);
        typeOfDeepLink = intent.getStringExtra(SHOPCONTENT);
        // Missing id extra falls back to -1, the same sentinel style used for the coupon and
        // showcase ids.
        contentID = intent.getIntExtra(CONTENTID, -1);

    }

    /**
     * Sets the current shop, hides the activity's own toolbar so the collapsing toolbar takes its
     * place, and for an associated shop enables the options menu and subscribes this fragment to
     * its orders. Fetching runs on the io scheduler and results arrive on the main thread, so
     * onNext can touch views. It is called again after a successful association, which subscribes
     * once more.
     */
    private void initializeShopDetails(Shop shopTMP) {
        currentShop = shopTMP;

        if (activity != null && activity.getToolbar() != null) {
            activity.getToolbar().setVisibility(View.GONE);
        }

        myUserShop = (new UserShopManager()).getUserShopfromDB(currentShop);
        // A shop with no stored UserShop is shown in preview mode; no menu and no order
        // subscription are set up for it.
        isPreview = myUserShop == null;
        if (!isPreview)
            setHasOptionsMenu(true);
        if (!isPreview)
            OrderController.getMyOrdersObservable(myUserShop.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Puts the cart drawer into the activity's right navigation view; the activity layout must
        // contain drawer_layout with nav_view_right inside it.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        cartDrawerFragment =
                CartDrawerFragment
                        .newInstance(item -> {
                            DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
                            drawer.closeDrawers();
                            Intent intent = new Intent(getActivity(), AppBarActivity.class);
                            intent.putExtra("FRAGMENT_NAME", CartShopFragment.class.getName());
                            intent.putExtra(CartShopFragment.SHOP_ID, item.shopID);
                            getActivity().startActivity(intent);
                        }, currentShop.getId());
        fragmentTransaction.add(getActivity().findViewById(R.id.drawer_layout).findViewById(R.id.nav_view_right).getId(), cartDrawerFragment, "drawerfragment");
        fragmentTransaction.commit();

        // Emits a single false to OrderController.cartOrderDataRequest each time the view is
        // created.
        Observable
                .just(false)
                .subscribe(OrderController.cartOrderDataRequest);


        return inflater.inflate(R.layout.shop_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        view = v;
        shopDetailCollapseToolbar = view.findViewById(R.id.shopDetailCollapseToolbar);

        // The collapsing toolbar becomes the action bar, so the options menu inflated later lives
        // on shopDetailCollapseToolbar; checkCartStatus reads menu items from it.
        activity.setSupportActionBar(shopDetailCollapseToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        shopDetailCollapseToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow acts like the system back button.
                activity.onBackPressed();
            }
        });

        CollapsingToolbarLayout toolbarLayout = view.findViewById(R.id.collapsingToolbarLayout);
        // A blank title keeps the collapsing layout from drawing its own text; the shop name is
        // set instead on the custom collapseToolbarTitle view in showInformation.
        toolbarLayout.setTitle("  ");

        // Must run before updateShopData, which sets badges and the tab listener on the bar this
        // call finds.
        createActionsBar();

        // The adapter must exist before updateShopData, because makeMenu and the callbacks it
        // starts call notifyDataSetChanged on it.
        adapter = new ShopDetailPageAdapter(getChildFragmentManager(), activity, shopDetailsPage);
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        tabLayout = view.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // First full load: false means makeMenu runs and the pages are built.
        updateShopData(false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends one analytics event per page kind: menu pages, rewards catalog pages and
                // item type pages each have their own label; errors from analytics are ignored.
                ShopDetailPageAdapter.PageObject page = shopDetailsPage.get(position);
                if (page.getMenuShop() != null) {
                    try {
                        AnalyticsController.getInstance().sendEvent("Interaction", "MenuBooking", "@" + currentShop.getId());
                    } catch (Exception e) {
                    }
                }
                if (page.getRewardsCatalog() != null) {
                    try {
                        AnalyticsController.getInstance().sendEvent("Interaction", "RewardsCatalog", "@" + currentShop.getId());
                    } catch (Exception e) {
                    }
                }
                if (page.getShopItemType() != null) {
                    try {
                        // Label is the item type id, then "@", then its shop value, for example
                        // 7@42.
                        AnalyticsController.getInstance().sendEvent("Interaction", "ShopItemType", "" + page.getShopItemType().getId() + "@" + page.getShopItemType().getShop());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A "Contacts" deep link opens the messages screen at once, on top of this one.
        if (typeOfDeepLink != null && typeOfDeepLink.equalsIgnoreCase("Contacts")) {
            Intent messageIntent = new Intent(getContext(), AppBarActivity.class);
            messageIntent.putExtra("FRAGMENT_NAME", ShopMessagesFragment.class.getName());
            messageIntent.putExtra("SHOP_ID", currentShop.getId());
            getContext().startActivity(messageIntent);
        }
        // A "ShopCoupon" deep link opens the promotions screen with the shop as JSON, as tab 3
        // does.
        if (typeOfDeepLink != null && typeOfDeepLink.equalsIgnoreCase("ShopCoupon")) {
            String shopString = new GsonRealmBuilder().getGsonBuilder().create().toJson(currentShop);

            Intent intent = new Intent(getContext(), SecondaryActivity.class);
            intent.putExtra("FRAGMENT_NAME", ShopPromotionsFragment.class.getName());
            intent.putExtra(SHOP, shopString);
            getContext().startActivity(intent);
        }

        Bundle b = activity.getIntent().getExtras();

        // An intent carrying a "shopMessage" extra also jumps to messages, using the same action
        // as tab 1; only the key's presence counts, not its value.
        if (b != null && b.containsKey("shopMessage")) {
            executeAction(1);
        }

        activity.getSupportActionBar().setTitle(currentShop.getName());

        try {
            AnalyticsController.getInstance().sendEvent("Interaction", "Shop", "@" + currentShop.getId());
        } catch (Exception e) {
        }


    }

    /**
     * Builds the five bottom tabs. Their order sets the positions that executeAction and
     * updateBarBadge use: 0 info, 1 messages, 2 bookings, 3 promotions, 4 search.
     */
    private void createActionsBar() {
        shopDetailsActions = view.findViewById(R.id.shopDetailsActions);

        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(getString(R.string.shop_info), R.drawable.info);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(getString(R.string.messageTab), R.drawable.messaggi);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(getString(R.string.bookings), R.drawable.bookings);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(getString(R.string.promotionTab), R.drawable.coupon_bar);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(getString(R.string.action_search), R.drawable.ic_search);
                // Add items
        shopDetailsActions.addItem(item1);
        shopDetailsActions.addItem(item2);
        shopDetailsActions.addItem(item3);
        shopDetailsActions.addItem(item4);
        shopDetailsActions.addItem(item5);

        // Accent and inactive colors are the same grey, so the selected tab is not shown in a
        // different color.
        shopDetailsActions.setDefaultBackgroundColor(Color.parseColor("#FFFFFFFF"));
        shopDetailsActions.setAccentColor(Color.parseColor("#747474"));
        shopDetailsActions.setInactiveColor(Color.parseColor("#747474"));
        shopDetailsActions.setBehaviorTranslationEnabled(false);
        shopDetailsActions.setForceTint(true);
        shopDetailsActions.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        shopDetailsActions.setNotificationBackgroundColorResource(R.color.colorPrimaryDark);

        // Lite shops get no bottom bar; a single information button replaces it and opens the same
        // screen as tab 0.
        if (currentShop.is_lite()) {
            shopDetailsActions.setVisibility(View.GONE);
            view.findViewById(R.id.informationLight).setVisibility(View.VISIBLE);
            view.findViewById(R.id.informationLight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String shopString = new GsonRealmBuilder().getGsonBuilder().create().toJson(currentShop);
                    Intent informationIntent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                    informationIntent.putExtra("FRAGMENT_NAME", ShopInformationFragment.class.getName());
                    informationIntent.putExtra(SHOP, shopString);
                    getContext().startActivity(informationIntent);
                }
            });
        }

    }

    /**
     * Maps a bottom-bar position to the screen it opens; positions outside 0 to 4 do nothing.
     * Every case except search starts an activity with no result.
     */
    private void executeAction(int position) {
        switch (position) {
            case 0:
                String shopString = new GsonRealmBuilder().getGsonBuilder().create().toJson(currentShop);
                Intent informationIntent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                informationIntent.putExtra("FRAGMENT_NAME", ShopInformationFragment.class.getName());
                informationIntent.putExtra(SHOP, shopString);
                getContext().startActivity(informationIntent);
                break;
            case 1:
                //open messages
                Intent messageIntent = new Intent(getContext(), AppBarActivity.class);
                messageIntent.putExtra("FRAGMENT_NAME", ShopMessagesFragment.class.getName());
                messageIntent.putExtra("SHOP_ID", currentShop.getId());
                getContext().startActivity(messageIntent);
                break;
            case 2:
                // Re-reads the association from the DB instead of using myUserShop, so the
                // bookings screen gets the latest stored copy.
                UserShop userShopFromDB = (new UserShopManager()).getUserShopfromDB(currentShop);
                Intent intent = new Intent(getContext(), SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyOrdersFragment.class.getName());
                intent.putExtra("userShopCached", new GsonRealmBuilder().getGsonBuilder().create().toJson(userShopFromDB));

                getContext().startActivity(intent);
                break;
            case 3:
                String shopStrinng = new GsonRealmBuilder().getGsonBuilder().create().toJson(currentShop);
                Intent intentpromotionTab = new Intent(getContext(), SecondaryActivity.class);
                intentpromotionTab.putExtra("FRAGMENT_NAME", ShopPromotionsFragment.class.getName());
                intentpromotionTab.putExtra(SHOP, shopStrinng);
                getContext().startActivity(intentpromotionTab);

                break;
            case 4:
                Intent intentSearch = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                intentSearch.putExtra("FRAGMENT_NAME", TopExlorerSearchFragment.class.getName());
                intentSearch.putExtra("TAB_TO_SHOW", 0);
                intentSearch.putExtra("open_search", false);
                intentSearch.putExtra("shopID", currentShop.getId());
                // Started for a result with request code 0; onActivityResult opens the orders
                // screen when the search screen returns a non-empty MESSAGE extra.
                startActivityForResult(intentSearch, 0);
                break;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only called for associated shops, since setHasOptionsMenu(true) is set only when
        // myUserShop exists.
        inflater.inflate(R.menu.menu_shop, menu);

        menu.findItem(R.id.actionUnfollow).setOnMenuItemClickListener(menuItem -> {
                    // The dialog is built on BaseActivity.getLastInstance() rather than on this
                    // fragment's activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getLastInstance(), R.style.AppThemeAlertDialog);
                    builder.setMessage(R.string.dialog_disassocia)
                            .setPositiveButton(R.string.continua, (dialog, which) -> {


                                ShopController.dissasociate(myUserShop, new TrueOrFalseResponder() {
                                    @Override
                                    public void onTrueResponse() {
                                        // After the server confirms, the shop's cart is cleared,
                                        // ShopFragment.subject is told with ShopAction code 2 for
                                        // this shop id, and the screen closes.
                                        CartManager.resetCart(currentShop);
                                        ShopFragment.subject.onNext(new ShopFragment.ShopAction(currentShop.getId(), 2));
                                        activity.finish();
                                    }

                                    @Override
                                    public void onFalseResponse() {
                                        activity.showToastLong(R.string.disassociazione_errore);
                                    }
                                });
                            })
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                            }).show();

                    // Returning false leaves the menu event unconsumed, so normal menu handling
                    // still goes on; the other items here do the same.
                    return false;
                }
        );

        menu.findItem(R.id.actionCreateShortcut).setOnMenuItemClickListener(menuItem -> {
            // Icon download is network I/O, so it runs on a separate thread; UI work from here is
            // posted back to the main thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL(currentShop.getIcon());
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        Bitmap sourceBitmap = BitmapFactory.decodeStream(input);
                        input.close();
                        // The icon is scaled to 128 by 128, and the corner radius works out to 128
                        // / 4 = 32 pixels.
                        Bitmap bitmap = Bitmap.createScaledBitmap(sourceBitmap, 128, 128, true);
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), bitmap);
                        drawable.setCornerRadius(Math.max(128, 128) / 4.0f);

                        // API 26 and up pins the shortcut through ShortcutManager; older versions
                        // send the launcher INSTALL_SHORTCUT broadcast instead.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ShortcutManager mShortcutManager =
                                    getContext().getSystemService(ShortcutManager.class);

                            Icon iconShortCut = Icon.createWithBitmap(drawableToBitmap(drawable));
                            ShortcutInfo pinShortcutInfo =
                                    new ShortcutInfo.Builder(activity.getApplicationContext(), String.valueOf(currentShop.getId())).setShortLabel(currentShop.getName())
                                            .setIcon(iconShortCut)
                                            .setIntent(new Intent(Intent.ACTION_MAIN,
                                                    Uri.parse(currentShop.getShare_link()),
                                                    activity.getApplicationContext(),
                                                    DeepLinkActivity.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                            .build();

                            mShortcutManager.requestPinShortcut(pinShortcutInfo, null);

                        } else {
                            Intent shortcutIntent = new Intent(activity.getApplicationContext(), DeepLinkActivity.class);
                            shortcutIntent.setData(Uri.parse(currentShop.getShare_link()));
                            Intent addIntent = new Intent();
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, currentShop.getName());
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, drawableToBitmap(drawable));
                            // Asks the launcher not to add a second icon for the same shortcut.
                            addIntent.putExtra("duplicate", false);
                            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                            getActivity().sendBroadcast(addIntent);
                            // Only the broadcast path shows a confirmation toast, posted to the
                            // view because this thread cannot touch the UI.
                            view.post(() -> Toast.makeText(getContext(), R.string.shortcut_created, Toast.LENGTH_LONG).show());
                        }

                        try {
                            AnalyticsController.getInstance().sendEvent("Action", "HomeIcon", "@" + currentShop.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    } catch (Exception e) {
                        // Any failure in download, decode or shortcut creation shows the exception
                        // message on the UI thread and is logged to Crashlytics.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    } finally {
                        // Connection is closed whether or not the steps above failed.
                        if (connection != null)
                            connection.disconnect();
                    }
                }
            };
            thread.start();
            return false;
        });

        menu.findItem(R.id.actionChangeNotficationsSettings).setOnMenuItemClickListener(menuItem -> {

            // Refreshes the user's shops from the server first, so the dialog starts from the
            // current push setting.
            ShopController.getMyShop(response -> {
                updateShopData(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);

                // Item 0 means push on, item 1 means push off; the checked item is 1 when push is
                // off, else 0.
                builder.setSingleChoiceItems(new String[]{getString(R.string.push_active),
                                getString(R.string.push_not_active)}, !myUserShop.getIs_push_active() ? 1 : 0,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // which 0 gives true and which 1 gives false, matching the item
                                // order above.
                                final boolean pushActive = which == 1 ? false : true;
                                ShopController.setShopNotificationStatus(myUserShop, pushActive, new TrueOrFalseResponder() {
                                    @Override
                                    public void onTrueResponse() {
                                        // The local flag changes only after the server accepts, so
                                        // a failed call leaves the old value and shows an error
                                        // toast.
                                        myUserShop.setIs_push_active(pushActive);
                                    }

                                    @Override
                                    public void onFalseResponse() {
                                        Toast.makeText(activity, R.string.errore, Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        });
                builder.setCancelable(true);
                // OK only closes the dialog; the choice has already been sent when the item was
                // tapped.
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }, new boolean[]{false});
            return false;
        });


        menu.findItem(R.id.action_share).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Needs a share link longer than one character; the analytics event below is sent
                // even when nothing is shared.
                if (currentShop.getShare_link() != null && currentShop.getShare_link().length() > 1) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, currentShop.getShare_link());
                    ShopDetailsFragment.this.startActivity(Intent.createChooser(shareIntent, "Share using"));
                }
                try {
                    AnalyticsController.getInstance().sendEvent("Action", "ShareShop", "@" + currentShop.getId());
                } catch (Exception e) {
                }
                return false;
            }
        });

        // The cart item uses a custom action view, so the click listener goes on that view; it
        // opens the right-hand drawer that holds cartDrawerFragment.
        cart_icon_layout = menu.findItem(R.id.actionCart).getActionView().findViewById(R.id.cart_icon_layout);
        cart_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
                drawer.openDrawer(Gravity.END);
            }
        });
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that has one; otherwise draws
     * it onto a new ARGB_8888 bitmap. The 128 by 128 RoundedBitmapDrawable from the shortcut code
     * takes the drawing path, so its rounded corners end up in the result.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        // Fall back to a 1x1 bitmap when the drawable has no intrinsic size
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds fill the whole canvas, so a drawable with no size is drawn into the 1 by 1
        // fallback.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Offers an ACTION_SEND chooser limited to apps whose package or activity name contains the
     * given text; names are lowercased before the check, so the text should be lowercase. Any
     * exception is logged under the tag "VM" and nothing is shared.
     */
    public void share(String application, String message) {
        try {
            final List<Intent> targetedShareIntents = new ArrayList<Intent>();

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            // Looks up every activity that can take an image/jpeg send, then keeps only matching
            // apps.
            List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(Intent.ACTION_SEND);
                    targetedShare.setType("image/jpeg");
                    if (info.activityInfo.packageName.toLowerCase().contains(application) ||
                            info.activityInfo.name.toLowerCase().contains(application)) {
                        targetedShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sample Photo");
                        targetedShare.putExtra(android.content.Intent.EXTRA_TEXT, message);
                        targetedShare.setPackage(info.activityInfo.packageName);
                        targetedShareIntents.add(targetedShare);
                    }
                }
                // First matching intent becomes the chooser's main target and the rest go in as
                // extra initial intents.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            }
        } catch (Exception e) {
            Log.v("VM", "Exception while sending image on" + application + " " + e.getMessage());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered on each resume and removed on pause, so badge updates come
        // only while the screen is in front.
        MessageBusiness.getIstance().addViewListner(this);
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        if (resumed) {
            // On later resumes the user's shops are fetched again and the screen updated with
            // refresh true, which keeps the existing pages and does not rebuild them.
            ShopController.getMyShop((ResponseObject<List<UserShop>> response) -> {
                updateShopData(true);
            }, new boolean[]{false});
        } else {
            resumed = true;
        }
    }

    /**
     * Re-reads the association, refreshes header and badges, and resets the bottom-bar listener.
     * It runs after association changes too, so preview status is always recomputed from the DB
     * here.
     */
    private void updateShopData(boolean refresh) {
        myUserShop = (new UserShopManager()).getUserShopfromDB(currentShop);
        isPreview = myUserShop == null;
        if (!isPreview)
            view.findViewById(R.id.shop_layout_preview).setVisibility(View.GONE);
        // Any error while filling the header is ignored, so the tab listener below is still set.
        try {
            showInformation(refresh);
        } catch (Exception e) {
        }


        shopDetailsActions.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // In preview mode only info (0) and promotions (3) open; the rest show a
                // three-line snackbar telling the user to follow the shop.
                if (position != 0 && position != 3 && isPreview) {
                    Snackbar snackbar = activity.buildSnackbar(R.string.shop_warning_segui);
                    TextView txtv = snackbar.getView().findViewById(R.id.snackbar_text);
                    txtv.setMaxLines(3);
                    snackbar.show();

                } else {
                    executeAction(position);
                }
                return false;
            }
        });
    }

    /**
     * Fills the collapsing header, sets preview visibility, updates badges, and on a full load
     * builds the pages; then opens any pending coupon or showcase just once.
     */
    private void showInformation(boolean refresh) {

        TextView collapseToolbarTitle = shopDetailCollapseToolbar.findViewById(R.id.collapseToolbarTitle);
        collapseToolbarTitle.setText(currentShop.getName());

        final ImageView iconTmp = shopDetailCollapseToolbar.findViewById(R.id.collapseToolbarIcon);

        // Icon is loaded as a bitmap so corners can be rounded; for a 200 by 200 image the radius
        // is max(200, 200) / 4 = 50.
        Glide.with(this.getContext())
                .asBitmap()
                .load(currentShop.getIcon())
                .apply(new RequestOptions().centerCrop())
                .into(new BitmapImageViewTarget(iconTmp) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // A null result leaves the view as it is.
                        if (resource == null)
                            return;
                        try {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            circularBitmapDrawable.setCornerRadius
                                    (Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                            iconTmp.setImageDrawable(circularBitmapDrawable);
                        } catch (Exception e) {
                        }
                    }
                });

        Glide.with(activity)
                .load(currentShop.getImage())
                .apply(new RequestOptions().centerCrop())
                .into(((ImageView) view.findViewById(R.id.toolbar_image)));

        if (!isPreview)
            view.findViewById(R.id.shop_layout_preview).setVisibility(View.GONE);
        else {
            view.findViewById(R.id.shop_layout_preview).setVisibility(View.VISIBLE);
            // This fragment handles the associate button through its onClick method.
            view.findViewById(R.id.shop_associa).setOnClickListener(this);
        }

        view.findViewById(R.id.welcomeBonus).setVisibility(View.GONE);
        updateBarBadge();
        // Skipped on refresh, so a resume does not rebuild the pages or start the network chain
        // again.
        if (!refresh)
            makeMenu();

        if (couponIdToShow != -1) {
            openCoupon(couponIdToShow);
            couponIdToShow = -1;
        }

        if (showCaseIdToShow != -1) {
            openShowCase(showCaseIdToShow);
            showCaseIdToShow = -1;
        }

    }

    /**
     * Shows the points label for an associated shop. With givePunti true it first shows 0, then
     * the stored points if above 0, then the matching card's points from the user's virtual card
     * once that call returns, each step overwriting the last.
     */
    private void showPoints(boolean givePunti) {

        if (!isPreview) {
            if (givePunti) {
                TextView pointTxt = view.findViewById(R.id.pointTxt);
                pointTxt.setText(String.valueOf(0) + "\n" + getString(R.string.shop_punti));
                pointTxt.setVisibility(View.VISIBLE);
            }else
                view.findViewById(R.id.pointTxt).setVisibility(View.GONE);

            if (myUserShop.getPoints() > 0) {
                TextView pointTxt = view.findViewById(R.id.pointTxt);
                pointTxt.setText(String.valueOf(myUserShop.getPoints()) + "\n" + getString(R.string.shop_punti));
                pointTxt.setVisibility(View.VISIBLE);
            }
            FidelityCardsController.getVirtualCard(
                    UserManager.getCurrentCached().getId(),
                    new GResponder<FidelityCard>() {
                        @Override
                        public void onGResponse(FidelityCard virtualCard) {
                            try {
                                // Only the card whose shop equals this shop's id changes the
                                // label; a null card or card set leaves the earlier text.
                                if (virtualCard != null && virtualCard.getShopcard_set() != null)
                                    for (ShopCard card : virtualCard.getShopcard_set())
                                        if (card.getShop() == currentShop.getId()) {
                                            TextView pointTxt = view.findViewById(R.id.pointTxt);
                                            pointTxt.setText(String.valueOf(card.getPoints()) + "\n" + getString(R.string.shop_punti));
                                            pointTxt.setVisibility(View.VISIBLE);
                                        }
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }

    /**
     * Marks tabs 1, 2 and 3 with "!" when the stored association has messages, bookings or
     * coupons, and clears them with an empty string otherwise; no badges are set in preview.
     */
    private void updateBarBadge() {

        this.myUserShop = (new UserShopManager()).getUserShopfromDB(currentShop);
        if (myUserShop != null) {

            if (myUserShop.getHas_messages())
                shopDetailsActions.setNotification("!", 1);
            else
                shopDetailsActions.setNotification("", 1);

            if (myUserShop.getHas_bookings())
                shopDetailsActions.setNotification("!", 2);
            else
                shopDetailsActions.setNotification("", 2);

            if (myUserShop.getHas_coupons())
                shopDetailsActions.setNotification("!", 3);
            else
                shopDetailsActions.setNotification("", 3);
        }

    }


    /**
     * Handles the welcome bonus and associate views; other views do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welcomeBonus:
                Intent intent = new Intent(getContext(), AppBarActivity.class);
                intent.putExtra("FRAGMENT_NAME", WelcomeBonusDetailsFragment.class.getName());
                intent.putExtra(SHOP, (new GsonRealmBuilder().getGsonBuilder().create().toJson(currentShop)));
                startActivity(intent);


                break;

            case R.id.shop_associa:
                ShopController.associateShop(currentShop, new GResponder<ResponseObject<UserShop>>() {
                    @Override
                    public void onGResponse(ResponseObject<UserShop> output) {
                        // Any error value other than "exist" is treated as success: the new
                        // association is kept and initializeShopDetails runs again to enable the
                        // menu and order updates.
                        if (!output.error.equals("exist")) {
                            myUserShop = output.response;
                            isPreview = false;
                            initializeShopDetails(currentShop);
                            view.findViewById(R.id.shop_layout_preview).setVisibility(View.GONE);
                        } else
                            activity.showToastLong(R.string.errore);
                    }
                });

                break;
        }
    }

    /**
     * Starts the page build. Final order: shop page (not for lite shops), menu page (if the shop
     * has pizzas and a menu comes back), one page per item type, and the rewards catalog last if
     * it has rewards.
     */
    private void makeMenu() {
        final List<ShopDetailPageAdapter.PageObject> shopDetailsPageTMP = new ArrayList<>();
        if (!currentShop.is_lite()) {
            shopDetailsPageTMP.add(new ShopDetailPageAdapter.PageObject(currentShop));
            // shopDetailsPage itself is not changed here; the new list is only handed over later,
            // in the menu callback and in updateCatalog.
            adapter.notifyDataSetChanged();
        }

        //Scarica il menu se il ristorante abilitato
        if (currentShop.getHas_pizzas()) {
            // The next steps run only after the menu request answers; introduci is called only on
            // this path, so shops without pizzas never offer the login sheet here.
            Booking.getMenuShop(currentShop.getId(), (MenuShop response) -> {
                if (response != null) {
                    ShopDetailPageAdapter.PageObject booking = new ShopDetailPageAdapter.PageObject(response, currentShop);
                    booking.setInPreview(false);
                    shopDetailsPageTMP.add(booking);
                    // Shows the pages built so far (shop and menu) before the slower requests
                    // finish; updateCatalog replaces them with the full list later.
                    shopDetailsPage.clear();
                    adapter.notifyDataSetChanged();
                    shopDetailsPage.addAll(shopDetailsPageTMP);
                    adapter.notifyDataSetChanged();
                }
                updateShopItemType(shopDetailsPageTMP);
                introduci();
            });

        } else {
            updateShopItemType(shopDetailsPageTMP);
        }
    }

    /**
     * Offers the login sheet 1500 ms later to a user who is not logged in, at most once every
     * three minutes (3 * 60 * 1000 = 180000 ms) across all instances, and never while a coupon is
     * waiting to open.
     */
    private void introduci() {
        if ((introduceDate == null || (introduceDate != null && ((new Date()).getTime() - introduceDate.getTime()) > (3 * 60 * 1000))) && couponIdToShow == -1) {
            introduceDate = new Date();
            view.postDelayed(() -> {
                try {
                    // Errors are ignored, so the sheet is simply skipped if the fragment is gone
                    // when the delay ends.
                    if (!UserManager.getCurrentCached().isLogged()) {
                        DoLoginBottomSheet dialog = new DoLoginBottomSheet();
                        dialog.show(getFragmentManager(), dialog.getTag());
                    }
                } catch (Exception e) {
                }
            }, 1500);
        }
    }

    /**
     * Adds one page per item type returned for the shop; a null response adds none, and the chain
     * always goes on to updateCatalog.
     */
    private void updateShopItemType(final List<ShopDetailPageAdapter.PageObject> shopDetailsPageTMP) {
        ShopController.getShopItemType(currentShop, new GResponder<ResponseObject<List<ShopItemType>>>() {
            @Override
            public void onGResponse(ResponseObject<List<ShopItemType>> output) {
                if (output.response != null) {
                    for (ShopItemType shopItemType : output.response) {
                        ShopDetailPageAdapter.PageObject booking = new ShopDetailPageAdapter.PageObject(shopItemType, currentShop);
                        booking.setInPreview(false);
                        shopDetailsPageTMP.add(booking);
                    }

                }
                updateCatalog(shopDetailsPageTMP);
            }
        });
    }

    /**
     * Last step of the page build: adds the rewards catalog page when it has rewards, shows
     * points, then hands the full list to the adapter and applies any page deep link.
     */
    private void updateCatalog(final List<ShopDetailPageAdapter.PageObject> shopDetailsPageTMP) {
        ShopController.getRewardsCatalog(currentShop.getId(), new GResponder<RewardsCatalog>() {
            @Override
            public void onGResponse(RewardsCatalog output) {
                if (output != null && output.getRewards_set().size() > 0) {
                    ShopDetailPageAdapter.PageObject item = new ShopDetailPageAdapter.PageObject(output, currentShop);
                    item.setInPreview(false);
                    shopDetailsPageTMP.add(item);
                    // Tapping the points label jumps to the rewards page; getCount() is one past
                    // the last index, and ViewPager clamps it to the last page, where the catalog
                    // sits.
                    view.findViewById(R.id.pointTxt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int itemCount = adapter.getCount();
                            ShopDetailsFragment.this.viewPager.setCurrentItem(itemCount);
                        }
                    });

                    try {
                        // Points are shown with the same argument whether or not there is a
                        // catalog; only the label's click action depends on it.
                        showPoints(true);
                    } catch (Exception e) {
                    }
                }else
                    try {
                        showPoints(true);
                    } catch (Exception e) {
                    }
                ShopDetailsFragment.this.shopDetailsPage.clear();
                ShopDetailsFragment.this.shopDetailsPage.addAll(shopDetailsPageTMP);
                adapter.notifyDataSetChanged();

                if (typeOfDeepLink != null) {
                    if (typeOfDeepLink.equalsIgnoreCase("Catalog")) {
                        // "Catalog" opens the page for the item type whose id came in the
                        // CONTENTID extra.
                        int position = adapter.getShopItemTypePosition(contentID);
                        viewPager.setCurrentItem(position);
                    }
                    if (typeOfDeepLink.equalsIgnoreCase("Rewards")) {
                        int itemCount = adapter.getCount();
                        ShopDetailsFragment.this.viewPager.setCurrentItem(itemCount);
                    }
                    if (typeOfDeepLink.equalsIgnoreCase("Menu")) {
                        // "Menu" uses position 1, which is the menu page when the shop page sits
                        // at 0 ahead of it.
                        viewPager.setCurrentItem(1);
                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-empty MESSAGE from the search screen (request 0) leads anywhere; it opens the
        // orders screen like tab 2.
        if (data != null && data.getStringExtra("MESSAGE") != null && !data.getStringExtra("MESSAGE").isEmpty()) {
            UserShop userShopFromDB = (new UserShopManager()).getUserShopfromDB(currentShop);
            Intent intent = new Intent(getContext(), SecondaryActivity.class);
            intent.putExtra("FRAGMENT_NAME", MyOrdersFragment.class.getName());
            intent.putExtra("userShopCached", new GsonRealmBuilder().getGsonBuilder().create().toJson(userShopFromDB));

            getContext().startActivity(intent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When MessageBusiness reports a change, the shops are fetched again and only the badges are
     * redrawn.
     */
    @Override
    public void onMessageUpdated(Shop shop) {
        ShopController.getMyShop(response -> {
            updateBarBadge();
        }, new boolean[]{false});
    }

    @Override
    public void onNewMessage() {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Removing again here matches the removal in onPause.
        MessageBusiness.getIstance().removeViewListner(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        MessageBusiness.getIstance().removeViewListner(this);
    }

    /**
     * Opens the promotions screen with the coupon id as a string extra.
     */
    public void openCoupon(int idCoupon) {
        String shopString = new GsonRealmBuilder().getGsonBuilder().create().toJson(currentShop);
        Intent intent = new Intent(getContext(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", ShopPromotionsFragment.class.getName());
        intent.putExtra(SHOP, shopString);
        intent.putExtra("coupon", String.valueOf(idCoupon));
        getContext().startActivity(intent);
    }

    public void openShowCase(int idshowCase) {
        Intent intent = new Intent(getContext(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", ShowCaseDetailsFragment.class.getName());
        intent.putExtra("showCaseId", idshowCase);
        getContext().startActivity(intent);
    }

    /**
     * The order subscription is disposed when the fragment is destroyed, so no later onNext
     * reaches a dead view.
     */
    @Override
    public void onSubscribe(Disposable d) {
        addOnDestroyAction(() -> {
            d.dispose();
        });
    }

    /**
     * Each order list from the subscription updates the cart badge.
     */
    @Override
    public void onNext(List<Order> orders) {
        checkCartStatus(orders);
    }

    /**
     * Failed order requests are ignored; the cart badge keeps its last state.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Sums product quantities across all orders; for example two orders holding 2 and 3 items give
     * 5. A total above zero shows the cart icon with that number and moves share to the overflow
     * menu; zero hides the cart and keeps share on the bar. Nothing happens before the menu exists
     * or when orders is null.
     */
    private void checkCartStatus(List<Order> orders) {
        if (cart_icon_layout != null && cart_icon_layout.findViewById(R.id.cart_item_number) != null && orders != null) {
            int productNumbers = 0;
            for (Order order : orders) {
                for (BuyEntitybooking buyEntityBooking : order.getBuybooking().getBuyEntitybooking_set()) {
                    productNumbers += buyEntityBooking.getQuantity();
                }
            }

            if (productNumbers > 0) {
                 shopDetailCollapseToolbar.getMenu().findItem(R.id.action_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                 shopDetailCollapseToolbar.getMenu().findItem(R.id.actionCart).setVisible(true);
                TextView cartItemNumber = cart_icon_layout.findViewById(R.id.cart_item_number);
                cartItemNumber
                        .setText(String.valueOf(productNumbers));
             } else {
                shopDetailCollapseToolbar.getMenu().findItem(R.id.action_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shopDetailCollapseToolbar.getMenu().findItem(R.id.actionCart).setVisible(false);
            }
        }
    }
}
