/*
 * Hosts two tabs of promotions for one shop, MyPromotionsFragment on page 0 and PromotionsFragment
 * on page 1, both built from the shop decoded from the activity intent. An optional coupon id from
 * the intent is handed to the first page before the pager adapter is attached, and the pager opens
 * on the second tab.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;

public class ShopPromotionsFragment extends BaseFragment {

    public static final String GA_TAG = "ShopCouponList";

    private Shop shop;
    public static final String SHOP = "shop";
    public static final String COUPON = "coupon";
    /**
     * -1 means no coupon was requested.
     */
    private Integer couponIdToShow = -1;
    private MyFragmentPagerAdapter.PageFragment[] pageFragment;


    public static ShopPromotionsFragment newInstance() {
        ShopPromotionsFragment fragment = new ShopPromotionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getActivity().getIntent();
        // The shop arrives as a JSON string in the "shop" extra and is decoded here.
        shop = new GsonRealmBuilder().createAndGetFromJSON(intent.getStringExtra(SHOP), Shop.class);

        String couponId = intent.getStringExtra(COUPON);
        // Integer.valueOf throws NumberFormatException if the extra isn't numeric.
        if (couponId != null)
            couponIdToShow = Integer.valueOf(couponId);

        // setElevation is only called on API 21 and up, where the method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.getmAppBarLayout().setElevation(0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shop_promotions_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager viewPager = view.findViewById(R.id.viewpager);
        pageFragment = new MyFragmentPagerAdapter.PageFragment[2];
        pageFragment[0] = MyPromotionsFragment.newInstance(shop);
        pageFragment[1] = PromotionsFragment.newInstance(shop);

        // couponIdToShow is unboxed for the comparison, so a value of -1 skips the call.
        if (couponIdToShow != -1)
            ((MyPromotionsFragment) pageFragment[0]).showCoupon(couponIdToShow);

        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getActivity(), pageFragment));
        // Opens on the second tab, the PromotionsFragment page.
        viewPager.setCurrentItem(1);
        TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the screen to analytics on every resume, not only on the first show.
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }
}
