/*
 * Lists the user's saved shops as a picker for starting a new message. onCreateView starts the
 * asynchronous ShopController.getMyShop load and builds the adapter, and the response fills that
 * adapter with each UserShop's Shop. Picking a shop opens ShopMessagesFragment in AppBarActivity
 * for that shop and closes the current activity.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.adapters.ShopSearchTextAdapter;

import java.util.List;

public class MyShopNewMessageListFragment extends BaseFragment {

    View view, footer;
    RecyclerView nearShopList;
    boolean loading = false;
    ShopSearchTextAdapter shopSearchTextAdapter;
    Page currentPage;
    LinearLayoutManager layoutManager;


    public static MyShopNewMessageListFragment newInstance() {
        MyShopNewMessageListFragment f = new MyShopNewMessageListFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the action bar title once the host activity exists.
        activity.getSupportActionBar().setTitle(R.string.newMessageTitle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.shop_search_text_fragment_layout, container, false);
        footer = inflater.inflate(R.layout.footer_caricamento, null);

        updateShopList();

        shopSearchTextAdapter = new ShopSearchTextAdapter(getActivity(), new GResponder<Shop>() {
            @Override
            public void onGResponse(Shop obj) {
                // Opens the conversation for the chosen shop, passing its id as SHOP_ID. Finishing
                // this activity afterwards means going back from the conversation skips the
                // picker.
                Intent intent = new Intent(getContext(), AppBarActivity.class);
                intent.putExtra("FRAGMENT_NAME", ShopMessagesFragment.class.getName());
                intent.putExtra("SHOP_ID", obj.getId());
                startActivity(intent);
                activity.finish();
            }
        }, true);

        nearShopList = view.findViewById(R.id.textSearchList);
        layoutManager = new LinearLayoutManager(getActivity());
        nearShopList.setLayoutManager(layoutManager);
        nearShopList.setAdapter(shopSearchTextAdapter);

        // The toolbar's navigation icon closes the whole activity rather than popping this
        // fragment.
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        return view;
    }

    private void updateShopList() {
        ShopController.getMyShop(new GResponder<ResponseObject<List<UserShop>>>() {
            @Override
            public void onGResponse(ResponseObject<List<UserShop>> obj) {
                // The footer is removed on every response, so it disappears even when no shops
                // come back.
                shopSearchTextAdapter.removeFooter();
                // Null or empty responses add nothing and leave the list empty.
                if (obj.response != null && obj.response.size() > 0) {
                    for (UserShop userShop : obj.response) {
                        shopSearchTextAdapter.addItem(userShop.getShop());
                    }
                }
            }
        }, new boolean[]{false});
    }
}
