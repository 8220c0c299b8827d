/*
 * Shows the user's coupons as a paged list, optionally restricted to one shop, and opens coupon
 * details on tap. onViewCreated builds the adapter and the scroll listener, then starts the first
 * load. updateCouponList fetches a page through CouponController, and its callback fills the
 * adapter, records currentPage and switches the loading, offline and empty views. The scroll
 * listener and that callback share the loading flag and currentPage, so the next page is requested
 * only after the previous callback has run. Returning from a detail screen, or calling
 * requestPageUpdate, reloads from the first page.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.ShopManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.MyCouponAdapter;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;


public class MyPromotionsFragment extends MyFragmentPagerAdapter.PageFragment {

    public static final String TAG = "MyPromotionsFragment";
    public static final String SHOP = "shop";
    /**
     * Screen name reported to analytics in onResume.
     */
    public static final String GA_TAG = "MyCouponList";

    /**
     * Last page returned by the server; its getNext() tells the scroll listener whether more
     * coupons exist. It stays null until the first response with data, which blocks
     * scroll-triggered loading.
     */
    private Page currentPage;
    /**
     * True from the start of updateCouponList until its callback finishes, so the scroll listener
     * cannot fire overlapping requests.
     */
    boolean loading = false;

    /**
     * Shop type id used for the toolbar title; 0, the default, selects the generic promotions
     * title.
     */
    protected int shopType = 0;
    private View view;
    private Shop shop;

    private MyCouponAdapter myCouponAdapter;

    private RecyclerView nearPromotionsList;

    private LinearLayoutManager layoutManager;
    private View footer;
    /**
     * Coupon to open once the view exists, set through showCoupon; -1 means none.
     */
    private int couponIdToShow = -1;

    public static MyPromotionsFragment newInstance(){
        MyPromotionsFragment fragment = new MyPromotionsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static MyPromotionsFragment newInstance(Shop s){
        MyPromotionsFragment fragment = new MyPromotionsFragment();
        fragment.setArguments(new Bundle());
        // onCreate replaces this value only when the hosting activity's intent carries a shop.
        fragment.shop = s;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i     = getActivity().getIntent();
        GsonRealmBuilder gsonRealmBuilder = new GsonRealmBuilder();
        // When present, the shop from the "shop" extra as JSON replaces any shop passed to
        // newInstance.
        String shopjson = i.getStringExtra("shop");
        if (shopjson != null) {
            shop = gsonRealmBuilder.createAndGetFromJSON(shopjson, Shop.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent so the same view can be attached to and removed from the
        // adapter as the loading row on every request.
        footer = inflater.inflate(R.layout.footer_caricamento, null);
        return inflater.inflate(R.layout.promotions_fragment_layout, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;

        // Tapping a coupon opens its details in SecondaryActivity; the result comes back to
        // onActivityResult, which reloads the list.
        myCouponAdapter = new MyCouponAdapter(getActivity(), (coupon -> {
            Intent i = new Intent(getContext(), SecondaryActivity.class);
            i.putExtra("FRAGMENT_NAME", MyCouponDetailsFragment.class.getName());
            i.putExtra("couponid", coupon.getId());
            startActivityForResult(i, 0);
        }));


        nearPromotionsList = view.findViewById(R.id.nearPromotionList);
        layoutManager = new LinearLayoutManager(getActivity());
        nearPromotionsList.setLayoutManager(layoutManager);
        nearPromotionsList.setAdapter(myCouponAdapter);

        nearPromotionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount   = layoutManager.getChildCount();
                int totalItemCount     = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // Fires when the last item is on screen: with 20 items, the first visible at
                // position 14 and 6 children, 14 + 6 = 20 reaches the total. The current page must
                // also have a next link, and no load may be in flight.
                if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount && currentPage != null && currentPage.getNext() != null) {
                    updateCouponList(currentPage);
                }
            }
        });

        // The id is cleared only after the coupon is found, so when the lookup returns null the
        // toast appears and the same id is tried again the next time the view is created.
        if(couponIdToShow != -1) {
            CouponController.getCoupon(couponIdToShow, coupon -> {
                if(coupon != null) {
                    Intent i = new Intent(getContext(), SecondaryActivity.class);
                    i.putExtra("FRAGMENT_NAME", CouponDetailsFragment.class.getName());
                    i.putExtra("couponid", couponIdToShow);
                    startActivityForResult(i, 0);
                    couponIdToShow = -1;
                } else {
                    Toast.makeText(getContext(), R.string.scarica_coupon_error, Toast.LENGTH_LONG).show();
                }
            });
        }

        // load the first page of user coupons
        updateCouponList(null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // set toolbar title
        if (shopType != 0){
            // The title is the name of the stored shop type that matches shopType.
            ShopManager shopManager = new ShopManager();
            String title = shopManager.getShopsTypesDB(shopType).getName();
            activity.getSupportActionBar().setTitle(title);
        }else{
            activity.getSupportActionBar().setTitle(R.string.promotionTabTitle);
        }
    }

    @Override
    public void parentResumeCall() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // send analytics screen view
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    /**
     * Carica la pagina indicata delle promozioni; con page null svuota la lista e riparte dall'inizio
     */
    private void updateCouponList(Page page){
        // Set before the request so scrolling cannot start a second load; the callback clears it
        // as its last step.
        loading = true;
        if (page == null){
            myCouponAdapter.removeItems(myCouponAdapter.getItems());
        }
        // The footer row serves as the loading indicator until the callback removes it.
        myCouponAdapter.addFooter(footer);
        CouponController.getMyCoupon(page, shop, response -> {
            view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
            // An offline response drops everything already listed and shows the offline label
            // instead.
            if (response.offline){
                myCouponAdapter.removeItems(myCouponAdapter.getItems());
                view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
            }
            myCouponAdapter.removeFooter();
            if (response.response != null) {
                // currentPage advances only on a response with data, so a null response keeps the
                // previous page and its next link.
                currentPage = response.page;
                view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                for (UserCoupon uc : response.response){
                    // Copies the user coupon's own expiration, converted to a local date value,
                    // onto its coupon before the item is added.
                    uc.getCoupon().expirationLong = ProjectConsts.stringServerDateToIntLocalDate(uc.getExpiration());
                    myCouponAdapter.addItem(uc);
                }
            } else {
                // With no data, the empty label shows only if nothing is left in the adapter, for
                // example after an offline response or a first-page reload.
                if (myCouponAdapter.getItemCount() == 0) {
                    view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                }
            }
            loading = false;
        });
    }

    @Override
    public String getPageTitle() {
        return BaseActivity.getLastInstance().getString(R.string.yourPromotions);
    }

    @Override
    public void requestPageUpdate() {
        // Restarts from the first page after a short delay; this uses view, so it must not be
        // called before onViewCreated.
        view.postDelayed(() -> updateCouponList(null), 200);
    }

    public void showCoupon(int couponId){
        // Takes effect only in onViewCreated, so it has to be called before the view is created.
        this.couponIdToShow = couponId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled one, reloads the list from scratch, so changes
        // made on the detail screen show up.
        updateCouponList(null);
    }
}
