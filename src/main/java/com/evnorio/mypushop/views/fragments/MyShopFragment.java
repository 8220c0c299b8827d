/*
 * Shows the user's saved shops in a three-column grid that is refreshed from ShopController's
 * observable on every resume and can be reordered by drag. The Modify menu action turns on drag
 * and hides the add button and bottom bar. Save reverses that and stores the adapter's current
 * order through UserShopManager. Each incoming list is merged into the adapter position by
 * position, so entries that match stay in place. Tapping a shop opens its details, but only while
 * drag is off.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.SimpleItemTouchHelperCallback;
import com.evnorio.mypushop.views.activities.SearchTextActivty;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.adapters.MyShopAdapter;
import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MyShopFragment extends MyFragmentPagerAdapter.PageFragment {

    public final static String TAG = "MyShopFragment";
    public static final String GA_TAG = "MyShops";
    View view, footer;
    MyShopAdapter myShopAdapter;
    RecyclerView myShopList;
    GridLayoutManager layoutManager;
    private SimpleItemTouchHelperCallback callback;
    /**
     * Created in onResume and disposed and cleared in onPause, so list updates reach the views
     * only while the fragment is resumed.
     */
    private Disposable shopDisposable;
    /**
     * Provides the bottom navigation bar that modify mode hides and the gotoShop action of the add
     * button.
     */
    BottomNavigationFragment navigationFragment;

    @Override
    public String getPageTitle() {
        return null;
    }

    /**
     * navigationFragment is kept as a plain field, not in the arguments Bundle; a recreated
     * instance takes it from its parent fragment in onCreate. The add-shop button and the modify
     * and save actions call into it.
     */
    public static MyShopFragment newInstance(BottomNavigationFragment navigationFragment) {

        MyShopFragment f = new MyShopFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.navigationFragment = navigationFragment;
        return f;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.getSupportActionBar().setTitle(R.string.myTabTitle);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent is any other fragment type.
        if (navigationFragment == null) navigationFragment = (BottomNavigationFragment) getParentFragment();

        // Without this, onCreateOptionsMenu is not called and the modify, save and search items
        // never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_my_shop, menu);
        // Enters modify mode. The callback starts accepting drags, Save replaces Modify in the
        // menu, and the add button and bottom bar are hidden while the help layout is shown.
        menu.findItem(R.id.actionModify).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                callback.enableDrag();
                menu.findItem(R.id.actionModify).setVisible(false);
                menu.findItem(R.id.actionSave).setVisible(true);

                view.findViewById(R.id.addShop).setVisibility(View.GONE);
                view.findViewById(R.id.helpLayout).setVisibility(View.VISIBLE);
                navigationFragment.bottomNavigation.setVisibility(View.GONE);

                myShopAdapter.setModifyMode(true);
                // Returning false leaves the click unconsumed, so the normal menu item handling
                // still runs.
                return false;
            }
        });
        // Mirrors the modify action. saveOrder reads the adapter's list as the drag session left
        // it.
        menu.findItem(R.id.actionSave).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                callback.disableDrag();
                menu.findItem(R.id.actionModify).setVisible(true);
                menu.findItem(R.id.actionSave).setVisible(false);

                view.findViewById(R.id.addShop).setVisibility(View.VISIBLE);
                view.findViewById(R.id.helpLayout).setVisibility(View.GONE);
                navigationFragment.bottomNavigation.setVisibility(View.VISIBLE);

                saveOrder();
                myShopAdapter.setModifyMode(false);
                return false;
            }
        });
        menu.findItem(R.id.actionSearch).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(getContext(), SearchTextActivty.class);
                intent.putExtra("FRAGMENT_NAME", ShopSearchTextFragment.class.getName());
                // Marks the search as started from this screen.
                intent.putExtra("MY_SHOP_SEARCH", true);
                getContext().startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Maps each 1-based position to the UserShop id found there. For example, ids 7, 3, 9 in grid
     * order give {1=7, 2=3, 3=9}. Every list item is cast to UserShop, so the adapter must hold
     * only UserShop items.
     */
    private void saveOrder() {

        HashMap<Integer, Integer> customOrderMap = new HashMap<>();
        int i = 1;
        for(RecyclerViewAdapter.ListItem item : myShopAdapter.getListItems()) {
            int mapId = ((UserShop) item.item).getId();
            customOrderMap.put(i, mapId);

            i++;
        }

        new UserShopManager().saveUserShopOrderPreferences(customOrderMap);
    }


    @Override
    public void onResume() {
        super.onResume();

        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        // The list is fetched on the io scheduler and delivered to updateShopList on the main
        // thread, where the adapter and views may be touched.
        shopDisposable = new ShopController().getMyShopObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> updateShopList(obj));
    }

    @Override
    public void onPause() {
        if (shopDisposable != null) {
            shopDisposable.dispose();
            shopDisposable = null;
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.my_shop_fragment_layout, container, false);
        footer = inflater.inflate(R.layout.footer_caricamento, null);

        // Taps are ignored while dragging is enabled, so moving a cell does not open it. Otherwise
        // the shop is serialized with GsonRealmBuilder's Gson and passed as the shop extra.
        myShopAdapter = new MyShopAdapter(getActivity(), new GResponder<Shop>() {
            @Override
            public void onGResponse(Shop obj) {
                if(!callback.dragStatus()) {
                    Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                    intent.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                    intent.putExtra("shop", new GsonRealmBuilder().getGsonBuilder().create().toJson(obj));
                    getContext().startActivity(intent);
                }
            }
        });

        myShopList = view.findViewById(R.id.myShopList);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        myShopList.setLayoutManager(layoutManager);
        myShopList.setAdapter(myShopAdapter);

        view.findViewById(R.id.addShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to navigationFragment.gotoShop.
                navigationFragment.gotoShop();
            }
        });

        // ItemTouchHelper code
        callback = new SimpleItemTouchHelperCallback(myShopAdapter);
        // The callback is kept in a field because the menu actions and the tap handler toggle and
        // read its drag state.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(myShopList);


        return view;
    }

    /**
     * If the new list is shorter than the shown one, everything is cleared first, because the
     * merge below only replaces or appends and cannot drop trailing cells. Items are emitted on
     * the computation scheduler and applied on the main thread.
     */
    private void updateShopList(ResponseObject<List<UserShop>> obj) {

        if(obj.response.size() < myShopAdapter.getListItems().size()) myShopAdapter.removeItems(myShopAdapter.getItems());
        Observable.fromIterable(obj.response)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserShop>() {
                    int index=0;
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The empty label is hidden when each merge starts and shown again in
                        // onComplete only if the adapter ends up empty.
                        view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(UserShop next) {

                        // Compares ids at the same index. Shown ids [4,5,6] and incoming [4,8,6,2]
                        // keep 4, replace 5 with 8, keep 6, and append 2 once index reaches the
                        // shown size.
                        if(myShopAdapter.getItems().size() > index) {
                            if(myShopAdapter.getItem(index).getId() != next.getId()) {
                                myShopAdapter.removeItem(index);
                                myShopAdapter.addItem(index, next);
                            }
                        } else {
                            myShopAdapter.addItem(next);
                        }
                        index++;
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                        // An offline response clears whatever was merged and shows the offline
                        // label. An online one hides the label.
                        if (obj.offline) {
                            myShopAdapter.removeItems(myShopAdapter.getItems());
                            view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                        }
                        if (myShopAdapter.getItemCount() == 0)
                            view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                    }
                });


        // Posted to the view's queue, so manageStart runs after the current main-thread work and
        // does not wait for the merge above.
        view.post(() -> manageStart());
    }

    @Override
    public void requestPageUpdate() {

    }

    private void manageStart() {
    }

    @Override
    public void parentResumeCall() {

    }

}
