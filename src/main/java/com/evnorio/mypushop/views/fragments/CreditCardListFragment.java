/*
 * Lists the current user's saved payment cards, lets each one be removed, and opens
 * CreditCardFragment to add a new one. refreshCard switches one layout between three states: a
 * loading view while cards are fetched, the list when cards exist, and an add-card prompt when the
 * user has no Stripe customer, has no cards, or the fetch fails. It runs when the activity is
 * created, after a removal succeeds, and when the add screen returns RESULT_OK carrying
 * REFRESH_LIST_CARD.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.CreditCardListAdapter;

public class CreditCardListFragment extends BaseFragment implements View.OnCreateContextMenuListener {


    public final static String TAG = "CreditCardListFragment";

    private CreditCardListAdapter adapter;
    private RecyclerView recyclerView;

    private LinearLayout addNewCard;

    private LinearLayout loadingLayout;
    private View addCardButton;

    public final static String REFRESH_LIST_CARD = "REFRESH_LIST_CARD";

    public static CreditCardListFragment newInstance() {

        CreditCardListFragment fragment = new CreditCardListFragment();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.credit_card_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.getSupportActionBar().setTitle(R.string.credit_card_list_title);


        // The adapter callback passes the card to remove; after a successful removal a toast is
        // shown and the list is fetched again from the server rather than the row being dropped
        // locally.
        adapter = new CreditCardListAdapter(getContext(), (object) -> {
            if (object != null) {
                UsersController.removeUserCreditCard(object.getId(), isOk -> {
                    if (isOk) {
                        Toast.makeText(getContext(), R.string.card_removed, Toast.LENGTH_LONG).show();
                        refreshCard();
                    } else {
                        Toast.makeText(getContext(), R.string.errore, Toast.LENGTH_LONG).show();
                    }
                },(errorCode, message) -> Toast.makeText(getContext(), R.string.credit_card_remove_error, Toast.LENGTH_LONG).show());
            }
        });

        recyclerView = view.findViewById(R.id.creditCardRecycleView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        addCardButton = view.findViewById(R.id.addCardButton);

        loadingLayout = view.findViewById(R.id.loadingLayout);


        addNewCard = view.findViewById(R.id.addNewCard);

        addNewCard.setOnClickListener((clickedView) -> {

            callCreditCard();

        });


    }

    private void callCreditCard() {

        // INITIALIZE is true when the user has no Stripe customer yet, and FORCE_SAVE is always
        // true, so the add screen locks its save checkbox on.
        boolean initialize = !UsersController.getCurrent().isHas_stripe();

        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
        intent.putExtra(CreditCardFragment.INITIALIZE, initialize);
        intent.putExtra(CreditCardFragment.FORCE_SAVE, true);
        // Request code 100 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshCard();
    }

    private void refreshCard() {
        // Users without a Stripe customer skip the request and go straight to the add prompt.
        if (UsersController.getCurrent().isHas_stripe()) {

            recyclerView.setVisibility(View.GONE);
            addCardButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);

            UsersController.getCurrentUserCreditCards(list -> {
                // Old items are cleared before the new list is added, so a reload does not
                // duplicate cards; a null or empty list falls back to the add prompt.
                adapter.getListItems().clear();
                adapter.notifyDataSetChanged();

                if (list != null && list.size() > 0) {
                    adapter.addItems(list);
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);

                } else {
                    sowAddCard();
                }

            },(errorCode, message) -> {
                Toast.makeText(getContext(), R.string.credit_card_list_error, Toast.LENGTH_LONG).show();
                sowAddCard();
            });
        } else {
            sowAddCard();
        }
    }

    /**
     * Hides the list and the loading view and shows the add-card button.
     */
    private void sowAddCard() {
        recyclerView.setVisibility(View.GONE);
        addCardButton.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The add screen sets this extra to its own name on a successful save, so matching
                // it against the constant triggers the reload.
                if (data.getStringExtra(REFRESH_LIST_CARD).equals(REFRESH_LIST_CARD)) {
                    refreshCard();
                }
            }
        }
    }


}
