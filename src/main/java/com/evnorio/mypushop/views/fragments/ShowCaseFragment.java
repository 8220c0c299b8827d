/*
 * Shows a scrolling list of showcase entries in one of two modes: a home feed across the user's
 * shops when no shop is set, or the entries of a single shop. onViewCreated builds the adapter
 * with callbacks for opening a gallery, opening a shop and sharing. For the home feed only, it
 * also adds paging on scroll and pull-to-refresh. onActivityCreated starts the first load through
 * updateShopList, the single loader. Its callbacks fill the adapter, store the returned page and
 * reset the loading flag that the scroll listener checks before asking for more.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShowCase;
import com.evnorio.mypushop.data.models.WelcomeBonus;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.adapters.ShowCaseAdapter;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager page whose mode is decided everywhere by whether shop is null, so every branch below on
 * shop must stay consistent with the others.
 */
public class ShowCaseFragment extends MyFragmentPagerAdapter.PageFragment {

    public static final String TAG = "ShowCaseFragment";
    public static final String GA_TAG = "HomeFeed";

    /**
     * Null means home feed. Only newInstance(Shop) sets it, and it is held in this field rather
     * than in the arguments bundle.
     */
    Shop  shop;
    ShowCaseAdapter showCaseAdapter;
    private RecyclerView showCaseList;
    private LinearLayoutManager layoutManager;
    private CardView newItem;

    /**
     * Set true when updateShopList starts. A callback that gets a response sets it back to false.
     * While it is true, the scroll listener requests no further page.
     */
    boolean loading = false;
    /**
     * Last page descriptor returned by the server. A non-null getNext() on it is what allows the
     * scroll listener to fetch another page.
     */
    private Page currentPage;
    private SwipeRefreshLayout swipeContainer;
    private View          view;
    /**
     * Becomes true the first time a real page arrives while the list already holds items. From
     * then on, home-feed results are appended rather than compared.
     */
    private boolean firstPage = false;
    /**
     * Holds a newer first page until the user taps the new-item card, which swaps it into the
     * adapter.
     */
    private ArrayList<ShowCase> tempShowCase = new ArrayList<>();
    /**
     * Subscriptions made in showShop, kept so onDestroy can dispose them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static ShowCaseFragment newInstance() {
        ShowCaseFragment fragment = new ShowCaseFragment();
        Bundle           args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a single-shop page: no refresh, no scroll paging, no new-item card.
     */
    public static ShowCaseFragment newInstance(Shop shop) {
        ShowCaseFragment fragment = new ShowCaseFragment();
        fragment.shop = shop;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.show_case_fragment_layout, parent, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // Spinner stays visible until the first loader callback hides it.
        view.findViewById(R.id.loadingLayout).setVisibility(View.VISIBLE);
        boolean is_home = false;
        if (shop != null) {
            is_home = false;
        } else {

            // Only the home feed sets the toolbar title. This relies on the activity field
            // inherited from PageFragment.
            activity.getSupportActionBar().setTitle(R.string.homeTabTitle);

            is_home = true;
        }

        // Three callbacks in order: an image tap opens a gallery, a shop tap goes to showShop, and
        // a share tap sends the entry's share link through a system chooser.
        showCaseAdapter = new ShowCaseAdapter(activity, is_home, s -> {
            List<GalleryFragment.Image> images = new ArrayList<>();
            for (Image image : s.getImages()) {

                // Prefers the HD image and falls back to the standard one. An entry with two
                // images where only the second has an HD version yields the standard first image
                // and the HD second image.
                if (image.getImage_hd() == null) {
                    images.add(new GalleryFragment.Image(image.getImage()));
                } else {
                    images.add(new GalleryFragment.Image(image.getImage_hd()));
                }
            }

            // The image list travels as a JSON string under GalleryFragment.TAG. The fragment
            // class name goes under FRAGMENT_NAME, and the title under "name".
            String jsonImages = new Gson().toJson(images);

            Intent i = new Intent(getContext(), SecondaryActivity.class);
            i.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
            i.putExtra(GalleryFragment.TAG, jsonImages);
            i.putExtra("name", s.getTitle());
            getContext().startActivity(i);
        }, shop1 -> showShop(shop1), s -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, s.getShare_link());
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        });

        newItem = view.findViewById(R.id.new_item);
        newItem.setOnClickListener(view1 -> {
            // The card hides 150 ms after the tap, but the held first page replaces the list at
            // once.
            view1.postDelayed(() -> view1.setVisibility(View.GONE), 150);
            showCaseAdapter.replaceItems(tempShowCase);
        });

        showCaseList = view.findViewById(R.id.showCaseList);
        layoutManager = new LinearLayoutManager(getActivity());
        showCaseList.setLayoutManager(layoutManager);
        showCaseList.setAdapter(showCaseAdapter);
        if (shop == null) {
            // Loads the next page when the end of the list is reached
            showCaseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: 5 visible rows, first visible at position 15, 20 items in total; 5
                    // + 15 >= 20, so the next page loads if one exists.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (currentPage != null && currentPage.getNext() != null) {
                                updateShopList(currentPage, false);
                            }
                        }
                    }

                }
            });
        }
        swipeContainer = view.findViewById(R.id.swipeContainer);

        if (shop == null) {
            swipeContainer.setColorSchemeResources(R.color.colorPrimary);
            // A refresh hides the card and reloads from a null page, which first empties the list.
            swipeContainer.setOnRefreshListener(() -> {
                newItem.setVisibility(View.GONE);
                updateShopList(null, false);
            });

        } else {
            // A single shop's list cannot be pulled to refresh, and its card is never shown.
            swipeContainer.setEnabled(false);
            newItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First load, with the eager-feed flag set only here.
        updateShopList(null, true);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    @Override
    public void onDestroy() {
        // Disposing the held subscriptions stops showShop from starting an activity after the
        // fragment is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    public void scrollToTop() {
        showCaseList.smoothScrollToPosition(0);
    }

    @Override
    public void requestPageUpdate() {
    }

    @Override
    public void parentResumeCall() {
    }

    private void updateShopList(final Page incomingPage, boolean isEagerFeed) {
        // A null page means starting over, so current items are dropped before the request.
        if (incomingPage == null) {
            showCaseAdapter.removeItems(showCaseAdapter.getItems());
        }
        loading = true;
        if (shop == null) {

            ShopController.getMyShopsShowCase(incomingPage, isEagerFeed, showCaseListResult -> {

                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);

                // When the result is offline, the list is emptied and the offline label shown,
                // though any response still passes through the branches below.
                if (showCaseListResult.offline) {
                    showCaseAdapter.removeItems(showCaseAdapter.getItems());
                    view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);

                }
                else
                    view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);

                // Removes the adapter's footer before any new rows are added.
                showCaseAdapter.removeFooter();
                if (showCaseListResult.response != null) {
                    // A missing page gives -200. Either -200 or -99 sends the result to the plain
                    // append branch below instead of the first-page comparison.
                    int count  = (showCaseListResult.page != null) ? showCaseListResult.page.count : -200;
                    // With rows already shown and a real count, the first such result compares the
                    // head entries. Example: the list starts with id 41 and the result with id 42,
                    // so the result is held in tempShowCase and the card appears. Matching ids
                    // replace the rows directly.
                    if (showCaseAdapter.getItems().size() > 0) {

                        if (count != -99 && count != -200) {
                            if (!firstPage) {
                                firstPage = true;
                                if (!showCaseListResult.response.isEmpty() && showCaseAdapter.getItems().get(0).getId() != showCaseListResult.response.get(0).getId()) {
                                    tempShowCase = new ArrayList<>(showCaseListResult.response);
                                    newItem.setVisibility(View.VISIBLE);
                                } else
                                    showCaseAdapter.replaceItems(showCaseListResult.response);
                                currentPage = showCaseListResult.page;
                                loading = false;

                            } else {
                                currentPage = showCaseListResult.page;
                                for (ShowCase showCase : showCaseListResult.response) {
                                    showCaseAdapter.addItem(showCase);
                                }
                                loading = false;
                            }
                        }
                        else {
                            // With no usable count, rows are appended as they come.
                            currentPage = showCaseListResult.page;
                            for (ShowCase showCase : showCaseListResult.response) {
                                showCaseAdapter.addItem(showCase);
                            }
                            loading = false;
                        }

                    } else {
                        // An empty list simply takes every returned row.
                        currentPage = showCaseListResult.page;
                        for (ShowCase showCase : showCaseListResult.response) {
                            showCaseAdapter.addItem(showCase);
                        }
                        loading = false;
                    }

                } else {
                    // The empty-list label appears only when there is no response and nothing is
                    // shown.
                    if (showCaseAdapter.getItemCount() == 0)
                        view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                }
                swipeContainer.setRefreshing(false);
            });
        } else {

            // Single-shop results skip the first-page comparison and are always appended.
            ShopController.getShopShowCase(shop, incomingPage, showCaseListResult -> {
                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                if (showCaseListResult.offline) {
                    showCaseAdapter.removeItems(showCaseAdapter.getItems());
                    view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);

                }
                else
                    view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);

                showCaseAdapter.removeFooter();
                if (showCaseListResult.response != null) {
                    currentPage = showCaseListResult.page;
                    for (ShowCase showCase : showCaseListResult.response) {
                        showCaseAdapter.addItem(showCase);
                    }
                }
                // After every shop page, checks the welcome bonus. The bonus is fetched only on a
                // true answer; a false answer does nothing.
                CouponController.isWelcomeBonusUsed(shop.getId(), new TrueOrFalseResponder() {
                    @Override
                    public void onTrueResponse() {
                        CouponController.getWelcomeBonus(shop.getId(), new GResponder<WelcomeBonus>() {
                            @Override
                            public void onGResponse(WelcomeBonus response) {
                                if (response != null) {
                                    if (response.getIs_active()) {
                                        // Put the welcome bonus at the top of the list
                                        ShowCase showCaseBonus = new ShowCase();
                                        showCaseBonus.welcomeBonus = response;

                                        // Takes the rows, removes them from the adapter, inserts
                                        // the bonus at index 0 and adds them all back, then
                                        // redraws the whole list.
                                        List<ShowCase> showCases = showCaseAdapter.getItems();
                                        showCaseAdapter.removeItems(showCases);

                                        showCases.add(0, showCaseBonus);
                                        showCaseAdapter.addItems(showCases);
                                        showCaseAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFalseResponse() {

                    }
                });

                // Runs without waiting for the bonus calls, so paging and the spinner are released
                // right after the page rows are added.
                loading = false;
                swipeContainer.setRefreshing(false);
            });
        }
    }

    /**
     * Opens the shop's details at once if the shop is stored locally. Otherwise it waits for
     * onServerMyShopObservable to emit, and both paths send the tapped shop as Realm-aware Gson
     * JSON.
     */
    private void showShop(Shop shop) {

        UserShopManager userShopManager = new UserShopManager();

        if (userShopManager.getUserShopfromDB(shop) != null) {
            Intent i = new Intent(getContext(), SecondaryActivityRightDrawer.class);
            i.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
            i.putExtra("shop", new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
            getContext().startActivity(i);
        } else {
            ShopController shopController = new ShopController();
            disposables.add(shopController.onServerMyShopObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(shopResponse -> {
                        Intent i = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                        i.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                        i.putExtra("shop", new GsonRealmBuilder().getGsonBuilder().create().toJson(shop));
                        getContext().startActivity(i);
                    }));
        }

    }
}
