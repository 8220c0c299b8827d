/*
 * Shows the rewards of one catalog, sorted by the points of each reward's first price. Above the
 * list are the end date for collecting points and an info button that shows the catalog terms.
 * newInstance stores the shop and catalog both in fields and as JSON in the arguments Bundle.
 * onCreate parses them back only when the catalog field is empty, as after recreation.
 * onCreateView builds the adapter and list, then getRewards fills them. Tapping a reward opens its
 * detail screen by id.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.Rewards;
import com.evnorio.mypushop.data.models.RewardsCatalog;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.databinding.RewardsLayoutFragmentBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.RewardsAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RewardsCatalogFragment extends BaseFragment {

    private static final String REWARDS_CATALOG = "rewardsCatalog";
    private static final String SHOP = "shop";

    private LinearLayoutManager layoutManager;
    private RewardsAdapter adapter;
    /**
     * Set to true by showPreviewLayout.
     */
    private boolean isPreview = false;
    /**
     * LONG date style in the default locale, used for the points-collection end date.
     */
    DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);
    private RewardsLayoutFragmentBinding rewardsLayoutFragmentBinding;

    /**
     * Catalog and shop are set in fields and also kept as JSON in the arguments Bundle, from which
     * onCreate reads them back after recreation.
     */
    public static RewardsCatalogFragment newInstance(Shop shop, RewardsCatalog rewardsCatalog) {
        RewardsCatalogFragment fragment = new RewardsCatalogFragment();

        //Internal comment inside fragment for system, when fragment is recreated
        //avoid passing arguments directly in constructor
        //use  fragment.setArguments(Bundle);
        //with key value arguments
        fragment.setRewardsCatalog(rewardsCatalog);
        fragment.setShop(shop);
        Bundle args = new Bundle();
        args.putString(REWARDS_CATALOG, RxHttpRequest.gson.toJson(rewardsCatalog));
        args.putString(SHOP, RxHttpRequest.gson.toJson(shop));
        fragment.setArguments(args);
        return fragment;
    }

    private RewardsCatalog rewardsCatalog;
    private Shop shop;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fields are null, so both values are parsed again from the
        // arguments. An instance built by newInstance already has them, so parsing is skipped.
        if (rewardsCatalog == null && getArguments() != null) {
            rewardsCatalog = RxHttpRequest.gson.fromJson(getArguments().getString(REWARDS_CATALOG), RewardsCatalog.class);
            shop = RxHttpRequest.gson.fromJson(getArguments().getString(SHOP), Shop.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rewardsLayoutFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.rewards_layout_fragment, container, false);
        // Tapping a reward opens RewardsDetailsFragment with the reward's id as "Rewards_ID".
        adapter = new RewardsAdapter(getContext(), new GResponder<Rewards>() {
            @Override
            public void onGResponse(Rewards result) {
                Intent i = new Intent(getActivity(), SecondaryActivity.class);
                i.putExtra("FRAGMENT_NAME", RewardsDetailsFragment.class.getName());
                i.putExtra("Rewards_ID", result.getId());
                startActivity(i);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());

        // inizializzo la lista
        rewardsLayoutFragmentBinding.RewardsList.setLayoutManager(layoutManager);
        rewardsLayoutFragmentBinding.RewardsList.setAdapter(adapter);

        // Runs after the binding is inflated and before the root is returned, so the list is
        // filled before the view is shown.
        getRewards();
        return rewardsLayoutFragmentBinding.getRoot();
    }

    private void getRewards() {
        // With no catalog or an empty rewards set, the expiry text, the info button listener and
        // the list all stay unset.
        if (rewardsCatalog != null && rewardsCatalog.getRewards_set().size() > 0) {
            String myFormatDate = formatter.format(rewardsCatalog.getPoints_collection_end_date());
            rewardsLayoutFragmentBinding.expreText.setText(getString(R.string.expire) + " " + myFormatDate);


            // The dialog shows the catalog terms. OK only dismisses it, and the dialog can also be
            // cancelled.
            rewardsLayoutFragmentBinding.infoButton.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                });
                builder.setTitle(R.string.drawer_termini_condizioni);
                builder.setMessage(rewardsCatalog.getTerms());
                builder.setIcon(R.drawable.info);
                builder.setCancelable(true);
                builder.show();

            });

            // sort the rewards by the points of their first price
          List<RewardsCatalogFragment.RewardsIndexed> list = new ArrayList<>();
             List<Rewards> rewardsList = new ArrayList<>();

            list.clear();
            for(Rewards rewards : rewardsCatalog.getRewards_set()) {
                // Each reward needs at least one price, because get(0) on an empty prices list
                // throws.
                list.add(new RewardsCatalogFragment.RewardsIndexed(rewards,rewards.getPrices().get(0).getPoints()));
            }
            // The sort is ascending and stable. For example, points 50, 10, 30 become 10, 30, 50,
            // and rewards with equal points keep their catalog order.
            Collections.sort(list);
            rewardsList.clear();


            for (RewardsCatalogFragment.RewardsIndexed myRewardsIndexed : list) {
                  rewardsList.add(myRewardsIndexed.rewards);
            }

            // The list is passed to the adapter and the whole list is redrawn once.
            adapter.addItems(rewardsList);
            adapter.notifyDataSetChanged();


        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    public void showPreviewLayout() {
        isPreview = true;
    }


    /**
     * Sets only the field. The arguments Bundle is not updated, so a value set only here is not
     * restored after recreation.
     */
    public void setRewardsCatalog(RewardsCatalog rewardsCatalog) {
        this.rewardsCatalog = rewardsCatalog;

    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }


    /**
     * Pairs a reward with its sort key, the points of its first price. compareTo delegates to
     * Integer.compareTo, so the order is ascending, and a null order throws.
     */
    public static class RewardsIndexed implements Comparable<RewardsIndexed> {
        Rewards rewards;
        Integer order;

        public RewardsIndexed(Rewards rewards, Integer order) {
            this.rewards = rewards;
            this.order = order;
        }

        @Override
        public int compareTo(RewardsIndexed obj) {
            return (this.order).compareTo(obj.order);
        }

    }

}
