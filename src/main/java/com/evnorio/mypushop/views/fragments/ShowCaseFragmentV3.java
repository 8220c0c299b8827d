/*
 * Shows a scrolling showcase feed, either the home feed (no shop) or one shop's feed, backed by
 * ShowCaseAdapterV3. onViewCreated builds the adapter with callbacks for gallery, shop, share and
 * analytics, and wires the "new items" card, the scroll listener and pull-to-refresh.
 * onActivityCreated starts the first load through updateShopList, which asks ShopController for a
 * page and appends the results on the main thread. The loading flag and currentPage are shared
 * between updateShopList and the scroll listener. chekDuplicate trims entries already shown, and
 * in shop mode an active welcome bonus is placed at the top.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequestQueue;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxPage;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.WelcomeBonus;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.adapters.ShowCaseAdapterV3;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowCaseFragmentV3 extends MyFragmentPagerAdapter.PageFragment{

    public final static String TAG = "ShowCaseFragmentV3";
    public static final String GA_TAG = "HomeFeed";

    /**
     * Null selects home-feed mode; only newInstance(Shop) sets it, and every later branch tests
     * it.
     */
    Shop shop;
    Context mContext;


    private RecyclerView showCaseList;
    ShowCaseAdapterV3 showCaseAdapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeContainer;
    private CardView newItem;
    /**
     * Set to true when a request starts and back to false in both the result and error handlers;
     * while true, the scroll listener requests no further page.
     */
    boolean loading = false;
    /**
     * Built from the page info of the last response; a non-null getNext() means more pages can be
     * fetched.
     */
    private RxPage currentPage;
    private View view;
    private boolean firstPage = false;

    public ShowCaseFragmentV3() {
    }

    public static ShowCaseFragmentV3 newInstance() {

        ShowCaseFragmentV3 fragment = new ShowCaseFragmentV3();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static ShowCaseFragmentV3 newInstance(Shop shop) {
        ShowCaseFragmentV3 showCaseFragmentV3 = new ShowCaseFragmentV3();
        showCaseFragmentV3.shop = shop;
        Bundle args = new Bundle();
        showCaseFragmentV3.setArguments(args);
        return showCaseFragmentV3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_case_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;

        // Stays visible until the first response or error handler hides it.
        view.findViewById(R.id.loadingLayout).setVisibility(View.VISIBLE);

        boolean home = false;

        // The home flag is passed to the adapter, and only the home feed sets the action bar
        // title.
        if(shop != null){
            home =false;
        }else {
            activity.getSupportActionBar().setTitle(R.string.homeTabTitle);
            home = true;
        }

        // Four adapter callbacks: open a gallery of images, open a shop (showShop), share a
        // showcase, and report an interaction event.
        showCaseAdapter =new ShowCaseAdapterV3(activity, home, images -> {

            List<GalleryFragment.Image> list = new ArrayList<>();

            // Uses the HD image when one is present and falls back to the normal image URL
            // otherwise.
            for (Image image : images) {
                if (image.getImage_hd() == null) {
                    list.add(new GalleryFragment.Image(image.getImage()));
                } else {
                    list.add(new GalleryFragment.Image(image.getImage_hd()));
                }
            }

            // The image list travels to GalleryFragment as a JSON string extra keyed by
            // GalleryFragment.TAG, because the intent carries it as text.
            Gson gson = new Gson();
            String listString = gson.toJson(list);

            Intent intent = new Intent(mContext, SecondaryActivity.class);
            intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
            intent.putExtra(GalleryFragment.TAG, listString);
            mContext.startActivity(intent);

            }, this::showShop
            , showCase -> {
            // Sends the showcase's share link as plain text through the system chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, showCase.getShare_link());
            startActivity(Intent.createChooser(sendIntent,"Share using"));

        },
                event -> {
                    // Any exception from the analytics call is caught and dropped, so a tracking
                    // failure does not escape the click callback.
                    try {
                        AnalyticsController.getInstance().sendEvent("Interaction", "Showcase", event.label);
                    } catch (Exception e) {

                    }
        });


        newItem = view.findViewById(R.id.new_item);
        // Scrolls to the top and clears the request cache, then after 500 ms hides the card and
        // reloads from the first page; a null page empties the adapter first.
        newItem.setOnClickListener((v) -> {

            scrollToTop();
            RxHttpRequestQueue.clearCache();
            v.postDelayed(() -> {
                v.setVisibility(View.GONE);
                updateShopList(null,false);
            }, 500L);

        });

        showCaseList = view.findViewById(R.id.showCaseList);
        layoutManager = new LinearLayoutManager(mContext);
        showCaseList.setLayoutManager(layoutManager);
        showCaseList.setAdapter(showCaseAdapter);

        // Endless paging is attached only to the home feed, so a single shop's showcase loads just
        // its first page.
        if(this.shop == null) {

            showCaseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (!loading) {
                        // The last visible position has reached the end of the list; for example,
                        // 5 children shown from position 15 with 20 items gives 20 >= 20, so the
                        // next page is fetched if one exists.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if(currentPage != null && currentPage.getNext() != null) {
                                updateShopList(currentPage, false);
                            }
                        }
                    }
                }
            });
        }

        swipeContainer = view.findViewById(R.id.swipeContainer);
        // Pull-to-refresh repeats the card's reload without the delay; in shop mode it is disabled
        // and the card is hidden.
        if(this.shop == null) {
            swipeContainer.setColorSchemeResources(R.color.colorPrimary);
            swipeContainer.setOnRefreshListener(() -> {
                RxHttpRequestQueue.clearCache();
                newItem.setVisibility(View.GONE);
                updateShopList(null,false);
            });
        }else {
            swipeContainer.setEnabled(false);
            newItem.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First load, with no page, so the request fetches page one.
        updateShopList(null, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    public void scrollToTop() {
        showCaseList.smoothScrollToPosition(0);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    /**
     * A null page means a fresh load: the adapter is emptied before the request. A non-null page
     * appends: the response is deduplicated against shown items, then added after the footer is
     * removed.
     */
    private void updateShopList(RxPage page, boolean firstPage) {


        if(page == null) {

            showCaseAdapter.removeItems(showCaseAdapter.getItems());

        }else {
            // Shown whenever a further page is requested; chekDuplicate can also show it.
            newItem.setVisibility(View.VISIBLE);
        }

        loading = true;

        if(shop == null) {

            ShopController.getMyShowCaseV3(page).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {

                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);

                if(page != null) {
                    // Only appended pages are checked for entries already in the adapter; a fresh
                    // load replaces everything.
                    chekDuplicate((List<JSONObject>) response.response);
                }

                // Offline responses wipe the current items before the returned ones are added, and
                // show the offline label.
                if(response.offline) {
                    showCaseAdapter.removeItems(showCaseAdapter.getItems());
                    view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);

                }else {
                    view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                }

                // The footer is removed so that new items are appended after the real content.
                showCaseAdapter.removeFooter();

                currentPage = new RxPage(response.page);

                for (JSONObject shopJsonObject : (List<JSONObject>) response.response) {
                    showCaseAdapter.addItem(new ShowCaseListItem(shopJsonObject));
                }

                loading = false;
                swipeContainer.setRefreshing(false);

            }, e -> {

                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                loading = false;
                swipeContainer.setRefreshing(false);
                String textToast = this.mContext.getResources().getString(R.string.networkError) + "\n" + e.getMessage();
                Toast.makeText(this.mContext, textToast, Toast.LENGTH_LONG).show();


            });
        }else {

            ShopController.getShopShowCaseV3(this.shop, page).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {

                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);

                if(page != null) {
                    chekDuplicate((List<JSONObject>) response.response);
                }

                if(response.offline) {
                    showCaseAdapter.removeItems(showCaseAdapter.getItems());
                    view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);

                }else {
                    view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                }

                showCaseAdapter.removeFooter();

                currentPage = new RxPage(response.page);

                for (JSONObject shopJsonObject : (List<JSONObject>) response.response) {
                    showCaseAdapter.addItem(new ShowCaseListItem(shopJsonObject));
                }

                // Only in shop mode: when CouponController reports true, the bonus is fetched, and
                // if it is active every item is removed and re-added with the bonus at index 0.
                CouponController.isWelcomeBonusUsed(this.shop.getId(), new TrueOrFalseResponder() {
                    @Override
                    public void onTrueResponse() {
                        CouponController.getWelcomeBonus(shop.getId(), new GResponder<WelcomeBonus>() {
                            @Override
                            public void onGResponse(WelcomeBonus object) {
                                if(object != null && object.getIs_active()) {
                                    ShowCaseListItem showCaseListItem = new ShowCaseListItem(object);
                                    List<ShowCaseListItem> items = showCaseAdapter.getItems();
                                    showCaseAdapter.removeItems(items);
                                    items.add(0, showCaseListItem);
                                    showCaseAdapter.addItems(items);
                                    showCaseAdapter.notifyDataSetChanged();

                                }
                            }
                        });
                    }

                    @Override
                    public void onFalseResponse() {

                    }
                });

                loading = false;
                swipeContainer.setRefreshing(false);

            }, e -> {
                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                loading = false;
                swipeContainer.setRefreshing(false);
                String textToast = this.mContext.getResources().getString(R.string.networkError) + "\n" + e.getMessage();
                Toast.makeText(this.mContext, textToast, Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Walks the new page in order and drops each entry whose "id" matches an item already in the
     * adapter, showing the new-items card when a match is found. It stops at the first new entry
     * with no match, so only a leading run of duplicates is removed.
     */
    private void chekDuplicate(List<JSONObject> items) throws JSONException {

        List<ShowCaseListItem> oldResponse = showCaseAdapter.getItems();
        Collections.reverse(oldResponse);

        boolean check;
        List<JSONObject> itemToRemove = new ArrayList<>();

        for(JSONObject newItem : items) {
            check=false;
            for (ShowCaseListItem oldItem : oldResponse) {

                // With shown ids {7, 8} and a new page [8, 9, 8], 8 is removed, the walk stops at
                // 9, and the trailing 8 is kept.
                if(oldItem.showCaseData.getInt("id") == newItem.getInt("id")) {
                    check=true;
                    itemToRemove.add(newItem);
                }
            }

            if(!check) {

                break;
            }else {

                this.newItem.setVisibility(View.VISIBLE);
            }
        }

        items.removeAll(itemToRemove);
    }

    /**
     * When the shop is already in the local database, its details open at once. Otherwise the
     * server shop list is fetched on the io scheduler, and the details are opened on the main
     * thread for each emission.
     */
    private void showShop(Shop shop) {

        UserShopManager userShopManager = new UserShopManager();
        if (userShopManager.getUserShopfromDB(shop) != null) {
            Intent intent = new Intent(mContext, SecondaryActivityRightDrawer.class);
            intent.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
            GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
            Gson gson = gsonRealmBuilder.getGsonBuilder().create();
            // The shop is serialized with the Realm-aware Gson builder and passed as a JSON string
            // under "shop".
            intent.putExtra("shop", gson.toJson(shop));
            mContext.startActivity(intent);
        }else {
            new ShopController().onServerMyShopObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(userShops -> {
                Intent intent = new Intent(mContext, SecondaryActivityRightDrawer.class);
                intent.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
                Gson gson = gsonRealmBuilder.getGsonBuilder().create();
                intent.putExtra("shop", gson.toJson(shop));
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public void parentResumeCall() {

    }

    @Override
    public void requestPageUpdate() {

    }

    /**
     * Holds either one showcase JSON entry or a welcome bonus; each constructor sets one field and
     * leaves the other null.
     */
    public static class ShowCaseListItem {
        public JSONObject showCaseData;
        public WelcomeBonus welcomeBonus;

        public ShowCaseListItem(JSONObject showCaseData) {
            this.showCaseData = showCaseData;
        }

        public ShowCaseListItem(WelcomeBonus welcomeBonus) {
            this.welcomeBonus = welcomeBonus;
        }
    }
}
