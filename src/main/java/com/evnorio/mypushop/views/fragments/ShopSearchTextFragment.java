/*
 * Shows a search field in the toolbar and lists shops that match the typed text. The list comes
 * either from a remote query, filtered by the shop type in the launching intent, or from UserShop
 * records in the local database when the MY_SHOP_SEARCH extra is true. Each text change or submit
 * restarts an 800 ms timer, and only when it fires does updateShopList run on the UI thread with a
 * null page, which clears the list. Scrolling to the end loads the next page through the same
 * method, guarded by the shared loading flag and the currentPage kept from the last response.
 * Tapping a shop opens a details screen with the shop as JSON.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.ShopSearchTextAdapter;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShopSearchTextFragment extends BaseFragment implements SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {

    private int shopType;

    /**
     * Intent extra key; when true, results come synchronously from the local UserShop records
     * matching the text instead of the remote query.
     */
    public static final String MY_SHOP_SEARCH = "MY_SHOP_SEARCH";

    private boolean myShopSearch = false;

    public static ShopSearchTextFragment newInstance() {
        
        Bundle args = new Bundle();
        
        ShopSearchTextFragment fragment = new ShopSearchTextFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private String currentSearchText;
    List<Shop> listData;
    RecyclerView nearShopList;
    View view;
    LinearLayoutManager layoutManager;
    View footer;

    ShopSearchTextAdapter shopSearchTextAdapter;

    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        // Defaults to 0 when the extra is absent; the value is passed unchanged to every remote
        // query.
        shopType = intent.getIntExtra("ShopTypeID", 0);
        myShopSearch = intent.getBooleanExtra(MY_SHOP_SEARCH, false);
        // Without this, onCreateOptionsMenu is never called and no search field appears.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapsing the search view ends the whole activity; the false return vetoes the collapse
        // itself.
        activity.finish();
        Log.i("Collapse", "Ok");
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_expansive_search, menu);
        MenuItem item = menu.findItem(R.id.action_expansive_search);
        // Expanded as soon as the menu is built, so the field is open when the screen appears.
        item.expandActionView();
        item = menu.findItem(R.id.action_expansive_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        // The expand listener is attached after expandActionView, so that first expansion never
        // reaches onMenuItemActionExpand.
        MenuItemCompat.setOnActionExpandListener(item, this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shop_search_text_fragment_layout, container, false);
        // Loading indicator row, inflated without a parent; the adapter adds it before each load
        // and removes it when results arrive.
        footer = inflater.inflate(R.layout.footer_caricamento, null);
        shopSearchTextAdapter = new ShopSearchTextAdapter(getActivity(), new GResponder<Shop>() {
            @Override
            public void onGResponse(Shop shop) {
                Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                intent.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                // The details screen receives the shop as JSON under the "shop" extra, built with
                // the project's Gson configuration.
                intent.putExtra("shop", new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
                getContext().startActivity(intent);
            }
        });
        nearShopList = view.findViewById(R.id.textSearchList);
        layoutManager = new LinearLayoutManager(getActivity());
        nearShopList.setLayoutManager(layoutManager);
        nearShopList.setAdapter(shopSearchTextAdapter);
        nearShopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Infinite scroll: the end is reached when the first visible position plus the
                // visible child count reaches the total. With 20 items, first visible 14 and 6
                // children, 20 >= 20, so the next page is fetched if no load is running and the
                // last page has a next link.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                if (!loading) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                        if (currentPage != null && currentPage.getNext() != null) {
                            // Passing currentPage instead of null makes updateShopList append to
                            // the list rather than clear it.
                            updateShopList(currentPage, currentSearchText);

                        }
                    }
                }
            }
        });
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return view;
    }


    /**
     * A cancelled Timer cannot schedule again, so each query event cancels this one and replaces
     * it with a new instance.
     */
    Timer timer = new Timer(true);
    TimerTask timerTask;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The field, not the parameter, is read when the task fires, so the search always uses the
        // latest text.
        currentSearchText = query;
        // Locks the timer swap against the cancel in onDestroyView.
        synchronized (this) {
            timer.cancel();
            timer.purge();
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    // TimerTask runs on the timer's thread; posting to the view moves the adapter
                    // update onto the UI thread.
                    view.post(new Runnable() {
                        @Override
                        public void run() {

                            updateShopList(null, currentSearchText);
                        }
                    });
                }
            };
            // Debounce: typing "abc" quickly cancels the tasks for "a" and "ab", so only one
            // search, for "abc", runs 800 ms after the last key.
            timer.schedule(timerTask, 800);
            return false;
        }
    }

    Page currentPage;

    @Override
    public boolean onQueryTextChange(String newText) {
        currentSearchText = newText;
        synchronized (this) {
            timer.cancel();
            timer.purge();
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            updateShopList(null, currentSearchText);
                        }
                    });
                }
            };
            timer.schedule(timerTask, 800);
            return false;
        }
    }

    /**
     * A null page starts a new search and clears the list; a non-null page fetches the page after
     * it and appends.
     */
    private void updateShopList(Page page, final String s) {
        UserShopManager userShopManager = new UserShopManager();

        // Set before any request so the scroll listener cannot start a second load meanwhile.
        loading = true;
        if (page == null) {
            shopSearchTextAdapter.removeItems(shopSearchTextAdapter.getItems());
            shopSearchTextAdapter.notifyDataSetChanged();
            view.refreshDrawableState();
        }
        shopSearchTextAdapter.addFooter(footer);

        if (!myShopSearch) {
            ShopController.getShops(page, s, shopType, responseObject -> {
                // A response is applied only if its requestString equals the current text, so
                // answers to older queries are dropped; loading is cleared either way.
                if (responseObject.requestString != null && responseObject.requestString.equals(currentSearchText)) {
                    shopSearchTextAdapter.removeFooter();
                    if (responseObject.response != null) {
                        List<Shop> result = responseObject.response;
                        // Only matching responses update currentPage, whose next link drives the
                        // scroll paging.
                        currentPage = responseObject.page;
                        for (Shop shop : result) {
                            // One database lookup per shop; a stored UserShop marks the shop as
                            // followed.
                            UserShop userShop = userShopManager.getUserShopfromDB(shop);
                            if (userShop != null)
                                shop.following = true;
                        }
                        shopSearchTextAdapter.addItems(result);
                    }
                }
                loading = false;
            });
        } else {
            // currentPage is never set in this branch, so scrolling never asks for more.
            List<UserShop> result = userShopManager.getUserShopsfromDB(s);
            List<Shop> list = new ArrayList<>();
            for (UserShop u : result)
                list.add(u.getShop());
            shopSearchTextAdapter.removeFooter();
            shopSearchTextAdapter.addItems(list);
            loading = false;
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyView() {
        synchronized (this) {
            // Cancels any pending search so no task posts to a destroyed view.
            timer.cancel();
            timer.purge();
        }
        super.onDestroyView();
    }
}
