/*
 * Hosts a five-tab bottom navigation bar and swaps one child fragment per tab into its container,
 * with each non-home tab pushing a go-home action onto the inherited back stack. It also places a
 * CartDrawerFragment into the activity's right-hand drawer and opens an AppBarActivity only after
 * the drawer has finished closing. A subscription to the user's orders keeps the cart count on the
 * toolbar cart icon current, and a push-update subscription re-requests cart data when an order
 * push arrives. The message tab shows a "!" badge from stored messages on resume and from
 * MessageBusiness callbacks while resumed. The drawer listener and push subscription are attached
 * in onCreateView and removed in onDestroyView, while the orders subscription is disposed through
 * the destroy-action stack.
 */
package com.evnorio.mypushop.views.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.buisness.MessageBusiness;
import com.evnorio.mypushop.buisness.onesignal.MyNotificationController;
import com.evnorio.mypushop.data.mappers.MessageController;
import com.evnorio.mypushop.data.mappers.MessageManager;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserMessage;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.dialog.DoLoginBottomSheet;
import com.evnorio.mypushop.views.dialog.EnableLocationBottomSheet;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BottomNavigationFragment extends BaseFragment implements MessageBusiness.messageUpdated, Observer<List<Order>> {

    /**
     * Assigned in initializaBottomNavigation from onViewCreated; the goto and badge methods need
     * it set.
     */
    public AHBottomNavigation bottomNavigation;
    Context mContext;
    private CartDrawerFragment cartDrawerFragment;



    private FragmentManager mFragmentManager;
    private Fragment currentFragment;
    private View cart_icon_layout;

    /**
     * Position of the tab whose fragment is shown; changed only when changeFragment actually
     * creates a fragment, and compared with the selected position to detect reselection.
     */
    private int currentTab = 0;
    /**
     * This field hides the inherited view field; onViewCreated sets both to the same view.
     */
    private View view;
    /**
     * Starts on home (0) unless no user shops are stored, in which case the explore tab (1) opens
     * first.
     */
    private int firstTab = 0;

    /**
     * Kept per fragment instance, so the location sheet is offered at most once per instance even
     * if its view is created again.
     */
    private boolean positionWarningShowed = false;

    private DrawerLayout.DrawerListener drawerListener;
    private Disposable updatePushDisposable;

    public static BottomNavigationFragment newInstance() {
        BottomNavigationFragment fragment = new BottomNavigationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mFragmentManager = getChildFragmentManager();

        // Work runs on the io scheduler and results arrive on the main thread; onSubscribe defers
        // disposal to onDestroy and onNext refreshes the cart count.
        OrderController.getMyOrdersObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawer_layout);

        // Only the close event matters: it runs whatever action a cart-item tap left pending.
        drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (closedDrawerAction != null) {
                    closedDrawerAction.run();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        drawerLayout.addDrawerListener(drawerListener);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A cart tap does not start the activity directly; it stores the action and closes the
        // drawers, and onDrawerClosed then runs it. The action clears itself, so later closes do
        // nothing.
        cartDrawerFragment = CartDrawerFragment.newInstance((cartItem) -> {
            closedDrawerAction = () -> {
                Intent intent = new Intent(mContext, AppBarActivity.class);
                intent.putExtra("FRAGMENT_NAME", CartShopFragment.class.getName());
                intent.putExtra(CartShopFragment.SHOP_ID, cartItem.shopID);

                mContext.startActivity(intent);

                closedDrawerAction = null;
            };
            drawerLayout.closeDrawers();
        });
        // Uses the fragment manager this fragment belongs to rather than the child one, because
        // the target container is found in the activity's drawer layout.
        fragmentTransaction.replace(getActivity().findViewById(R.id.drawer_layout).findViewById(R.id.nav_view_right).getId(), cartDrawerFragment, "drawerfragment");
        fragmentTransaction.commit();
        updatePushDisposable = MyNotificationController.updatePush
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    // Only the "order" value triggers work, a fresh cart data request; any other
                    // value is ignored.
                    switch (s) {
                        case "order":

                            Observable.just(false).subscribe(OrderController.cartOrderDataRequest);
                            break;
                    }
                });


        return inflater.inflate(R.layout.bottom_navigation_fragment, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The cart item has a custom action view, so taps on that view are wired separately below;
        // both paths open the END drawer.
        inflater.inflate(R.menu.menu_cart, menu);
        MenuItem cartMenuItem = menu.findItem(R.id.actionCart);
        cartMenuItem.setOnMenuItemClickListener(item -> {

            DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.END);
            return false;
        });
        // Kept for checkCartStatus, which skips all updates while this is still null before the
        // menu exists.
        cart_icon_layout = cartMenuItem.getActionView().findViewById(R.id.cart_icon_layout);
        cart_icon_layout.setOnClickListener(view -> {
            DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.END);

        });
    }

    /**
     * Pending work set by the cart drawer's responder and run once by the drawer listener on
     * close.
     */
    Runnable closedDrawerAction;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;

        // The callback is empty, so the response is not used here.
        ShopController.getShopTypes(response -> {
        }, mContext.getString(R.string.lang));

        UserShopManager userShopManager = new UserShopManager();
        List<UserShop> shops = userShopManager.getUserShopsfromDB();
        if (shops.size() == 0)
            firstTab = 1;

        // Runs after firstTab is decided, because it selects and loads that tab.
        initializaBottomNavigation();


        // The sheet is shown only when coarse location permission is missing and this instance has
        // not shown it yet.
        if(!activity.getPermissionsManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                !positionWarningShowed){
            positionWarningShowed = true;
            EnableLocationBottomSheet enableLocationBottomSheet = new EnableLocationBottomSheet();
            // Whatever index the sheet reports, the responder opens the shop settings screen.
            enableLocationBottomSheet.setResponder(index -> {
                Intent intent = new Intent(mContext, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyShopsSettingsFragment.class.getName());
                mContext.startActivity(intent);
            });
            enableLocationBottomSheet.show(getFragmentManager(), enableLocationBottomSheet.getTag());
        }

    }

    /**
     * Items are added in this order, which fixes positions 0 to 4 used by changeFragment and the
     * goto methods.
     */
    private void initializaBottomNavigation() {
        bottomNavigation = view.findViewById(R.id.bottom_navigation);

        //Creare item navigation bar
        AHBottomNavigationItem home = new AHBottomNavigationItem(mContext.getString(R.string.homeTab), R.drawable.vetrina);
        AHBottomNavigationItem explore = new AHBottomNavigationItem(mContext.getString(R.string.exploreTab), R.drawable.ic_search_grey_24dp);
        AHBottomNavigationItem myShops = new AHBottomNavigationItem(mContext.getString(R.string.myTab), R.drawable.my);
        AHBottomNavigationItem promotions = new AHBottomNavigationItem(mContext.getString(R.string.promotionTab), R.drawable.coupon_bar);
        AHBottomNavigationItem message = new AHBottomNavigationItem(mContext.getString(R.string.messageTab), R.drawable.messaggi);


        bottomNavigation.addItem(home);
        bottomNavigation.addItem(explore);
        bottomNavigation.addItem(myShops);
        bottomNavigation.addItem(promotions);
        bottomNavigation.addItem(message);
        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FFFFFFFF"));
        bottomNavigation.setBehaviorTranslationEnabled(false);
        bottomNavigation.setAccentColor(Color.parseColor("#E71A66"));
        bottomNavigation.setInactiveColor(Color.parseColor("#747474"));
        bottomNavigation.setForceTint(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        // The tab listener is not attached yet, so the first fragment is loaded by calling
        // changeFragment directly.
        bottomNavigation.setCurrentItem(firstTab);
        changeFragment(firstTab);

        bottomNavigation.setNotificationBackgroundColorResource(R.color.colorPrimary);

        // A new position loads its fragment; reselecting the current tab does something only for
        // position 0.
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {

            if (!(currentTab == position)) {
                changeFragment(position);
            } else {
                // Reselecting the home tab scrolls the showcase back to the top
                view.post(() -> {
                    if (position == 0) {
                        try {
                            // If the current fragment is not a ShowCaseFragmentV3, the cast throws
                            // and the exception is only logged to Crashlytics.
                            ShowCaseFragmentV3 showCaseFragmentV3 = (ShowCaseFragmentV3) currentFragment;
                            showCaseFragmentV3.scrollToTop();
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                    }
                });
            }

            return true;
        });

    }

    /**
     * Example: home to tab 2 pushes one go-home action, and back then runs it, selecting 0 without
     * firing the tab listener and loading home. Moving 1 to 2 to 3 stacks three such actions, but
     * the first back press reaches home, whose case clears the rest. Positions outside 0 to 4
     * create nothing and leave currentTab unchanged.
     */
    private void changeFragment(int position) {
        BaseFragment frg;
        switch (position) {
            case 0:
                frg = ShowCaseFragmentV3.newInstance();  // Load the showcase of shop
                // Home has nowhere further to go back to, so any pending go-home actions are
                // discarded.
                getRunnableStack().clear();
                break;

            case 1:
                frg = TopExplorerFragment.newInstance(this);      // Load the explorer of the shop
                addGoToHome();
                break;

            case 2:
                frg = MyShopFragment.newInstance(this); //Load the personal shop (shop created && shop followed)
                addGoToHome();
                break;

            case 3:
                frg = PromotionsFragment.newInstance(this); //Load the promotion of all shop that user follow
                addGoToHome();
                break;

            case 4:
                frg = LastMessageFragment.newInstance();
                addGoToHome();
                break;

            default:
                frg = null;
                break;

        }

        if (frg != null) {
            currentTab = position;
            replaceTabFragment(frg);
        }
    }

    private void addGoToHome() {
        getRunnableStack().push((Runnable) () -> {
            bottomNavigation.setCurrentItem(0, false);
            changeFragment(0);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on resume and removed on pause, so onNewMessage badges the tab
        // only while this fragment is resumed.
        MessageBusiness.getIstance().addViewListner(this);

        checkMessageStatus();
    }

    private void checkMessageStatus() {
        // Runs 600 ms later on the view's message queue, then sets the message-tab badge to "!" if
        // any stored message is unread, otherwise to the empty text.
        view.postDelayed(() -> {
            List<UserMessage> userMessage = new MessageManager("LastMessage").getUserMessageFromDB();
            boolean hasNewMessage = false;
            if(userMessage != null){
                // any message whose status is not 3 counts as new
                for(UserMessage msg : userMessage){
                    if(msg.getStatus() != MessageController.STATE_READED) {
                        hasNewMessage = true;
                        break;
                    }
                }
            }

            if (hasNewMessage) {
                bottomNavigation.setNotification("!", 4);
            } else {

                bottomNavigation.setNotification("", 4);
            }
        }, 600);
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageBusiness.getIstance().removeViewListner(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity or its drawer may already be gone, so the listener is removed only if both
        // are still present.
        if (drawerListener != null && getActivity() != null) {
            DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawer_layout);
            if (drawerLayout != null) {
                drawerLayout.removeDrawerListener(drawerListener);
            }
        }
        drawerListener = null;
        // Nulling the field keeps a second onDestroyView from disposing it again.
        if (updatePushDisposable != null) {
            updatePushDisposable.dispose();
            updatePushDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBusiness.getIstance().removeViewListner(this);
    }

    /**
     * These goto methods select by position with the listener attached, so the listener loads the
     * matching fragment through changeFragment.
     */
    public void gotoShop() {
        bottomNavigation.setCurrentItem(1);
    }

    public void gotoMyShop() {
        bottomNavigation.setCurrentItem(2);
    }

    public void gotoCoupon() {
        bottomNavigation.setCurrentItem(3);
    }

    public void gotoMessage() {
        bottomNavigation.setCurrentItem(4);
    }


    /**
     * The fragment is tagged with its simple class name, and after each swap cart data is
     * requested again so the drawer and cart count refresh.
     */
    private void replaceTabFragment(Fragment fragment) {

        currentFragment = fragment;
        mFragmentManager.beginTransaction()
                .replace(R.id.bottom_navigation_view, fragment, fragment.getClass().getSimpleName())
                .commit();


        Observable.just(false).subscribe(OrderController.cartOrderDataRequest);

    }

    public void hydeBottomBar() {
        bottomNavigation.setVisibility(View.GONE);
    }

    public void showBottomBar() {
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessageUpdated(Shop shop) {

    }

    /**
     * Sets the badge without reading storage; only the next checkMessageStatus can clear it.
     */
    @Override
    public void onNewMessage() {

        bottomNavigation.setNotification("!", 4);

    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The login sheet is shown once per app data, since the flag stays stored in USERPREF
        // after the first display.
        SharedPreferences sharedPref = mContext.getSharedPreferences("USERPREF", Context.MODE_PRIVATE);
        if(!sharedPref.getBoolean("doLoginWarningShowed", false)){
            showdoLoginWarningBottomSheet();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("doLoginWarningShowed", true);
            editor.apply();
        }

    }

    private void showdoLoginWarningBottomSheet(){
        DoLoginBottomSheet doLoginBottomSheet = new DoLoginBottomSheet();
        doLoginBottomSheet.show(getFragmentManager(), doLoginBottomSheet.getTag());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposal is deferred to onDestroy through the inherited destroy-action stack.
        addOnDestroyAction(()->d.dispose());
    }

    @Override
    public void onNext(List<Order> orderList) {
        checkCartStatus(orderList);
    }

    /**
     * Sums item quantities over every booking of every order. Example: two orders holding
     * quantities 2 and 1 show 3, while a total of 0 hides the cart menu item. Nothing happens
     * until the cart icon layout exists.
     */
    private void checkCartStatus(List<Order> orderList){
        int cartCounter = 0;
        if(cart_icon_layout != null && cart_icon_layout.findViewById(R.id.cart_item_number) != null) {
            for (Order order : orderList) {
                for (BuyEntitybooking buyEntitybooking : order.getBuybooking().getBuyEntitybooking_set()) {
                    cartCounter += buyEntitybooking.getQuantity();
                }
            }

            if (cartCounter > 0) {
                activity.getToolbar().getMenu().findItem(R.id.actionCart).setVisible(true);
                ((TextView) cart_icon_layout.findViewById(R.id.cart_item_number)).setText(String.valueOf(cartCounter));
            } else {
                activity.getToolbar().getMenu().findItem(R.id.actionCart).setVisible(false);
            }
        }
    }

    /**
     * Errors are ignored; under the Observer contract no further onNext calls follow, so the count
     * stops updating.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
