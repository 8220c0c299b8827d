/*
 * Shows a paged, scrollable list of coupons for an optional shop and shop type, and links to
 * category, search, my-coupons and coupon-detail screens. onViewCreated builds the adapter and a
 * scroll listener, then loads the first page. When the list is scrolled to its end, the listener
 * asks for the page after currentPage. The loading flag keeps a second request from starting while
 * one is still in progress. A coupon detail that returns RESULT_OK makes the pager adapter refresh
 * all of its pages.
 */
package com.evnorio.mypushop.views.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.DeviceManager;
import com.evnorio.mypushop.data.mappers.ShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SearchTextActivty;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;
import com.evnorio.mypushop.views.adapters.newAdapter.NewNearCouponAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PromotionsFragment extends MyFragmentPagerAdapter.PageFragment {
    public static final String TAG = "PromotionsFragment";
    /**
     * Screen name sent to AnalyticsController on every onResume.
     */
    public static final String GA_TAG = "NearCouponsList";
    /**
     * Intent extra key for the shop as JSON. onCreate reads it, and the category and search menu
     * items write it.
     */
    public static final String SHOP = "shop";
    private RecyclerView nearPromotionsList;
    private LinearLayoutManager layoutManager;
    private NewNearCouponAdapter nearCouponAdapter;
    private BottomNavigationFragment navigationFragment;
    private Shop shop;
    /**
     * Set to true as a fetch starts and cleared when that fetch ends. While it is true, the scroll
     * listener requests no further page.
     */
    private boolean loading = false;
    /**
     * 0 means there is no type filter: the category menu item stays visible and the title comes
     * from a string resource. A non-zero value hides that item and takes the title from
     * ShopManager.
     */
    protected int shopType = 0;
    private View view;
    /**
     * Last page object the server returned. A non-null getNext() allows more loading, and the page
     * is passed back to CouponController to fetch the page after it.
     */
    private Page currentPage;
    /**
     * Loading row, inflated once in onCreateView. It is added while each fetch runs and removed
     * when the response arrives.
     */
    private View footer;

    /**
     * The navigation fragment is kept only in a field, not in the arguments Bundle. It is used to
     * hide the bottom bar when another screen opens and to show it again on resume or on return.
     */
    public static PromotionsFragment newInstance(BottomNavigationFragment navigationFragment) {
        PromotionsFragment fragment = new PromotionsFragment();
        fragment.setArguments(new Bundle());
        fragment.navigationFragment = navigationFragment;
        return fragment;
    }

    public static PromotionsFragment newInstance() {
        PromotionsFragment fragment = new PromotionsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * onCreate assigns shop again from the hosting activity's intent, so that value replaces the
     * one set here.
     */
    public static PromotionsFragment newInstance(Shop shop) {
        PromotionsFragment fragment = new PromotionsFragment();
        fragment.setArguments(new Bundle());
        fragment.shop = shop;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getActivity().getIntent();
        // A missing "ShopTypeID" extra gives 0, which means no type filter.
        shopType = i.getIntExtra("ShopTypeID", 0);
        shop = new GsonRealmBuilder().createAndGetFromJSON(i.getStringExtra(SHOP), Shop.class);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_coupon, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Only visibility changes; the click listener below is still attached to the hidden item.
        if (shopType != 0)
            menu.findItem(R.id.action_sel_category).setVisible(false);

        menu.findItem(R.id.action_sel_category).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the shop-type picker and passes PromotionsFragment as nextFragmentName,
                // along with the current shop as JSON. Returning false leaves the click unconsumed
                // for normal menu handling.
                Intent i = new Intent(getContext(), SecondaryActivity.class);
                i.putExtra("FRAGMENT_NAME", ShopTypesFragment.class.getName());
                i.putExtra("nextFragmentName", PromotionsFragment.class.getName());
                i.putExtra(SHOP, new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
                getContext().startActivity(i);
                if (navigationFragment != null)
                    navigationFragment.hydeBottomBar();
                return false;
            }
        });

        menu.findItem(R.id.action_search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The search screen gets both the shop JSON and shopType, so that it can keep the
                // same filter.
                Intent i = new Intent(getContext(), SearchTextActivty.class);
                i.putExtra("FRAGMENT_NAME", CouponSearchTextFragment.class.getName());
                i.putExtra(SHOP, new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
                i.putExtra("ShopTypeID", shopType);
                getContext().startActivity(i);
                if (navigationFragment != null)
                    navigationFragment.hydeBottomBar();
                return false;
            }
        });


        menu.findItem(R.id.action_my_coupon).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent i = new Intent(getContext(), SecondaryActivity.class);
                i.putExtra("FRAGMENT_NAME", MyPromotionsFragment.class.getName());
                // Starts through the activity field inherited from the base class, not through
                // getContext(). No extras are passed.
                activity.startActivity(i);
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The footer is inflated with a null parent because it is attached to the adapter later,
        // not to this container.
        footer = inflater.inflate(R.layout.footer_caricamento, null);
        return inflater.inflate(R.layout.promotions_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root is kept in a field because onActivityCreated and the fetch callbacks look up
        // views through it.
        this.view = view;
        // Tapping a coupon opens its detail screen with request code 2, which onActivityResult
        // checks.
        nearCouponAdapter = new NewNearCouponAdapter(getActivity(), new GResponder<Coupon>() {
            @Override
            public void onGResponse(Coupon result) {
                Intent i = new Intent(getContext(), SecondaryActivity.class);
                i.putExtra("FRAGMENT_NAME", NewCouponDetailsFragment.class.getName());
                i.putExtra("couponid", result.getId());
                startActivityForResult(i, 2);
            }
        });

        nearPromotionsList = view.findViewById(R.id.nearPromotionList);
        layoutManager = new LinearLayoutManager(getActivity());
        nearPromotionsList.setLayoutManager(layoutManager);
        nearPromotionsList.setAdapter(nearCouponAdapter);
        nearPromotionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The end test is true once the last child is on screen. For example, 5 visible
                // rows starting at position 15 with 20 items in total gives 20 >= 20, which
                // triggers a load.
                final int visibleItemCount = layoutManager.getChildCount();
                final int totalItemCount = layoutManager.getItemCount();
                final int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

                // load the next page once the end of the list is reached
                if (!loading && (visibleItemCount + firstVisibleItemPos) >= totalItemCount && currentPage != null && currentPage.getNext() != null) {
                    updateCouponListWithObservable(currentPage);
                }
            }
        });
        // A null page clears the list and starts again from the first page.
        updateCouponListWithObservable(null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // inizializzo le info per la riga di titolo
        {
            // The type name is looked up in the local database through ShopManager using shopType.
            if (shopType != 0) {
                String title = new ShopManager().getShopsTypesDB(shopType).getName();
                activity.getSupportActionBar().setTitle(title);
            } else {
                activity.getSupportActionBar().setTitle(R.string.promotionTabTitle);
            }
        }

        // Posted to the view so that it runs on the UI thread after the current layout pass. Any
        // exception, for example from getString once the fragment is detached, is dropped.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (DeviceManager.get().getLocationName() != null)
                    try {
                        activity.showToastShort(getString(R.string.position)
                                + DeviceManager.get().getLocationName());
                    } catch (Exception ignore) {

                    }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        if (navigationFragment != null)
            navigationFragment.showBottomBar();
    }

    @Override
    public void parentResumeCall() {

    }

    @Override
    public String getPageTitle() {
        return BaseActivity.getLastInstance().getString(R.string.allPromotions);
    }

    @Override
    public void requestPageUpdate() {
        // Full reload, the same as the initial load in onViewCreated.
        updateCouponListWithObservable(null);
    }

    /**
     * A null page clears the list and refills it from position 0. A non-null page appends after
     * the current items. For a non-null response, loading is cleared only after every coupon has
     * been placed.
     */
    @SuppressLint("CheckResult")
    private void updateCouponListWithObservable(final Page page) {
        // Set before the request is sent, so that scroll events arriving during the request do not
        // start a duplicate fetch.
        loading = true;

        if (page == null) {
            nearCouponAdapter.removeItems(nearCouponAdapter.getItems());
        }
        // The footer shows progress at the end of the list until the response removes it.
        nearCouponAdapter.addFooter(footer);

        // The request runs on the io scheduler and its result is handled on the main thread. The
        // result carries offline, page and response.
        new CouponController().getCouponObservable(page, shop, null, shopType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                    nearCouponAdapter.removeFooter();
                    // When offline, every row is removed and the offline label is shown, whichever
                    // page was requested.
                    if (result.offline) {
                        nearCouponAdapter.removeItems(nearCouponAdapter.getItems());
                        view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                    }
                    // A null page in the result leaves the previous currentPage in place, so
                    // paging continues from the last page that was known.
                    if (result.page != null)
                        currentPage = result.page;
                    // A first-page answer keeps only as many rows as it has coupons (none without a list).
                    int kept = result.response == null ? 0 : result.response.size();
                    // For example, a first-page answer with 5 coupons while the adapter holds 12
                    // rows removes 7 rows starting at index 5.
                    if (page == null && nearCouponAdapter.getItemCount() > kept)
                        nearCouponAdapter.removeItems(kept, nearCouponAdapter.getItemCount() - kept);
                    if (result.response != null) {
                        view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                        // Emits each coupon together with its target row on the computation
                        // scheduler. Each item is then placed on the main thread.
                        Observable.create(emitter -> {
                            int position = 0;

                            if (page != null) {
                                // A next page starts after the existing rows. For example, 20 rows
                                // and 10 new coupons give positions 20 to 29.
                                position = nearCouponAdapter.getItemCount();
                            }
                            for (Coupon coupon : result.response) {
                                // The server date string is converted once here, so the adapter
                                // can use expirationLong directly.
                                coupon.expirationLong = ProjectConsts.stringServerMiniDateToIntLocalDate(coupon.getExpiration());
                                emitter.onNext(new RecyclerViewAdapter.ListItem<>(coupon, position));
                                position++;
                            }
                            emitter.onComplete();
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.computation())
                                .subscribe(
                                        o -> {
                                            RecyclerViewAdapter.ListItem<Coupon> receivedItem = (RecyclerViewAdapter.ListItem<Coupon>) o;

                                            // replace the coupon at this position only if it changed
                                            if (nearCouponAdapter.getItemCount() > receivedItem.position) {
                                                // A row whose id is the same is left untouched.
                                                // Otherwise the row is replaced in place and that
                                                // single position is notified as changed.
                                                if (nearCouponAdapter.getItem(receivedItem.position).getId() != receivedItem.item.getId()) {
                                                    nearCouponAdapter.removeItem(receivedItem.position);
                                                    nearCouponAdapter.addItem(receivedItem.position, receivedItem.item);
                                                    nearCouponAdapter.notifyItemChanged(receivedItem.position);
                                                }
                                            } else {
                                                // A position past the current count is appended at
                                                // the end of the list.
                                                nearCouponAdapter.addItem(receivedItem.item);
                                            }
                                        },
                                        e -> {
                                        },
                                        () -> {
                                            // Runs only after every coupon has been emitted, so
                                            // paging stays blocked while rows are still being
                                            // placed.
                                            loading = false;
                                        }
                                );
                    } else {
                        // With no coupon list, loading ends at once. The empty label appears only
                        // when the list is empty and a shop is set.
                        loading = false;
                        if (nearCouponAdapter.getItemCount() == 0 && shop != null)
                            view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Callback-based variant of the same load. Coupons are handed to an AsyncTask that posts each
     * addition to the view. Here loading is cleared as soon as the callback returns, before those
     * posted additions have run.
     */
    private void updateCouponListOLD(final Page page) {
        loading = true;

        if (page == null) {
            nearCouponAdapter.removeItems(nearCouponAdapter.getItems());
        }
        nearCouponAdapter.addFooter(footer);

        CouponController.getCoupon(page, shop, null, shopType, new GResponder<ResponseObject<List<Coupon>>>() {
            @Override
            public void onGResponse(ResponseObject<List<Coupon>> obj) {
                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                if (obj.offline) {
                    nearCouponAdapter.removeItems(nearCouponAdapter.getItems());
                    view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                }

                nearCouponAdapter.removeFooter();
                if (obj.response != null) {
                    new AsyncTask<String, Void, String>() {
                        @Override
                        protected String doInBackground(String... strings) {
                            // currentPage is assigned on the background thread, and it is assigned
                            // even when obj.page is null.
                            currentPage = obj.page;

                            for (final Coupon current : obj.response) {
                                current.expirationLong = ProjectConsts.stringServerMiniDateToIntLocalDate(current.getExpiration());
                                // Each addition is posted because the adapter must be changed on
                                // the UI thread.
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        nearCouponAdapter.addItem(current);
                                    }
                                });
                            }
                            return null;
                        }
                    }.execute();
                } else if (nearCouponAdapter.getItemCount() == 0) {
                    view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                }

                loading = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (navigationFragment != null)
            navigationFragment.showBottomBar();

        // Request code 2 comes from the coupon detail screen. Only an OK result triggers a refresh
        // of every page.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (pageAdapter != null)
                pageAdapter.requestUpdateAllPage();
        }
    }


}
