/*
 * Lists the user's fidelity cards and can link a card whose id arrives in the activity's intent.
 * onViewCreated sets the title, the FAB and an empty adapter, then manageStart reads and clears
 * the intent's card id. A "noData" id opens the QR scanner, and any other non-empty id is
 * associated, followed by a forced refresh. onActivityCreated loads the list without forcing.
 * refreshUI fetches the shop first, then the cards, then hides the loading view and toggles the
 * empty-list view.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.FidelityCardsController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.databinding.MyFidelityCardsFragmentBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.adapters.MyFidelityCardsAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFidelityCardsFragment extends BaseFragment implements View.OnClickListener {

    private static final String GA_TAG = "CardList";
    /**
     * The intent extra key that manageStart reads the card id from.
     */
    public static final String CARDID = "cardid";

    private MyFidelityCardsAdapter adapter;
    private LinearLayoutManager layoutManager;
    MyFidelityCardsFragmentBinding myFidelityCardsFragmentBinding;

    RecyclerView myCardList;
    FloatingActionButton fabCardList;
    LinearLayout emptyList;
    LinearLayout loading;

    public static MyFidelityCardsFragment newInstance() {
        MyFidelityCardsFragment fragment = new MyFidelityCardsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myFidelityCardsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.my_fidelity_cards_fragment, container, false);
        myCardList = myFidelityCardsFragmentBinding.myCardList;
        fabCardList = myFidelityCardsFragmentBinding.fabCardList;
        emptyList = myFidelityCardsFragmentBinding.emptyList;
        loading = myFidelityCardsFragmentBinding.loading;
        return myFidelityCardsFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity comes from BaseFragment and must already be set when the view is created.
        activity.getSupportActionBar().setTitle(R.string.my_fidelity_card);
        fabCardList.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(activity);
        myCardList.setLayoutManager(layoutManager);
        adapter = new MyFidelityCardsAdapter(activity, new ArrayList<>());
        myCardList.setAdapter(adapter);

        manageStart();
    }


    private void manageStart() {
        String cardId = activity.getIntent().getStringExtra(CARDID);
        // Replacing the intent means the same card id is not handled again when this view is
        // rebuilt.
        activity.setIntent(new Intent());

        if ((cardId != null) && (!cardId.isEmpty())){
            // Compared case-insensitively. This value sends the user to the scanner instead of
            // associating a card.
            if (cardId.equalsIgnoreCase("noData")){
                activity.replaceFragment(ScannerQrUserFragment.newInstance());
            } else {
                FidelityCardsController.associateCard(cardId, new GResponder<FidelityCard>() {
                    @Override
                    public void onGResponse(FidelityCard response) {
                        // After a successful association the list is reloaded with the force flag
                        // set to true.
                        refreshUI(true);
                    }
                });
            }
        } else {
            // A missing or empty id is only logged; the list still loads through
            // onActivityCreated.
            Crashlytics.logException(new Throwable("CARDID - NULL"));
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshUI(false);
    }

    private void refreshUI(final boolean refresh){

        // The shop response is not read. This call only orders the card fetch after it.
        ShopController.getMyShop(new GResponder<ResponseObject<List<UserShop>>>() {
            @Override
            public void onGResponse(ResponseObject<List<UserShop>> response) {
                FidelityCardsController.getFidelityCards(new GResponder<List<FidelityCard>>() {
                    @Override
                    public void onGResponse(List<FidelityCard> response) {
                        loading.setVisibility(View.GONE);
                        // An empty result shows the empty view and leaves the adapter's earlier
                        // items in place, because replaceItems is only called when cards exist.
                        if (response.size() > 0) {
                            adapter.replaceItems(response);
                            emptyList.setVisibility(View.GONE);
                        } else {
                            emptyList.setVisibility(View.VISIBLE);
                        }

                    }
                }, refresh);
            }
        }, new boolean[]{false});
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fabCardList){
            activity.replaceFragment(ScannerQrUserFragment.newInstance());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    @Override
    public boolean onBackPressed() {
        // Back always replaces this screen with the shop fragment instead of popping the back
        // stack.
        activity.replaceFragment(MyFidelityShopFragment.newInstance());
        return false;
    }
}
